package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static main start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startsOnTheLoginPage() {
        main activity = start();
        loginacceso login = (loginacceso) main._pm._gettoppage();
        assertEquals("Ingreso", activity.getTitle().toString());
        View user = (View) login._txt_user.getObject();
        assertTrue(user.isShown());
        assertTrue(((View) login._txt_pass.getObject()).isShown());
        assertSame(activity, user.getContext());
    }

    @Test
    public void backClosesTheSecondPageWhenItsCloseRequestAgrees() throws Exception {
        main activity = start();
        Object login = main._pm._gettoppage();
        varglobals._bd_getsqldatos(activity.activityBA).ExecNonQuery(
                "CREATE TABLE clientes (Cod VARCHAR, Cliente VARCHAR, Cedula VARCHAR, Correo VARCHAR, Telefono VARCHAR)");
        clientes page = new clientes();
        page._initialize(activity.activityBA);
        b4xpages._addpage(activity.activityBA, "Clientes", page);
        b4xpages._showpage(activity.activityBA, "Clientes");
        idle();
        assertSame(page, main._pm._gettoppage());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertSame(login, main._pm._gettoppage());
        assertTrue(((View) page._root.getObject()).getVisibility() != View.VISIBLE);
        assertEquals("Ingreso", activity.getTitle().toString());
    }
}
