package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.DateTime;

import jxl.Sheet;

import org.junit.Test;
import org.robolectric.Shadows;

/** The reports menu and the purchase, expense, validation and log reports, with the detail viewer. */
public class ReportesTest extends ReportTest {
    private Sheet exported(String folder, String text) throws Exception {
        answer(DialogInterface.BUTTON_POSITIVE);
        Sheet sheet = excel(folder).getSheet(0);
        assertTrue(sheet.findCell(text) != null);
        assertEquals("application/vnd.ms-excel", Shadows.shadowOf(activity).getNextStartedActivity().getType());
        return sheet;
    }

    @Test
    public void eachButtonOpensItsReport() throws Exception {
        startReports();
        Object[][] pages = {{"InfoFacturas", new infofacturas()}, {"InfoDevs", new infodevs()}, {"ReporteCompras", new reportecompras()},
                {"ReporteGastos", new reportegastos()}, {"ReporteValidaciones", new reportevalidaciones()}, {"AbonosCXC", new abonoscxc()}};
        for (Object[] p : pages)
            add((String) p[0], p[1]);
        reportes page = show("Reportes", new reportes());
        anywheresoftware.b4a.objects.ButtonWrapper[] buttons = {page._btn_ventas, page._btn_devs, page._btn_compras, page._btn_gastos,
                page._btn_validaciones, page._btn_cobros};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertTrue(main._pm._gettoppage() == pages[i][1]);
            b4xpages._showpage(ba, "Reportes");
            idle();
        }
    }

    private void purchase(String factura, String proveedor, String total, String fecha, String ingresada) throws Exception {
        main("insert into infocompras (Factura,Fecha,Cedula,Proveedor,Total,Nota_credito,Nota_debito,Consecutivo,Ingresada) values "
                + "(?,?,'3101999999',?,?,'0','0',?,?)", factura, fecha, proveedor, total, factura, ingresada);
        main("insert into compras (Cedula,Proveedor,Fecha,Cod,CodBarra,Articulo,Cantidad,Consecutivo,Factura) values "
                + "('3101999999',?,?,'A1','111','CAFE EN GRANO','10',?,?)", proveedor, fecha, factura, factura);
    }

    @Test
    public void purchasesAreListedByRangeWithTotalsAndExported() throws Exception {
        startReports();
        String today = DateTime.Date(DateTime.getNow());
        purchase("00100001010000000011", "DISTRIBUIDORA", "1000", today, "0");
        purchase("00100001010000000012", "MAYOREO", "2500", today, "1");
        purchase("00100001010000000013", "ANTIGUA", "700", daysAgo(40), "1");
        reportecompras page = show("ReporteCompras", new reportecompras());
        assertEquals(2, page._gridcompras._getrowcount());
        assertEquals("3,500", page._lb_total.getText());
        assertEquals("1", page._lb_ingresar.getText());

        page._txt_busqueda_factura.setText("MAYOR");
        click(page._btn_filtrar);
        assertEquals(1, page._gridcompras._getrowcount());
        assertEquals("Si", page._gridcompras._getcellvalue(0, 7));

        click(page._btn_exportar);
        Sheet sheet = exported("ReporteCompras", "MAYOREO");
        assertTrue(sheet.findCell("DISTRIBUIDORA") == null);
    }

    @Test
    public void purchaseDetailShowsItsLinesInTheViewer() throws Exception {
        startReports();
        purchase("00100001010000000011", "DISTRIBUIDORA", "1000", DateTime.Date(DateTime.getNow()), "0");
        visordetalles viewer = add("VisorDetalles", new visordetalles());
        reportecompras page = show("ReporteCompras", new reportecompras());
        clickCell(page._gridcompras, 0, 8);
        assertTrue(main._pm._gettoppage() == viewer);
        assertEquals(1, viewer._griddetalles._getrowcount());
        assertEquals("CAFE EN GRANO", viewer._griddetalles._getcellvalue(0, 7));
        assertEquals("10", viewer._griddetalles._getcellvalue(0, 8));
    }

    @Test
    public void voidingAPurchaseNeedsASelectionThenDeletesItsLines() throws Exception {
        startReports();
        purchase("00100001010000000011", "DISTRIBUIDORA", "1000", DateTime.Date(DateTime.getNow()), "0");
        reportecompras page = show("ReporteCompras", new reportecompras());
        click(page._btn_anular);
        assertEquals("Debe seleccionar una compra", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        clickText("DISTRIBUIDORA");
        click(page._btn_anular);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from compras"));
        assertEquals("1", mainDb("select Ingresada from infocompras"));
    }

    private void expense(String factura, String proveedor, String monto, String categoria, String origen) throws Exception {
        main("insert into gastos (Factura,Cedula,Proveedor,Detalle,Monto,Fecha,Categoria,Origen,Moneda,TipoCambio,IVA,Descuento) values "
                + "(?,'3101999999',?,'Servicio',?,?,?,?,'CRC','1','0','0')", factura, proveedor, monto, DateTime.Date(DateTime.getNow()),
                categoria, origen);
    }

    @Test
    public void expensesAreListedWithCategoryTotalsAndExported() throws Exception {
        startReports();
        expense("G1", "LUZ SA", "300", "Servicios", "Manual");
        expense("G2", "AGUA SA", "200", "Servicios", "Validacion");
        expense("G3", "PAPELERIA", "50", "Oficina", "Manual");
        reportegastos page = show("ReporteGastos", new reportegastos());
        assertEquals(3, page._fg_gastos._getrowcount());
        assertEquals("550", page._lb_total.getText());
        assertEquals(2, page._lv_gastos.getObject().getAdapter().getCount());
        main("update gastos set Moneda = 'USD', TipoCambio = '500' where Factura = 'G3'");
        click(page._btn_filtrar);
        assertEquals("25000|25,500", page._fg_gastos._getcellvalue(2, 5) + "|" + page._lb_total.getText());

        clickText("Exportar");
        exported("ReporteGastos", "PAPELERIA");
    }

    @Test
    public void onlyASelectedManualExpenseIsDeleted() throws Exception {
        startReports();
        expense("G1", "LUZ SA", "300", "Servicios", "Manual");
        expense("G2", "AGUA SA", "200", "Servicios", "Validacion");
        reportegastos page = show("ReporteGastos", new reportegastos());
        clickText("Anular");
        assertEquals("Debe Seleccionar un Gasto", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        clickText("AGUA SA");
        clickText("Anular");
        assertEquals("El gasto debe ser manual para ser eliminado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        clickText("LUZ SA");
        clickText("Anular");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Gasto Eliminado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("AGUA SA", mainDb("select group_concat(Proveedor) from gastos"));
        assertEquals(1, page._fg_gastos._getrowcount());
    }

    @Test
    public void validationsAreListedByRangeAndExported() throws Exception {
        startReports();
        for (String[] v : new String[][] {{"PROVEEDOR UNO", DateTime.Date(DateTime.getNow())}, {"PROVEEDOR DOS", daysAgo(40)}})
            main("insert into validaciones (Fecha,Fecha_Factura,Proveedor,Cedula,Consecutivo,TipoDocumento,Monto,Descuento,IV,Estado) values "
                    + "(?,?,?,'3101999999','00100001010000000001','FACTURA ELECTRONICA','1130','0','130','Aceptado')", v[1], v[1], v[0]);
        reportevalidaciones page = show("ReporteValidaciones", new reportevalidaciones());
        assertEquals(1, page._gridvalidaciones._getrowcount());
        assertEquals("PROVEEDOR UNO", page._gridvalidaciones._getcellvalue(0, 2));

        clickText("Exportar a Excel");
        Sheet sheet = exported("ReporteValidaciones", "PROVEEDOR UNO");
        assertTrue(sheet.findCell("PROVEEDOR DOS") == null);
    }

    @Test
    public void logIsSearchedShowsTheDetailAndIsExported() throws Exception {
        startReports();
        subscomunes._addbitacora(ba, "Anula Factura 12", "Anula Factura", "InfoFacturas", "");
        subscomunes._addbitacora(ba, "Cambio de precio CAFE", "Edita Articulo", "Articulos", "Precio: 100 => 120");
        bitacora page = show("Bitacora", new bitacora());
        assertEquals(2, page._gridbitacora._getrowcount());

        page._txt_busqueda_factura.setText("precio");
        click(page._btn_filtrar);
        assertEquals(1, page._gridbitacora._getrowcount());
        clickText("Cambio de precio CAFE");
        assertTrue(page._btn_verdetalle.getVisible());
        clickText("Ver detalle");
        assertEquals("Precio: 100 => 120", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        clickText("Exportar a Excel");
        Sheet sheet = exported("ReporteBitacora", "Cambio de precio CAFE");
        assertTrue(sheet.findCell("Anula Factura 12") == null);
        assertEquals(8, page._gridbitacora._getcolcount());
    }
}
