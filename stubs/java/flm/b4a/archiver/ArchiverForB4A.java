// Stand-in for the Archiver library for B4A (absent, served by no registry): zip, gzip and tar.gz
// on java.util.zip and commons-compress; a folder is archived under its own name.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class ArchiverForB4A {

    /** Writes destDir/name.tar.gz from the folder, then raises "<ev>_targzdone"(success, file count). */
    public void AsyncTarGzFolder(final BA ba, String folder, String destDir, String name, String eventName) {
        // The real library's Async methods work on a background thread, but here the archive is
        // written on the calling thread, and only the done event is posted afterwards.
        int count = 0;
        boolean success = true;
        File dir = new File(folder);
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(new FileOutputStream(new File(destDir, name + ".tar.gz"))))) {
            tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            for (File f : files(dir)) {
                tar.putArchiveEntry(new TarArchiveEntry(f, entryName(dir, f)));
                Files.copy(f.toPath(), tar);
                tar.closeArchiveEntry();
                count++;
            }
        } catch (IOException e) {
            ba.setLastException(e);
            success = false;
        }
        final Object[] args = {success, count};
        final String event = eventName + "_targzdone";
        BA.handler().post(() -> ba.raiseEvent(this, event, args));
    }

    /** Writes destDir/fileName.gz. */
    public void Gzip(BA ba, String dir, String fileName, String destDir) throws IOException {
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(destDir, fileName + ".gz")))) {
            Files.copy(new File(dir, fileName).toPath(), out);
        }
    }

    /** Extracts dir/zipFile into destDir. */
    public void UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, zipFile)))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                File f = new File(destDir, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                Files.copy(zip, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Writes destDir/zipFile holding the folder. */
    public void ZipFolder(BA ba, String folder, String destDir, String zipFile, String eventName) throws IOException {
        File dir = new File(folder);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(destDir, zipFile)))) {
            for (File f : files(dir)) {
                zip.putNextEntry(new ZipEntry(entryName(dir, f)));
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    private static java.util.List<File> files(File dir) throws IOException {
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
            return s.filter(Files::isRegularFile).map(java.nio.file.Path::toFile).sorted().collect(java.util.stream.Collectors.toList());
        }
    }

    private static String entryName(File dir, File f) {
        return dir.getName() + "/" + dir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
    }
}
