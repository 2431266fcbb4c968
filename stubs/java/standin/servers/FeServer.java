// Replacement on this machine for the invoicing middleware between the app and the tax authority
// (hosts electronica.example, fe-server.example, einvoice.example, invoicing.example: /savedoc,
// /send, /validate, /status, /response, /xml on port 8861, and https /newApp/func/estados.php): it
// keeps each document it is sent, checks it, signs it with an enveloped XML signature (RSA key and
// self-signed certificate made at start), tracks its state and answers from what it holds. A user
// gets NOPAID until a test's own call to markPaid.
package standin.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class FeServer {
    private static final String NS = "https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/";
    private static final String SALE = "Clave NumeroConsecutivo CodigoActividadEmisor FechaEmision Emisor/Nombre "
            + "Emisor/Identificacion/Tipo Emisor/Identificacion/Numero CondicionVenta ResumenFactura/TotalVentaNeta "
            + "ResumenFactura/TotalComprobante";
    private static final String RECEPTOR = " Receptor/Nombre Receptor/Identificacion/Tipo Receptor/Identificacion/Numero";
    /** Root element of each document type: its type codes and the parts it must carry. */
    private static final Map<String, String[]> TYPES = Map.of(
            "FacturaElectronica", new String[] {"01", SALE + RECEPTOR},
            "NotaDebitoElectronica", new String[] {"02", SALE + " InformacionReferencia/Numero"},
            "NotaCreditoElectronica", new String[] {"03", SALE + " InformacionReferencia/Numero"},
            "TiqueteElectronico", new String[] {"04", SALE},
            "FacturaElectronicaCompra", new String[] {"08", SALE + RECEPTOR},
            "FacturaElectronicaExportacion", new String[] {"09", SALE + " Receptor/Nombre"},
            "MensajeReceptor", new String[] {"05 06 07", "Clave NumeroCedulaEmisor FechaEmisionDoc Mensaje TotalFactura "
                    + "NumeroCedulaReceptor NumeroConsecutivoReceptor"});

    private static final class Doc {
        JSONObject fields;
        String clave, fecha, tipoEmisor, signed;
        List<String> faults;
        volatile String state = "Recibida";
    }

    private static final Map<String, Doc> docs = new ConcurrentHashMap<>();
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    private static PrivateKey key;
    private static X509Certificate certificate;

    private FeServer() {
    }

    /** Test-only: the user's subscription counts as paid until the next start. */
    public static void markPaid(String user) {
        paid.add(user);
    }

    public static HttpServer start() throws Exception {
        docs.clear();
        paid.clear();
        makeKey();
        HttpServer s = Loopback.start("electronica.example", "fe-server.example", "einvoice.example", "invoicing.example");
        s.createContext("/savedoc", Loopback.handle(FeServer::savedoc));
        s.createContext("/send", Loopback.handle(x -> step(x, false)));
        s.createContext("/validate", Loopback.handle(x -> step(x, true)));
        s.createContext("/status", Loopback.handle(x -> {
            Doc d = docs.get(Loopback.query(x, "doc"));
            Loopback.answer(x, d == null ? 404 : 200, d == null ? "" : d.state);
        }));
        s.createContext("/xml", Loopback.handle(x -> {
            Doc d = docs.get(Loopback.query(x, "doc"));
            Loopback.answer(x, d == null ? 404 : 200, d == null ? "" : base64(d.signed));
        }));
        s.createContext("/response", Loopback.handle(x -> {
            Doc d = docs.get(Loopback.query(x, "doc"));
            boolean decided = d != null && (d.state.equals("Aceptado") || d.state.equals("Rechazado"));
            Loopback.answer(x, decided ? 200 : 404, decided ? base64(response(d)) : "");
        }));
        s.createContext("/newApp/func/estados.php", Loopback.handle(FeServer::estados));
        // electronica.example also carries the login server's paths
        s.createContext("/newApp/auth/", LicenceServer::refuse);
        return s;
    }

    private static void savedoc(HttpExchange x) throws Exception {
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        JSONObject j = payload(type != null && type.startsWith("multipart/") ? filePart(body, type)
                : Loopback.field(new String(body, StandardCharsets.UTF_8), "payload"));
        if (!paid.contains(j.getString("user"))) {
            Loopback.answer(x, 200, "NOPAID");
            return;
        }
        String id = j.getString("documento_electronico");
        DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
        f.setNamespaceAware(true);
        Document xml = f.newDocumentBuilder().parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(j.getString("xml"))));
        Element root = xml.getDocumentElement();
        Doc d = new Doc();
        d.fields = j;
        d.clave = text(root, "Clave");
        d.fecha = text(root, "FechaEmision");
        d.tipoEmisor = text(root, "Emisor/Identificacion/Tipo");
        d.faults = check(j, root);
        d.signed = sign(xml);
        Loopback.answer(x, 200, docs.putIfAbsent(id, d) == null ? base64(d.signed) : "DUP");
    }

    /** /send marks a saved document sent; /validate then decides it from its checks. */
    private static void step(HttpExchange x, boolean validate) throws Exception {
        JSONObject j = payload(Loopback.field(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "payload"));
        if (!paid.contains(j.getString("user"))) {
            Loopback.answer(x, 200, "NOPAID");
            return;
        }
        String id = j.getString("documento_electronico");
        Doc d = docs.get(id);
        if (d == null) {
            Loopback.answer(x, 404, "");
            return;
        }
        if (!validate && d.state.equals("Recibida"))
            d.state = "Enviada";
        else if (validate && d.state.equals("Recibida")) {
            Loopback.answer(x, 200, "procesando");
            return;
        } else if (validate && d.state.equals("Enviada"))
            d.state = d.faults.isEmpty() ? "Aceptado" : "Rechazado";
        Loopback.answer(x, 200, id);
    }

    private static void estados(HttpExchange x) throws Exception {
        JSONObject q = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        JSONArray list = new JSONArray();
        for (Doc d : docs.values()) {
            String tipo = d.fields.optString("tipo_documento");
            String fecha = d.fecha.substring(0, Math.min(10, d.fecha.length()));
            if (d.fields.optString("user").equals(q.getString("usuariofiltro")) && tipo.matches("0[1-4]")
                    && (d.state.equals("Aceptado") || d.state.equals("Rechazado"))
                    && fecha.compareTo(q.getString("fechaini")) >= 0 && fecha.compareTo(q.getString("fechafinal")) <= 0)
                list.put(new JSONObject().put("tipo_documento", tipo).put("estado", d.state.equals("Aceptado") ? "2" : "3")
                        .put("clave", d.clave));
        }
        Loopback.answer(x, 200, list.toString());
    }

    /** What the tax authority would find wrong with the document; empty when it passes. */
    private static List<String> check(JSONObject j, Element root) {
        String name = root.getLocalName();
        String[] type = TYPES.get(name);
        if (type == null || !(NS + Character.toLowerCase(name.charAt(0)) + name.substring(1)).equals(root.getNamespaceURI()))
            return List.of("Tipo de documento no admitido: " + name + " " + root.getNamespaceURI());
        List<String> faults = new ArrayList<>();
        if (!Arrays.asList(type[0].split(" ")).contains(j.optString("tipo_documento")))
            faults.add("tipo_documento " + j.optString("tipo_documento") + " no corresponde a " + name);
        for (String part : type[1].split(" "))
            if (text(root, part).isEmpty())
                faults.add("Falta " + part);
        String clave = text(root, "Clave");
        boolean mensaje = name.equals("MensajeReceptor");
        String consecutivo = text(root, mensaje ? "NumeroConsecutivoReceptor" : "NumeroConsecutivo");
        if (!clave.matches("\\d{50}") || !clave.equals(j.optString("clave")))
            faults.add("Clave invalida: " + clave);
        if (!consecutivo.matches("\\d{20}") || !consecutivo.equals(j.optString("consecutivo"))
                || !mensaje && !clave.regionMatches(21, consecutivo, 0, 20))
            faults.add("Consecutivo invalido: " + consecutivo);
        if (mensaje && !text(root, "Mensaje").matches("[123]"))
            faults.add("Mensaje invalido: " + text(root, "Mensaje"));
        if (!mensaje) {
            double total = amount(root, "ResumenFactura/TotalComprobante");
            double sum = amount(root, "ResumenFactura/TotalVentaNeta") + amount(root, "ResumenFactura/TotalImpuesto")
                    + amount(root, "ResumenFactura/TotalOtrosCargos");
            // within a cent of rounding; a bad number fails too
            if (!(Math.abs(total - sum) <= 0.010001))
                faults.add("TotalComprobante " + total + " no es TotalVentaNeta + TotalImpuesto + TotalOtrosCargos = " + sum);
        }
        return faults;
    }

    /** The tax authority's answer for a decided document, signed. */
    private static String response(Doc d) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
        f.setNamespaceAware(true);
        Document m = f.newDocumentBuilder().newDocument();
        String ns = NS + "mensajeHacienda";
        Element root = (Element) m.appendChild(m.createElementNS(ns, "MensajeHacienda"));
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", ns); // signed as it will be read
        boolean accepted = d.state.equals("Aceptado");
        JSONObject j = d.fields;
        String[][] parts = {{"Clave", d.clave}, {"NombreEmisor", j.optString("nombre_emisor")},
                {"TipoIdentificacionEmisor", d.tipoEmisor}, {"NumeroCedulaEmisor", j.optString("emisor")},
                {"NombreReceptor", j.optString("nombre_receptor")}, {"TipoIdentificacionReceptor", j.optString("tipo_iden_receptor")},
                {"NumeroCedulaReceptor", j.optString("receptor")}, {"Mensaje", accepted ? "1" : "3"},
                {"DetalleMensaje", accepted ? "Este comprobante fue aceptado" : String.join("\n", d.faults)},
                {"MontoTotalImpuesto", j.optString("impuesto")}, {"TotalFactura", j.optString("total")}};
        for (String[] part : parts)
            if (!part[1].isEmpty())
                root.appendChild(m.createElementNS(ns, part[0])).setTextContent(part[1]);
        return sign(m);
    }

    /** Adds an enveloped signature to the document and gives the signed text. */
    private static String sign(Document doc) throws Exception {
        XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
        Reference ref = f.newReference("", f.newDigestMethod(DigestMethod.SHA256, null),
                List.of(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
        SignedInfo info = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                f.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(ref));
        KeyInfoFactory k = f.getKeyInfoFactory();
        DOMSignContext context = new DOMSignContext(key, doc.getDocumentElement());
        context.setDefaultNamespacePrefix("ds");
        f.newXMLSignature(info, k.newKeyInfo(List.of(k.newX509Data(List.of(certificate))))).sign(context);
        StringWriter out = new StringWriter();
        TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /** An RSA key pair with a self-signed certificate, made once by the JDK's keytool. */
    private static synchronized void makeKey() throws Exception {
        if (key != null)
            return;
        Path store = Files.createTempDirectory("fe-server").resolve("key.p12");
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "fe", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=FE server stand-in",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "standin").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        key = (PrivateKey) ks.getKey("fe", "standin".toCharArray());
        certificate = (X509Certificate) ks.getCertificate("fe");
    }

    /** The form payload: URL-decoded already, Base64 of the JSON. */
    private static JSONObject payload(String base64) throws Exception {
        return new JSONObject(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    /** The content of the multipart part named "file". */
    private static String filePart(byte[] body, String type) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9)))
            if (part.contains("name=\"file\""))
                return part.substring(part.indexOf("\r\n\r\n") + 4).trim();
        throw new IOException("no file part");
    }

    /** The text of the element at the path of child names under e, or "". */
    private static String text(Element e, String path) {
        for (String name : path.split("/")) {
            Node n = e.getFirstChild();
            while (n != null && !(n instanceof Element && name.equals(n.getLocalName())))
                n = n.getNextSibling();
            if (n == null)
                return "";
            e = (Element) n;
        }
        return e.getTextContent().trim();
    }

    private static double amount(Element root, String path) {
        String t = text(root, path);
        try {
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
