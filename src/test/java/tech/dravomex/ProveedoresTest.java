package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

public class ProveedoresTest extends AppTest {
    private proveedores open() throws Exception {
        startWithSchema();
        StandinServers.start(StandinServers.Server.HACIENDA);
        return show("Proveedores", new proveedores());
    }

    @Test
    public void savesASupplierFoundByItsCedulaWithItsActivityAndRegimeThenEditsIt() throws Exception {
        proveedores page = open();
        click(page._btn_nuevo);
        page._txt_cedula.setText("205550666");
        enter(page._txt_cedula);
        // The name arrives from the look-up after Enter, so the test polls until the field is
        // non-empty before reading it.
        until(() -> page._txt_nombre.getText().length() > 0);
        assertEquals("JOSE PABLO ARAYA VEGA", page._txt_nombre.getText());
        assertEquals("521101", page._txt_codactividad.getText());
        page._txt_telefono.setText("88880000");
        page._txt_correo.setText("jose@correo.example");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", mainDb("select Simplificado from proveedor where Cedula = ?", "205550666"));
        assertEquals("CEDULA_FISICA", mainDb("select TipoCedula from proveedor where Cedula = ?", "205550666"));

        // The list entry's text begins with the regime in parentheses, so this click only finds
        // the row if the supplier was stored as Simplificado.
        clickTextIn(page._tb_proveedores._getbase(), "(Simplificado)JOSE PABLO ARAYA VEGA - ");
        click(page._btn_editar);
        page._txt_comercial.setText("SODA ARAYA");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving an edit raises two dialogs, each confirmed in turn; the regime must still read 1
        // afterwards.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("SODA ARAYA", mainDb("select NombreComercial from proveedor where Cedula = ?", "205550666"));
        assertEquals("1", mainDb("select Simplificado from proveedor where Cedula = ?", "205550666"));
    }

    @Test
    public void refusesASecondSupplierWithTheSameCedula() throws Exception {
        proveedores page = open();
        // The row is inserted after the page has opened, so the duplicate is caught when saving,
        // not from the list.
        main("insert into proveedor (TipoCedula, Cedula, Proveedor) values ('CEDULA_FISICA', '205550666', 'JOSE')");
        click(page._btn_nuevo);
        page._txt_cedula.setText("205550666");
        page._txt_nombre.setText("JOSE ARAYA");
        page._txt_telefono.setText("88880000");
        page._txt_correo.setText("jose@correo.example");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogText().contains("Proveedor ya Existe"));
        assertEquals("1", mainDb("select count(*) from proveedor"));
    }
}
