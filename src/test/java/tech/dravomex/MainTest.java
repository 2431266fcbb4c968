/*
 * Starts the app and checks that the login page comes up first, titled Ingreso, with its user and
 * password fields shown inside the test's activity.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class MainTest extends AppTest {
    @Test
    public void startsOnTheLoginPage() {
        start();
        loginacceso login = (loginacceso) main._pm._gettoppage();
        assertEquals("Ingreso", activity.getTitle().toString());
        View user = (View) login._txt_user.getObject();
        assertTrue(user.isShown());
        assertTrue(((View) login._txt_pass.getObject()).isShown());
        assertSame(activity, user.getContext());
    }
}
