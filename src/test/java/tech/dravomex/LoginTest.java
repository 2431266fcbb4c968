/*
 * Starts the app with the FE server refusing the credentials. It checks that the login shows the
 * refusal and clears the password. It then confirms that no data.inf is written and that the login
 * stays on top with no menu or eula page added.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void theLicenceServerRefusesTheUserAndNoLicenceIsWritten() throws Exception {
        StandinServers.start(StandinServers.Server.FE);
        start();
        loginacceso login = (loginacceso) main._pm._gettoppage();
        // Load2: without data.inf the login page stays and no menu is added
        assertNull(main._pm._pages.get("menu"));

        login._txt_user.setText("usuario");
        login._txt_pass.setText("clave");
        clickText("Ingresar");
        // The check runs in the background, so the wait needs both a showing dialog and the
        // refusal text.
        until(() -> dialog().isShowing() && "Credenciales Invalidas".equals(dialogText()));
        assertEquals("Credenciales Invalidas", dialogText());
        assertEquals("", login._txt_pass.getText());
        answer(DialogInterface.BUTTON_POSITIVE);

        assertFalse(File.Exists(varglobals._getsafedir(ba), "data.inf"));
        assertSame(login, main._pm._gettoppage());
        assertNull(main._pm._pages.get("eula"));
    }
}
