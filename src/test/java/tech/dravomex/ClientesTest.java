package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

public class ClientesTest extends AppTest {
    private void back() {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void savesANewCustomerWithTheNextCodeAndEditsIt() throws Exception {
        startWithSchema();
        clientes page = show("Clientes", new clientes());

        click(page._btn_nuevo);
        page._txt_cedula.setText("112345678");
        page._txt_telefono.setText("88887777");
        page._txt_nombre.setText("Maria Solano");
        page._txt_correo.setText("maria@correo.example");
        click(page._btn_exoneraciones);
        click(page._rb_ninguna);
        back();
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("MARIA SOLANO", mainDb("select Cliente from clientes where Cod = ?", "C1"));
        assertEquals("C1", mainDb("select Clientes from numconsecutivos"));
        answer(DialogInterface.BUTTON_POSITIVE);

        clickTextIn(page._tb_clientes._getbase(), "MARIA SOLANO");
        click(page._btn_editar);
        page._txt_telefono.setText("22223333");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("22223333", mainDb("select Telefono from clientes where Cod = ?", "C1"));
    }
}
