// Stand-in for the B4A runtime's Timer (absent, served by no registry): raises <name>_tick on its BA every
// interval through the main looper while it is enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled)
                return;
            BA.handler().postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        BA.handler().removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled)
            BA.handler().postDelayed(tick, interval);
    }
}
