package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;

/** Inventory: the stock list with its cost totals, adjustments and the kardex. */
public class InventariosTest extends AppTest {
    static final String ARROZ = "7441001000012", AGUA = "7441002000029";

    private void stock() throws Exception {
        startWithSchema();
        main("insert into articulos (Cod, CodBarra, Descripcion, Costo, Stock, Linea, Activo) values "
                + "('1', '" + ARROZ + "', 'ARROZ BLANCO 1KG', '900', '50', 'ABARROTES', '1'), "
                + "('2', '" + AGUA + "', 'AGUA SIN GAS 600ML', '350', '120', 'BEBIDAS', '1'), "
                + "('3', '7441004000043', 'FRIJOLES NEGROS', '1000', '0', 'ABARROTES', '1'), "
                + "('4', '7441005000050', 'CAFE MOLIDO', '2000', '10', 'ABARROTES', '0')");
        main("insert into categorias (Categoria, Nombre) values ('1', 'ABARROTES'), ('2', 'BEBIDAS')");
    }

    private ajusteinventario adjustments() throws Exception {
        stock();
        return show("AjusteInventario", new ajusteinventario());
    }

    private void line(ajusteinventario page, String code, String quantity, boolean add) {
        page._txt_cod.setText(code);
        page._txt_cant.setText(quantity);
        click(add ? page._btn_mas : page._btn_menos);
    }

    @Test
    public void recomputesTheCostOfTheStockPerArticleAndCategoryWhenItAppears() throws Exception {
        stock();
        inventarios page = show("Inventarios", new inventarios());
        assertEquals("45000", mainDb("select CostoTotal from articulos where Cod = '1'"));
        assertEquals(3, page._gridinventario._getrowcount());
        assertEquals("45000", page._gridinventario._getcellvalue(1, 4));
        assertEquals("87,000", page._lb_total.getText());
        assertEquals(2, ((android.widget.ListView) page._lv_totales.getObject()).getCount());
    }

    @Test
    public void filtersTheListByCategoryAndByArticlesInStock() throws Exception {
        stock();
        inventarios page = show("Inventarios", new inventarios());
        choose(page._sp_categorias, "ABARROTES");
        assertEquals(2, page._gridinventario._getrowcount());
        click(page._chk_cero);
        choose(page._sp_categorias, "TODAS");
        choose(page._sp_categorias, "ABARROTES");
        assertEquals(1, page._gridinventario._getrowcount());
        assertEquals("ARROZ BLANCO 1KG", page._gridinventario._getcellvalue(0, 1));
        assertEquals("45,000", page._lb_total.getText());
    }

    @Test
    public void opensAdjustmentsOnlyWithThePin() throws Exception {
        stock();
        inventarios page = show("Inventarios", new inventarios());
        ajusteinventario adjust = add("AjusteInventario", new ajusteinventario());
        answerNextModal("4321", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_ajuste);
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main._pm._gettoppage() == page);

        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_ajuste);
        assertTrue(main._pm._gettoppage() == adjust);
    }

    @Test
    public void processesAnAdjustmentIntoStockKardexAndItsNumber() throws Exception {
        ajusteinventario page = adjustments();
        line(page, ARROZ, "5", true);
        line(page, AGUA, "20", false);
        assertEquals("55", mainDb("select Actual from detajustetemp where Cod = '1'"));
        assertEquals("100", mainDb("select Actual from detajustetemp where Cod = '2'"));
        click(page._btn_procesar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("55", mainDb("select Stock from articulos where Cod = '1'"));
        assertEquals("100", mainDb("select Stock from articulos where Cod = '2'"));
        assertEquals("2", mainDb("select count(*) from kardex where Modulo = 'Ajuste de Inventario' and Detalle = '1'"));
        assertEquals("1", mainDb("select count(*) from infoajuste where Ajuste = '1'"));
        assertEquals("2", mainDb("select count(*) from detajuste where Ajuste = '1'"));
        assertEquals("0", mainDb("select count(*) from detajustetemp"));
        assertEquals("1", mainDb("select AjusteInventario from numconsecutivos"));
        assertEquals("4500", mainDb("select CostoTotal from detajuste where Cod = '1'"));
        assertEquals("11500", mainDb("select CostoTotal from infoajuste"));
    }

    @Test
    public void removesAPickedLineAndClearsAllOnlyAfterTwoConfirmations() throws Exception {
        ajusteinventario page = adjustments();
        line(page, ARROZ, "5", true);
        line(page, AGUA, "2", true);
        clickTextIn(page._gridinventario._getbase(), "AGUA SIN GAS 600ML");
        click(page._btn_eliminar_linea);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from detajustetemp where Cod = '2'"));
        assertEquals(1, page._gridinventario._getrowcount());

        click(page._btn_limpiar);
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", mainDb("select count(*) from detajustetemp"));
        click(page._btn_limpiar);
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from detajustetemp"));
    }

    @Test
    public void refusesAnUnknownArticleASubtractionBeyondTheStockAndAnEmptyAdjustment() throws Exception {
        ajusteinventario page = adjustments();
        line(page, "0000", "5", true);
        assertEquals("Articulo No Existe", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        line(page, AGUA, "121", false);
        assertEquals("Inventario Insuficiente", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from detajustetemp"));
        click(page._btn_procesar);
        assertEquals("Debe almenos ingresar una linea", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from infoajuste"));
    }

    @Test
    public void listsTheKardexMovementsOfTheChosenDates() throws Exception {
        stock();
        DateTime.setDateFormat("yyyy-MM-dd");
        String today = DateTime.Date(DateTime.getNow());
        main("insert into kardex (Fecha, Cod, Descripcion, Cantidad, Modulo, Detalle) values "
                + "('" + today + "', '1', 'ARROZ BLANCO 1KG', '5', 'Ajuste de Inventario', '1'), ('2020-01-15', '2', 'AGUA SIN GAS 600ML', '3', 'Venta', '7')");
        inventarios stockPage = show("Inventarios", new inventarios());
        kardex page = add("Kardex", new kardex());
        click(stockPage._btn_kardex);
        assertTrue(main._pm._gettoppage() == page);
        assertEquals(1, page._gridkardex._getrowcount());
        page._txt_desde._setdate(DateTime.DateParse("2020-01-01"));
        click(page._btn_filtrar);
        assertEquals(2, page._gridkardex._getrowcount());
        page._txt_buscador_numero.setText("7");
        click(page._btn_filtrar);
        assertEquals(1, page._gridkardex._getrowcount());
        assertEquals("AGUA SIN GAS 600ML", page._gridkardex._getcellvalue(0, 3));
    }
}
