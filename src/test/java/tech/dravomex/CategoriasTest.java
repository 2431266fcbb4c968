/*
 * Checks the categorias page: its designer layout, saving a new category and renaming one picked
 * in the grid. Names are stored upper-cased, so the tests look rows and grid cells up by the
 * upper-case text.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

public class CategoriasTest extends AppTest {
    @Test
    public void savesANewCategoryListsItAndLoadsItForEditing() throws Exception {
        startWithSchema();
        categorias page = show("Categorias", new categorias());
        // the designer script puts Nuevo on the bottom edge, a quarter of the width wide
        int width = page._root.getWidth(), height = page._root.getHeight();
        // The width is 24% of the root's, truncated to int, and the bottom edge meets the root's.
        assertEquals((int) (width * 0.24), page._btn_nuevo.getWidth());
        assertEquals(height, page._btn_nuevo.getTop() + page._btn_nuevo.getHeight());

        click(page._btn_nuevo);
        page._txt_categoria.setText("Bebidas");
        click(page._btn_guardar);
        assertEquals("1", mainDb("select count(*) from categorias where Nombre = ?", "BEBIDAS"));
        assertEquals(1, page._tb_categorias._getrowcount());

        // Clicking the name in the grid makes it the category being edited and enables Editar.
        clickText("BEBIDAS");
        assertEquals("BEBIDAS", page._codeditando);
        assertTrue(page._btn_editar.getEnabled());
    }

    @Test
    public void renamesTheCategoryPickedInTheGrid() throws Exception {
        startWithSchema();
        main("insert into categorias (Categoria, Nombre) values ('1', 'BEBIDAS'), ('2', 'LACTEOS')");
        categorias page = show("Categorias", new categorias());

        clickText("LACTEOS");
        click(page._btn_editar);
        assertEquals("LACTEOS", page._txt_categoria.getText());
        page._txt_categoria.setText("Lacteos y quesos");
        click(page._btn_guardar);
        // Saving an edit raises a dialog that is accepted before the row is checked; the other
        // category keeps its name.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LACTEOS Y QUESOS", mainDb("select Nombre from categorias where Categoria = ?", "2"));
        assertEquals("BEBIDAS", mainDb("select Nombre from categorias where Categoria = ?", "1"));
    }
}
