// Stand-in for the B4A runtime's IME (absent, served by no registry): the soft keyboard, and the
// HandleAction event of edit texts' action key (a true answer consumes the key).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    public void AddHandleActionEvent(final EditText editText, final BA ba) {
        final String event = eventName + "_handleaction";
        editText.setOnEditorActionListener((v, actionId, keyEvent) -> Boolean.TRUE.equals(ba.raiseEvent(editText, event)));
    }

    public void HideKeyboard(BA ba) {
        Activity activity = (Activity) ba.getActivityBA().context;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
