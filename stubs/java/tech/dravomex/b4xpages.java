// Stand-in for the B4XPages code module (absent, served by no registry): its static subs drive the page
// manager that main holds.
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class b4xpages {
public static String _process_globals() throws Exception{
return "";
}
public static String _addpage(BA _ba, String _id, Object _page) throws Exception{
return main._pm._addpage(_id, _page);
}
public static String _showpage(BA _ba, String _id) throws Exception{
return main._pm._showpage(_id);
}
public static String _showpageandremovepreviouspages(BA _ba, String _id) throws Exception{
return main._pm._showpageandremovepreviouspages(_id);
}
public static String _settitle(BA _ba, Object _page, String _title) throws Exception{
return main._pm._settitle(_page, _title);
}
public static String _closepage(BA _ba, Object _page) throws Exception{
return main._pm._closepage(_page);
}
public static b4xpagesmanager._b4amenuitem _addmenuitem(BA _ba, Object _page, String _tag) throws Exception{
return main._pm._addmenuitem(_page, _tag);
}
}
