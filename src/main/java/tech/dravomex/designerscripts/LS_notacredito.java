package tech.dravomex.designerscripts;

/**
 * Places three full-screen panels plus a search box and grid for clients and for invoices. pn_base
 * covers the screen, while pn_base_cliente and pn_base_factura start at left = width, just past
 * the right edge. Each search box sits above its grid, both in the middle half of the width.
 */
public class LS_notacredito {

    // Designer script layout: full-screen panels, with the client and invoice panels placed off-screen to the right.
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv,
                                  java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        views.get("pn_base_cliente").vw.setLeft((int)((100d / 100 * width)));
        views.get("pn_base_cliente").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_base_cliente").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_base_cliente").vw.setTop((int)((0d)));
        views.get("pn_base_factura").vw.setLeft((int)((100d / 100 * width)));
        views.get("pn_base_factura").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_base_factura").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_base_factura").vw.setTop((int)((0d)));
        views.get("pn_base").vw.setLeft((int)((0d)));
        views.get("pn_base").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_base").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_base").vw.setTop((int)((0d)));
        // This width is overwritten further down by 50% of the width, so only the later value
        // takes effect.
        views.get("txt_search_clientes").vw.setWidth((int)((100d / 100 * width) - (20d * scale)));
        // The grid spans from 25% to 75% of the width, minus 5 dip, and from 15% to 95% of the
        // height.
        views.get("pn_grid_clientes").vw.setLeft((int)((25d / 100 * width)));
        views.get("pn_grid_clientes").vw.setWidth((int)((50d / 100 * width) - (5d * scale)));
        views.get("pn_grid_clientes").vw.setHeight((int)((80d / 100 * height)));
        views.get("pn_grid_clientes").vw.setTop((int)((15d / 100 * height)));
        views.get("txt_search_clientes").vw.setLeft((int)((25d / 100 * width)));
        views.get("txt_search_clientes").vw.setWidth((int)((50d / 100 * width)));
        views.get("txt_search_clientes").vw.setHeight((int)((10d / 100 * height)));
        // At height 800 the search box spans 40 to 120, exactly where its grid begins. The invoice
        // box and grid repeat the same geometry.
        views.get("txt_search_clientes").vw.setTop((int)((5d / 100 * height)));
        views.get("pn_grid_factura").vw.setLeft((int)((25d / 100 * width)));
        views.get("pn_grid_factura").vw.setWidth((int)((50d / 100 * width) - (5d * scale)));
        views.get("pn_grid_factura").vw.setHeight((int)((80d / 100 * height)));
        views.get("pn_grid_factura").vw.setTop((int)((15d / 100 * height)));
        views.get("txt_search_factura").vw.setLeft((int)((25d / 100 * width)));
        views.get("txt_search_factura").vw.setWidth((int)((50d / 100 * width)));
        views.get("txt_search_factura").vw.setHeight((int)((10d / 100 * height)));
        views.get("txt_search_factura").vw.setTop((int)((5d / 100 * height)));
    }
}
