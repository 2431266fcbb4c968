/*
 * Builds the service's BA, then sets the private folder for signed documents and their PDFs,
 * initializes the shared FileProvider and opens the four databases through varglobals. Anything
 * that reads these statics assumes this has already run.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

/**
 * The Starter service: created before the first page. It sets the folder of the electronic
 * documents, the shared FileProvider, and opens the databases.
 */
public class starter {
public static BA processBA;
public static fileprovider _provider = null;
public static String _securefedir = "";
public static String _process_globals() throws Exception{
_provider = new fileprovider();
_securefedir = "";
return "";
}
public static String _service_create() throws Exception{
processBA = new BA(BA.applicationContext, null, null, BA.SharedProcessBA.ModuleType.SERVICE, "tech.dravomex.starter");
processBA.loadHtSubs(starter.class);
// Signed documents and their PDFs go to the app's private folder.
_securefedir = varglobals._getsafedir(processBA);
// The provider and the database openers all take processBA, so they must run after the BA is built
// above.
_provider._initialize(processBA);
varglobals._bd_opendatos(processBA);
varglobals._bd_fact_datos(processBA);
varglobals._bd_signature_datos(processBA);
varglobals._bd_cabys(processBA);
return "";
}
}
