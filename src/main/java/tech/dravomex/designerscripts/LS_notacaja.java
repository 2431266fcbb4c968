/*
 * Lays out an adjustment form on the left half of the screen and a date range with a notes grid on
 * the right half. The method scales every view at the 0.3 rate, then sets top, left, height and
 * width for each view, mixing fixed dip sizes with fractions of the screen. Most controls are
 * chained to a view set earlier, so reordering the steps would make a view read another view's
 * position from before that view was placed.
 */
package tech.dravomex.designerscripts;

public class LS_notacaja {

    // Designer script layout: adjustment panel on the left half, date range and notes grid on the right half.
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv,
                                  java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // The panel starts 10 dip from the top and left. Its width is half the screen minus that
        // 10 dip, so it ends exactly at the midline.
        views.get("pn_ajuste_caja").vw.setTop((int)((10d * scale)));
        views.get("pn_ajuste_caja").vw.setLeft((int)((10d * scale)));
        views.get("pn_ajuste_caja").vw.setHeight((int)((250d * scale)));
        views.get("pn_ajuste_caja").vw.setWidth((int)((50d / 100 * width) - (10d * scale)));
        // Android view positions are relative to the parent, so these small offsets count from the
        // parent's top-left corner.
        views.get("lb_dis_ajuste").vw.setTop((int)((5d * scale)));
        views.get("lb_dis_ajuste").vw.setLeft((int)((0d * scale)));
        views.get("lb_dis_ajuste").vw.setHeight((int)((8d / 100 * height)));
        views.get("lb_dis_ajuste").vw.setWidth((int)((50d / 100 * width) - (10d * scale)));
        views.get("rb_credito").vw.setTop((int)((views.get("lb_dis_ajuste").vw.getTop())+(views.get("lb_dis_ajuste").vw.getHeight())));
        views.get("rb_credito").vw.setLeft((int)((5d * scale)));
        views.get("rb_credito").vw.setHeight((int)((40d * scale)));
        views.get("rb_credito").vw.setWidth((int)((25d / 100 * width) - (5d * scale)));
        // rb_debito sits directly under rb_credito, with no gap.
        views.get("rb_debito").vw.setTop((int)((views.get("rb_credito").vw.getTop())+(views.get("rb_credito").vw.getHeight())));
        views.get("rb_debito").vw.setLeft((int)((5d * scale)));
        views.get("rb_debito").vw.setHeight((int)((40d * scale)));
        views.get("rb_debito").vw.setWidth((int)((25d / 100 * width) - (5d * scale)));
        // The amount field shares rb_debito's top, so it sits in that row to the right of
        // rb_credito. Its left is 5 dip + (25% of width - 5 dip) = 25% of width, for example 320
        // at width 1280.
        views.get("txt_monto_nota").vw.setTop((int)((views.get("rb_credito").vw.getTop())+(views.get("rb_credito").vw.getHeight())));
        views.get("txt_monto_nota").vw.setLeft((int)((views.get("rb_credito").vw.getLeft())+(views.get("rb_credito").vw.getWidth())));
        views.get("txt_monto_nota").vw.setHeight((int)((40d * scale)));
        views.get("txt_monto_nota").vw.setWidth((int)((25d / 100 * width) - (15d * scale)));
        views.get("txt_descripcion_nota").vw.setTop((int)((views.get("rb_debito").vw.getTop())+(views.get("rb_debito").vw.getHeight())));
        views.get("txt_descripcion_nota").vw.setLeft((int)((5d * scale)));
        views.get("txt_descripcion_nota").vw.setHeight((int)((40d * scale)));
        views.get("txt_descripcion_nota").vw.setWidth((int)((50d / 100 * width) - (20d * scale)));
        // The button is placed 5 dip under the description field. Its left plus its width is 40%
        // of the width minus 15 dip, which is where it ends.
        views.get("btn_aplicar_nota").vw.setTop((int)((views.get("txt_descripcion_nota").vw.getTop())+(views.get("txt_descripcion_nota").vw.getHeight())+(5d * scale)));
        views.get("btn_aplicar_nota").vw.setLeft((int)((10d / 100 * width) + (5d * scale)));
        views.get("btn_aplicar_nota").vw.setHeight((int)((40d * scale)));
        views.get("btn_aplicar_nota").vw.setWidth((int)((30d / 100 * width) - (20d * scale)));
        // The pickers start at 8% of the height, directly under lb_desde and lb_hasta, which span
        // 0 to 8%.
        views.get("anotherdatepicker1").vw.setTop((int)((8d / 100 * height)));
        views.get("anotherdatepicker1").vw.setLeft((int)((50d / 100 * width) + (5d * scale)));
        views.get("anotherdatepicker1").vw.setHeight((int)((12d / 100 * height)));
        views.get("anotherdatepicker1").vw.setWidth((int)((20d / 100 * width)));
        views.get("lb_desde").vw.setTop((int)((0d)));
        views.get("lb_desde").vw.setLeft((int)((50d / 100 * width) + (5d * scale)));
        views.get("lb_desde").vw.setHeight((int)((8d / 100 * height)));
        views.get("lb_desde").vw.setWidth((int)((20d / 100 * width)));
        views.get("anotherdatepicker2").vw.setTop((int)((views.get("anotherdatepicker1").vw.getTop())));
        // The second picker sits immediately right of the first, so the first must be positioned
        // before it.
        views.get("anotherdatepicker2").vw.setLeft((int)((views.get("anotherdatepicker1").vw.getLeft())+(views.get("anotherdatepicker1").vw.getWidth())));
        views.get("anotherdatepicker2").vw.setHeight((int)((12d / 100 * height)));
        views.get("anotherdatepicker2").vw.setWidth((int)((20d / 100 * width)));
        views.get("lb_hasta").vw.setTop((int)((0d)));
        views.get("lb_hasta").vw.setLeft((int)((views.get("lb_desde").vw.getLeft())+(views.get("lb_desde").vw.getWidth())));
        views.get("lb_hasta").vw.setHeight((int)((8d / 100 * height)));
        views.get("lb_hasta").vw.setWidth((int)((20d / 100 * width)));
        // The height is 10 dip less than the picker row and the top is 5 dip lower, which leaves a
        // 5 dip margin above and below. At width 1280 and scale 2, the left is 650 + 256 + 256 =
        // 1162 and the width is 115, so it ends at 1277.
        views.get("btn_notas").vw.setTop((int)((views.get("anotherdatepicker1").vw.getTop()) + (5d * scale)));
        views.get("btn_notas").vw.setLeft((int)((views.get("anotherdatepicker2").vw.getLeft())+(views.get("anotherdatepicker2").vw.getWidth())));
        views.get("btn_notas").vw.setHeight((int)((12d / 100 * height) - (10d * scale)));
        views.get("btn_notas").vw.setWidth((int)((9d / 100 * width)));
        // The grid starts at 8% + 12% = 20% of the height and takes 78%, so its bottom lands at
        // 98%.
        views.get("gridnotas").vw.setTop((int)((views.get("anotherdatepicker2").vw.getTop())+(views.get("anotherdatepicker2").vw.getHeight())));
        views.get("gridnotas").vw.setLeft((int)((50d / 100 * width) + (5d * scale)));
        views.get("gridnotas").vw.setHeight((int)((78d / 100 * height)));
        views.get("gridnotas").vw.setWidth((int)((50d / 100 * width) - (10d * scale)));
    }
}
