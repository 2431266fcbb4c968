package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CategoriasTest extends AppTest {
    @Test
    public void savesANewCategoryListsItAndLoadsItForEditing() throws Exception {
        startWithSchema();
        categorias page = show("Categorias", new categorias());
        // the designer script puts Nuevo on the bottom edge, a quarter of the width wide
        int width = page._root.getWidth(), height = page._root.getHeight();
        assertEquals((int) (width * 0.24), page._btn_nuevo.getWidth());
        assertEquals(height, page._btn_nuevo.getTop() + page._btn_nuevo.getHeight());

        click(page._btn_nuevo);
        page._txt_categoria.setText("Bebidas");
        click(page._btn_guardar);
        assertEquals("1", mainDb("select count(*) from categorias where Nombre = ?", "BEBIDAS"));
        assertEquals(1, page._tb_categorias._getrowcount());

        clickText("BEBIDAS");
        assertEquals("BEBIDAS", page._codeditando);
        assertTrue(page._btn_editar.getEnabled());
    }
}
