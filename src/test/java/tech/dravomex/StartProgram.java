package tech.dravomex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the program from its main activity under Robolectric and prints the page it shows.
 * Run with: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartProgram {
    @Test
    public void start() throws Exception {
        StandinServers.start();

        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Advancing the paused main looper's clock by a second runs the work the activity posted
        // during setup, including delayed work inside that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Page: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), 0);
        StandinServers.stop();
    }

    /**
     * Walks the tree depth-first with two spaces per level. An invisible view is skipped with its
     * whole subtree; text views add their text in quotes, and edit fields also add their hint.
     */
    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        String line = "  ".repeat(depth) + v.getClass().getSimpleName();
        if (v instanceof TextView)
            line += " \"" + ((TextView) v).getText() + "\"";
        if (v instanceof EditText && ((EditText) v).getHint() != null)
            line += " (" + ((EditText) v).getHint() + ")";
        System.out.println(line);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
