// Stand-in for the B4A Net library's SMTP object (absent, served by no registry): sends a mail with
// its attachments through angus-mail on a background thread and raises <event>_MessageSent(success).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;

public class SMTPWrapper {
    public static final String AUTH_LOGIN = "LOGIN";
    /** The From address; Initialize sets it to the user name. */
    public String Sender;
    private String server, user, password, eventName, authMethod;
    private int port;
    private boolean useSSL, startTLS, htmlBody;
    private String body = "", subject = "";
    private List to;
    private final ArrayList<File> attachments = new ArrayList<>();

    public void Initialize(String server, int port, String user, String password, String eventName) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.eventName = eventName;
        Sender = user;
        to = new List();
        to.Initialize();
    }

    public List getTo() {
        return to;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHtmlBody(boolean html) {
        htmlBody = html;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUseSSL(boolean ssl) {
        useSSL = ssl;
    }

    public void setStartTLSMode(boolean startTLS) {
        this.startTLS = startTLS;
    }

    public void setAuthMethod(String method) {
        authMethod = method;
    }

    public void AddAttachment(String dir, String fileName) {
        attachments.add(dir.length() == 0 ? new File(fileName) : new File(dir, fileName));
    }

    /** Sends on a background thread; the returned object is the sender of the MessageSent event. */
    public Object Send(final BA ba) {
        // The B4A Net library's SMTP clears the message fields after Send, so that the same object
        // can send a new mail. This stub keeps To, the body and the attachments, so a second Send
        // goes to the earlier recipients again and carries the earlier attachments too.
        final Object sender = new Object();
        new Thread(() -> {
            boolean success = false;
            try {
                send();
                success = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_messagesent", false, new Object[] {success});
        }).start();
        return sender;
    }

    private void send() throws Exception {
        String[] hp = (standin.Hosts.resolve(server, port) + ":" + port).split(":");
        String p = useSSL ? "mail.smtps." : "mail.smtp.";
        Properties props = new Properties();
        props.put(p + "host", hp[0]);
        props.put(p + "port", hp[1]);
        props.put(p + "auth", String.valueOf(user.length() > 0));
        props.put(p + "starttls.enable", String.valueOf(startTLS));
        if (authMethod != null)
            props.put(p + "auth.mechanisms", authMethod);
        if (!hp[0].equals(server)) { // a server on this machine that the host setting points at
            props.put(p + "ssl.trust", hp[0]);
            props.put(p + "ssl.checkserveridentity", "false");
        }
        Session session = Session.getInstance(props);
        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(Sender));
        for (int i = 0; i < to.getSize(); i++)
            msg.addRecipient(Message.RecipientType.TO, new InternetAddress(String.valueOf(to.Get(i))));
        msg.setSubject(subject, "UTF-8");
        // The callers write the body already quoted-printable ("=" as "=3D"), so it goes out as given.
        InternetHeaders headers = new InternetHeaders();
        headers.setHeader("Content-Type", (htmlBody ? "text/html" : "text/plain") + "; charset=UTF-8");
        headers.setHeader("Content-Transfer-Encoding", "quoted-printable");
        MimeMultipart parts = new MimeMultipart();
        parts.addBodyPart(new MimeBodyPart(headers, body.getBytes(StandardCharsets.UTF_8)));
        for (File f : attachments) {
            MimeBodyPart part = new MimeBodyPart();
            part.attachFile(f);
            part.setHeader("Content-Transfer-Encoding", "base64"); // mailparserxml reads only base64 attachments
            parts.addBodyPart(part);
        }
        msg.setContent(parts);
        Transport transport = session.getTransport(useSSL ? "smtps" : "smtp");
        transport.connect(user.length() > 0 ? user : null, password);
        try {
            transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
            transport.close();
        }
    }
}
