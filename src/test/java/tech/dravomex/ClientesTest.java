/*
 * Drives the clientes page through creating, validating, searching, importing and deleting
 * customers, checking the rows in the clientes table and the numconsecutivos counter. open()
 * starts the HACIENDA and FILES servers through StandinServers before the page is shown, which the
 * look-ups and the customer-list import need; tests that need neither show the page directly.
 * Look-ups and the import finish in the background, so those tests poll with until before
 * asserting. New customers take codes C1, C2 and so on from the Clientes counter.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class ClientesTest extends AppTest {
    private clientes open() throws Exception {
        startWithSchema();
        StandinServers.start(StandinServers.Server.HACIENDA, StandinServers.Server.FILES);
        return show("Clientes", new clientes());
    }

    /** Fills a new customer's fields, with no exoneration unless one is chosen after. */
    private void newCustomer(clientes page, String cedula, String nombre) throws Exception {
        click(page._btn_nuevo);
        page._txt_cedula.setText(cedula);
        page._txt_telefono.setText("88887777");
        page._txt_nombre.setText(nombre);
        page._txt_correo.setText("cliente@correo.example");
        // The exoneration options sit behind their own button; callers leave that view with back()
        // before saving.
        click(page._btn_exoneraciones);
        click(page._rb_ninguna);
    }

    @Test
    public void savesANewCustomerWithTheNextCodeAndEditsIt() throws Exception {
        clientes page = open();
        newCustomer(page, "112345678", "Maria Solano");
        back();
        click(page._btn_guardar);
        // Saving raises two dialogs in turn; the first is accepted before the row is checked and
        // the second after.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("MARIA SOLANO", mainDb("select Cliente from clientes where Cod = ?", "C1"));
        assertEquals("C1", mainDb("select Clientes from numconsecutivos"));
        answer(DialogInterface.BUTTON_POSITIVE);

        // Editing goes through the grid row and keeps the code C1 rather than taking a new one.
        clickTextIn(page._tb_clientes._getbase(), "MARIA SOLANO");
        click(page._btn_editar);
        page._txt_telefono.setText("22223333");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("22223333", mainDb("select Telefono from clientes where Cod = ?", "C1"));
    }

    @Test
    public void refusesACedulaOfTheWrongLengthForItsTypeAndAMalformedMail() throws Exception {
        clientes page = open();
        // An 8-digit cedula is refused, while the 9-digit one the other tests use is accepted.
        newCustomer(page, "11234567", "Maria Solano");
        page._txt_correo.setText("maria.correo.example");
        back();
        click(page._btn_guardar);
        // Both errors come in one message, whose text the queued answer captures in shown[0]; the
        // dialog after it is accepted too.
        String[] shown = answerNextModal(null, DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown[0].contains("El formato de la cedula es invalido"));
        assertTrue(shown[0].contains("Formato de Correo Invalido"));
        assertEquals("0", mainDb("select count(*) from clientes"));
    }

    @Test
    public void filtersTheGridByNameCedulaOrPhone() throws Exception {
        startWithSchema();
        main("insert into clientes (Cod, Cliente, Cedula, Telefono) values "
                + "('C1', 'MARIA SOLANO', '112345678', '88887777'), ('C2', 'JOSE ARAYA', '205550666', '22223333')");
        clientes page = show("Clientes", new clientes());
        assertEquals(2, page._tb_clientes._getrowcount());
        // Filtering follows the text as it changes, without Enter, and ignores case: solano finds
        // MARIA SOLANO.
        page._txt_buscador_clientes.setText("solano");
        assertEquals(1, page._tb_clientes._getrowcount());
        // A phone number matches too; column 1 of the single row left holds the name.
        page._txt_buscador_clientes.setText("22223333");
        assertEquals("JOSE ARAYA", page._tb_clientes._getcellvalue(0, 1));
    }

    @Test
    public void fillsNameAndIdTypeFromTheTaxpayerLookUpOfTheCedula() throws Exception {
        clientes page = open();
        click(page._btn_nuevo);
        page._txt_cedula.setText("3101000000");
        // Enter on the cedula starts the taxpayer look-up; the name arrives later, so the test
        // waits for it.
        enter(page._txt_cedula);
        until(() -> page._txt_nombre.getText().length() > 0);
        assertEquals("DISTRIBUIDORA DRAVO SOCIEDAD ANONIMA", page._txt_nombre.getText());
        assertEquals("CEDULA_JURIDICA", page._sp_tipocedula.getSelectedItem());
    }

    @Test
    public void keepsTheCabysCodesThatAnExonerationAuthorisesAndSavesIt() throws Exception {
        clientes page = open();
        newCustomer(page, "112345678", "Maria Solano");
        click(page._rb_completa);
        page._txt_numeroexo.setText("AL-00012345-24");
        ((EditText) page._txt_numeroexo.getObject()).onEditorAction(0);
        until(() -> File.Exists(varglobals._getsafedir(ba), "AL-00012345-24"));
        // The authorised CABYS codes are saved to a file named after the exoneration number, one
        // per line; carriage returns are removed so either line ending passes.
        assertEquals("2441000000100\n4521100000100\n", File.ReadString(varglobals._getsafedir(ba), "AL-00012345-24").replace("\r", ""));
        assertEquals("Ministerio de Hacienda", page._txt_institucion.getText());
        page._txt_articulo.setText("11");
        page._txt_insiso.setText("2");
        back();
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A full exoneration is stored as N_Exo 1 with its number and the date from the look-up.
        assertEquals("1", mainDb("select N_Exo from clientes where Cod = ?", "C1"));
        assertEquals("AL-00012345-24", mainDb("select NumeroExo from clientes where Cod = ?", "C1"));
        assertEquals("2024-01-10", mainDb("select FechaExo from clientes where Cod = ?", "C1"));
    }

    @Test
    public void savesACustomisedExonerationWithTheChosenInstitutionOnlyWithinTheRates() throws Exception {
        clientes page = open();
        newCustomer(page, "112345678", "Maria Solano");
        // Customised enables the per-rate fields such as _txt_13 and is stored as N_Exo 2.
        click(page._rb_personalizada);
        assertTrue(page._txt_13.getEnabled());
        page._txt_numeroexo.setText("AL-00012345-24");
        choose(page._sp_institucion, "Ministerio de Agricultura y Ganadería");
        page._txt_articulo.setText("11");
        page._txt_insiso.setText("2");
        // 15 is refused and no row is written; the same save with 10 succeeds.
        page._txt_13.setText("15");
        back();
        click(page._btn_guardar);
        String[] shown = answerNextModal(null, DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown[0].contains("Porcentaje Exoneracion Invalido"));
        assertEquals("0", mainDb("select count(*) from clientes"));

        page._txt_13.setText("10");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2", mainDb("select N_Exo from clientes where Cod = ?", "C1"));
        assertEquals("10", mainDb("select PorcentajeExo13 from clientes where Cod = ?", "C1"));
        assertEquals("2", mainDb("select PorcentajeExo2 from clientes where Cod = ?", "C1"));
        // The institution chosen by name is stored as its code, 03 for this one.
        assertEquals("03", mainDb("select CodInstituExo from clientes where Cod = ?", "C1"));
    }

    @Test
    public void warnsOfAnExpiredExonerationAndRefusesToSaveAnUnknownOne() throws Exception {
        clientes page = open();
        newCustomer(page, "112345678", "Maria Solano");
        click(page._rb_completa);
        page._txt_numeroexo.setText("AL-00054321-20");
        ((EditText) page._txt_numeroexo.getObject()).onEditorAction(0);
        // The warning for the expired number only comes after the look-up, so the test waits for
        // the dialog.
        until(() -> dialog() != null && dialog().isShowing());
        assertTrue(dialogText().contains("vencida"));
        answer(DialogInterface.BUTTON_POSITIVE);

        page._txt_numeroexo.setText("AL-99999999-24");
        ((EditText) page._txt_numeroexo.getObject()).onEditorAction(0);
        until(() -> dialogText().contains("no es valido"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // An unknown number sets _exoerror, and saving then shows the same refusal instead of
        // writing a row.
        assertTrue(page._exoerror);
        page._txt_articulo.setText("11");
        page._txt_insiso.setText("2");
        back();
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> dialogText().contains("no es valido"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from clientes"));
    }

    @Test
    public void loadsTheVendorsCustomerListIntoAnEmptyTable() throws Exception {
        clientes page = open();
        // The load button shows while the table is empty and is hidden once the import has filled
        // it.
        assertTrue(page._btn_load.getVisible());
        click(page._btn_load);
        // The import runs in the background; the test waits until both customers are in the grid.
        until(() -> page._tb_clientes._getrowcount() == 2);
        assertEquals("COMERCIAL DEL VALLE SOCIEDAD ANONIMA", mainDb("select Cliente from clientes where Cedula = ?", "3101654321"));
        assertFalse(page._btn_load.getVisible());
    }

    @Test
    public void saysSoWhenTheVendorsCustomerListCannotBeHad() throws Exception {
        startWithSchema();
        // Only HACIENDA is started here, so getting the customer list fails and no row is added.
        StandinServers.start(StandinServers.Server.HACIENDA);
        clientes page = show("Clientes", new clientes());
        click(page._btn_load);
        until(() -> dialog() != null && dialog().isShowing() && dialogText().equals("Imposible Obtener Archivo"));
        assertEquals("Imposible Obtener Archivo", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from clientes"));
    }

    @Test
    public void deletesAllCustomersOnlyWithTodaysSupportCode() throws Exception {
        startWithSchema();
        main("insert into clientes (Cod, Cliente) values ('C1', 'MARIA SOLANO')");
        clientes page = show("Clientes", new clientes());
        // admin0 can never be today's code, because the day part alone is at least 2.
        answerNextModal("admin0", DialogInterface.BUTTON_POSITIVE);
        clickText("Borrar clientes");
        assertEquals("1", mainDb("select count(*) from clientes"));

        long now = DateTime.getNow();
        // The code is admin followed by twice the day of the month, then twice the hour: the
        // products are worked out before the string joins, so on the 15th at 9 it is admin3018.
        answerNextModal("admin" + DateTime.GetDayOfMonth(now) * 2 + DateTime.GetHour(now) * 2, DialogInterface.BUTTON_POSITIVE);
        clickText("Borrar clientes");
        assertEquals("0", mainDb("select count(*) from clientes"));
    }
}
