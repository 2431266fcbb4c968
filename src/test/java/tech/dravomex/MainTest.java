package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
}
