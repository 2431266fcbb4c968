package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.ObjectWrapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The sales page: lines, customers, open tickets, zones, payment and the saved and printed sale. */
@Config(qualifiers = "w1280dp-h800dp")
public class FacturacionTest extends AppTest {
    static final String ARROZ = "7441001000012", AGUA = "7441002000029", PARACETAMOL = "7441003000036";

    /**
     * The sales page as the menu opens it, with the settings given (configuracion columns), the vendor's articles,
     * two categories, the rows given and a register opened through the Caja page.
     */
    private facturacion sales(String config, String... rows) throws Exception {
        prepare(config, rows);
        return salesPage();
    }

    private void prepare(String config, String... rows) throws Exception {
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        for (String sql : new String(Files.readAllBytes(Paths.get("stubs/data/files/newApp/data/articulos/3101000000.sql")), StandardCharsets.UTF_8).split(";"))
            if (sql.trim().length() > 0)
                main(sql);
        main("insert into categorias (Categoria, Nombre) values ('1', 'BEBIDAS'), ('2', 'FARMACIA')");
        for (String sql : rows)
            main(sql);
        if (config != null)
            main("update configuracion set " + config);
        caja register = show("Caja", new caja());
        register._txt_monto_inicial.setText("10000");
        click(register._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        anywheresoftware.b4a.keywords.Common.File.WriteString(varglobals._getsafedir(ba), "CodActividad.inf", "521101");
    }

    private facturacion salesPage() throws Exception {
        facturacion page = new facturacion();
        page._initialize(ba, false);
        b4xpages._addpage(ba, "Facturacion", page);
        b4xpages._showpage(ba, "Facturacion");
        idle();
        answered();
        return page;
    }

    /** Clicks the shown text that begins so (a grid cell shows an article's name with its code and price). */
    private void tap(String start) {
        View v = find(activity.getWindow().getDecorView(), start);
        if (v == null)
            throw new AssertionError("No view shows " + start);
        // a touch on a text without its own listener reaches the panel holding it
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String start) {
        if (!v.isShown())
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), start);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Types into the field and presses a hardware Enter on it. */
    private static void enter(tech.dravomex.b4xfloattextfield field, String text) throws Exception {
        EditText et = (EditText) field._gettextfield().getObject();
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Types into the field and presses the keyboard's action key. */
    private static void action(ObjectWrapper<?> field, String text) {
        EditText et = (EditText) field.getObject();
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private void key(int code) {
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        idle();
    }

    /** Double taps the article in the grid: in restaurant mode that adds one unit. */
    private void addOne(String article) throws InterruptedException {
        Thread.sleep(300);
        tap(article);
        tap(article);
        idle();
    }

    private String line(String column, String barcode) throws Exception {
        return mainDb("select " + column + " from facturatemp where CodBarra = ?", barcode);
    }

    @Test
    public void aScannedCodeAddsOneUnit() throws Exception {
        facturacion page = sales("Lector='1', Teclado='1'");
        enter(page._txt_cod, ARROZ);
        assertEquals("1", line("Cantidad", ARROZ));
        enter(page._txt_cod, ARROZ);
        assertEquals("2", line("Cantidad", ARROZ));
        assertEquals("", page._txt_cod._gettext());
        assertEquals("2200", page._lb_total.getText());
    }

    @Test
    public void theQuantityTypedAfterTheCodeAddsTheLine() throws Exception {
        facturacion page = sales("Teclado='1'");
        enter(page._txt_cod, ARROZ);
        assertTrue(((View) page._txt_cant._gettextfield().getObject()).hasFocus());
        enter(page._txt_cant, "3");
        assertEquals("3", line("Cantidad", ARROZ));
        assertEquals("", page._txt_cod._gettext());
    }

    @Test
    public void withManualPricesThePriceTypedAddsTheLine() throws Exception {
        facturacion page = sales("Teclado='1', TipoCod='1'");
        enter(page._txt_cod, ARROZ);
        enter(page._txt_cant, "2");
        assertTrue(((View) page._txt_precio._gettextfield().getObject()).hasFocus());
        enter(page._txt_precio, "2020");
        assertEquals("2|2020", line("Cantidad||'|'||Precio", ARROZ));
        assertEquals("4040", page._lb_total.getText());
    }

    @Test
    public void onTheStandardLayoutAGridArticleGoesToTheChosenTicketWhosePrintIsRepeated() throws Exception {
        facturacion page = sales("ModoAlternativo='0'");
        ((android.widget.Spinner) page._sp_fact1.getObject()).setSelection(2);
        idle();
        tap("AGUA SIN GAS");
        assertEquals("1", page._txt_cant._gettext());
        page._txt_cant._settext("4");
        click(page._btn_add);
        assertEquals("F3|4", line("NF||'|'||Cantidad", AGUA));
        click(page._btn_procesar);
        click(page._btn_prefactura);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("4", factDb("select Cantidad from prefactura_facturadet"));
        clickText("Reimprimir");
        assertEquals("\u00bfQue desea reimprimir?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, printed().split("AGUA SIN GAS 600ML", -1).length - 1);
    }

    @Test
    public void typingASearchFiltersTheArticleGrid() throws Exception {
        facturacion page = sales(null);
        page._txt_search.setText("AGUA");
        idle();
        assertEquals(1, page._gridarticulos.getRowCount());
        assertTrue(page._gridarticulos.GetValue(0, 2).startsWith("AGUA SIN GAS 600ML"));
    }

    @Test
    public void anArticleFoundInTheSearchListIsAddedWithTheQuantityTyped() throws Exception {
        facturacion page = sales("ModoAlternativo='0', TipoFacturacion='Expandida'");
        action(page._txt_search, "agua");
        clickText("(" + AGUA + ") AGUA SIN GAS 600ML");
        assertEquals(AGUA, page._txt_cod._gettext());
        page._txt_cant._settext("2");
        ((EditText) page._txt_cant._gettextfield().getObject()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("2", line("Cantidad", AGUA));
    }

    @Test
    public void aCategoryShowsOnlyItsArticles() throws Exception {
        facturacion page = sales(null);
        click(page._btn_lineas);
        tap("BEBIDAS");
        idle();
        assertEquals(1, page._gridarticulos.getRowCount());
        assertTrue(page._gridarticulos.GetValue(0, 2).startsWith("AGUA SIN GAS 600ML"));
        assertTrue(((View) page._pn_grid_art.getObject()).isShown());
    }

    @Test
    public void theKeypadAddsTheQuantityTypedAndABonus() throws Exception {
        facturacion page = sales(null);
        tap("ARROZ BLANCO");
        idle();
        clickText("1");
        clickText("C");
        clickText("3");
        clickText("+");
        assertEquals("3", line("Cantidad", ARROZ));
        clickText("Bono");
        assertEquals("\u00bfDesea bonificar  unidades de ARROZ BLANCO 1KG?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("(Bono) *ARROZ BLANCO 1KG|1|0", mainDb("select Articulo||'|'||Cantidad||'|'||Total from facturatemp where Bono = '1'"));
        assertEquals("3300", page._lb_total.getText());
    }

    /** A credit customer (30 days) in the app's clients table. */
    static final String CUSTOMER = "insert into clientes (Cod, TipoCedula, Cedula, Telefono, Cliente, Correo, Plazo)"
            + " values ('C7', 'CEDULA_FISICA', '112345678', '88887777', 'JUAN PEREZ', 'juan@correo.example', '30')";

    @Test
    public void aCustomerMadeFromTheSaleComesBackToIt() throws Exception {
        facturacion page = sales(null);
        clientes customers = add("Clientes", new clientes());
        addOne("AGUA SIN GAS");
        click(page._btn_add_cliente);
        assertSame(customers, main._pm._gettoppage());
        click(customers._btn_nuevo);
        customers._txt_cedula.setText("112345678");
        customers._txt_telefono.setText("88887777");
        customers._txt_nombre.setText("Maria Solano");
        customers._txt_correo.setText("maria@correo.example");
        click(customers._btn_exoneraciones);
        click(customers._rb_ninguna);
        back();
        click(customers._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(page, main._pm._gettoppage());
        assertEquals("MARIA SOLANO - 112345678", page._lb_cliente.getText());
        assertEquals("C1|MARIA SOLANO", line("CodCliente||'|'||Cliente", AGUA));
    }

    @Test
    public void aCustomerChosenFromTheListIsSetOnTheSale() throws Exception {
        facturacion page = sales(null, CUSTOMER);
        addOne("AGUA SIN GAS");
        click(page._btn_cliente);
        tap("JUAN PEREZ");
        idle();
        assertEquals("JUAN PEREZ - 112345678", page._lb_cliente.getText());
        assertEquals("C7", line("CodCliente", AGUA));
        assertTrue(page._chk_credito.getChecked());
        assertEquals("0", String.valueOf(page._pn_base_cliente.getTag()));
    }

    @Test
    public void aNameTypedForTheTicketReplacesTheCustomersName() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        click(page._lb_cliente);
        page._txt_nombre_tiquete.setText("Mesa de Juan");
        click(page._btn_aprobar_nombre);
        assertEquals("Mesa de Juan", page._lb_cliente.getText());
        assertEquals("0|Mesa de Juan", line("CodCliente||'|'||Cliente", AGUA));
    }

    @Test
    public void aCustomerFoundByIdCanBeRemovedForTheCashCustomer() throws Exception {
        facturacion page = sales(null, CUSTOMER);
        addOne("AGUA SIN GAS");
        click(page._btn_cliente);
        action(page._txt_search_clientes, "112345678");
        assertEquals("C7", line("CodCliente", AGUA));
        assertEquals("0", String.valueOf(page._pn_base_cliente.getTag()));
        clickText("Quitar");
        assertEquals("\u00bfDesea remover el cliente selecionado?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("CLIENTE CONTADO", page._lb_cliente.getText());
        assertEquals("0", line("CodCliente", AGUA));
        assertFalse(page._chk_credito.getChecked());
    }

    @Test
    public void clearingTheTicketTakesThePinAndDeletesItsLines() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        addOne("ARROZ BLANCO");
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_clear);
        assertEquals("Desea eliminar el contenido facturado?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from facturatemp"));
        assertEquals(0, page._gridfacturados.getRowCount());
    }

    @Test
    public void aDoubleTapOrALongPressOnALineRemovesIt() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        addOne("ARROZ BLANCO");
        Thread.sleep(300);
        tap("*AGUA SIN GAS");
        tap("*AGUA SIN GAS");
        idle();
        assertEquals("\u00bfDesea eliminar la linea seleccionada?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0|1", mainDb("select count(*)||'|'||(select count(*) from facturatemp where CodBarra = ?) from facturatemp where CodBarra = ?", ARROZ, AGUA));
        find(activity.getWindow().getDecorView(), "*ARROZ BLANCO").performLongClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from facturatemp"));
    }

    @Test
    public void aDiscountAcceptedWithThePinAppliesToTheNextLines() throws Exception {
        facturacion page = sales(null);
        EditText discount = (EditText) page._txt_descuento.getObject();
        discount.setText("10");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals("10", page._txt_descuento.getText());
        addOne("AGUA SIN GAS");
        assertEquals("10|53.097", line("PorcentajeDescuento||'|'||round(Descuento, 3)", AGUA));
        assertEquals("540", page._lb_total.getText());
    }

    @Test
    public void shortcutKeysReachThePageThroughMain() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        key(113);
        assertEquals("1", String.valueOf(page._pn_base_cliente.getTag()));
        back();
        tap("*AGUA SIN GAS");
        key(158);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from facturatemp"));
        addOne("ARROZ BLANCO");
        key(151);
        assertEquals("1", String.valueOf(page._pn_procesar.getTag()));
        assertEquals("1100", page._txt_efectivo.getText());
    }

    @Test
    public void eachOpenTicketKeepsItsOwnLines() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(1);
        idle();
        assertEquals(0, page._gridfacturados.getRowCount());
        addOne("ARROZ BLANCO");
        assertEquals("F1|F2", mainDb("select group_concat(NF, '|') from (select NF from facturatemp order by CodBarra desc)"));
        assertTrue(page._btn_c_2.getText().toString().endsWith("1,100"));
        click(page._btn_c_1);
        assertEquals(1, page._gridfacturados.getRowCount());
        assertTrue(page._gridfacturados.GetValue(0, 2).startsWith("*AGUA SIN GAS"));
    }

    @Test
    public void aZonesLinesCarryItsServiceAndMoveToAnotherTable() throws Exception {
        facturacion page = sales("Zonas='1'");
        assertEquals("EXPRESS", page._nf);
        tap("EXPRESS");
        idle();
        tap("MESA 1");
        idle();
        addOne("AGUA SIN GAS");
        assertEquals("MESA 1|60.0", line("NF||'|'||round(OtrosCargos, 2)", AGUA));
        click(page._btn_cambiarmesa);
        clickText("MESA 2");
        assertEquals("MESA 2", line("NF", AGUA));
        assertEquals("MESA 2", page._nf);
        assertEquals(1, page._gridfacturados.getRowCount());
    }

    @Test
    public void aSplitBillIsSavedAloneAndTheRestStaysOnTheTable() throws Exception {
        facturacion page = sales("Zonas='1'");
        addOne("AGUA SIN GAS");
        addOne("ARROZ BLANCO");
        clickText("Separa Cuenta");
        assertTrue(((View) page._pn_base_separa.getObject()).isShown());
        clickText("*ARROZ BLANCO 1KG");
        assertEquals("Separa|EXPRESS", line("NF||'|'||Separa", ARROZ));
        click(page._btn_cancelar_sep);
        assertEquals("EXPRESS|", line("NF||'|'||Separa", ARROZ));
        clickText("Separa Cuenta");
        clickText("*ARROZ BLANCO 1KG");
        assertEquals(1, ((ListView) page._lv_new.getObject()).getCount());
        click(page._btn_aplicar_sep);
        assertEquals("Separa", page._nf);
        assertEquals(1, page._gridfacturados.getRowCount());
        click(page._btn_procesar);
        click(page._lb_efectivo);
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("*ARROZ BLANCO 1KG", factDb("select Articulo from facturadet"));
        assertEquals("EXPRESS", page._nf);
        assertEquals("EXPRESS|0", mainDb("select NF||'|'||Separa from facturatemp"));
        assertEquals(1, page._gridfacturados.getRowCount());
    }

    @Test
    public void anOrderForTheKitchenIsNumberedRecordedAndPrinted() throws Exception {
        facturacion page = sales("Zonas='1'");
        addOne("AGUA SIN GAS");
        click(page._btn_comanda);
        assertEquals("Desea Imprimir esta comanda?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1|*AGUA SIN GAS 600ML|1|EXPRESS|1", mainDb("select numero||'|'||articulo||'|'||cantidad||'|'||zona||'|'||impresa from comandas"));
        assertEquals("1", mainDb("select Comandas from numconsecutivos"));
        assertEquals("1", line("Comanda", AGUA));
        assertTrue(printed().contains("COMANDA\n"));
        assertTrue(page._gridfacturados.GetValue(0, 2).contains(" !*AGUA"));
    }

    @Test
    public void theDrawerOpensWithThePinAndTheF1KeyRepeatsIt() throws Exception {
        facturacion page = sales(null);
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        clickText("Cajón");
        assertEquals("Desea Abrir el cajon de dinero", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        String pulse = "\u001bp\u0000\u0019x";
        assertEquals(1, printed().split(pulse, -1).length - 1);
        key(131);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, printed().split(pulse, -1).length - 1);
    }

    @Test
    public void aCommentIsSavedWithTheInvoice() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        answerNextModal("Entregar en bodega", DialogInterface.BUTTON_POSITIVE);
        clickText("Nota");
        click(page._btn_procesar);
        click(page._lb_efectivo);
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Entregar en bodega", factDb("select Observacion from facturainfo"));
    }

    /** Opens the payment panel and pays the whole total in cash. */
    private void payCash(facturacion page) {
        click(page._btn_procesar);
        click(page._lb_efectivo);
    }

    private void save(facturacion page) {
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void processingRefusesAnEmptySaleAndAnUnnamedLayaway() throws Exception {
        facturacion page = sales(null);
        click(page._btn_procesar);
        assertEquals("Debe agregar almenos una linea", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        addOne("AGUA SIN GAS");
        click(page._chk_apartado);
        click(page._btn_procesar);
        assertEquals("El apartado debe llevar un nombre", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals("1", String.valueOf(page._pn_procesar.getTag()));
    }

    @Test
    public void thePaymentLabelsPutTheTotalOnTheirMethodAndDollarsAreChanged() throws Exception {
        facturacion page = sales(null);
        addOne("ARROZ BLANCO");
        payCash(page);
        assertEquals("$2.13", page._lb_total_dolares.getText());
        click(page._lb_tarjeta);
        assertEquals("0|1100|0|0", page._txt_efectivo.getText() + "|" + page._txt_tarjeta.getText() + "|" + page._txt_sinpe.getText() + "|" + page._txt_tranferencia.getText());
        click(page._lb_sinpe);
        assertEquals("0|0|1100|0", page._txt_efectivo.getText() + "|" + page._txt_tarjeta.getText() + "|" + page._txt_sinpe.getText() + "|" + page._txt_tranferencia.getText());
        click(page._lb_tranferencia);
        assertEquals("0|0|0|1100", page._txt_efectivo.getText() + "|" + page._txt_tarjeta.getText() + "|" + page._txt_sinpe.getText() + "|" + page._txt_tranferencia.getText());
        click(page._lb_efectivo);
        action(page._txt_efectivo, "1100");
        action(page._txt_tarjeta, "2000");
        assertEquals("0|0 / $0", page._txt_tarjeta.getText() + "|" + page._lb_vuelto.getText());
        click(page._lb_efectivo);
        action(page._txt_efectivo_dolares, "3");
        assertEquals("1548", page._txt_efectivo.getText());
        assertEquals("448 / $0.87", page._lb_vuelto.getText());
        save(page);
        assertEquals("1100|3|1000", factDb("select Efectivo||'|'||Dolares||'|'||TipoPago from facturainfo"));
    }

    @Test
    public void aCreditSaleOwesItsTotalAndKeepsTheSignature() throws Exception {
        facturacion page = sales("Firma='1'", CUSTOMER);
        click(page._btn_cliente);
        tap("JUAN PEREZ");
        idle();
        addOne("ARROZ BLANCO");
        click(page._btn_procesar);
        assertFalse(page._txt_efectivo.getEnabled());
        View pad = (View) page._b4xsignature1._mbase.getObject();
        assertTrue(pad.isShown());
        View canvas = ((ViewGroup) pad).getChildAt(0);
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 80, 40, 0));
        click(page._btn_clearsig);
        assertFalse(page._b4xsignature1._getissignature());
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 80, 40, 0));
        save(page);
        assertEquals("Credito|1100", factDb("select CondicionVenta||'|'||Credito from facturainfo"));
        assertEquals("1|Credito|1100|C7|30", mainDb("select Factura||'|'||Tipo||'|'||Saldo||'|'||CodCliente||'|'||Plazo from cxc"));
        String signature = varglobals._bd_sig_getsqldatos(ba).ExecQuerySingleResult2("select Firma from signatures where Factura = ?", new String[] {"1"});
        assertTrue(signature.startsWith("iVBOR"));
    }

    @Test
    public void aLayawayRecordsItsDepositAndIsPrintedNotSent() throws Exception {
        facturacion page = sales(null, CUSTOMER);
        click(page._btn_cliente);
        tap("JUAN PEREZ");
        idle();
        addOne("ARROZ BLANCO");
        click(page._chk_credito);
        click(page._chk_apartado);
        click(page._btn_procesar);
        assertEquals("0", page._txt_efectivo.getText());
        page._txt_efectivo.setText("400");
        save(page);
        assertEquals("Apartado|Apartado|400", factDb("select TipoDocumento||'|'||CondicionVenta||'|'||AbonoInicial from facturainfo"));
        assertEquals("Apartado|700", mainDb("select Tipo||'|'||Saldo from cxc"));
        assertEquals("Inicial|Abono|400|1100|700|1", mainDb("select TipoPago||'|'||Tipo||'|'||Monto||'|'||SaldoAnterior||'|'||Saldo||'|'||Caja from pagos"));
        assertSame(page, main._pm._gettoppage());
        assertTrue(printed().contains("Apartado"));
    }

    @Test
    public void savingRefusesAShortPaymentAndADepositNotBelowTheTotal() throws Exception {
        facturacion page = sales(null, CUSTOMER);
        addOne("ARROZ BLANCO");
        click(page._btn_procesar);
        page._txt_efectivo.setText("100");
        page._txt_tarjeta.setText("200");
        save(page);
        assertEquals("El monto desglozado debe ser igual o mayor al de la factura", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        back();
        click(page._btn_cliente);
        tap("JUAN PEREZ");
        idle();
        click(page._chk_credito);
        click(page._chk_apartado);
        click(page._btn_procesar);
        page._txt_efectivo.setText("1100");
        save(page);
        assertEquals("El monto del abono inicial debe ser menor al monto total", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0|0", factDb("select count(*) from facturainfo") + "|" + line("Factura", ARROZ));
    }

    @Test
    public void aPreInvoiceIsPrintedItsLinesStayAndADeclinedOneDoesNotLinger() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        click(page._btn_procesar);
        click(page._btn_prefactura);
        assertEquals("Desea imprimir una prefactura", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", factDb("select Factura from prefactura_facturainfo"));
        assertEquals("1", mainDb("select PreFactura from numconsecutivos"));
        assertEquals("0", line("Factura", AGUA));
        assertTrue(printed().contains("PREFACTURA"));
        assertEquals("0", factDb("select count(*) from facturainfo"));
        click(page._btn_prefactura);
        answer(DialogInterface.BUTTON_NEGATIVE);
        click(page._btn_guardar);
        assertEquals("Desea guardar el documento", dialogText());
    }

    @Test
    public void leavingAsksAndClosesAnOpenPanelFirst() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        click(page._btn_procesar);
        click(page._btn_procesar_atras);
        assertEquals("0", String.valueOf(page._pn_procesar.getTag()));
        assertFalse(page._inprocess);
        click(page._btn_procesar);
        back();
        assertEquals("0", String.valueOf(page._pn_procesar.getTag()));
        assertSame(page, main._pm._gettoppage());
        back();
        assertEquals("\u00bfDesea Salir?", dialogText());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertSame(page, main._pm._gettoppage());
        back();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(caja.class, main._pm._gettoppage().getClass());
    }

    @Test
    public void theFirstOpeningChecksTheOwnIdAtTheTaxAuthority() throws Exception {
        StandinServers.start(StandinServers.Server.HACIENDA);
        prepare(null);
        salesPage();
        assertTrue(new java.io.File(varglobals._getsafedir(ba), "correct1.inf").exists());
    }

    @Test
    public void aSaleIsSavedAsATicketTakesItsStockAndIsHandedToTheSendingPage() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        addOne("ARROZ BLANCO");
        addOne("ARROZ BLANCO");
        payCash(page);
        click(page._btn_guardar);
        assertEquals("Desea guardar el documento", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        answered();
        assertEquals("1|TIQUETE ELECTRONICO|Contado|1|Sin Enviar", factDb("select Factura||'|'||TipoDocumento||'|'||CondicionVenta||'|'||Caja||'|'||EstadoDGT from facturainfo"));
        assertEquals("2", factDb("select count(*) from facturadet where Factura = '1'"));
        assertEquals("119|48", mainDb("select group_concat(Stock, '|') from (select Stock from articulos where CodBarra in (?, ?) order by CodBarra desc)", AGUA, ARROZ));
        assertEquals("2", mainDb("select count(*) from kardex where Modulo = 'Facturacion' and Detalle = '1'"));
        assertEquals("1", mainDb("select Factura from numconsecutivos"));
        assertEquals("0", mainDb("select count(*) from facturatemp"));
        assertSame(page._objprocesarelectronica, main._pm._gettoppage());
        assertEquals("1", page._objprocesarelectronica._numdoc);
    }

    @Test
    public void withTheLicencesProfFlagASaleIsSavedAsAProformaThatIsPrintedNotSent() throws Exception {
        facturacion page = sales(null);
        // what _loadlogin sets from the licence's Prof
        varglobals._puedeprof = 1;
        addOne("AGUA SIN GAS");
        payCash(page);
        click(page._btn_guardar);
        assertEquals("Desea guardar el documento (Prof)", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Prof1|1|0", factDb("select Factura||'|'||Prof||'|'||Enviada from facturainfo"));
        assertEquals("1|0", mainDb("select Prof||'|'||Factura from numconsecutivos"));
        assertSame(page, main._pm._gettoppage());
        assertTrue(printed().contains("Prof1"));
    }

    @Test
    public void stockIsCheckedUnlessNegativeSalesAreAllowed() throws Exception {
        facturacion page = sales(null);
        tap("ARROZ BLANCO");
        idle();
        for (String key : new String[] {"4", "9", "+", "2", "+"})
            clickText(key);
        assertEquals("Inventario Insuficiente", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("49", line("Cantidad", ARROZ));
        main("update configuracion set FactNegativo = '1'");
        subscomunes._loadconfig(ba);
        clickText("2");
        clickText("+");
        assertEquals("51", line("Cantidad", ARROZ));
    }

    @Test
    public void anExemptCustomerBuysOnlyTheArticlesOfItsExemptionTaxFree() throws Exception {
        facturacion page = sales(null, "insert into clientes (Cod, TipoCedula, Cedula, Cliente, N_Exo, PorcentajeExo13, PorcentajeExo1, NumeroExo, TipoExo, CodInstituExo)"
                + " values ('C8', 'CEDULA_FISICA', '112345678', 'ANA MORA', '1', '0', '0', 'AL-00012345-24', 'Emitida por Hacienda', '01')");
        anywheresoftware.b4a.objects.collections.List cabys = new anywheresoftware.b4a.objects.collections.List();
        cabys.Initialize();
        cabys.Add("2441000000100");
        cabys.Add("4521100000100");
        anywheresoftware.b4a.keywords.Common.File.WriteList(varglobals._getsafedir(ba), "AL-00012345-24", cabys);
        click(page._btn_cliente);
        tap("ANA MORA");
        idle();
        addOne("ARROZ BLANCO");
        assertEquals("Este Articulo no esta autorizado en su exoneracion", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        addOne("AGUA SIN GAS");
        assertEquals("0", mainDb("select count(*) from facturatemp where CodBarra = ?", ARROZ));
        assertEquals("1|69.03|0.0|01", line("Exonerado||'|'||round(IVAExo, 2)||'|'||round(IVA13, 2)||'|'||CodInstituExo", AGUA));
        assertEquals("530.97", page._lb_total.getText());
    }

    @Test
    public void aMedicineNeedsItsPharmaceuticalForm() throws Exception {
        facturacion page = sales(null);
        addOne("PARACETAMOL");
        assertEquals("Datos faltantes (FormaFarma)", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from facturatemp"));
        main("update articulos set FormaFarma = 'COMPRIMIDO' where CodBarra = ?", PARACETAMOL);
        addOne("PARACETAMOL");
        assertEquals("COMPRIMIDO", line("FormaFarma", PARACETAMOL));
    }

    @Test
    public void theCabysCodeDecidesBetweenServiceAndGoods() throws Exception {
        facturacion page = sales("FactNegativo='1'");
        main("update articulos set Tipo = 'MERCANCIA' where CodBarra = 'SERV-001'");
        main("update articulos set Tipo = 'SERVICIO' where CodBarra = ?", AGUA);
        addOne("SERVICIO DE ENTREGA");
        addOne("AGUA SIN GAS");
        assertEquals("SERVICIO|MERCANCIA", mainDb("select group_concat(Tipo, '|') from (select Tipo from articulos where CodBarra in ('SERV-001', ?) order by CodBarra desc)", AGUA));
        assertEquals("SERVICIO|MERCANCIA", mainDb("select group_concat(TipoArticulo, '|') from (select TipoArticulo from facturatemp order by CodBarra desc)"));
        payCash(page);
        save(page);
        assertEquals("1769.91|0|530.97|0", factDb("select GravadoServicios||'|'||ExentoServicios||'|'||GravadoMercancias||'|'||ExentoMercancias from facturainfo"));
    }

    @Test
    public void aWrongPinRefusesTheDiscountTheClearingAndTheDrawer() throws Exception {
        facturacion page = sales(null);
        addOne("AGUA SIN GAS");
        EditText discount = (EditText) page._txt_descuento.getObject();
        discount.setText("10");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        answerNextModal("9999", DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", page._txt_descuento.getText());
        answerNextModal("9999", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_clear);
        assertEquals("1", mainDb("select count(*) from facturatemp"));
        answerNextModal("9999", DialogInterface.BUTTON_POSITIVE);
        clickText("Cajón");
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", printed());
    }
}
