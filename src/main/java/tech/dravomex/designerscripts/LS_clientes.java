/*
 * Lays out the named views of a client form by giving each one absolute pixel bounds computed from
 * the screen width, height and a density scale. The single static method first scales every view,
 * then sets left, top, width and height view by view. Many views take their position from the
 * edges of a view placed earlier, through getTop()+getHeight() or getLeft()+getWidth(), so the
 * order of the statements matters: a line moved above the view it reads would pick up that view's
 * bounds from scaleAll instead. Percentages are of the full width or height, and fixed gaps are dp
 * multiplied by scale. Every lookup dereferences views.get(name).vw, so a name missing from the
 * map throws a NullPointerException.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_clientes {
/**
 * Only views, width, height and scale are read in this body. The other parameters pass through
 * untouched. Each cast to int truncates, so with width 1280 and height 720 a 6% label is 43 pixels
 * tall (43.2) and an 11% field is 79 (79.2).
 */
public static void LS_general (BA ba, View _parent, LayoutValues _lv, Map _props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
 // Scale every view to the device before laying them out
 LayoutBuilder.setScaleRate(0.3);
 // The scale rate is set before scaleAll so that it applies to this pass. Every bound assigned
 // below then overwrites the scaled value for that view.
 LayoutBuilder.scaleAll(views);
 // The base panel covers the whole area at 0,0; pn_exo below has the same size, offset by one full
 // width.
 views.get("pn_base").vw.setLeft((int) (0));
 views.get("pn_base").vw.setTop((int) (0));
 views.get("pn_base").vw.setWidth((int) (100d / 100 * width));
 views.get("pn_base").vw.setHeight((int) (100d / 100 * height));
 // The exoneration panel starts just outside the right edge
 views.get("pn_exo").vw.setLeft((int) (100d / 100 * width));
 views.get("pn_exo").vw.setTop((int) (0));
 views.get("pn_exo").vw.setWidth((int) (100d / 100 * width));
 views.get("pn_exo").vw.setHeight((int) (100d / 100 * height));
 views.get("lb_tipocedula").vw.setLeft((int) (5d * scale));
 views.get("lb_tipocedula").vw.setTop((int) (5d * scale));
 views.get("lb_tipocedula").vw.setWidth((int) (25d / 100 * width));
 // The height goes through BA.NumberToString and back to a double before the int cast truncates
 // it.
 views.get("lb_tipocedula").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("sp_tipocedula").vw.setLeft((int) (5d * scale));
 // The spinner stacks directly under its label, so with scale 2 its top is 10 + 43 = 53.
 views.get("sp_tipocedula").vw.setTop((int) (views.get("lb_tipocedula").vw.getTop()+views.get("lb_tipocedula").vw.getHeight()));
 views.get("sp_tipocedula").vw.setWidth((int) (25d / 100 * width));
 views.get("sp_tipocedula").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 // Width and height are set before left because the second column's left is read from
 // lb_tipocedula's right edge: 10 + 25% of 1280 (320) = 330.
 views.get("lb_cedula").vw.setWidth((int) (15d / 100 * width));
 views.get("lb_cedula").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_cedula").vw.setLeft((int) (views.get("lb_tipocedula").vw.getLeft()+views.get("lb_tipocedula").vw.getWidth()));
 views.get("lb_cedula").vw.setTop((int) (5d * scale));
 views.get("txt_cedula").vw.setWidth((int) (15d / 100 * width));
 views.get("txt_cedula").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 // The field lines up with its label, since sp_tipocedula and lb_tipocedula share the same left
 // and width.
 views.get("txt_cedula").vw.setLeft((int) (views.get("sp_tipocedula").vw.getLeft()+views.get("sp_tipocedula").vw.getWidth()));
 views.get("txt_cedula").vw.setTop((int) (views.get("lb_cedula").vw.getTop()+views.get("lb_cedula").vw.getHeight()));
 views.get("lb_actividad").vw.setWidth((int) (15d / 100 * width));
 views.get("lb_actividad").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_actividad").vw.setLeft((int) (views.get("lb_cedula").vw.getLeft()+views.get("lb_cedula").vw.getWidth()));
 views.get("lb_actividad").vw.setTop((int) (5d * scale));
 views.get("txt_actividad").vw.setWidth((int) (15d / 100 * width));
 views.get("txt_actividad").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 // This uses lb_cedula's edges rather than txt_cedula's; both give left 330 + 192 = 522, and the
 // top places the field on the same row as txt_cedula.
 views.get("txt_actividad").vw.setLeft((int) (views.get("lb_cedula").vw.getLeft()+views.get("lb_cedula").vw.getWidth()));
 views.get("txt_actividad").vw.setTop((int) (views.get("lb_cedula").vw.getTop()+views.get("lb_cedula").vw.getHeight()));
 views.get("lb_telefono").vw.setWidth((int) (25d / 100 * width));
 views.get("lb_telefono").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_telefono").vw.setLeft((int) (5d * scale));
 // The left column continues downward: telefono, plazo, descuento and the exoneration button each
 // hang from the bottom of the field above.
 views.get("lb_telefono").vw.setTop((int) (views.get("sp_tipocedula").vw.getTop()+views.get("sp_tipocedula").vw.getHeight()));
 views.get("txt_telefono").vw.setWidth((int) (25d / 100 * width));
 views.get("txt_telefono").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_telefono").vw.setLeft((int) (5d * scale));
 views.get("txt_telefono").vw.setTop((int) (views.get("lb_telefono").vw.getTop()+views.get("lb_telefono").vw.getHeight()));
 views.get("lb_nombre").vw.setWidth((int) (30d / 100 * width));
 views.get("lb_nombre").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_nombre").vw.setLeft((int) (views.get("lb_telefono").vw.getLeft()+views.get("lb_telefono").vw.getWidth()));
 // Nombre opens the second column's next row under txt_cedula, whose top is 10 + 43 = 53 and whose
 // height is 79, giving 132. Its left equals lb_telefono's right edge, which is the same x as
 // txt_cedula.
 views.get("lb_nombre").vw.setTop((int) (views.get("txt_cedula").vw.getTop()+views.get("txt_cedula").vw.getHeight()));
 views.get("txt_nombre").vw.setWidth((int) (30d / 100 * width));
 views.get("txt_nombre").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_nombre").vw.setLeft((int) (views.get("txt_telefono").vw.getLeft()+views.get("txt_telefono").vw.getWidth()));
 views.get("txt_nombre").vw.setTop((int) (views.get("lb_nombre").vw.getTop()+views.get("lb_nombre").vw.getHeight()));
 views.get("lb_plazo").vw.setWidth((int) (25d / 100 * width));
 views.get("lb_plazo").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_plazo").vw.setLeft((int) (5d * scale));
 views.get("lb_plazo").vw.setTop((int) (views.get("txt_telefono").vw.getTop()+views.get("txt_telefono").vw.getHeight()));
 views.get("txt_plazo").vw.setWidth((int) (25d / 100 * width));
 views.get("txt_plazo").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_plazo").vw.setLeft((int) (5d * scale));
 views.get("txt_plazo").vw.setTop((int) (views.get("lb_plazo").vw.getTop()+views.get("lb_plazo").vw.getHeight()));
 views.get("lb_direccion").vw.setWidth((int) (30d / 100 * width));
 views.get("lb_direccion").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 // Direccion and correo take txt_cedula's left directly and stack under nombre, each label
 // followed by its field.
 views.get("lb_direccion").vw.setLeft((int) (views.get("txt_cedula").vw.getLeft()));
 views.get("lb_direccion").vw.setTop((int) (views.get("txt_nombre").vw.getTop()+views.get("txt_nombre").vw.getHeight()));
 views.get("txt_direccion").vw.setWidth((int) (30d / 100 * width));
 views.get("txt_direccion").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_direccion").vw.setLeft((int) (views.get("txt_cedula").vw.getLeft()));
 views.get("txt_direccion").vw.setTop((int) (views.get("lb_direccion").vw.getTop()+views.get("lb_direccion").vw.getHeight()));
 views.get("lb_correo").vw.setWidth((int) (30d / 100 * width));
 views.get("lb_correo").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_correo").vw.setLeft((int) (views.get("txt_cedula").vw.getLeft()));
 views.get("lb_correo").vw.setTop((int) (views.get("txt_direccion").vw.getTop()+views.get("txt_direccion").vw.getHeight()));
 views.get("txt_correo").vw.setWidth((int) (30d / 100 * width));
 views.get("txt_correo").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_correo").vw.setLeft((int) (views.get("txt_cedula").vw.getLeft()));
 views.get("txt_correo").vw.setTop((int) (views.get("lb_correo").vw.getTop()+views.get("lb_correo").vw.getHeight()));
 views.get("lb_descuento").vw.setWidth((int) (25d / 100 * width));
 views.get("lb_descuento").vw.setHeight((int) Double.parseDouble(BA.NumberToString(6d / 100 * height)));
 views.get("lb_descuento").vw.setLeft((int) (5d * scale));
 views.get("lb_descuento").vw.setTop((int) (views.get("txt_plazo").vw.getTop()+views.get("txt_plazo").vw.getHeight()));
 views.get("txt_descuento").vw.setWidth((int) (25d / 100 * width));
 views.get("txt_descuento").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_descuento").vw.setLeft((int) (5d * scale));
 views.get("txt_descuento").vw.setTop((int) (views.get("lb_descuento").vw.getTop()+views.get("lb_descuento").vw.getHeight()));
 views.get("txt_descuento").vw.setWidth((int) (25d / 100 * width));
 views.get("txt_descuento").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("txt_descuento").vw.setLeft((int) (5d * scale));
 views.get("txt_descuento").vw.setTop((int) (views.get("lb_descuento").vw.getTop()+views.get("lb_descuento").vw.getHeight()));
 views.get("btn_exoneraciones").vw.setWidth((int) (25d / 100 * width));
 views.get("btn_exoneraciones").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("btn_exoneraciones").vw.setLeft((int) (5d * scale));
 // The button closes the left column under txt_descuento, so it only lands correctly after
 // descuento's top has been set.
 views.get("btn_exoneraciones").vw.setTop((int) (views.get("txt_descuento").vw.getTop()+views.get("txt_descuento").vw.getHeight()));
 views.get("chk_activo").vw.setWidth((int) (15d / 100 * width));
 views.get("chk_activo").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 // The checkbox is indented 7.5% of width from the second column: 330 + 96 = 426. It sits just
 // under txt_correo.
 views.get("chk_activo").vw.setLeft((int) (views.get("txt_cedula").vw.getLeft()+7.5d / 100 * width));
 views.get("chk_activo").vw.setTop((int) (views.get("txt_correo").vw.getTop()+views.get("txt_correo").vw.getHeight()));
 // Action buttons sit in a row along the bottom edge
 views.get("btn_nuevo").vw.setWidth((int) (125d * scale));
 views.get("btn_nuevo").vw.setHeight((int) (12d / 100 * height));
 // Each button is bottom-aligned 10*scale above the edge, so its height must already be set when
 // it is read back: 720 - 20 - 86 = 614.
 views.get("btn_nuevo").vw.setTop((int) (100d / 100 * height - (10d * scale) - views.get("btn_nuevo").vw.getHeight()));
 views.get("btn_nuevo").vw.setLeft((int) (10d * scale));
 views.get("btn_guardar").vw.setWidth((int) (125d * scale));
 views.get("btn_guardar").vw.setHeight((int) (12d / 100 * height));
 views.get("btn_guardar").vw.setTop((int) (100d / 100 * height - (10d * scale) - views.get("btn_guardar").vw.getHeight()));
 // Each next button starts at the previous one's right edge plus a 10*scale gap: nuevo at 20 with
 // width 250 puts guardar at 20 + 250 + 20 = 290.
 views.get("btn_guardar").vw.setLeft((int) (views.get("btn_nuevo").vw.getLeft()+views.get("btn_nuevo").vw.getWidth()+ (10d * scale)));
 views.get("btn_editar").vw.setWidth((int) (125d * scale));
 views.get("btn_editar").vw.setHeight((int) (12d / 100 * height));
 views.get("btn_editar").vw.setTop((int) (100d / 100 * height - (10d * scale) - views.get("btn_editar").vw.getHeight()));
 views.get("btn_editar").vw.setLeft((int) (views.get("btn_guardar").vw.getLeft()+views.get("btn_guardar").vw.getWidth()+ (10d * scale)));
 views.get("btn_cancelar").vw.setWidth((int) (125d * scale));
 views.get("btn_cancelar").vw.setHeight((int) (12d / 100 * height));
 views.get("btn_cancelar").vw.setTop((int) (100d / 100 * height - (10d * scale) - views.get("btn_cancelar").vw.getHeight()));
 views.get("btn_cancelar").vw.setLeft((int) (views.get("btn_editar").vw.getLeft()+views.get("btn_editar").vw.getWidth()+ (10d * scale)));
 // The search box occupies the right 40% of the screen, from x 768 to 1280.
 views.get("txt_buscador_clientes").vw.setLeft((int) (60d / 100 * width));
 views.get("txt_buscador_clientes").vw.setTop((int) (5d * scale));
 views.get("txt_buscador_clientes").vw.setWidth((int) (40d / 100 * width));
 views.get("txt_buscador_clientes").vw.setHeight((int) (15d / 100 * height));
 views.get("tb_clientes").vw.setLeft((int) (60d / 100 * width));
 views.get("tb_clientes").vw.setTop((int) (15d / 100 * height));
 views.get("tb_clientes").vw.setWidth((int) (40d / 100 * width));
 // The table height is derived from btn_nuevo's top, so the bottom buttons must be placed first:
 // 614 - 180 - 30 = 404 from top 108. That leaves room below it for btn_clear and btn_load.
 views.get("tb_clientes").vw.setHeight((int) (views.get("btn_nuevo").vw.getTop() - 25d / 100 * height - (15d * scale)));
 // Clear is 10*scale narrower than 20% (256 - 20 = 236), which keeps clear, its gap and load close
 // to the table's 40% width.
 views.get("btn_clear").vw.setWidth((int) (20d / 100 * width - (10d * scale)));
 views.get("btn_clear").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 views.get("btn_clear").vw.setLeft((int) (views.get("tb_clientes").vw.getLeft()));
 // Both buttons sit 5*scale below the table's bottom edge: 108 + 404 + 10 = 522.
 views.get("btn_clear").vw.setTop((int) (views.get("tb_clientes").vw.getTop()+views.get("tb_clientes").vw.getHeight()+ (5d * scale)));
 views.get("btn_load").vw.setWidth((int) (20d / 100 * width));
 views.get("btn_load").vw.setHeight((int) Double.parseDouble(BA.NumberToString(11d / 100 * height)));
 // Load follows clear after a 5*scale gap: 768 + 236 + 10 = 1014. With its 256 width it ends at
 // 1270, inside the 1280 edge.
 views.get("btn_load").vw.setLeft((int) (views.get("btn_clear").vw.getLeft()+views.get("btn_clear").vw.getWidth()+ (5d * scale)));
 views.get("btn_load").vw.setTop((int) (views.get("tb_clientes").vw.getTop()+views.get("tb_clientes").vw.getHeight()+ (5d * scale)));
 // The viewer sits one pixel from the top, starting at 40% of width. Its height is taken from the
 // width rather than the height, so 4% of 1280 gives 51 pixels.
 views.get("txt_visor").vw.setTop((int) (1));
 views.get("txt_visor").vw.setWidth((int) (30d / 100 * width));
 views.get("txt_visor").vw.setLeft((int) (40d / 100 * width));
 views.get("txt_visor").vw.setHeight((int) (4d / 100 * width));
}
}
