// Stand-in for the B4A Phone library (absent, served by no registry): the SDK version, a content
// chooser and the partial wake lock.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Lets the user pick a file; raises <event>_Result(success, dir, fileName) with dir "ContentDir" and the content uri. */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName;
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                ba.raiseEvent(null, eventName + "_result", ok, ok ? "ContentDir" : "", ok ? data.getData().toString() : "");
            }, Intent.createChooser(i, title));
        }
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock partialLock;

        public static void PartialLock(BA ba) {
            if (partialLock == null)
                partialLock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
            if (!partialLock.isHeld())
                partialLock.acquire();
        }

        public void ReleasePartialLock() {
            if (partialLock != null && partialLock.isHeld())
                partialLock.release();
        }
    }
}
