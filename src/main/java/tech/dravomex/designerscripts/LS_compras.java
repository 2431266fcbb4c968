/*
 * Positions and sizes the views of a layout with two full-screen panels, pn_comprasbase and
 * pn_vincular, using the screen width, height and scale passed in. A single static method looks up
 * each view by name in the views map and sets its left, top, width and height in pixels. Most
 * values are percentages of the width or height plus margins of 5*scale. Many views take their
 * coordinates from views placed earlier, through getLeft, getTop, getWidth and getHeight, so the
 * statement order is part of the layout. Moving a line above the views it reads would make it use
 * their old values.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_compras {

    /**
     * Every name used here must be a key in views, because Map.get returns null for a missing key
     * and the following .vw access would then throw a NullPointerException. Each result is cast to
     * int, which truncates toward zero, so fractional pixels are dropped rather than rounded.
     */
    public static void LS_general(BA ba, android.view.View rootWhenDesigner, anywheresoftware.b4a.keywords.LayoutValues layoutValue, Map parent, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
	 // No scaleAll call follows, so each view touched below gets its geometry only from the
	 // explicit assignments in this method.
	 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pn_comprasbase").vw.setTop((int)(0));
views.get("pn_comprasbase").vw.setLeft((int)(0));
views.get("pn_comprasbase").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_comprasbase").vw.setHeight((int)((100d / 100 * height)));
// lb_proveedor anchors the left label column, and its right edge anchors the second column that
// most fields below use. With width 1000 and scale 1 it spans 5 to 205, so the second column
// starts at 205 + 5 = 210.
views.get("lb_proveedor").vw.setLeft((int)(5d*scale));
views.get("lb_proveedor").vw.setTop((int)(20d*scale));
views.get("lb_proveedor").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_proveedor").vw.setHeight((int)((15d / 100 * height)));
views.get("txt_proveedor").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("txt_proveedor").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()));
views.get("txt_proveedor").vw.setWidth((int)((40d / 100 * width)));
views.get("txt_proveedor").vw.setHeight((int)((15d / 100 * height)));
// lv_prov starts in the second column directly under lb_proveedor, which is the same top used by
// the lb_numero row.
views.get("lv_prov").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("lv_prov").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()+views.get("lb_proveedor").vw.getHeight()));
views.get("lv_prov").vw.setWidth((int)((40d / 100 * width)));
views.get("lv_prov").vw.setHeight((int)((45d / 100 * height)));
// The third column starts after txt_proveedor. With width 1000 and scale 1 its left is 210 + 400 +
// 5 = 615.
views.get("btn_filtar_proveedor").vw.setLeft((int)(views.get("txt_proveedor").vw.getLeft()+views.get("txt_proveedor").vw.getWidth()+5d*scale));
views.get("btn_filtar_proveedor").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()));
views.get("btn_filtar_proveedor").vw.setWidth((int)((10d / 100 * width)));
views.get("btn_filtar_proveedor").vw.setHeight((int)((11d / 100 * height)));
// Rows in the left column stack vertically, since each label's top is the previous label's top
// plus its height. Changing one row's height therefore shifts every row below it.
views.get("lb_numero").vw.setLeft((int)(5d*scale));
views.get("lb_numero").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()+views.get("lb_proveedor").vw.getHeight()));
views.get("lb_numero").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_numero").vw.setHeight((int)((11d / 100 * height)));
views.get("txt_buscador_numero").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("txt_buscador_numero").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()+views.get("lb_proveedor").vw.getHeight()));
views.get("txt_buscador_numero").vw.setWidth((int)((40d / 100 * width)));
views.get("txt_buscador_numero").vw.setHeight((int)((11d / 100 * height)));
views.get("btn_quitar_factura").vw.setLeft((int)(views.get("txt_proveedor").vw.getLeft()+views.get("txt_proveedor").vw.getWidth()+5d*scale));
views.get("btn_quitar_factura").vw.setTop((int)(views.get("lb_proveedor").vw.getTop()+views.get("lb_proveedor").vw.getHeight()));
views.get("btn_quitar_factura").vw.setWidth((int)((10d / 100 * width)));
views.get("btn_quitar_factura").vw.setHeight((int)((11d / 100 * height)));
views.get("lb_fecha").vw.setLeft((int)(5d*scale));
views.get("lb_fecha").vw.setTop((int)(views.get("lb_numero").vw.getTop()+views.get("lb_numero").vw.getHeight()));
views.get("lb_fecha").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_fecha").vw.setHeight((int)((11d / 100 * height)));
views.get("txt_fecha").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("txt_fecha").vw.setTop((int)(views.get("lb_numero").vw.getTop()+views.get("lb_numero").vw.getHeight()));
views.get("txt_fecha").vw.setWidth((int)((20d / 100 * width)));
views.get("txt_fecha").vw.setHeight((int)((11d / 100 * height)));
views.get("lb_tipo").vw.setLeft((int)(5d*scale));
views.get("lb_tipo").vw.setTop((int)(views.get("lb_fecha").vw.getTop()+views.get("lb_fecha").vw.getHeight()));
views.get("lb_tipo").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_tipo").vw.setHeight((int)((11d / 100 * height)));
views.get("sp_tipo").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("sp_tipo").vw.setTop((int)(views.get("lb_fecha").vw.getTop()+views.get("lb_fecha").vw.getHeight()));
views.get("sp_tipo").vw.setWidth((int)((20d / 100 * width)));
views.get("sp_tipo").vw.setHeight((int)((11d / 100 * height)));
// lb_estado and the three labels after it are only 6% of the height tall. lb_lineas, lb_cambios
// and lb_vinculos stack in the second column, starting from the same top as lb_estado.
views.get("lb_estado").vw.setLeft((int)(5d*scale));
views.get("lb_estado").vw.setTop((int)(views.get("lb_tipo").vw.getTop()+views.get("lb_tipo").vw.getHeight()));
views.get("lb_estado").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_estado").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_lineas").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("lb_lineas").vw.setTop((int)(views.get("lb_tipo").vw.getTop()+views.get("lb_tipo").vw.getHeight()));
views.get("lb_lineas").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_lineas").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_cambios").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("lb_cambios").vw.setTop((int)(views.get("lb_lineas").vw.getTop()+views.get("lb_lineas").vw.getHeight()));
views.get("lb_cambios").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_cambios").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_vinculos").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("lb_vinculos").vw.setTop((int)(views.get("lb_cambios").vw.getTop()+views.get("lb_cambios").vw.getHeight()));
views.get("lb_vinculos").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_vinculos").vw.setHeight((int)((6d / 100 * height)));
// The two buttons stack below lb_vinculos, with an extra 5*scale gap above each one.
views.get("btn_verificar").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("btn_verificar").vw.setTop((int)(views.get("lb_vinculos").vw.getTop()+views.get("lb_vinculos").vw.getHeight()+5d*scale));
views.get("btn_verificar").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_verificar").vw.setHeight((int)((10d / 100 * height)));
views.get("btn_guardar").vw.setLeft((int)(views.get("lb_proveedor").vw.getLeft()+views.get("lb_proveedor").vw.getWidth()+5d*scale));
views.get("btn_guardar").vw.setTop((int)(views.get("btn_verificar").vw.getTop()+views.get("btn_verificar").vw.getHeight()+5d*scale));
views.get("btn_guardar").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_guardar").vw.setHeight((int)((10d / 100 * height)));
// lv_facturas lines up with the second column through lb_numero's right edge. That edge matches
// lb_proveedor's because both start at 5*scale with 20% width. The list starts one row lower,
// under lb_numero.
views.get("lv_facturas").vw.setLeft((int)(views.get("lb_numero").vw.getLeft()+views.get("lb_numero").vw.getWidth()+5d*scale));
views.get("lv_facturas").vw.setTop((int)(views.get("lb_numero").vw.getTop()+views.get("lb_numero").vw.getHeight()));
views.get("lv_facturas").vw.setWidth((int)((40d / 100 * width)));
views.get("lv_facturas").vw.setHeight((int)((40d / 100 * height)));
// fg_recientes fills the area to the right of txt_fecha. With width 1000 and scale 1 its left is
// 210 + 200 + 5 = 415, and its 58% width ends at 995.
views.get("fg_recientes").vw.setLeft((int)(views.get("txt_fecha").vw.getLeft()+views.get("txt_fecha").vw.getWidth()+5d*scale));
views.get("fg_recientes").vw.setTop((int)(views.get("lb_numero").vw.getTop()+views.get("lb_numero").vw.getHeight()+5d*scale));
views.get("fg_recientes").vw.setWidth((int)((58d / 100 * width)));
// Subtracting 5*scale offsets the extra gap added to its top, which keeps its bottom on the line
// it would have without that gap.
views.get("fg_recientes").vw.setHeight((int)((60d / 100 * height-5d*scale)));
// pn_vincular covers the full screen from the origin, as pn_comprasbase does, and the views after
// it build their own column layout.
views.get("pn_vincular").vw.setTop((int)(0));
views.get("pn_vincular").vw.setLeft((int)(0));
views.get("pn_vincular").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_vincular").vw.setHeight((int)((100d / 100 * height)));
views.get("lb_titulo_vinculo").vw.setLeft((int)(5d*scale));
views.get("lb_titulo_vinculo").vw.setTop((int)(5d*scale));
views.get("lb_titulo_vinculo").vw.setWidth((int)((40d / 100 * width)));
views.get("lb_titulo_vinculo").vw.setHeight((int)((8d / 100 * height)));
views.get("txt_busqueda_vinculo").vw.setLeft((int)(views.get("lb_titulo_vinculo").vw.getLeft()));
views.get("txt_busqueda_vinculo").vw.setTop((int)(views.get("lb_titulo_vinculo").vw.getTop()+views.get("lb_titulo_vinculo").vw.getHeight()));
views.get("txt_busqueda_vinculo").vw.setWidth((int)((40d / 100 * width)));
views.get("txt_busqueda_vinculo").vw.setHeight((int)((11d / 100 * height)));
views.get("lv_articulos_vinculo").vw.setLeft((int)(views.get("txt_busqueda_vinculo").vw.getLeft()));
views.get("lv_articulos_vinculo").vw.setTop((int)(views.get("txt_busqueda_vinculo").vw.getTop()+views.get("txt_busqueda_vinculo").vw.getHeight()));
views.get("lv_articulos_vinculo").vw.setWidth((int)((40d / 100 * width)));
views.get("lv_articulos_vinculo").vw.setHeight((int)((80d / 100 * height-5d*scale)));
// pn_vinculo_data fills the space to the right of the 40% search column, with its top matching
// lv_articulos_vinculo's. With width 1000 and scale 1 its left is 400 + 10 = 410 and its width is
// 600 - 15 = 585. Its right edge therefore lands at 995, 5*scale from the screen edge.
views.get("pn_vinculo_data").vw.setTop((int)(views.get("txt_busqueda_vinculo").vw.getTop()+views.get("txt_busqueda_vinculo").vw.getHeight()));
views.get("pn_vinculo_data").vw.setLeft((int)(40d / 100 * width+10d*scale));
views.get("pn_vinculo_data").vw.setWidth((int)((60d / 100 * width-15d*scale)));
views.get("pn_vinculo_data").vw.setHeight((int)((80d / 100 * height-5d*scale)));
// These four labels stack with tops chained from lb_n_en_factura at 5*scale. Their width, 60%
// minus 25*scale, equals pn_vinculo_data's width minus 10*scale. Together with the 5*scale left
// offset, this leaves a 5*scale margin on each side of that width (585 - 10 = 575 in the example
// above).
views.get("lb_n_en_factura").vw.setTop((int)(5d*scale));
views.get("lb_n_en_factura").vw.setLeft((int)(5d*scale));
views.get("lb_n_en_factura").vw.setWidth((int)((60d / 100 * width-25d*scale)));
views.get("lb_n_en_factura").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_en_factura").vw.setTop((int)(views.get("lb_n_en_factura").vw.getTop()+views.get("lb_n_en_factura").vw.getHeight()));
views.get("lb_en_factura").vw.setLeft((int)(5d*scale));
views.get("lb_en_factura").vw.setWidth((int)((60d / 100 * width-25d*scale)));
views.get("lb_en_factura").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_n_vinculado").vw.setTop((int)(views.get("lb_en_factura").vw.getTop()+views.get("lb_en_factura").vw.getHeight()));
views.get("lb_n_vinculado").vw.setLeft((int)(5d*scale));
views.get("lb_n_vinculado").vw.setWidth((int)((60d / 100 * width-25d*scale)));
views.get("lb_n_vinculado").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_vinculado").vw.setTop((int)(views.get("lb_n_vinculado").vw.getTop()+views.get("lb_n_vinculado").vw.getHeight()));
views.get("lb_vinculado").vw.setLeft((int)(5d*scale));
views.get("lb_vinculado").vw.setWidth((int)((60d / 100 * width-25d*scale)));
views.get("lb_vinculado").vw.setHeight((int)((6d / 100 * height)));
// btn_crear_articulo sits to the right of the search box, on the same top.
views.get("btn_crear_articulo").vw.setLeft((int)(views.get("txt_busqueda_vinculo").vw.getLeft()+views.get("txt_busqueda_vinculo").vw.getWidth()+5d*scale));
views.get("btn_crear_articulo").vw.setTop((int)(views.get("txt_busqueda_vinculo").vw.getTop()));
views.get("btn_crear_articulo").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_crear_articulo").vw.setHeight((int)((10d / 100 * height)));
// Only the left of pn_valores is set, which centres it horizontally over pn_vinculo_data using its
// own current width, a value this method does not assign. With pn_vinculo_data at left 410 and
// width 585 and pn_valores 300 wide, the left is 292.5 - 150 + 410 = 552.5, truncated to 552.
views.get("pn_valores").vw.setLeft((int)((views.get("pn_vinculo_data").vw.getWidth()/2d)-(views.get("pn_valores").vw.getWidth()/2d)+views.get("pn_vinculo_data").vw.getLeft()));
}
}
