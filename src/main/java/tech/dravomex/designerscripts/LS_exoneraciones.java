/*
 * Lays out the views of one screen in code: every view is scaled first, then each one's size and
 * position are set by hand from the available width w, height h and the factor d. Two heights are
 * derived from h, one for labels and a taller one for input fields. Most views take their left or
 * top from the position and size of a view placed earlier, so the statements form a chain, and
 * reordering them makes a view read coordinates that have not yet been set. The result is a form
 * with label-over-field rows in four columns, then a tariff block with label-and-field rows on the
 * left and a column of radio buttons on the right.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_exoneraciones {
	/**
	 * Every key looked up here must exist in map, because a missing entry returns null and the
	 * following .vw access throws a NullPointerException. Widths are fractions of w, heights are
	 * fractions of h, and d only sets the outer margin.
	 */
	public static void LS_general(BA ba, View view, LayoutValues lv, Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int w, int h, float d) throws Exception {
		// The scale rate is set before scaleAll, so that all views are scaled with this rate
		// before the manual placement below overrides their bounds.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(map);
		// Field height is 10.5% of h and label height is 6%; with h = 800 these give 84.0 and
		// 48.0. Each value is kept as a string, then parsed back and cast to int, which drops any
		// fraction.
		double baseAltura = h * 0.105;
		String campoAltura = BA.NumberToString(baseAltura);
		baseAltura = h * 0.06;
		String labelAltura = BA.NumberToString(baseAltura);
		// The same margin serves as both top and left, for example d = 2 gives 10 pixels on each
		// side.
		int top = (int)(d * 5.0); int left = top;
		map.get("lb_tipoexo").vw.setLeft(left);
		map.get("lb_tipoexo").vw.setTop(top);
		map.get("lb_tipoexo").vw.setWidth((int)(w * 0.25));
		map.get("lb_tipoexo").vw.setHeight((int)Double.parseDouble(labelAltura));

		// The field sits directly under its label: with the example numbers its top is 10 + 48 =
		// 58.
		map.get("sp_tipoexo").vw.setLeft(left);
		map.get("sp_tipoexo").vw.setTop(map.get("lb_tipoexo").vw.getTop() + map.get("lb_tipoexo").vw.getHeight());
		map.get("sp_tipoexo").vw.setWidth((int)(w * 0.25));
		map.get("sp_tipoexo").vw.setHeight((int)Double.parseDouble(campoAltura));

		map.get("lb_numeroexo").vw.setWidth((int)(w * 0.25));
		map.get("lb_numeroexo").vw.setHeight((int)Double.parseDouble(labelAltura));
		// The second column starts where the first ends: with w = 1000 that is 10 + 250 = 260.
		map.get("lb_numeroexo").vw.setLeft(map.get("lb_tipoexo").vw.getLeft() + map.get("lb_tipoexo").vw.getWidth());
		map.get("lb_numeroexo").vw.setTop(top);

		map.get("txt_numeroexo").vw.setWidth((int)(w * 0.25));
		map.get("txt_numeroexo").vw.setHeight((int)Double.parseDouble(campoAltura));
		// This matches the left of lb_numeroexo, because both first-column views are 25% wide.
		map.get("txt_numeroexo").vw.setLeft(map.get("sp_tipoexo").vw.getLeft() + map.get("sp_tipoexo").vw.getWidth());
		map.get("txt_numeroexo").vw.setTop(map.get("lb_numeroexo").vw.getTop() + map.get("lb_numeroexo").vw.getHeight());

		map.get("lb_inst").vw.setWidth((int)(w * 0.25));
		map.get("lb_inst").vw.setHeight((int)Double.parseDouble(labelAltura));
		map.get("lb_inst").vw.setLeft(left);
		// The second row starts under the first field: 58 + 84 = 142.
		map.get("lb_inst").vw.setTop(map.get("sp_tipoexo").vw.getTop() + map.get("sp_tipoexo").vw.getHeight());

		// txt_institucion and sp_institucion below receive identical bounds, so they occupy the
		// same slot.
		map.get("txt_institucion").vw.setWidth((int)(w * 0.25));
		map.get("txt_institucion").vw.setHeight((int)Double.parseDouble(campoAltura));
		map.get("txt_institucion").vw.setLeft(left);
		map.get("txt_institucion").vw.setTop(map.get("lb_inst").vw.getTop() + map.get("lb_inst").vw.getHeight());

		map.get("lb_articulo").vw.setWidth((int)(w * 0.25));
		map.get("lb_articulo").vw.setHeight((int)Double.parseDouble(labelAltura));
		// lb_articulo and lb_inciso continue the row in chained columns, each placed after the
		// view to its left.
		map.get("lb_articulo").vw.setLeft(map.get("lb_inst").vw.getLeft() + map.get("lb_inst").vw.getWidth());
		map.get("lb_articulo").vw.setTop(map.get("sp_tipoexo").vw.getTop() + map.get("sp_tipoexo").vw.getHeight());

		map.get("txt_articulo").vw.setWidth((int)(w * 0.25));
		map.get("txt_articulo").vw.setHeight((int)Double.parseDouble(campoAltura));
		map.get("txt_articulo").vw.setLeft(map.get("txt_institucion").vw.getLeft() + map.get("txt_institucion").vw.getWidth());
		map.get("txt_articulo").vw.setTop(map.get("lb_inst").vw.getTop() + map.get("lb_inst").vw.getHeight());

		map.get("lb_inciso").vw.setWidth((int)(w * 0.25));
		map.get("lb_inciso").vw.setHeight((int)Double.parseDouble(labelAltura));
		map.get("lb_inciso").vw.setLeft(map.get("lb_articulo").vw.getLeft() + map.get("lb_articulo").vw.getWidth());
		map.get("lb_inciso").vw.setTop(map.get("sp_tipoexo").vw.getTop() + map.get("sp_tipoexo").vw.getHeight());

		map.get("txt_insiso").vw.setWidth((int)(w * 0.25));
		map.get("txt_insiso").vw.setHeight((int)Double.parseDouble(campoAltura));
		map.get("txt_insiso").vw.setLeft(map.get("txt_articulo").vw.getLeft() + map.get("txt_articulo").vw.getWidth());
		map.get("txt_insiso").vw.setTop(map.get("lb_inst").vw.getTop() + map.get("lb_inst").vw.getHeight());

		// This uses the same left, top and size as txt_institucion.
		map.get("sp_institucion").vw.setWidth((int)(w * 0.25));
		map.get("sp_institucion").vw.setHeight((int)Double.parseDouble(campoAltura));
		map.get("sp_institucion").vw.setLeft(left);
		map.get("sp_institucion").vw.setTop(map.get("lb_inst").vw.getTop() + map.get("lb_inst").vw.getHeight());


		map.get("lb_fecha").vw.setWidth((int)(w * 0.30));
		map.get("lb_fecha").vw.setHeight((int)Double.parseDouble(labelAltura));
		// The fourth column is 30% wide and starts after txt_numeroexo: 260 + 250 = 510 in the
		// example.
		map.get("lb_fecha").vw.setLeft(map.get("txt_numeroexo").vw.getLeft() + map.get("txt_numeroexo").vw.getWidth());
		map.get("lb_fecha").vw.setTop(map.get("lb_numeroexo").vw.getTop());

		map.get("txt_fecha").vw.setWidth((int)(w * 0.30));
		map.get("txt_fecha").vw.setHeight((int)Double.parseDouble(campoAltura));
		map.get("txt_fecha").vw.setLeft(map.get("txt_numeroexo").vw.getLeft() + map.get("txt_numeroexo").vw.getWidth());
		map.get("txt_fecha").vw.setTop(map.get("txt_numeroexo").vw.getTop());


		// The tariff block spans half the width and starts below txt_institucion: 142 + 48 + 84 =
		// 274.
		map.get("lb_tarifas").vw.setWidth((int)(w * 0.50));
		map.get("lb_tarifas").vw.setHeight((int)Double.parseDouble(labelAltura));
		map.get("lb_tarifas").vw.setLeft(left);
		map.get("lb_tarifas").vw.setTop(map.get("txt_institucion").vw.getTop() + map.get("txt_institucion").vw.getHeight());

		map.get("lb_tipos").vw.setWidth((int)(w * 0.50));
		map.get("lb_tipos").vw.setHeight((int)Double.parseDouble(labelAltura));
		// The right half starts at 10 + 500 = 510.
		map.get("lb_tipos").vw.setLeft(map.get("lb_tarifas").vw.getLeft() + map.get("lb_tarifas").vw.getWidth());
		map.get("lb_tipos").vw.setTop(map.get("txt_institucion").vw.getTop() + map.get("txt_institucion").vw.getHeight());

		// Each radio button is 12% of h, stacked under lb_tipos. With h = 800 their tops are 322,
		// 418, 514 and 610.
		map.get("rb_ninguna").vw.setWidth((int)(w * 0.50));
		map.get("rb_ninguna").vw.setHeight((int)(h * 0.12));
		map.get("rb_ninguna").vw.setLeft(map.get("lb_tarifas").vw.getLeft() + map.get("lb_tarifas").vw.getWidth());
		map.get("rb_ninguna").vw.setTop(map.get("lb_tipos").vw.getTop() + map.get("lb_tipos").vw.getHeight());

		map.get("rb_personalizada").vw.setWidth((int)(w * 0.50));
		map.get("rb_personalizada").vw.setHeight((int)(h * 0.12));
		map.get("rb_personalizada").vw.setLeft(map.get("lb_tarifas").vw.getLeft() + map.get("lb_tarifas").vw.getWidth());
		map.get("rb_personalizada").vw.setTop(map.get("rb_ninguna").vw.getTop() + map.get("rb_ninguna").vw.getHeight());

		map.get("rb_completa").vw.setWidth((int)(w * 0.50));
		map.get("rb_completa").vw.setHeight((int)(h * 0.12));
		map.get("rb_completa").vw.setLeft(map.get("lb_tarifas").vw.getLeft() + map.get("lb_tarifas").vw.getWidth());
		map.get("rb_completa").vw.setTop(map.get("rb_personalizada").vw.getTop() + map.get("rb_personalizada").vw.getHeight());

		map.get("rb_mag").vw.setWidth((int)(w * 0.50));
		map.get("rb_mag").vw.setHeight((int)(h * 0.12));
		map.get("rb_mag").vw.setLeft(map.get("lb_tarifas").vw.getLeft() + map.get("lb_tarifas").vw.getWidth());
		map.get("rb_mag").vw.setTop(map.get("rb_completa").vw.getTop() + map.get("rb_completa").vw.getHeight());

		// Rows in the left half are 10% of h tall, with labels 20% of w wide, and start under
		// lb_tarifas at 274 + 48 = 322.
		map.get("lb_13").vw.setLeft(left);
		map.get("lb_13").vw.setTop(map.get("lb_tarifas").vw.getTop() + map.get("lb_tarifas").vw.getHeight());
		map.get("lb_13").vw.setHeight((int)(h * 0.10));
		map.get("lb_13").vw.setWidth((int)(w * 0.20));

		// The field starts after the label: 10 + 200 = 210.
		map.get("txt_13").vw.setLeft(map.get("lb_13").vw.getLeft() + map.get("lb_13").vw.getWidth());
		map.get("txt_13").vw.setTop(map.get("lb_tarifas").vw.getTop() + map.get("lb_tarifas").vw.getHeight());
		map.get("txt_13").vw.setHeight((int)(h * 0.10));
		// The field copies the width of txt_institucion (25% of w), so this statement must run
		// after that width is set.
		map.get("txt_13").vw.setWidth(map.get("txt_institucion").vw.getWidth());

		map.get("lb_8").vw.setLeft(left);
		map.get("lb_8").vw.setTop(map.get("lb_13").vw.getTop() + map.get("lb_13").vw.getHeight());
		map.get("lb_8").vw.setHeight((int)(h * 0.10));
		map.get("lb_8").vw.setWidth((int)(w * 0.20));

		map.get("txt_8").vw.setLeft(map.get("lb_13").vw.getLeft() + map.get("lb_13").vw.getWidth());
		map.get("txt_8").vw.setTop(map.get("lb_13").vw.getTop() + map.get("lb_13").vw.getHeight());
		map.get("txt_8").vw.setHeight((int)(h * 0.10));
		map.get("txt_8").vw.setWidth(map.get("txt_institucion").vw.getWidth());

		map.get("lb_4").vw.setLeft(left);
		// This reads from txt_8 instead of lb_8, which gives the same value because both share the
		// same top and height.
		map.get("lb_4").vw.setTop(map.get("txt_8").vw.getTop() + map.get("txt_8").vw.getHeight());
		map.get("lb_4").vw.setHeight((int)(h * 0.10));
		map.get("lb_4").vw.setWidth((int)(w * 0.20));

		map.get("txt_4").vw.setLeft(map.get("lb_4").vw.getLeft() + map.get("lb_4").vw.getWidth());
		map.get("txt_4").vw.setTop(map.get("txt_8").vw.getTop() + map.get("txt_8").vw.getHeight());
		map.get("txt_4").vw.setHeight((int)(h * 0.10));
		map.get("txt_4").vw.setWidth(map.get("txt_institucion").vw.getWidth());

		map.get("lb_2").vw.setLeft(left);
		map.get("lb_2").vw.setTop(map.get("txt_4").vw.getTop() + map.get("txt_4").vw.getHeight());
		map.get("lb_2").vw.setHeight((int)(h * 0.10));
		map.get("lb_2").vw.setWidth((int)(w * 0.20));

		// The left is taken from lb_4 for this row and the next two. All row labels share the same
		// left and width, so every field stays aligned at 210.
		map.get("txt_2").vw.setLeft(map.get("lb_4").vw.getLeft() + map.get("lb_4").vw.getWidth());
		map.get("txt_2").vw.setTop(map.get("txt_4").vw.getTop() + map.get("txt_4").vw.getHeight());
		map.get("txt_2").vw.setHeight((int)(h * 0.10));
		map.get("txt_2").vw.setWidth(map.get("txt_institucion").vw.getWidth());

		map.get("lb_1").vw.setLeft(left);
		map.get("lb_1").vw.setTop(map.get("lb_2").vw.getTop() + map.get("lb_2").vw.getHeight());
		map.get("lb_1").vw.setHeight((int)(h * 0.10));
		map.get("lb_1").vw.setWidth((int)(w * 0.20));

		map.get("txt_1").vw.setLeft(map.get("lb_4").vw.getLeft() + map.get("lb_4").vw.getWidth());
		map.get("txt_1").vw.setTop(map.get("lb_2").vw.getTop() + map.get("lb_2").vw.getHeight());
		map.get("txt_1").vw.setHeight((int)(h * 0.10));
		map.get("txt_1").vw.setWidth(map.get("txt_institucion").vw.getWidth());

		map.get("lb_p5").vw.setLeft(left);
		// The last row continues the chain at 322 + 4 × 80 = 642 when h = 800.
		map.get("lb_p5").vw.setTop(map.get("lb_1").vw.getTop() + map.get("lb_1").vw.getHeight());
		map.get("lb_p5").vw.setHeight((int)(h * 0.10));
		map.get("lb_p5").vw.setWidth((int)(w * 0.20));

		map.get("txt_p5").vw.setLeft(map.get("lb_4").vw.getLeft() + map.get("lb_4").vw.getWidth());
		map.get("txt_p5").vw.setTop(map.get("lb_1").vw.getTop() + map.get("lb_1").vw.getHeight());
		map.get("txt_p5").vw.setHeight((int)(h * 0.10));
		map.get("txt_p5").vw.setWidth(map.get("txt_institucion").vw.getWidth());
	}
}
