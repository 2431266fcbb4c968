package tech.dravomex;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import it.norvatro.xnGrid.b4aGrid;
import it.norvatro.xnGrid.b4aGridCol;

/**
 * Screen class for invoicing. Its grid handlers read column 0 of the selected row, so the "cod"
 * column must stay first in each grid.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public b4aGrid _gridarticulos = null;
public b4aGrid _gridlineas = null;
public b4aGrid _gridfacturados = null;
public b4aGrid _gridclientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_art = null;
public tech.dravomex.b4xfloattextfield _txt_cant = null;
public tech.dravomex.b4xfloattextfield _txt_cod = null;
public double _cant = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_clientes = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public String _selectline = "";
public long _fastadd = 0L;
public long _fastdelete = 0L;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_lineas = null;
public String  _gridarticulos_select() throws Exception{
_getarticulo(_gridarticulos.GetValue(_gridarticulos.getRowSelected(),(int) (0)));
_txt_cod._settext(_gridarticulos.GetValue(_gridarticulos.getRowSelected(),(int) (0)));
if (varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.True) { 
// A _fastadd of zero means no earlier tap. After that the stamp is shared by every row, and it is
// refreshed on each tap, so each further quick tap adds another unit.
if (_fastadd==0) {
_fastadd = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
}else {
// A second tap within 250 ms adds one unit of the article directly
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_fastadd)<250) {
// The quantity is forced to one before the add, whatever the quantity field holds.
_cant = 1;
_agregarlinea(anywheresoftware.b4a.keywords.Common.False);
 };
_fastadd = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
// This runs only in the normal layout: the quantity is preset to 1 and fully selected, so the
// first keystroke replaces it.
if (varglobals._facturacionbigmode==anywheresoftware.b4a.keywords.Common.False && varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.False) { 
_txt_cant._gettextfield().RequestFocus();
_txt_cant._settext(BA.NumberToString(1));
_txt_cant._gettextfield().SelectAll();
_ime.ShowKeyboard((android.view.View)(_txt_cant._gettextfield().getObject()));
 };
return "";
}
public void  _gridclientes_select() throws Exception{
// Starts the resumable sub with no result. The caller returns at its first wait, not when the sub
// ends.
ResumableSub_GridClientes_select rsub = new ResumableSub_GridClientes_select(this);
rsub.resume(ba, null);
}
public void  _gridfacturados_long_select() throws Exception{
ResumableSub_GridFacturados_long_select rsub = new ResumableSub_GridFacturados_long_select(this);
rsub.resume(ba, null);
}
public String  _gridfacturados_select() throws Exception{
// Stored on every tap, including the tap that triggers the removal.
_selectline = _gridfacturados.GetValue(_gridfacturados.getRowSelected(),(int) (0));
// Zero means no earlier tap. The stamp is refreshed after a removal too, so a third quick tap
// removes again.
if (_fastdelete==0) {
_fastdelete = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
}else {
// A second tap within 250 ms removes the selected line
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_fastdelete)<250) {
_btn_remove_click();
 };
_fastdelete = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
return "";
}
public String  _gridlineas_select() throws Exception{
// Existing rows are cleared before the reload for the chosen line.
_gridarticulos.RowsDelete();
_recargargridarticulos(_gridlineas.GetValue(_gridlineas.getRowSelected(),(int) (0)));
_pn_grid_lineas.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pn_grid_art.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _gridloadarticulos() throws Exception{
int _largothpx = 0;
b4aGridCol[] _columnas = null;
_gridarticulos.Initialize(ba,"GridArticulos");
_gridarticulos.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_gridarticulos.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (202),(int) (202),(int) (202)));
_gridarticulos.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
// A header height of zero hides the column titles.
_gridarticulos.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_gridarticulos.setHeaderTextSize((float) (12));
_gridarticulos.setRowTextSize((float) (11));
_gridarticulos.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridarticulos.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridarticulos.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridarticulos.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridarticulos.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
_gridarticulos.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
// The grid is 40% of the screen width, and the column widths below are cut from it.
_largothpx = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba);
if (varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.True) { 
// In restaurant mode only the article name shows, at a fixed 225 dip. Code, barcode and price are
// kept at zero width so their values stay readable.
_columnas = new b4aGridCol[(int) (4)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (0)]);
_columnas[(int) (1)].Initialize2("CodigoBarra","codbarra",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (1)]);
_columnas[(int) (2)].Initialize2("Articulo","art",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (225)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Precio","prec",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (3)]);
 }else {
_columnas = new b4aGridCol[(int) (4)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (0)]);
_columnas[(int) (1)].Initialize2("CodigoBarra","codbarra",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (1)]);
_columnas[(int) (2)].Initialize2("Articulo","art",(int) (_largothpx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Precio","prec",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (3)]);
 };
// The view's width matches the column total. Its height is 63% of the screen.
_pn_grid_art.AddView((android.view.View)(_gridarticulos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_largothpx,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (63),ba));
_recargargridarticulos("");
_gridarticulos.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridarticulos.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _gridloadclientes() throws Exception{
int _largothpx = 0;
b4aGridCol[] _columnas = null;
_gridclientes.Initialize(ba,"GridClientes");
_gridclientes.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridclientes.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (202),(int) (202),(int) (202)));
_gridclientes.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
_gridclientes.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_gridclientes.setHeaderTextSize((float) (12));
_gridclientes.setRowTextSize((float) (14));
_gridclientes.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridclientes.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridclientes.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
_gridclientes.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
// Client, phone (150 dip) and ID (100 dip) fill 50% of the width, and the code column takes zero.
// For example, at 1080 px and 1.5 density: 540 − 375 = 165 px for the client name.
_largothpx = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba);
_columnas = new b4aGridCol[(int) (5)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (0)]);
_columnas[(int) (1)].Initialize2("Cliente","art",(int) (_largothpx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (1)]);
_columnas[(int) (2)].Initialize2("Telefono","prec",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Cedula","cant",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (3)]);
_pn_grid_clientes.AddView((android.view.View)(_gridclientes.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_largothpx,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_gridclientes.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridclientes.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
// Unlike the article grid, rows here are loaded after GridCreate2.
_recargargridclientes();
return "";
}
}
