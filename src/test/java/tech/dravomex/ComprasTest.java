/*
 * Drives the compras page, which turns a supplier's validated e-invoice into stock: the invoice is
 * loaded into comprastemp, each line is linked to an article, and saving writes compras and kardex
 * and updates the article's cost, price and stock. page() sets up supplier DISTRIBUIDORA SA,
 * article 7 ARROZ with 5 in stock and one validated invoice, and the tests then click through the
 * page as a user would. Links live in vinculos under a hash of the line's code, description and
 * supplier cedula, so a later invoice with the same line finds its link already made.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class ComprasTest extends CuentasTest {
    static final String CEDULA = "3101999999";

    /** A supplier's validated e-invoice of 10 x ARROZ 1KG at 200 + 13% VAT, in the rows that Validaciones writes; article 7 is ARROZ. */
    private void validatedInvoice(String consecutivo) throws Exception {
        // The clave is 506 followed by the consecutivo, the form the search test looks up.
        String clave = "506" + consecutivo;
        main("insert into validaciones (Fecha,Proveedor,Cedula,Consecutivo,Clave,TipoDocumento,IV,Monto,Fecha_Factura,CondicionVenta,IngresadaCompra)"
                + " values (?,'DISTRIBUIDORA SA',?,?,?,'FACTURA ELECTRONICA','260','2260',?,'CONTADO','0')", today, CEDULA, consecutivo, clave, today);
        // The line: 10 at 200 is 2000, 13% of it is 260, and 2260 the total.
        main("insert into factdetvalida (Fecha,Cedula,Proveedor,Cod,Articulo,Cantidad,Unitario,Descuento,IV,Total,Consecutivo,Clave,TipoDocumento,CodImpuesto,CodTarifa,Tarifa,cabys)"
                + " values (?,?,'DISTRI','P-01','ARROZ 1KG','10','200','0','260','2000',?,?,'FACTURA ELECTRONICA','01','08','13','2310100000000')", today, CEDULA, consecutivo, clave);
        main("insert into infocompras (Factura,Cedula,Proveedor,Total,Tipo,Consecutivo,Clave) values (?,?,'DISTRI','2260','Compra',?,?)", consecutivo, CEDULA, consecutivo, clave);
    }

    private compras page() throws Exception {
        main("insert into proveedor (TipoCedula,Cedula,Proveedor,NombreComercial) values ('02',?,'DISTRIBUIDORA SA','DISTRI')", CEDULA);
        main("insert into articulos (id,Cod,CodBarra,Descripcion,Costo,Precio,Stock,Activo) values ('1','7','750100','ARROZ','100','150','5','1')");
        validatedInvoice("00100001010000000001");
        return show("Compras", new compras());
    }

    /** Opens the invoice from the recent list and links its line to ARROZ. */
    private void link(compras page, String consecutivo) throws Exception {
        clickText(consecutivo);
        click(page._btn_verificar);
        clickText("Agregar Vinculo");
        clickText("ARROZ");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void itsOptionsOpenPurchasesPayablesAndSuppliers() throws Exception {
        startCuentas();
        compras purchases = add("Compras", new compras());
        cxp payables = add("CXP", new cxp());
        proveedores suppliers = add("Proveedores", new proveedores());
        opcionescompras page = show("OpcionesCompras", new opcionescompras());
        click(page._btn_compras);
        assertSame(purchases, main._pm._gettoppage());
        b4xpages._showpage(ba, "OpcionesCompras");
        click(page._btn_pagos);
        assertSame(payables, main._pm._gettoppage());
        b4xpages._showpage(ba, "OpcionesCompras");
        click(page._btn_proveedores);
        assertSame(suppliers, main._pm._gettoppage());
    }

    @Test
    public void linksTheInvoiceLineToAnArticleAndSavesThePurchase() throws Exception {
        startCuentas();
        compras page = page();
        // A link's key is the _sha256 of line code, description and cedula joined in that order.
        String vinculo = page._sha256("P-01" + "ARROZ 1KG" + CEDULA);

        clickText("00100001010000000001");
        // Opening the invoice copies its line into comprastemp under that key.
        assertEquals("1", mainDb("select count(*) from comprastemp where CodVinculo = ?", vinculo));
        click(page._btn_verificar);
        assertTrue(((View) page._pn_compra.getObject()).isShown());
        // Guardar stays disabled while a line has no link.
        assertFalse(page._btn_guardar.getEnabled());
        clickText("Agregar Vinculo");
        clickText("ARROZ");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("7", mainDb("select Cod from vinculos where CodVinculo = ?", vinculo));
        assertTrue(page._btn_guardar.getEnabled());

        // Column 9 of the purchase grid opens a text input whose value, 180, becomes the article's
        // new price.
        clickCell(page._fg_compra, 0, 9);
        ((EditText) page._inputdata._textfield1.getObject()).setText("180");
        answer(DialogInterface.BUTTON_POSITIVE);

        click(page._btn_guardar);
        assertEquals("Compra Guardada", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10", mainDb("select Cantidad from compras where Cod = '7'"));
        // Cost takes the invoice unit price 200, price the 180 typed in, and stock 5 + 10 = 15.
        assertEquals("200|180|15", mainDb("select Costo||'|'||Precio||'|'||Stock from articulos where Cod = '7'"));
        assertEquals("5|10|15|Compras", mainDb("select StockAnterior||'|'||Cantidad||'|'||StockFinal||'|'||Modulo from kardex where Cod = '7'"));
        assertEquals("1", mainDb("select IngresadaCompra from validaciones"));
        assertEquals("1", mainDb("select Ingresada from infocompras"));
        // Once saved the temporary rows are gone and the invoice leaves the recent list, with both
        // source tables marked as entered.
        assertEquals("0", mainDb("select count(*) from comprastemp"));
        assertEquals(0, page._fg_recientes._getrowcount());
    }

    @Test
    public void theNextInvoiceFindsTheLinkAlreadyMade() throws Exception {
        startCuentas();
        compras page = page();
        validatedInvoice("00100001010000000002");
        // link() accepts the two dialogs that follow the choice of article.
        link(page, "00100001010000000001");
        back();
        back();
        // The first invoice is removed unsaved, so only its link remains.
        click(page._btn_quitar_factura);

        clickText("00100001010000000002");
        // The second invoice has the same line code, text and cedula, so it finds the link at once
        // and its row already carries Cod 7.
        assertEquals("0 Vinculos Faltantes", page._lb_vinculos.getText());
        assertEquals("7", mainDb("select Cod from comprastemp"));
        click(page._btn_verificar);
        assertTrue(page._btn_guardar.getEnabled());
    }

    @Test
    public void takesALinkDiscountOnlyFromZeroTo99() throws Exception {
        startCuentas();
        compras page = page();
        link(page, "00100001010000000001");
        click(page._chk_aplicadescuento);
        // 120 is refused and leaves the link with no discount; 10 is taken and turns the flag on.
        page._txt_descuentocosto.setText("120");
        click(page._btn_actualizar_vinculo);
        assertEquals("0|0", mainDb("select Descuento||'|'||AplicaDescuento from vinculos"));

        page._txt_descuentocosto.setText("10");
        click(page._btn_actualizar_vinculo);
        assertEquals("10|1", mainDb("select Descuento||'|'||AplicaDescuento from vinculos"));
    }

    @Test
    public void findsTheSupplierAndItsInvoiceBySearch() throws Exception {
        startCuentas();
        compras page = page();
        // DISTRI is the trade name, so the search matches the supplier; once chosen, the field
        // shows trade name and name joined by a dash.
        page._txt_proveedor.setText("DISTRI");
        enter(page._txt_proveedor);
        clickText("DISTRIBUIDORA SA");
        assertEquals("DISTRI - DISTRIBUIDORA SA", page._txt_proveedor.getText());
        // Enter on the number search, left empty, lists the chosen supplier's invoices.
        enter(page._txt_buscador_numero);
        clickText("00100001010000000001");
        assertEquals("1", mainDb("select count(*) from comprastemp where Clave = '50600100001010000000001'"));
        assertEquals("1 Lineas Encontradas", page._lb_lineas.getText());
    }
}
