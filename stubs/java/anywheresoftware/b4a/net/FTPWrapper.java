// Stand-in for the B4A Net library's FTP object (absent, served by no registry): runs the commands,
// uploads and downloads one after another on a background thread through commons-net, connecting
// when needed, and raises <event>_UploadCompleted / <event>_DownloadCompleted(serverPath, success).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FTPWrapper {
    private String host, user, password, eventName;
    private int port;
    private boolean passive;
    private FTPClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
        this.eventName = eventName;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    public void setPassiveMode(boolean passive) {
        this.passive = passive;
    }

    /** Sends a raw command such as MKD; a failure is kept as the last exception. */
    public void SendCommand(final BA ba, final String command, final String parameters) {
        // Unlike the B4A Net library's FTP object, which raises CommandCompleted when a command
        // ends, this stub raises no event for SendCommand, so a caller that waits for that event
        // never gets it.
        worker.execute(() -> {
            try {
                int reply = connect().sendCommand(command, parameters);
                if (!FTPReply.isPositiveCompletion(reply))
                    throw new IOException(client.getReplyString());
            } catch (Exception e) {
                ba.setLastException(e);
            }
        });
    }

    public Object UploadFile(final BA ba, final String dir, final String fileName, final boolean ascii, final String serverPath) {
        final Object sender = new Object();
        worker.execute(() -> {
            boolean success = false;
            try (InputStream in = new FileInputStream(new File(dir, fileName))) {
                if (!transferMode(ascii).storeFile(serverPath, in))
                    throw new IOException(client.getReplyString());
                success = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_uploadcompleted", false, new Object[] {serverPath, success});
        });
        return sender;
    }

    public Object DownloadFile(final BA ba, final String serverPath, final boolean ascii, final String dir, final String fileName) {
        final Object sender = new Object();
        worker.execute(() -> {
            boolean success = false;
            try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                if (!transferMode(ascii).retrieveFile(serverPath, out))
                    throw new IOException(client.getReplyString());
                success = true;
            } catch (Exception e) {
                ba.setLastException(e);
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_downloadcompleted", false, new Object[] {serverPath, success});
        });
        return sender;
    }

    /** Ends the session after the queued transfers; a later transfer connects again. */
    public void Close() {
        worker.execute(() -> {
            try {
                if (client != null && client.isConnected()) {
                    client.logout();
                    client.disconnect();
                }
            } catch (IOException e) {
                // the session is gone either way
            }
            client = null;
        });
    }

    private FTPClient connect() throws IOException {
        if (client == null || !client.isConnected()) {
            String[] hp = (standin.Hosts.resolve(host, port) + ":" + port).split(":");
            client = new FTPClient();
            client.connect(hp[0], Integer.parseInt(hp[1]));
            if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(user, password)) {
                String reply = client.getReplyString();
                client.disconnect();
                throw new IOException(reply);
            }
            if (passive)
                client.enterLocalPassiveMode();
        }
        return client;
    }

    private FTPClient transferMode(boolean ascii) throws IOException {
        connect().setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
        return client;
    }
}
