// Stand-in for the B4A runtime's RuntimePermissions (absent, served by no registry): checks and asks
// for dangerous permissions; the answer arrives as Activity_PermissionResult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static BA waiting;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once (on the main looper) when granted, else asks the user through the activity. */
    public void CheckAndRequest(BA ba, final String permission) {
        final BA activityBA = ba.getActivityBA();
        if (Check(permission)) {
            BA.handler().post(() -> activityBA.raiseEvent(null, "activity_permissionresult", permission, true));
            return;
        }
        waiting = activityBA;
        ((Activity) activityBA.context).requestPermissions(new String[] {permission}, 1);
    }

    /** Called by the activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        BA ba = waiting;
        waiting = null;
        if (ba != null && permissions.length > 0)
            ba.raiseEvent(null, "activity_permissionresult", permissions[0],
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
