// Stand-in for the B4A Net library's POP3 object (absent, served by no registry): lists and downloads
// the mailbox's messages through angus-mail on background threads and raises
// <event>_ListCompleted(success, Map id -> size) and <event>_DownloadCompleted(success, id, raw text).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class POPWrapper {
    private String server, user, password, eventName;
    private int port;
    private boolean useSSL;
    private Store store;
    private Folder inbox;

    public void Initialize(String server, int port, String user, String password, String eventName) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.eventName = eventName;
    }

    public void setUseSSL(boolean ssl) {
        useSSL = ssl;
    }

    /** Lists the messages: the returned object is the sender of the ListCompleted event. */
    public Object ListMessages(final BA ba) {
        final Object sender = new Object();
        new Thread(() -> {
            Map messages = new Map();
            messages.Initialize();
            boolean success = false;
            try {
                for (Message m : open().getMessages())
                    messages.Put(m.getMessageNumber(), m.getSize());
                success = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_listcompleted", false, new Object[] {success, messages});
        }).start();
        return sender;
    }

    /** Downloads message id as raw text, marking it for deletion on Close when delete is true. */
    public Object DownloadMessage(final BA ba, final int id, final boolean delete) {
        final Object sender = new Object();
        new Thread(() -> {
            String text = "";
            boolean success = false;
            try {
                Message m = open().getMessage(id);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                m.writeTo(out);
                text = out.toString(StandardCharsets.UTF_8);
                if (delete)
                    m.setFlag(Flags.Flag.DELETED, true);
                success = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_downloadcompleted", false, new Object[] {success, id, text});
        }).start();
        return sender;
    }

    /** Ends the session; messages marked for deletion are deleted then. */
    public void Close() {
        final Store s = store;
        final Folder f = inbox;
        store = null;
        inbox = null;
        if (s != null)
            new Thread(() -> {
                try {
                    if (f.isOpen())
                        f.close(true);
                    s.close();
                } catch (Exception e) {
                    // the session is gone either way
                }
            }).start();
    }

    private synchronized Folder open() throws Exception {
        if (inbox == null) {
            String[] hp = (standin.Hosts.resolve(server, port) + ":" + port).split(":");
            String protocol = useSSL ? "pop3s" : "pop3";
            Properties props = new Properties();
            if (!hp[0].equals(server)) { // a server on this machine that the host setting points at
                props.put("mail." + protocol + ".ssl.trust", hp[0]);
                props.put("mail." + protocol + ".ssl.checkserveridentity", "false");
            }
            Store s = Session.getInstance(props).getStore(protocol);
            s.connect(hp[0], Integer.parseInt(hp[1]), user, password);
            Folder f = s.getFolder("INBOX");
            f.open(Folder.READ_WRITE);
            store = s;
            inbox = f;
        }
        return inbox;
    }
}
