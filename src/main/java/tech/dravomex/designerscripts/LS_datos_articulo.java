/*
 * Lays out a product-data form: every view gets the framework's uniform scaling first, then each
 * named view is explicitly sized and placed from the screen width, height and scale. Labels are 7%
 * of the height and input fields 10%. Rows stack by setting each view's top to the bottom of the
 * view above it. Columns chain by setting each left edge after its left neighbour plus a gap.
 * Positions are read back from views already moved, so the statements must run in this order. A
 * key missing from views makes get return null and the .vw access throw a NullPointerException.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_datos_articulo {
 public static void LS_general(BA ba, View root, LayoutValues lv, Map otherLayoutsValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// Scales all views at rate 0.3 before the explicit setters below override their bounds.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
double r1;
LayoutBuilder.setScaleRate(0.3); 
views.get("lb_codigo").vw.setWidth((int)(width*0.15));
// Heights are kept as strings and parsed back at each use, then truncated by the int cast; for
// height 1000, labels get 70 and fields get 100.
r1 = height;
r1 = r1*0.07;
String lbHeight = BA.NumberToString(r1);
r1 = height;
r1 = r1*0.1;
String txtHeight = BA.NumberToString(r1);
r1 = height;
r1 = r1*0.11;
BA.NumberToString(r1);
// Left and top margins are 5*scale, so with scale 2 the first label sits at (10, 10).
views.get("lb_codigo").vw.setHeight((int)Double.parseDouble(lbHeight)) ; // Primera fila
views.get("lb_codigo").vw.setLeft((int)(5.0*scale));
views.get("lb_codigo").vw.setTop((int)(5.0*scale));
views.get("txt_codigo").vw.setWidth((int)(width*0.15));
views.get("txt_codigo").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_codigo").vw.setLeft((int)(5.0*scale));
// Each field's top is its label's top plus the label's height, so the field sits directly under
// its label.
views.get("txt_codigo").vw.setTop((int)(views.get("lb_codigo").vw.getTop()+views.get("lb_codigo").vw.getHeight()));
// The label is 35% of the width minus three scaled gaps; for width 1000 and scale 2 it is 350 - 30
// = 320.
views.get("lb_articulo").vw.setWidth((int)(width*0.35-15.0*scale));
views.get("lb_articulo").vw.setHeight((int)Double.parseDouble(lbHeight));
// The left edge follows lb_codigo's right edge plus a 5*scale gap; for width 1000 and scale 2 that
// is 10 + 150 + 10 = 170.
views.get("lb_articulo").vw.setLeft((int)(views.get("lb_codigo").vw.getLeft() + views.get("lb_codigo").vw.getWidth() + 5.0 * scale));
views.get("lb_articulo").vw.setTop((int)(5.0*scale));
views.get("txt_articulo").vw.setWidth((int)(width*0.35-15.0*scale));
views.get("txt_articulo").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_articulo").vw.setLeft((int)(views.get("txt_codigo").vw.getLeft() + views.get("txt_codigo").vw.getWidth() + 5.0 * scale));
views.get("txt_articulo").vw.setTop((int)(views.get("lb_articulo").vw.getTop()+views.get("lb_articulo").vw.getHeight())); // Segunda fila
// The second row starts below txt_codigo, and its widths (24% and 20%) differ from the first
// row's.
views.get("lb_tipo").vw.setWidth((int)(width*0.24));
views.get("lb_tipo").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_tipo").vw.setLeft((int)(5.0*scale));
views.get("lb_tipo").vw.setTop((int)(views.get("txt_codigo").vw.getTop()+views.get("txt_codigo").vw.getHeight()));
views.get("sp_tipo").vw.setWidth((int)(width*0.24));
views.get("sp_tipo").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("sp_tipo").vw.setLeft((int)(5.0*scale));
views.get("sp_tipo").vw.setTop((int)(views.get("lb_tipo").vw.getTop()+views.get("lb_tipo").vw.getHeight()));
views.get("lb_tarifa").vw.setWidth((int)(width*0.2));
views.get("lb_tarifa").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_tarifa").vw.setLeft((int)(views.get("lb_tipo").vw.getLeft() + views.get("lb_tipo").vw.getWidth() + 5.0 * scale));
// This is anchored to txt_articulo rather than txt_codigo. Both first-row columns share tops and
// heights, so the two bottoms are the same.
views.get("lb_tarifa").vw.setTop((int)(views.get("txt_articulo").vw.getTop()+views.get("txt_articulo").vw.getHeight())); 
views.get("sp_tarifa").vw.setWidth((int)(width*0.2));
views.get("sp_tarifa").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("sp_tarifa").vw.setLeft((int)(views.get("sp_tipo").vw.getLeft() + views.get("sp_tipo").vw.getWidth() + 5.0 * scale));
views.get("sp_tarifa").vw.setTop((int)(views.get("lb_tarifa").vw.getTop()+views.get("lb_tarifa").vw.getHeight()));// Tercera fila
// The third row starts below sp_tipo. lb_costo and lb_monto share that top, so they line up.
views.get("lb_costo").vw.setWidth((int)(width*0.17));
views.get("lb_costo").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_costo").vw.setLeft((int)(5.0*scale));
views.get("lb_costo").vw.setTop((int)(views.get("sp_tipo").vw.getTop()+views.get("sp_tipo").vw.getHeight()));
views.get("txt_costo").vw.setWidth((int)(width*0.17));
views.get("txt_costo").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_costo").vw.setLeft((int)(5.0*scale));
views.get("txt_costo").vw.setTop((int)(views.get("lb_costo").vw.getTop()+views.get("lb_costo").vw.getHeight()));
views.get("lb_monto").vw.setWidth((int)(width*0.166));
views.get("lb_monto").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_monto").vw.setLeft((int)(views.get("txt_costo").vw.getLeft() + views.get("txt_costo").vw.getWidth() + 5.0 * scale));
views.get("lb_monto").vw.setTop((int)(views.get("sp_tipo").vw.getTop()+views.get("sp_tipo").vw.getHeight()));
views.get("txt_monto").vw.setWidth((int)(width*0.166));
views.get("txt_monto").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_monto").vw.setLeft((int)(views.get("txt_costo").vw.getLeft() + views.get("txt_costo").vw.getWidth() + 5.0 * scale));
views.get("txt_monto").vw.setTop((int)(views.get("lb_monto").vw.getTop()+views.get("lb_monto").vw.getHeight())); // Cuarta fila
// A gap of 5% of the width (50 for width 1000). It separates the cabys and activity columns and is
// also the width of the small buttons.
double wslAux = width*0.05;
views.get("lb_codigocabys").vw.setWidth((int)(width*0.2));
views.get("lb_codigocabys").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_codigocabys").vw.setLeft((int)(5.0*scale));
views.get("lb_codigocabys").vw.setTop((int)(views.get("txt_monto").vw.getTop()+views.get("txt_monto").vw.getHeight()));
views.get("txt_codigocabys").vw.setWidth((int)(width*0.2));
views.get("txt_codigocabys").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_codigocabys").vw.setLeft((int)(5.0*scale));
views.get("txt_codigocabys").vw.setTop((int)(views.get("lb_codigocabys").vw.getTop()+views.get("lb_codigocabys").vw.getHeight()));
views.get("lb_codactividad").vw.setWidth((int)(width*0.2));
views.get("lb_codactividad").vw.setHeight((int)Double.parseDouble(lbHeight));
// The extra wslAux gap leaves room for btn_cabys, which is placed right after txt_codigocabys with
// width wslAux.
views.get("lb_codactividad").vw.setLeft((int)(views.get("lb_codigocabys").vw.getLeft() + views.get("lb_codigocabys").vw.getWidth() + wslAux));
views.get("lb_codactividad").vw.setTop((int)(views.get("txt_monto").vw.getTop()+views.get("txt_monto").vw.getHeight()));
views.get("txt_codactividad").vw.setWidth((int)(width*0.2));
views.get("txt_codactividad").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("txt_codactividad").vw.setLeft((int)(views.get("txt_codigocabys").vw.getLeft() + views.get("txt_codigocabys").vw.getWidth() + wslAux));
// txt_codactividad and sp_codactividad get the same bounds, so they overlap in one slot.
views.get("txt_codactividad").vw.setTop((int)(views.get("lb_codigocabys").vw.getTop()+views.get("lb_codigocabys").vw.getHeight()));
views.get("sp_codactividad").vw.setWidth((int)(width*0.2));
views.get("sp_codactividad").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("sp_codactividad").vw.setLeft((int)(views.get("txt_codigocabys").vw.getLeft() + views.get("txt_codigocabys").vw.getWidth() + wslAux));
views.get("sp_codactividad").vw.setTop((int)(views.get("lb_codigocabys").vw.getTop()+views.get("lb_codigocabys").vw.getHeight()));
// btn_cabys is flush against the right edge of txt_codigocabys and copies that field's top and
// height, so it reads as attached to it.
views.get("btn_cabys").vw.setLeft((int)(views.get("txt_codigocabys").vw.getLeft() + views.get("txt_codigocabys").vw.getWidth()));
views.get("btn_cabys").vw.setTop((int)(views.get("txt_codigocabys").vw.getTop()));
views.get("btn_cabys").vw.setWidth((int)wslAux);
views.get("btn_cabys").vw.setHeight((int)views.get("txt_codigocabys").vw.getHeight());
views.get("btn_actividad").vw.setLeft((int)(views.get("txt_codactividad").vw.getLeft() + views.get("txt_codactividad").vw.getWidth()));
views.get("btn_actividad").vw.setTop((int)(views.get("txt_codactividad").vw.getTop()));
views.get("btn_actividad").vw.setWidth((int)wslAux);
views.get("btn_actividad").vw.setHeight((int)views.get("txt_codactividad").vw.getHeight());
// The category row starts below txt_codigocabys. Its spinner is wider (27%) than its label (20%).
views.get("lb_categoria").vw.setWidth((int)(width*0.20));
views.get("lb_categoria").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_categoria").vw.setLeft((int)(5.0*scale));
views.get("lb_categoria").vw.setTop((int)(views.get("txt_codigocabys").vw.getTop()+views.get("txt_codigocabys").vw.getHeight()));
views.get("sp_categoria").vw.setWidth((int)(width*0.27));
views.get("sp_categoria").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("sp_categoria").vw.setLeft((int)(5.0*scale));
views.get("sp_categoria").vw.setTop((int)(views.get("lb_categoria").vw.getTop()+views.get("lb_categoria").vw.getHeight()));
// btn_add_cat fills the space right of sp_categoria and uses the field height, so it lines up with
// the spinner.
views.get("btn_add_cat").vw.setWidth((int)wslAux);
views.get("btn_add_cat").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("btn_add_cat").vw.setLeft((int)(views.get("sp_categoria").vw.getLeft() + views.get("sp_categoria").vw.getWidth()));
views.get("btn_add_cat").vw.setTop((int)(views.get("lb_categoria").vw.getTop()+views.get("lb_categoria").vw.getHeight()));
// The top is sp_codactividad's bottom, which equals txt_codigocabys's bottom because both share a
// top and txtHeight; this keeps lb_activo level with lb_categoria. Its width is copied from
// txt_monto (16.6% of width), so txt_monto must already be sized.
views.get("lb_activo").vw.setLeft((int)(views.get("btn_add_cat").vw.getLeft() + views.get("btn_add_cat").vw.getWidth()));
views.get("lb_activo").vw.setTop((int)(views.get("sp_codactividad").vw.getTop()+views.get("sp_codactividad").vw.getHeight()));
views.get("lb_activo").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_activo").vw.setWidth((int)views.get("txt_monto").vw.getWidth());
views.get("chk_activo").vw.setLeft((int)(views.get("btn_add_cat").vw.getLeft() + views.get("btn_add_cat").vw.getWidth()));
// chk_activo copies btn_add_cat's top and height, so the checkbox sits on the same line as the
// category spinner.
views.get("chk_activo").vw.setTop((int)(views.get("btn_add_cat").vw.getTop()));
views.get("chk_activo").vw.setHeight((int)views.get("btn_add_cat").vw.getHeight());
views.get("chk_activo").vw.setWidth((int)views.get("txt_monto").vw.getWidth());
views.get("lb_forma").vw.setWidth((int)(width*0.20));
views.get("lb_forma").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_forma").vw.setLeft((int)(5.0*scale));
views.get("lb_forma").vw.setTop((int)(views.get("sp_categoria").vw.getTop()+views.get("sp_categoria").vw.getHeight()));
// lb_formafarma gets the field height, not the label height, because it fills the input slot under
// lb_forma.
views.get("lb_formafarma").vw.setWidth((int)(width*0.20));
views.get("lb_formafarma").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("lb_formafarma").vw.setLeft((int)(5.0*scale));
views.get("lb_formafarma").vw.setTop((int)(views.get("lb_forma").vw.getTop()+views.get("lb_forma").vw.getHeight()));
views.get("btn_forma").vw.setWidth((int)wslAux);
views.get("btn_forma").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("btn_forma").vw.setLeft((int)(views.get("lb_formafarma").vw.getLeft() + views.get("lb_formafarma").vw.getWidth()));
views.get("btn_forma").vw.setTop((int)(views.get("lb_forma").vw.getTop()+views.get("lb_forma").vw.getHeight()));
// lb_registro_sanitario takes its width from sp_codactividad (20% of width) and starts right after
// btn_forma.
views.get("lb_registro_sanitario").vw.setLeft((int)(views.get("btn_forma").vw.getLeft() + views.get("btn_forma").vw.getWidth()));
views.get("lb_registro_sanitario").vw.setTop((int)(views.get("sp_categoria").vw.getTop()+views.get("sp_categoria").vw.getHeight()));
views.get("lb_registro_sanitario").vw.setHeight((int)Double.parseDouble(lbHeight));
views.get("lb_registro_sanitario").vw.setWidth((int)views.get("sp_codactividad").vw.getWidth());
// txt_registro_sanitario copies lb_formafarma's top, height and width, so the two match in size on
// one row.
views.get("txt_registro_sanitario").vw.setLeft((int)(views.get("btn_forma").vw.getLeft() + views.get("btn_forma").vw.getWidth()));
views.get("txt_registro_sanitario").vw.setTop((int)views.get("lb_formafarma").vw.getTop());
views.get("txt_registro_sanitario").vw.setHeight((int)views.get("lb_formafarma").vw.getHeight());
views.get("txt_registro_sanitario").vw.setWidth((int)views.get("lb_formafarma").vw.getWidth());
// The button row sits below lb_formafarma with an extra 2*scale gap; for scale 2 that adds 4
// pixels.
views.get("btn_clear").vw.setWidth((int)(width*0.22));
views.get("btn_clear").vw.setHeight((int)Double.parseDouble(txtHeight));
views.get("btn_clear").vw.setLeft((int)(5.0*scale));
views.get("btn_clear").vw.setTop((int)(views.get("lb_formafarma").vw.getTop()+views.get("lb_formafarma").vw.getHeight()+2.0*scale));
views.get("btn_load").vw.setWidth((int)(width*0.2));
views.get("btn_load").vw.setHeight((int)Double.parseDouble(txtHeight));
// btn_load follows btn_clear's right edge plus the standard 5*scale gap, and it uses the same
// extra top offset so both buttons align.
views.get("btn_load").vw.setLeft((int)(views.get("btn_clear").vw.getLeft() + views.get("btn_clear").vw.getWidth() + 5.0 * scale));
views.get("btn_load").vw.setTop((int)(views.get("lb_formafarma").vw.getTop()+views.get("lb_formafarma").vw.getHeight()+2.0 * scale));
		}
}
