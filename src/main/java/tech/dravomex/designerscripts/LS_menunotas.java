package tech.dravomex.designerscripts;

/**
 * Arranges five equal buttons, each 25% of the width by 12% of the height, in a column centred
 * horizontally, with btn_notas at the screen's centre. The other buttons are stacked above and
 * below it with 5 dip gaps, each placed from the button it follows.
 */
public class LS_menunotas {

    // Designer script layout: a centred column of buttons around btn_notas.
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv,
                                  java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("btn_notas").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_notas").vw.setHeight((int)((12d / 100 * height)));
        views.get("btn_notas").vw.setLeft((int)((50d / 100 * width) - (views.get("btn_notas").vw.getWidth()) / (double)2));
        // Subtracting half the size centres the button. At 1280 by 800 it is 320 by 96, with left
        // 640 - 160 = 480 and top 400 - 48 = 352.
        views.get("btn_notas").vw.setTop((int)((50d / 100 * height) - (views.get("btn_notas").vw.getHeight()) / (double)2));
        views.get("btn_financieras").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_financieras").vw.setHeight((int)((12d / 100 * height)));
        views.get("btn_financieras").vw.setLeft((int)((50d / 100 * width) - (views.get("btn_financieras").vw.getWidth()) / (double)2));
        // This step builds the column upward. With scale 2, btn_financieras gets top 352 - 10 - 96
        // = 246, and btn_cobros above it gets 140.
        views.get("btn_financieras").vw.setTop((int)((views.get("btn_notas").vw.getTop()) - (5d * scale) - (views.get("btn_financieras").vw.getHeight())));
        views.get("btn_cobros").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_cobros").vw.setHeight((int)((12d / 100 * height)));
        // The button is centred using btn_financieras' width, which equals its own 25% width.
        views.get("btn_cobros").vw.setLeft((int)((50d / 100 * width) - (views.get("btn_financieras").vw.getWidth()) / (double)2));
        views.get("btn_cobros").vw.setTop((int)((views.get("btn_financieras").vw.getTop()) - (5d * scale) - (views.get("btn_cobros").vw.getHeight())));
        views.get("btn_ventas").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_ventas").vw.setHeight((int)((12d / 100 * height)));
        views.get("btn_ventas").vw.setLeft((int)((50d / 100 * width) - (views.get("btn_financieras").vw.getWidth()) / (double)2));
        // This step builds the column downward from btn_notas' bottom. btn_ventas gets top 352 +
        // 96 + 10 = 458, and btn_gastos gets 564.
        views.get("btn_ventas").vw.setTop((int)((views.get("btn_notas").vw.getTop()) + (views.get("btn_notas").vw.getHeight()) + (5d * scale)));
        views.get("btn_gastos").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_gastos").vw.setHeight((int)((12d / 100 * height)));
        views.get("btn_gastos").vw.setLeft((int)((50d / 100 * width) - (views.get("btn_financieras").vw.getWidth()) / (double)2));
        views.get("btn_gastos").vw.setTop((int)((views.get("btn_ventas").vw.getTop()) + (views.get("btn_ventas").vw.getHeight()) + (5d * scale)));
    }
}
