/*
 * Arranges a screen around a grid: a row of input fields across the top, the grid down the left, a
 * column of five buttons to its right, a totals area, and a search list under the input row. Most
 * views take a left or top edge from a view set earlier, usually plus a 5*s gap, so moving a
 * statement ahead of the view it reads would use stale positions.
 */
package tech.dravomex.designerscripts;

public class LS_ajusteinventario
{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldLS, java.util.Map imageCaches, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int vwidth, int vheight, float s) throws Exception
	{
	    
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
		
		props.get("gridinventario").vw.setLeft((int)(5.0d*s));
		props.get("gridinventario").vw.setTop((int)(0.12d*vheight));
		props.get("gridinventario").vw.setWidth((int)(0.75d*vwidth));
		// The grid's top of 0.12*vheight plus this height puts its bottom edge at vheight - 10*s.
		props.get("gridinventario").vw.setHeight((int)((0.88d*vheight)-(10.0d*s)));
		
		// The button column starts 5*s past the grid's right edge at 0.75*vwidth + 5*s. With a
		// width of 0.25*vwidth - 15*s, it ends 5*s short of the right edge.
		props.get("btn_mas").vw.setLeft((int)(0.75d*vwidth+10.0d*s));
		props.get("btn_mas").vw.setTop((int)(0.12d*vheight+5.0d*s));
		props.get("btn_mas").vw.setWidth((int)((0.25d*vwidth)-(15.0d*s)));
		props.get("btn_mas").vw.setHeight((int)(0.12d*vheight));
		
		props.get("btn_menos").vw.setLeft((int)(props.get("btn_mas").vw.getLeft()));
		// With vheight 600 and s 1, btn_mas has top 77 and height 72, so btn_menos starts at 77 +
		// 72 + 5 = 154.
		props.get("btn_menos").vw.setTop((int)(props.get("btn_mas").vw.getTop()+props.get("btn_mas").vw.getHeight()+5.0d*s));
		props.get("btn_menos").vw.setWidth((int)(props.get("btn_mas").vw.getWidth()));
		props.get("btn_menos").vw.setHeight((int)(0.12d*vheight));
		
		props.get("btn_eliminar_linea").vw.setLeft((int)(props.get("btn_mas").vw.getLeft()));
		// This top is fixed at 0.59*vheight + 5*s instead of chained, and the next two buttons
		// chain from it: with vheight 600 and s 1 the tops are 359, 436 and 513, so btn_procesar
		// ends at 585.
		props.get("btn_eliminar_linea").vw.setTop((int)((0.59d*vheight)+5.0d*s));
		props.get("btn_eliminar_linea").vw.setWidth((int)(props.get("btn_menos").vw.getWidth()));
		props.get("btn_eliminar_linea").vw.setHeight((int)(0.12d*vheight));
		
		props.get("btn_limpiar").vw.setLeft((int)(props.get("btn_mas").vw.getLeft()));
		props.get("btn_limpiar").vw.setTop((int)(props.get("btn_eliminar_linea").vw.getTop()+props.get("btn_eliminar_linea").vw.getHeight()+5.0d*s));
		props.get("btn_limpiar").vw.setWidth((int)(props.get("btn_menos").vw.getWidth()));
		props.get("btn_limpiar").vw.setHeight((int)(0.12d*vheight));
		
		props.get("btn_procesar").vw.setLeft((int)(props.get("btn_mas").vw.getLeft()));
		props.get("btn_procesar").vw.setTop((int)(props.get("btn_limpiar").vw.getTop()+props.get("btn_limpiar").vw.getHeight()+5.0d*s));
		props.get("btn_procesar").vw.setWidth((int)(props.get("btn_menos").vw.getWidth()));
		props.get("btn_procesar").vw.setHeight((int)(0.12d*vheight));
		
		
		// lb_categorias and lv_totales share a left edge at 0.5*vwidth + 5*s and a width that ends
		// 5*s short of the right edge.
		props.get("lb_categorias").vw.setLeft((int)((0.50d*vwidth)+5.0d*s));
		props.get("lb_categorias").vw.setTop((int)(0.12d*vheight));
		props.get("lb_categorias").vw.setWidth((int)((0.50d*vwidth)-(10.0d*s)));
		props.get("lb_categorias").vw.setHeight((int)(0.08d*vheight));
		
		props.get("lv_totales").vw.setLeft((int)((0.50d*vwidth)+5.0d*s));
		props.get("lv_totales").vw.setTop((int)(0.20d*vheight));
		props.get("lv_totales").vw.setWidth((int)((0.50d*vwidth)-(10.0d*s)));
		props.get("lv_totales").vw.setHeight((int)((0.48d*vheight)-(20.0d*s)));
		
		props.get("lb_total_dis").vw.setLeft((int)((0.50d*vwidth)+5.0d*s));
		// Both total labels sit 5*s below lv_totales, and lb_total starts 5*s past lb_total_dis.
		props.get("lb_total_dis").vw.setTop((int)(props.get("lv_totales").vw.getTop()+props.get("lv_totales").vw.getHeight()+5.0d*s));
		props.get("lb_total_dis").vw.setWidth((int)(0.15d*vwidth));
		props.get("lb_total_dis").vw.setHeight((int)(0.08d*vheight));
		
		props.get("lb_total").vw.setLeft((int)(props.get("lb_total_dis").vw.getLeft()+props.get("lb_total_dis").vw.getWidth()+5.0d*s));
		props.get("lb_total").vw.setTop((int)(props.get("lv_totales").vw.getTop()+props.get("lv_totales").vw.getHeight()+5.0d*s));
		props.get("lb_total").vw.setWidth((int)(0.30d*vwidth));
		props.get("lb_total").vw.setHeight((int)(0.08d*vheight));
		
		
		props.get("txt_busqueda").vw.setLeft((int)(5.0d*s));
		props.get("txt_busqueda").vw.setTop(0);
		props.get("txt_busqueda").vw.setWidth((int)(0.25d*vwidth));
		props.get("txt_busqueda").vw.setHeight((int)(0.12d*vheight));
		
		// Each top-row field starts at the right edge of the one before, with no gap; with vwidth
		// 1000 and s 1 the lefts are 5, 255, 455, 605 and 805.
		props.get("txt_cod").vw.setLeft((int)(props.get("txt_busqueda").vw.getLeft()+props.get("txt_busqueda").vw.getWidth()));
		props.get("txt_cod").vw.setTop(0);
		props.get("txt_cod").vw.setWidth((int)(0.20d*vwidth));
		props.get("txt_cod").vw.setHeight((int)(0.12d*vheight));
		
		props.get("txt_cant").vw.setLeft((int)(props.get("txt_cod").vw.getLeft()+props.get("txt_cod").vw.getWidth()));
		props.get("txt_cant").vw.setTop(0);
		props.get("txt_cant").vw.setWidth((int)(0.15d*vwidth));
		props.get("txt_cant").vw.setHeight((int)(0.12d*vheight));
		
		props.get("sp_tipo_ajuste").vw.setLeft((int)(props.get("txt_cant").vw.getLeft()+props.get("txt_cant").vw.getWidth()));
		props.get("sp_tipo_ajuste").vw.setTop(0);
		props.get("sp_tipo_ajuste").vw.setWidth((int)(0.20d*vwidth));
		props.get("sp_tipo_ajuste").vw.setHeight((int)(0.12d*vheight));
		
		props.get("chk_cierre").vw.setLeft((int)(props.get("sp_tipo_ajuste").vw.getLeft()+props.get("sp_tipo_ajuste").vw.getWidth()));
		props.get("chk_cierre").vw.setTop(0);
		props.get("chk_cierre").vw.setWidth((int)(props.get("txt_busqueda").vw.getWidth()));
		props.get("chk_cierre").vw.setHeight((int)(0.12d*vheight));
		
		
		props.get("lv_busqueda_articulos").vw.setLeft((int)(5.0d*s));
		// The top row sits at 0, so this list starts at that row's height of 0.12*vheight.
		props.get("lv_busqueda_articulos").vw.setTop((int)(props.get("txt_cant").vw.getTop()+props.get("txt_cant").vw.getHeight()));
		props.get("lv_busqueda_articulos").vw.setWidth((int)(0.45d*vwidth));
		props.get("lv_busqueda_articulos").vw.setHeight((int)(0.85d*vheight));
		
	}

}
