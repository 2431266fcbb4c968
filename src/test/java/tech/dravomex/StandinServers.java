package tech.dravomex;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import standin.Hosts;
import standin.servers.FeServer;
import standin.servers.FileServer;
import standin.servers.HaciendaServer;
import standin.servers.LicenceServer;

/**
 * Starts the replacements of the outside servers on this machine for the tests and the start command
 * (all of them by default), registers in standin.Hosts each host the code names, and stops them: the
 * invoicing middleware, the tax authority's look-ups, the vendor's file server and the licence server
 * (standin.servers), a mail server (GreenMail: SMTP, SMTPS, POP3, POP3S) and an FTP server (Apache
 * FtpServer). A Robolectric test class that uses the mail server needs
 * {@code @ConscryptMode(ConscryptMode.Mode.OFF)}.
 */
public final class StandinServers {
    public enum Server { FE, HACIENDA, FILES, LICENCE, MAIL, FTP }

    /** Mail servers for the accounts that a test enters in the settings. */
    public static final String SMTP_HOST = "smtp.mail.example", SMTPS_HOST = "smtps.mail.example",
            POP3_HOST = "pop3.mail.example", POP3S_HOST = "pop3s.mail.example";
    /**
     * Null until MAIL is started and again after stop.
     */
    public static GreenMail mail;
    public static FtpServer ftp;
    /** The FTP users' home folders, one under it per user name. */
    public static Path ftpRoot;
    private static final List<HttpServer> http = new ArrayList<>();

    private StandinServers() {
    }

    public static void start(Server... servers) throws Exception {
        // EnumSet.copyOf throws on an empty collection, hence the explicit all-servers case for no
        // arguments; duplicate names collapse.
        Set<Server> which = servers.length == 0 ? EnumSet.allOf(Server.class) : EnumSet.copyOf(Arrays.asList(servers));
        if (which.contains(Server.FE))
            http.add(FeServer.start());
        if (which.contains(Server.HACIENDA))
            http.add(HaciendaServer.start());
        if (which.contains(Server.FILES))
            http.add(FileServer.start());
        if (which.contains(Server.LICENCE))
            http.add(LicenceServer.start());
        if (which.contains(Server.MAIL))
            startMail();
        if (which.contains(Server.FTP))
            startFtp();
    }

    /** The vendor's file server over another folder than its own data (a newer version and its apk). */
    public static void startFiles(Path root) throws Exception {
        // Joins the same list, so stop closes it like the others.
        http.add(FileServer.start(root));
    }

    public static void stop() {
        // A delay of 0 closes each HTTP server at once, without waiting for open exchanges.
        http.forEach(s -> s.stop(0));
        http.clear();
        if (mail != null)
            mail.stop();
        if (ftp != null)
            ftp.stop();
        // Cleared so a second stop skips them and a later start creates fresh servers.
        mail = null;
        ftp = null;
    }

    private static void startMail() {
        // All four protocols bind to loopback on dynamic ports, so the real ports are read back
        // after start for Hosts.
        mail = new GreenMail(ServerSetup.createCopy(new ServerSetup[] {ServerSetup.SMTP, ServerSetup.SMTPS, ServerSetup.POP3,
                ServerSetup.POP3S}, s -> s.createCopy("127.0.0.1").dynamicPort()));
        mail.start();
        // the accounts that the code names
        mail.setUser("sender@mailhost.example", "sender@mailhost.example", "SMTP_PASSWORD");
        mail.setUser("docs@sender-domain.example", "docs@sender-domain.example", "YOUR_MAIL_PASSWORD");
        // Two of the program's own hosts are pointed at the SMTPS port; the settings hosts each
        // get their own protocol's port.
        Hosts.put("smtp.mailhost.example", mail.getSmtps().getPort());
        Hosts.put("mail.sender-domain.example", mail.getSmtps().getPort());
        Hosts.put(SMTP_HOST, mail.getSmtp().getPort());
        Hosts.put(SMTPS_HOST, mail.getSmtps().getPort());
        Hosts.put(POP3_HOST, mail.getPop3().getPort());
        Hosts.put(POP3S_HOST, mail.getPop3s().getPort());
    }

    private static void startFtp() throws Exception {
        // A fresh temporary folder per start. Each account's home is a sub-folder named after its
        // user and is created before the user is saved.
        ftpRoot = Files.createTempDirectory("ftp");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose, so the real port can only be read from the listener after
        // ftp.start().
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        // the accounts that the code names, one server for both hosts it names
        for (String[] account : new String[][] {{"cuenta@respaldos.example", "<FTP_PASSWORD>"},
                {"backup-user@backup.example", "FTP_PASSWORD"}}) {
            BaseUser user = new BaseUser();
            user.setName(account[0]);
            user.setPassword(account[1]);
            user.setHomeDirectory(Files.createDirectories(ftpRoot.resolve(account[0])).toString());
            // Write permission lets the account upload into its home folder.
            user.setAuthorities(List.of(new WritePermission()));
            factory.getUserManager().save(user);
        }
        ftp = factory.createServer();
        ftp.start();
        // Both FTP hosts the program names map to this one port.
        int port = ((DefaultFtpServer) ftp).getListener("default").getPort();
        Hosts.put("ftp.respaldos.example", port);
        Hosts.put("ftp.backup.example", port);
    }
}
