package tech.dravomex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import standin.Hosts;

/** What the report tests share: rows of the app's schema, the settings a page reads, and the servers' answers. */
public abstract class ReportTest extends AppTest {
    /** Starts the program with its schema and the printer, as the menu leaves them, and the given servers. */
    protected void startReports(StandinServers.Server... servers) throws Exception {
        if (servers.length > 0)
            StandinServers.start(servers);
        standin.servers.FeServer.markPaid(varglobals._id_electronica);
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        DateTime.setDateFormat("yyyy-MM-dd");
    }

    protected void fact(String sql, Object... args) throws Exception {
        varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    protected void main(String sql, Object... args) throws Exception {
        varglobals._bd_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    protected int count(String sql) {
        try {
            return Integer.parseInt(factDb(sql));
        } catch (Exception e) {
            return -1;
        }
    }

    protected static String daysAgo(int days) {
        return DateTime.Date(DateTime.getNow() - days * DateTime.TicksPerDay);
    }

    /** A document of today with one line (2 x CAFE, article A1), as the billing page stores it. */
    protected void sale(String info, String det, String factura, String cliente, String total, String condicion, String estadoDgt,
            String enviada) throws Exception {
        String today = DateTime.Date(DateTime.getNow());
        fact("insert into " + info + " (Fecha,Hora,Factura,Cliente,Total,Gravado,TipoPago,TipoDocumento,EstadoDGT,Enviada,CondicionVenta,"
                + "Moneda,TipoCambio) values (?,?,?,?,?,?,'1000',?,?,?,?,'CRC','1')", today, "10:00", factura, cliente, total, total,
                info.equals("devinfo") ? "NOTA CREDITO" : "TIQUETE ELECTRONICO", estadoDgt, enviada, condicion);
        fact("insert into " + det + " (Fecha,Factura,Cliente,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Precio,Total,Gravado,Tarifa,"
                + "CodTarifa,CodImpuesto,Cabys,Moneda,TipoCambio,Unidad,Tipo,CodActividad) values (?,?,?,'A1','111','CAFE','2',?,?,?,?,'0','01',"
                + "'01','2391100000000','CRC','1','Unid','Contado','523101')", today, factura, cliente, half(total), half(total), total, total);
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

    private static String half(String total) {
        return String.valueOf(Double.parseDouble(total) / 2);
    }

    /** What the printer stand-in received. */
    protected static String printed() throws Exception {
        File f = new File(anywheresoftware.b4a.BA.applicationContext.getFilesDir(), "printer.bin");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "IBM437") : "";
    }

    /** The outgoing mail account that the settings page stores, read as the program does at start. */
    protected void mailAccount() throws Exception {
        StandinServers.mail.setUser("ventas@tienda.example", "ventas@tienda.example", "secreto");
        main("insert into correosalida (Correo,Puerto,Server,Pass,IsEnvios) values ('ventas@tienda.example','465',?,'secreto','1')",
                StandinServers.SMTPS_HOST);
        subscomunes._loadconfig(ba);
    }

    /** The back key, as the user presses it. */
    protected void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A user's click on the cell of a grid. */
    protected static void clickCell(b4a.example.flexgrid grid, int row, int col) throws Exception {
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) grid._getbase().getObject()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) table.getChildAt(row + 1)).getChildAt(col).performClick();
        idle();
    }

    /** The text of the message of the dialog on screen. */
    protected static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Whether a dialog whose message starts so is on screen. */
    protected static boolean showing(String message) {
        return dialog() != null && dialog().isShowing() && dialog().findViewById(android.R.id.message) != null && message().startsWith(message);
    }

    /** Answers the next new dialog with an input field (InputDialog), typing the text first. */
    protected static void answerNextInput(String text) {
        Dialog before = dialog();
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                EditText field = dialog() == before || !dialog().isShowing() ? null : field(dialog().getWindow().getDecorView());
                if (field == null) {
                    h.post(this);
                    return;
                }
                field.setText(text);
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        });
    }

    private static EditText field(View v) {
        if (v instanceof EditText)
            return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = field(((ViewGroup) v).getChildAt(i));
                if (f != null)
                    return f;
            }
        return null;
    }

    /** A request to the invoicing server stand-in; "" unless it answers 200. */
    protected static String http(String path, String formPayload) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create("http://" + Hosts.resolve("einvoice.example", 8861) + path));
        if (formPayload != null)
            r.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString("payload="
                    + java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(formPayload.getBytes(StandardCharsets.UTF_8)), "UTF-8")));
        HttpResponse<String> a = HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString());
        return a.statusCode() == 200 ? a.body() : "";
    }

    /** Sends a document the server holds to the tax authority and has it decided, through the server's own API. */
    protected static void decide(String consecutivo) throws Exception {
        String id = varglobals._id_electronica + "-" + consecutivo;
        String payload = "{\"user\":\"" + varglobals._id_electronica + "\",\"documento_electronico\":\"" + id + "\"}";
        http("/send", payload);
        http("/validate", payload);
    }

    /** The newest Excel file that the report wrote into its folder. */
    protected File excel(String folder) throws Exception {
        File[] files = new File(varglobals._getsafedir(ba), folder).listFiles((d, n) -> n.endsWith(".xls"));
        java.util.Arrays.sort(files);
        return files[files.length - 1];
    }
}
