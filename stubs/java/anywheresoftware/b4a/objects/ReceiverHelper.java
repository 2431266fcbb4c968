// Stand-in for the B4A runtime's ReceiverHelper (absent, served by no registry): the receiver's
// helper handed to its Create event; the project only constructs it.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public ReceiverHelper(BroadcastReceiver receiver) {
    }
}
