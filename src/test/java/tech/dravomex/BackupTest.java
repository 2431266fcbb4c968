/*
 * Drives the backup through the menu, as a user would, and checks how far the job gets before it
 * fails and what it leaves behind.
 */
package tech.dravomex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import java.io.FileNotFoundException;

import org.junit.Test;

public class BackupTest extends AppTest {
    /** The backup also copies the licence data, which no test may write: without it the job stops there. */
    @Test
    public void withoutTheLicenceDataTheBackupStopsAfterCopyingTheDatabases() throws Exception {
        StandinServers.start(StandinServers.Server.HACIENDA);
        startWithSchema();
        menuPage();
        menuItem("BackUp");
        RuntimeException stop = assertThrows(RuntimeException.class, () -> clickText("Respaldar"));
        assertTrue(stop.getCause() instanceof FileNotFoundException && stop.getMessage().contains("data.inf"));
        String folder = varglobals._getsafedir(ba) + "/backup";
        assertTrue(File.Exists(folder, "maindb.db") && File.Exists(folder, "factdb.db"));
        // No archive is built when the copy fails, so backup.tar.gz is absent from the safe dir
        // while the copied databases stay in its backup folder.
        assertFalse(File.Exists(varglobals._getsafedir(ba), "backup.tar.gz"));
    }
}
