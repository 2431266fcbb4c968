/*
 * Shows the licence-agreement page. Accepting leaves the menu as the only page on the stack, while
 * declining finishes the activity.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.FileNotFoundException;

import org.junit.Test;

public class EulaTest extends AppTest {
    @Test
    public void showsTheVendorsLicenceTextAndAcceptingLeavesOnlyTheMenu() throws Exception {
        StandinServers.start(StandinServers.Server.HACIENDA, StandinServers.Server.FILES);
        start();
        eula page = show("EULA", new eula());
        // The page's WebView loads the agreement text from the FILES server.
        assertEquals("https://pos-vendor.example/newApp/eula.txt", shadowOf((WebView) page._wv_contrato.getObject()).getLastLoadedUrl());

        clickText("Acepto");
        assertTrue(main._pm._gettoppage() instanceof menu);
        assertEquals(1, main._pm._stack.size());
        // the menu then refreshes the licence from data.inf, which no login wrote: the app ends there
        RuntimeException end = assertThrows(RuntimeException.class, () -> until(() -> false));
        assertTrue(end.getCause() instanceof FileNotFoundException && end.getCause().getMessage().contains("data.inf"));
    }

    @Test
    public void decliningExitsTheApp() throws Exception {
        start();
        show("EULA", new eula());
        clickText("No acepto");
        // Declining finishes the activity rather than closing just the page.
        assertTrue(activity.isFinishing());
    }
}
