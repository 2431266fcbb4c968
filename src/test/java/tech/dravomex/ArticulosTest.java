/*
 * Tests the articles page against the tax look-up and file servers. It covers the activity list,
 * saving and editing an article with change logging, choosing a Cabys code and a medicine's form,
 * adding a category, loading a vendor's catalogue, and clearing it behind a code that changes each
 * day. open() builds the schema, starts both servers, shows the page and waits until the activity
 * spinner is filled.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class ArticulosTest extends AppTest {
    private articulos open() throws Exception {
        startWithSchema();
        StandinServers.start(StandinServers.Server.HACIENDA, StandinServers.Server.FILES);
        articulos page = show("Articulos", new articulos());
        // The spinner is filled from the look-up's answer, so each test waits for it, up to
        // until's limit.
        until(() -> page._sp_codactividad.getSize() > 0);
        return page;
    }

    @Test
    public void listsTheOwnActiveActivitiesFromTheTaxpayerLookUpAndKeepsThem() throws Exception {
        articulos page = open();
        // The first activity is selected, and the list is also written to actividades.inf one code
        // per line; \r is stripped so the check holds whatever line ending was written.
        assertEquals("523101", page._sp_codactividad.getSelectedItem());
        assertEquals("523101\n521101\n", File.ReadString(varglobals._getsafedir(ba), "actividades.inf").replace("\r", ""));
    }

    @Test
    public void savesANewArticleAndLogsTheChangedFieldsOfAnEdit() throws Exception {
        articulos page = open();
        click(page._btn_nuevo_articulos);
        page._txt_codigo.setText("7441002000029");
        page._txt_articulo.setText("AGUA 600ML");
        page._txt_costo.setText("350");
        page._txt_monto.setText("600");
        page._txt_codigocabys.setText("2441000000100");
        // Rate index 5 is stored as CodTarifa 08, as asserted below.
        page._sp_tarifa.setSelectedIndex(5);
        // The click ticks Activo, so the row is saved with Activo 1.
        click(page._chk_activo);
        click(page._btn_guardar_articulos);
        assertEquals("600|1", mainDb("select Precio||'|'||Activo from articulos where CodBarra = ?", "7441002000029"));
        assertEquals("08", mainDb("select CodTarifa from articulos where CodBarra = ?", "7441002000029"));
        // Creating the article writes one log row with motive Crear Articulo.
        assertEquals("1", mainDb("select count(*) from bitacora where motivo = ?", "Crear Articulo"));

        // The search stays inside the grid so the description field, which may show the same text,
        // is not the view picked.
        clickTextIn(page._tb_articulos._getbase(), "AGUA 600ML");
        click(page._btn_editar_articulos);
        page._txt_monto.setText("650");
        click(page._btn_guardar_articulos);
        assertEquals("650", mainDb("select Precio from articulos where CodBarra = ?", "7441002000029"));
        // The edit log lists only the changed fields, as name: old => new with each line ending in
        // \r; only the price changed here.
        assertEquals("Precio: 600 => 650\r", mainDb("select detallado from bitacora where motivo = ?", "Edito Articulo"));
        // The dialog left after the edit is answered, after which Nuevo is enabled again.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page._btn_nuevo_articulos.getEnabled());
    }

    @Test
    public void picksACabysCodeFromTheCatalogueAndAsksAMedicineForItsForm() throws Exception {
        articulos page = open();
        click(page._btn_nuevo_articulos);
        page._txt_codigo.setText("7441003000036");
        page._txt_articulo.setText("PARACETAMOL 500MG");
        page._txt_costo.setText("800");
        page._txt_monto.setText("1500");
        click(page._btn_cabys);
        page._txt_search_cabys.setText("Paracetamol");
        // Enter runs the catalogue search with the typed text.
        enter(page._txt_search_cabys);
        clickTextIn(page._tb_cabys._getbase(), "Paracetamol tabletas 500 mg");
        // Confirming the chosen row fills the Cabys field, and this medicine code also enables the
        // form button.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3524102010100", page._txt_codigocabys.getText());
        assertTrue(page._btn_forma.getEnabled());

        // Saving without a form is refused with a message naming FormaFarma, and nothing is
        // inserted.
        click(page._btn_guardar_articulos);
        assertTrue(dialogText().contains("Falta FormaFarma"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from articulos"));

        click(page._btn_forma);
        page._txt_search_forma.setText("Tab");
        // Tableta is stored as FormaFarma 01, per the assertion below.
        clickTextIn(page._tb_forma._getbase(), "Tableta");
        answer(DialogInterface.BUTTON_POSITIVE);
        page._txt_registro_sanitario.setText("RS-1234");
        click(page._btn_guardar_articulos);
        // saved with "Activo" unticked
        assertEquals("01|0", mainDb("select FormaFarma||'|'||Activo from articulos where CodBarra = ?", "7441003000036"));
    }

    @Test
    public void addsACategoryOnItsPageAndOffersItOnReturn() throws Exception {
        articulos page = open();
        // The category page is only added, not shown, so only the add-category button can bring it
        // to the top.
        categorias cats = add("Categorias", new categorias());
        click(page._btn_nuevo_articulos);
        click(page._btn_add_cat);
        assertTrue(main._pm._gettoppage() == cats);
        click(cats._btn_nuevo);
        cats._txt_categoria.setText("Farmacia");
        click(cats._btn_guardar);
        // After the category page closes, the category typed as Farmacia is offered in upper case
        // in the articles page's spinner.
        b4xpages._closepage(ba, cats);
        idle();
        assertTrue(page._sp_categoria.IndexOf("FARMACIA") > 0);
    }

    @Test
    public void loadsTheVendorsArticleListIntoAnEmptyCatalogue() throws Exception {
        articulos page = open();
        // The load button is visible because the catalogue starts empty.
        assertTrue(page._btn_load.getVisible());
        click(page._btn_load);
        // Waits until the grid shows the four articles the file server sends, then checks the
        // rows, their four categories and the Articulos counter.
        until(() -> page._tb_articulos._getrowcount() == 4);
        assertEquals("4", mainDb("select count(*) from articulos"));
        assertEquals("4", mainDb("select count(*) from categorias"));
        assertEquals("1700000000000", mainDb("select Articulos from numconsecutivos"));
    }

    @Test
    public void clearsTheCatalogueOnlyWithTodaysSupportCode() throws Exception {
        articulos page = open();
        main("insert into articulos (Cod, Descripcion, Linea) values ('1', 'ARROZ', 'ABARROTES')");
        // Posted before the click because the code dialog waits in place; a wrong code leaves the
        // article in place.
        answerNextModal("PIN_PREFIX0", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_clear);
        assertEquals("1", mainDb("select count(*) from articulos"));

        long now = DateTime.getNow();
        // The code is PIN_PREFIX followed by twice the day of the month and twice the hour, joined
        // as text: on day 14 at hour 9 it is PIN_PREFIX2818.
        answerNextModal("PIN_PREFIX" + DateTime.GetDayOfMonth(now) * 2 + DateTime.GetHour(now) * 2, DialogInterface.BUTTON_POSITIVE);
        click(page._btn_clear);
        assertEquals("0", mainDb("select count(*) from articulos"));
        // Clearing also empties categorias.
        assertEquals("0", mainDb("select count(*) from categorias"));
    }
}
