package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

public class ComprasTest extends AppTest {
    static final String CEDULA = "3101999999", CLAVE = "50601012400310199999900100001010000000001100000001",
            CONSECUTIVO = "00100001010000000001";

    /** A supplier's validated e-invoice of 10 units at 200 + 13% VAT, in the rows that Validaciones writes. */
    private void validatedInvoice() throws Exception {
        anywheresoftware.b4a.sql.SQL db = varglobals._bd_getsqldatos(ba);
        db.ExecNonQuery2("insert into proveedor (TipoCedula,Cedula,Proveedor,NombreComercial) values ('02',?,'DISTRIBUIDORA SA','DISTRI')", list(CEDULA));
        db.ExecNonQuery2("insert into validaciones (Fecha,Proveedor,Cedula,Consecutivo,Clave,TipoDocumento,IV,Monto,Fecha_Factura,CondicionVenta,IngresadaCompra)"
                + " values ('2025-01-10','DISTRIBUIDORA SA',?,?,?,'FACTURA ELECTRONICA','260','2260','2025-01-10','CONTADO','0')", list(CEDULA, CONSECUTIVO, CLAVE));
        db.ExecNonQuery2("insert into factdetvalida (Fecha,Cedula,Proveedor,Cod,Articulo,Cantidad,Unitario,Descuento,IV,Total,Consecutivo,Clave,TipoDocumento,CodImpuesto,CodTarifa,Tarifa,cabys)"
                + " values ('2025-01-10',?,'DISTRI','P-01','ARROZ 1KG','10','200','0','260','2000',?,?,'FACTURA ELECTRONICA','01','08','13','2310100000000')", list(CEDULA, CONSECUTIVO, CLAVE));
        db.ExecNonQuery2("insert into infocompras (Factura,Cedula,Proveedor,Total,Tipo,Consecutivo,Clave) values (?,?,'DISTRI','2260','Compra',?,?)", list(CONSECUTIVO, CEDULA, CONSECUTIVO, CLAVE));
        db.ExecNonQuery("insert into articulos (id,Cod,CodBarra,Descripcion,Costo,Precio,Stock,Activo) values ('1','7','750100','ARROZ','100','150','5','1')");
    }

    static anywheresoftware.b4a.objects.collections.List list(Object... values) {
        return anywheresoftware.b4a.keywords.Common.ArrayToList(values);
    }

    @Test
    public void linksTheInvoiceLineToAnArticleAndSavesThePurchase() throws Exception {
        startWithSchema();
        validatedInvoice();
        compras page = show("Compras", new compras());

        clickText(CONSECUTIVO);
        assertEquals("1", mainDb("select count(*) from comprastemp where CodVinculo = ?", page._sha256("P-01" + "ARROZ 1KG" + CEDULA)));
        click(page._btn_verificar);
        assertTrue(((View) page._pn_compra.getObject()).isShown());
        assertFalse(page._btn_guardar.getEnabled());

        clickText("Agregar Vinculo");
        clickText("ARROZ");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("7", mainDb("select Cod from vinculos where CodVinculo = ?", page._sha256("P-01" + "ARROZ 1KG" + CEDULA)));

        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10", mainDb("select Cantidad from compras where Cod = '7'"));
        assertEquals("200", mainDb("select Costo from articulos where Cod = '7'"));
        assertEquals("15", mainDb("select Stock from articulos where Cod = '7'"));
        assertEquals("Compras", mainDb("select Modulo from kardex where Cod = '7'"));
        assertEquals("1", mainDb("select IngresadaCompra from validaciones where Clave = ?", CLAVE));
        assertEquals("1", mainDb("select Ingresada from infocompras where Clave = ?", CLAVE));
        assertEquals("0", mainDb("select count(*) from comprastemp"));
    }
}
