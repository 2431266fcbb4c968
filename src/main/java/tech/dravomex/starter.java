package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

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
_provider._initialize(processBA);
varglobals._bd_opendatos(processBA);
varglobals._bd_fact_datos(processBA);
varglobals._bd_signature_datos(processBA);
if (File.Exists(varglobals._getsafedir(processBA),varglobals._cabisbd) || File.Exists(File.getDirAssets(),varglobals._cabysversion)) {
varglobals._bd_cabys(processBA);};
return "";
}
public static String _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}
}
