/*
 * Lays out an expense-entry screen by setting the position and size of each named view in views
 * from the screen width, height and scale. The form is a grid of label-and-input rows. Each row's
 * top is the previous label's bottom plus a 5*scale gap, and each column's left is the previous
 * view's right edge plus the same gap. Statements read positions written by earlier statements, so
 * their order matters. Two full-size panels follow, side by side, plus a centred search field and
 * grid.
 */
package tech.dravomex.designerscripts;

public class LS_gastos {

	/**
	 * Only views, width, height and scale are read. Every name looked up must be in views, because
	 * Map.get returns null for a missing key and the vw access that follows then throws a
	 * NullPointerException.
	 */
	public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map nameOverrides,
             java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale
        ) throws Exception{ 

// scaleAll runs over every view before any explicit placement, so each setter below overwrites the
// scaled value for that property. Properties not set here, such as btn_guardar's width and height,
// keep whatever scaleAll left.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// lb_fecha anchors the first row and column. With width 1000, height 600 and scale 2 it gets top
// 10, left 10, height 60 and width 100. Each (int) cast truncates, so 0.1*605 gives 60.
views.get("lb_fecha").vw.setTop((int)((5.0)*scale));
views.get("lb_fecha").vw.setLeft((int)((5.0)*scale));
views.get("lb_fecha").vw.setHeight((int)((0.1)*height));
views.get("lb_fecha").vw.setWidth((int)((0.1)*width));

views.get("txt_fecha").vw.setTop((int)((5.0)*scale));
// Columns chain from right edges. In the same example txt_fecha's left is 10+100+10=120, lb_tipo's
// is 120+250+10=380, sp_tipo's is 490 and btn_tipo's is 750, which ends at 950.
views.get("txt_fecha").vw.setLeft((int)(views.get("lb_fecha").vw.getLeft()+views.get("lb_fecha").vw.getWidth()+5.0*scale));
views.get("txt_fecha").vw.setHeight((int)((0.1)*height));
views.get("txt_fecha").vw.setWidth((int)((0.25)*width));

views.get("lb_tipo").vw.setTop((int)((5.0)*scale));
views.get("lb_tipo").vw.setLeft((int)(views.get("txt_fecha").vw.getLeft()+views.get("txt_fecha").vw.getWidth()+5.0*scale));
views.get("lb_tipo").vw.setHeight((int)((0.1)*height));
views.get("lb_tipo").vw.setWidth((int)((0.1)*width));

views.get("sp_tipo").vw.setTop((int)((5.0)*scale));
views.get("sp_tipo").vw.setLeft((int)(views.get("lb_tipo").vw.getLeft()+views.get("lb_tipo").vw.getWidth()+5.0*scale));
views.get("sp_tipo").vw.setHeight((int)((0.1)*height));
views.get("sp_tipo").vw.setWidth((int)((0.25)*width));

views.get("btn_tipo").vw.setTop((int)((5.0)*scale));
views.get("btn_tipo").vw.setLeft((int)(views.get("sp_tipo").vw.getLeft()+views.get("sp_tipo").vw.getWidth()+5.0*scale));
views.get("btn_tipo").vw.setHeight((int)((0.1)*height));
views.get("btn_tipo").vw.setWidth((int)((0.2)*width));

// The second row starts below lb_fecha: 10+60+10=80 in the example.
views.get("lb_n_proveedor").vw.setTop((int)(views.get("lb_fecha").vw.getTop()+views.get("lb_fecha").vw.getHeight()+5.0*scale));
views.get("lb_n_proveedor").vw.setLeft((int)((5.0)*scale));
views.get("lb_n_proveedor").vw.setHeight((int)((0.1)*height));
views.get("lb_n_proveedor").vw.setWidth((int)((0.1)*width));
views.get("lb_proveedor").vw.setTop((int)(views.get("lb_fecha").vw.getTop()+views.get("lb_fecha").vw.getHeight()+5.0*scale));
// Computed like txt_fecha's left, so lb_proveedor lines up under that field's column (120 in the
// example).
views.get("lb_proveedor").vw.setLeft((int)(views.get("lb_fecha").vw.getLeft()+views.get("lb_fecha").vw.getWidth()+5.0*scale));
views.get("lb_proveedor").vw.setHeight((int)((0.1)*height));
views.get("lb_proveedor").vw.setWidth((int)((0.5)*width));

views.get("btn_buscar").vw.setTop((int)(views.get("lb_fecha").vw.getTop()+views.get("lb_fecha").vw.getHeight()+5.0*scale));
// Copies btn_tipo's left so btn_buscar sits directly beneath it.
views.get("btn_buscar").vw.setLeft((int)((views.get("btn_tipo").vw.getLeft())));
views.get("btn_buscar").vw.setHeight((int)((0.1)*height));
views.get("btn_buscar").vw.setWidth((int)((0.2)*width));

views.get("lb_factura").vw.setTop((int)(views.get("lb_n_proveedor").vw.getTop()+views.get("lb_n_proveedor").vw.getHeight()+5.0*scale));
views.get("lb_factura").vw.setLeft((int)((5.0)*scale));
views.get("lb_factura").vw.setHeight((int)((0.1)*height));
views.get("lb_factura").vw.setWidth((int)((0.1)*width));

// The field takes the label's top, so both share one row.
views.get("txt_factura").vw.setTop((int)((views.get("lb_factura").vw.getTop())));
views.get("txt_factura").vw.setLeft((int)(views.get("lb_factura").vw.getLeft()+views.get("lb_factura").vw.getWidth()+5.0*scale));
views.get("txt_factura").vw.setHeight((int)((0.1)*height));
views.get("txt_factura").vw.setWidth((int)((0.3)*width));

views.get("lb_descripcion").vw.setTop((int)(views.get("lb_factura").vw.getTop()+views.get("lb_factura").vw.getHeight()+5.0*scale));
views.get("lb_descripcion").vw.setLeft((int)((5.0)*scale));
views.get("lb_descripcion").vw.setHeight((int)((0.1)*height));
views.get("lb_descripcion").vw.setWidth((int)((0.1)*width));

views.get("txt_descripcion").vw.setTop((int)((views.get("lb_descripcion").vw.getTop())));
views.get("txt_descripcion").vw.setLeft((int)(views.get("lb_descripcion").vw.getLeft()+views.get("lb_descripcion").vw.getWidth()+5.0*scale));
views.get("txt_descripcion").vw.setHeight((int)((0.1)*height));
views.get("txt_descripcion").vw.setWidth((int)((0.5)*width));

views.get("lb_monto").vw.setTop((int)(views.get("lb_descripcion").vw.getTop()+views.get("lb_descripcion").vw.getHeight()+5.0*scale));
views.get("lb_monto").vw.setLeft((int)((5.0)*scale));
views.get("lb_monto").vw.setHeight((int)((0.1)*height));
views.get("lb_monto").vw.setWidth((int)((0.1)*width));

views.get("txt_monto").vw.setTop((int)((views.get("lb_monto").vw.getTop())));
views.get("txt_monto").vw.setLeft((int)(views.get("lb_monto").vw.getLeft()+views.get("lb_monto").vw.getWidth()+5.0*scale));
views.get("txt_monto").vw.setHeight((int)((0.1)*height));
views.get("txt_monto").vw.setWidth((int)((0.2)*width));

views.get("lb_moneda").vw.setTop((int)(views.get("lb_monto").vw.getTop()+views.get("lb_monto").vw.getHeight()+5.0*scale));
views.get("lb_moneda").vw.setLeft((int)((5.0)*scale));
views.get("lb_moneda").vw.setHeight((int)((0.1)*height));
views.get("lb_moneda").vw.setWidth((int)((0.1)*width));

views.get("sp_moneda").vw.setTop((int)((views.get("lb_moneda").vw.getTop())));
views.get("sp_moneda").vw.setLeft((int)(views.get("lb_moneda").vw.getLeft()+views.get("lb_moneda").vw.getWidth()+5.0*scale));
views.get("sp_moneda").vw.setHeight((int)((0.1)*height));
views.get("sp_moneda").vw.setWidth((int)((0.3)*width));

// lb_simplificado goes one row below sp_moneda, in the same column as sp_moneda.
views.get("lb_simplificado").vw.setTop((int)(views.get("sp_moneda").vw.getTop()+views.get("sp_moneda").vw.getHeight()+5.0*scale));
views.get("lb_simplificado").vw.setLeft((int)(views.get("lb_moneda").vw.getLeft()+views.get("lb_moneda").vw.getWidth()+5.0*scale));
views.get("lb_simplificado").vw.setHeight((int)((0.1)*height));
views.get("lb_simplificado").vw.setWidth((int)((0.3)*width));

// Centres the button using its current width. With width 1000 and a 200-wide button, left is
// 500-100=400.
views.get("btn_guardar").vw.setLeft((int)(1*0.5*width - views.get("btn_guardar").vw.getWidth()/2.0));

// Keeps the button's bottom 20*scale above the bottom edge. With height 600, scale 2 and button
// height 60, top is 600-40-60=500.
views.get("btn_guardar").vw.setTop((int)(1*height - 20.0*scale - views.get("btn_guardar").vw.getHeight()));

// pn_gasto fills the whole area from the origin.
views.get("pn_gasto").vw.setLeft((int)((0)*scale));
views.get("pn_gasto").vw.setTop((int)((0)*scale));
views.get("pn_gasto").vw.setWidth((int)((1)*width));
views.get("pn_gasto").vw.setHeight((int)((1)*height));

// Starting at x=width puts pn_base_proveedor just past the right edge of pn_gasto, with the same
// full size.
views.get("pn_base_proveedor").vw.setLeft((int)((1)*width));
views.get("pn_base_proveedor").vw.setTop((int)((0)*scale));
views.get("pn_base_proveedor").vw.setWidth((int)((1)*width));
views.get("pn_base_proveedor").vw.setHeight((int)((1)*height));

// A left of 0.25 plus a width of 0.5 leaves equal quarter-width margins, so the field is centred.
views.get("txt_search_proveedores").vw.setLeft((int)((0.25)*width));
views.get("txt_search_proveedores").vw.setWidth((int)((0.5)*width));
views.get("txt_search_proveedores").vw.setHeight((int)((0.1)*height));
views.get("txt_search_proveedores").vw.setTop((int)((0.05)*height));

views.get("pn_grid_proveedores").vw.setLeft((int)((0.25)*width));
views.get("pn_grid_proveedores").vw.setWidth((int)((0.5)*width));
views.get("pn_grid_proveedores").vw.setHeight((int)((0.8)*height));
// A top of 0.15 equals the search field's top (0.05) plus its height (0.1), so the grid starts
// directly under it and ends at 0.95*height.
views.get("pn_grid_proveedores").vw.setTop((int)((0.15)*height));

}
}
