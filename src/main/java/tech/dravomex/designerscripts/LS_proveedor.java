/*
 * Builds a provider form with two columns of label-over-field pairs on the left, a search field
 * and table on the right, and four buttons along the bottom. Each position is read from a view set
 * earlier, so the order of statements chains the rows together. Reading a view before it is placed
 * would return its scaleAll value instead. Labels and fields take fixed fractions of the height,
 * kept in two strings.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_proveedor
{
public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map userData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// Designer-script variables are kept as strings and parsed back where used
String height_textos = BA.NumberToString(0.120000d*height);
String height_labels = BA.NumberToString(0.060000d*height);
// The first column starts 5*scale from the left and top edges and is a quarter of the width wide.
props.get("lb_tipocedula").vw.setLeft((int)(0d+(5d*scale)));
props.get("lb_tipocedula").vw.setTop((int)(0d+(5d*scale)));
props.get("lb_tipocedula").vw.setWidth((int)(width*0.250000d));
props.get("lb_tipocedula").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("sp_tipocedula").vw.setLeft((int)(0d+(5d*scale)));
// There is no gap: each field's top is its label's bottom, and the next label's top is that
// field's bottom.
props.get("sp_tipocedula").vw.setTop((int)((props.get("lb_tipocedula").vw.getTop()+props.get("lb_tipocedula").vw.getHeight())));
props.get("sp_tipocedula").vw.setWidth((int)(width*0.250000d));
props.get("sp_tipocedula").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("lb_cedula").vw.setWidth((int)(width*0.250000d));
props.get("lb_cedula").vw.setHeight((int)Double.parseDouble(height_labels));
// The second column starts where the first ends, at 5*scale + 25% of the width. Later rows of this
// column copy that left from views already placed.
props.get("lb_cedula").vw.setLeft((int)(props.get("lb_tipocedula").vw.getLeft()+props.get("lb_tipocedula").vw.getWidth()));
props.get("lb_cedula").vw.setTop((int)(0d+(5d*scale)));
props.get("txt_cedula").vw.setWidth((int)(width*0.250000d));
props.get("txt_cedula").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_cedula").vw.setLeft((int)(props.get("sp_tipocedula").vw.getLeft()+props.get("sp_tipocedula").vw.getWidth()));
props.get("txt_cedula").vw.setTop((int)(props.get("lb_cedula").vw.getTop()+props.get("lb_cedula").vw.getHeight()));
props.get("lb_telefono").vw.setWidth((int)(width*0.250000d));
props.get("lb_telefono").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("lb_telefono").vw.setLeft((int)(0d+(5d*scale)));
// This label starts the second row of the first column. With height 600 and scale 1 the column's
// tops run 5, 41, 113, 149, 221, 257, 329, 365, ending at 437.
props.get("lb_telefono").vw.setTop((int)(props.get("sp_tipocedula").vw.getTop()+props.get("sp_tipocedula").vw.getHeight()));
props.get("txt_telefono").vw.setWidth((int)(width*0.250000d));
props.get("txt_telefono").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_telefono").vw.setLeft((int)(0d+(5d*scale)));
props.get("txt_telefono").vw.setTop((int)(props.get("lb_telefono").vw.getTop()+props.get("lb_telefono").vw.getHeight()));
// From this row on the second column widens to 30% of the width, while lb_cedula and txt_cedula
// stay at 25%. It ends at 5*scale + 55% of the width, short of the table at 60%.
props.get("lb_nombre").vw.setWidth((int)(width*0.300000d));
props.get("lb_nombre").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("lb_nombre").vw.setLeft((int)(props.get("lb_telefono").vw.getLeft()+props.get("lb_telefono").vw.getWidth()));
props.get("lb_nombre").vw.setTop((int)(props.get("txt_cedula").vw.getTop()+props.get("txt_cedula").vw.getHeight()));
props.get("txt_nombre").vw.setWidth((int)(width*0.300000d));
props.get("txt_nombre").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_nombre").vw.setLeft((int)(props.get("txt_telefono").vw.getLeft()+props.get("txt_telefono").vw.getWidth()));
props.get("txt_nombre").vw.setTop((int)(props.get("lb_nombre").vw.getTop()+props.get("lb_nombre").vw.getHeight()));
props.get("lb_comercial").vw.setWidth((int)(width*0.250000d));
props.get("lb_comercial").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("lb_comercial").vw.setLeft((int)(0d+(5d*scale)));
props.get("lb_comercial").vw.setTop((int)(props.get("txt_telefono").vw.getTop()+props.get("txt_telefono").vw.getHeight()));
props.get("txt_comercial").vw.setWidth((int)(width*0.250000d));
props.get("txt_comercial").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_comercial").vw.setLeft((int)(0d+(5d*scale)));
props.get("txt_comercial").vw.setTop((int)(props.get("lb_comercial").vw.getTop()+props.get("lb_comercial").vw.getHeight()));
props.get("lb_direccion").vw.setWidth((int)(width*0.300000d));
props.get("lb_direccion").vw.setHeight((int)Double.parseDouble(height_labels));
// getLeft already returns an int, so no cast is needed; copying it keeps the rest of the second
// column aligned with txt_cedula.
props.get("lb_direccion").vw.setLeft(props.get("txt_cedula").vw.getLeft());
props.get("lb_direccion").vw.setTop((int)(props.get("txt_nombre").vw.getTop()+props.get("txt_nombre").vw.getHeight()));
props.get("txt_direccion").vw.setWidth((int)(width*0.300000d));
props.get("txt_direccion").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_direccion").vw.setLeft(props.get("txt_cedula").vw.getLeft());
props.get("txt_direccion").vw.setTop((int)(props.get("lb_direccion").vw.getTop()+props.get("lb_direccion").vw.getHeight()));
props.get("lb_correo").vw.setWidth((int)(width*0.300000d));
props.get("lb_correo").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("lb_correo").vw.setLeft(props.get("txt_cedula").vw.getLeft());
props.get("lb_correo").vw.setTop((int)(props.get("txt_direccion").vw.getTop()+props.get("txt_direccion").vw.getHeight()));
props.get("txt_correo").vw.setWidth((int)(width*0.300000d));
props.get("txt_correo").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_correo").vw.setLeft(props.get("txt_cedula").vw.getLeft());
props.get("txt_correo").vw.setTop((int)(props.get("lb_correo").vw.getTop()+props.get("lb_correo").vw.getHeight()));
props.get("lb_codactividad").vw.setWidth((int)(width*0.250000d));
props.get("lb_codactividad").vw.setHeight((int)Double.parseDouble(height_labels));
props.get("lb_codactividad").vw.setLeft((int)(0d+(5d*scale)));
props.get("lb_codactividad").vw.setTop((int)(props.get("txt_comercial").vw.getTop()+props.get("txt_comercial").vw.getHeight()));
props.get("txt_codactividad").vw.setWidth((int)(width*0.250000d));
props.get("txt_codactividad").vw.setHeight((int)Double.parseDouble(height_textos));
props.get("txt_codactividad").vw.setLeft((int)(0d+(5d*scale)));
props.get("txt_codactividad").vw.setTop((int)(props.get("lb_codactividad").vw.getTop()+props.get("lb_codactividad").vw.getHeight()));
props.get("btn_nuevo").vw.setWidth((int)(width*0.240000d));
props.get("btn_nuevo").vw.setHeight((int)(0.120000d*height));
// The buttons sit 10*scale above the bottom edge. At height 600 and scale 1 they are 72 tall with
// a top of 518.
props.get("btn_nuevo").vw.setTop((int)((1d*height)-(10d*scale)-props.get("btn_nuevo").vw.getHeight()));
props.get("btn_nuevo").vw.setLeft((int)((10d*scale)));
props.get("btn_guardar").vw.setWidth((int)(width*0.240000d));
props.get("btn_guardar").vw.setHeight((int)(0.120000d*height));
props.get("btn_guardar").vw.setTop((int)((1d*height)-(10d*scale)-props.get("btn_guardar").vw.getHeight()));
// Each button starts 10*scale after the previous one ends. At width 1000 and scale 1 the lefts are
// 10, 260, 510 and 760, and the last button ends at 1000.
props.get("btn_guardar").vw.setLeft((int)(props.get("btn_nuevo").vw.getLeft()+props.get("btn_nuevo").vw.getWidth()+(10d*scale)));
props.get("btn_editar").vw.setWidth((int)(width*0.240000d));
props.get("btn_editar").vw.setHeight((int)(0.120000d*height));
props.get("btn_editar").vw.setTop((int)((1d*height)-(10d*scale)-props.get("btn_editar").vw.getHeight()));
props.get("btn_editar").vw.setLeft((int)(props.get("btn_guardar").vw.getLeft()+props.get("btn_guardar").vw.getWidth()+(10d*scale)));
props.get("btn_cancelar").vw.setWidth((int)(width*0.240000d));
props.get("btn_cancelar").vw.setHeight((int)(0.120000d*height));
props.get("btn_cancelar").vw.setTop((int)((1d*height)-(10d*scale)-props.get("btn_cancelar").vw.getHeight()));
props.get("btn_cancelar").vw.setLeft((int)(props.get("btn_editar").vw.getLeft()+props.get("btn_editar").vw.getWidth()+(10d*scale)));
// The search field and table fill the right 40%, starting at 60% of the width. The field is 15% of
// the height tall, and the table starts at 15%.
props.get("txt_buscador_proveedores").vw.setLeft((int)(0.600000d*width));
props.get("txt_buscador_proveedores").vw.setTop((int)(0d+(5d*scale)));
props.get("txt_buscador_proveedores").vw.setWidth((int)(width*0.400000d));
props.get("txt_buscador_proveedores").vw.setHeight((int)(0.150000d*height));
props.get("tb_proveedores").vw.setLeft((int)(0.600000d*width));
props.get("tb_proveedores").vw.setTop((int)(0.150000d*height));
props.get("tb_proveedores").vw.setWidth((int)(width*0.400000d));
// The table stops 15*scale above the buttons: 518 - 90 - 15 = 413 at height 600 and scale 1. This
// needs btn_nuevo placed first.
props.get("tb_proveedores").vw.setHeight((int)((1d*props.get("btn_nuevo").vw.getTop())-(0.150000d*height)-(15d*scale)));
}
}
