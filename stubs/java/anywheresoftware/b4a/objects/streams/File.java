// Stand-in for the B4A runtime's File keyword (absent, served by no registry): files in the app's folders,
// and the read-only assets under the DirAssets marker, read through the application's AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirDefaultExternal() {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        dir.mkdirs();
        return dir.toString();
    }

    public static boolean getExternalWritable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    private static java.io.File file(String dir, String name) {
        return new java.io.File(dir, name);
    }

    public static String Combine(String dir, String name) {
        return file(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir))
            return file(dir, name).exists();
        try {
            open(dir, name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean IsDirectory(String dir, String name) {
        return file(dir, name).isDirectory();
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static void MakeDir(String parent, String dir) {
        file(parent, dir).mkdirs();
    }

    public static long Size(String dir, String name) {
        return file(dir, name).length();
    }

    /** The names of the files and folders in the folder. */
    public static List ListFiles(String dir) throws IOException {
        // The DirAssets marker is treated as an ordinary path here, so the call throws unless such
        // a folder exists, whereas B4A lists the packaged assets.
        String[] names = new java.io.File(dir).list();
        if (names == null)
            throw new IOException(dir + " is not a folder");
        List l = new List();
        l.setObject(new ArrayList<>(java.util.Arrays.asList(names)));
        return l;
    }

    /** Lists the folder, then raises complete(success, list) on ba from the returned object. */
    public static Object ListFilesAsync(BA ba, String dir) {
        final Object sender = new Object();
        BA.handler().post(() -> {
            List l = new List();
            try {
                l = ListFiles(dir);
                ba.raiseEvent(sender, "complete", true, l);
            } catch (IOException e) {
                ba.setLastException(e);
                ba.raiseEvent(sender, "complete", false, l);
            }
        });
        return sender;
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(name.toLowerCase(Locale.ROOT));
        if ("ContentDir".equals(dir)) // the name is the uri that a content chooser gave
            return BA.applicationContext.getContentResolver().openInputStream(android.net.Uri.parse(name));
        return new FileInputStream(file(dir, name));
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(open(dir, name));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(file(dir, name), append));
        return out;
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
        out.flush();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(file(dirTarget, fileTarget))) {
            Copy2(in, out);
        }
    }

    private static BufferedReader reader(String dir, String name) throws IOException {
        return new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8));
    }

    private static Writer writer(String dir, String name) throws IOException {
        return new OutputStreamWriter(new FileOutputStream(file(dir, name)), StandardCharsets.UTF_8);
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (Writer w = writer(dir, name)) {
            w.write(text);
        }
    }

    /** One item a line. */
    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = reader(dir, name)) {
            for (String line; (line = r.readLine()) != null;)
                l.Add(line);
        }
        return l;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        try (Writer w = writer(dir, name)) {
            for (Object item : list)
                w.write(BA.ObjectToString(item) + "\n");
        }
    }

    /** Reads a map written by WriteMap: key=value lines in the java.util.Properties form. */
    public static Map ReadMap(String dir, String name) throws IOException {
        Properties p = new Properties();
        try (Reader r = reader(dir, name)) {
            p.load(r);
        }
        Map m = new Map();
        m.setObject(new LinkedHashMap<>(p));
        return m;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
        try (Writer w = writer(dir, name)) {
            p.store(w, null);
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
