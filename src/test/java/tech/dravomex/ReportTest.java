package tech.dravomex;

import anywheresoftware.b4a.keywords.DateTime;

/** What the report tests share: rows of the app's schema, the settings a page reads, and the servers' answers. */
public abstract class ReportTest extends AppTest {
    /** Starts the program with its schema and the printer, as the menu leaves them, and the given servers. */
    protected void startReports(StandinServers.Server... servers) throws Exception {
        // With no arguments StandinServers.start would start every server, so the call is skipped
        // when none are named.
        if (servers.length > 0)
            StandinServers.start(servers);
        standin.servers.FeServer.markPaid(varglobals._id_electronica);
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        // Set after the program starts, so every DateTime.Date string from here on is yyyy-MM-dd.
        DateTime.setDateFormat("yyyy-MM-dd");
    }

    /**
     * Any failure, whether a bad query or a non-integer result, yields -1 instead of an exception,
     * so a test can assert on it directly.
     */
    protected int count(String sql) {
        try {
            return Integer.parseInt(factDb(sql));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Moves back whole days in ticks from now and formats with the current date format;
     * daysAgo(40) is the date forty days before today.
     */
    protected static String daysAgo(int days) {
        return DateTime.Date(DateTime.getNow() - days * DateTime.TicksPerDay);
    }

    /** A document of today with one line (2 x CAFE, article A1), as the billing page stores it. */
    protected void sale(String info, String det, String factura, String cliente, String total, String condicion, String estadoDgt,
            String enviada) throws Exception {
        String today = DateTime.Date(DateTime.getNow());
        // Gravado repeats Total, and the document type follows the table: devinfo gives NOTA
        // CREDITO, any other table TIQUETE ELECTRONICO.
        fact("insert into " + info + " (Fecha,Hora,Factura,Cliente,Total,Gravado,TipoPago,TipoDocumento,EstadoDGT,Enviada,CondicionVenta,"
                + "Moneda,TipoCambio) values (?,?,?,?,?,?,'1000',?,?,?,?,'CRC','1')", today, "10:00", factura, cliente, total, total,
                info.equals("devinfo") ? "NOTA CREDITO" : "TIQUETE ELECTRONICO", estadoDgt, enviada, condicion);
        // With a quantity of 2, Unitario and Precio are each half the total: a total of "1000"
        // stores "500.0" in both.
        fact("insert into " + det + " (Fecha,Factura,Cliente,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Precio,Total,Gravado,Tarifa,"
                + "CodTarifa,CodImpuesto,Cabys,Moneda,TipoCambio,Unidad,Tipo,CodActividad) values (?,?,?,'A1','111','CAFE','2',?,?,?,?,'0','01',"
                + "'01','2391100000000','CRC','1','Unid','Contado','523101')", today, factura, cliente, half(total), half(total), total, total);
        // For credit notes, the line and header also get a reference to document 1 with a fixed
        // key and today's date.
        if (det.equals("devdet")) {
            fact("update devdet set Ref_Factura='1' where Factura=?", factura);
            fact("update devinfo set Ref_Factura='1',RefFecha=?,RefClave=? where Factura=?", today,
                    "50601012600310100000000100001040000000001100000001", factura);
        }
    }

    /** The article A1 of the sales' lines, with 5 in stock, as the articles page stores it. */
    protected void article() throws Exception {
        main("INSERT INTO articulos (Cod,CodBarra,Descripcion,Costo,IV,Precio,Medida,Tipo,CodImpuesto,CodTarifa,Tarifa,Codigocabys,"
                + "CodActividad,Relleno,Linea,Activo,Stock) VALUES ('A1','111','CAFE','500','1','750','Unidad','MERCANCIA','01','01','0',"
                + "'2391100000000','523101','0','ABARROTES','1','5')");
    }

    /**
     * The result always carries a decimal part because it comes from a double ("1000" gives
     * "500.0"); a non-numeric total throws NumberFormatException.
     */
    private static String half(String total) {
        return String.valueOf(Double.parseDouble(total) / 2);
    }

    /** The outgoing mail account that the settings page stores, read as the program does at start. */
    protected void mailAccount() throws Exception {
        // The mail server must have been started, through startReports(Server.MAIL), because mail
        // stays null otherwise. The config is reloaded after the insert so the program picks up
        // the new row.
        StandinServers.mail.setUser("ventas@tienda.example", "ventas@tienda.example", "secreto");
        main("insert into correosalida (Correo,Puerto,Server,Pass,IsEnvios) values ('ventas@tienda.example','465',?,'secreto','1')",
                StandinServers.SMTPS_HOST);
        subscomunes._loadconfig(ba);
    }

    /** Whether a dialog whose message starts so is on screen. */
    protected static boolean showing(String message) {
        // Each check guards the next, so no dialog, a hidden one, or one without a message view
        // returns false instead of throwing.
        return dialog() != null && dialog().isShowing() && dialog().findViewById(android.R.id.message) != null && dialogText().startsWith(message);
    }

    /** Sends a document the server holds to the tax authority and has it decided, through the server's own API. */
    protected static void decide(String consecutivo) throws Exception {
        // The id joins the invoicing id and the consecutive with a hyphen. The same payload is
        // posted to /send and then to /validate, in that order.
        String id = varglobals._id_electronica + "-" + consecutivo;
        String payload = "{\"user\":\"" + varglobals._id_electronica + "\",\"documento_electronico\":\"" + id + "\"}";
        http("/send", payload);
        http("/validate", payload);
    }
}
