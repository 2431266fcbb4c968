// Stand-in for agraham's Dialogs library InputDialog (absent, served by no registry): a modal dialog
// with one text field; Show returns the DialogResponse of the button pressed.
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String input = "";
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
    }

    /** Buttons with empty text are left out; closing the dialog otherwise answers CANCEL. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        final EditText field = new EditText(ba.getActivityBA().context);
        field.setInputType(passwordMode ? inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
        field.setText(input);
        Common.Answer answer = new Common.Answer();
        Common.ShowModal(Common.builder(message, title, positive, cancel, negative, icon, ba, answer).setView(field).create());
        input = field.getText().toString();
        return answer.value;
    }
}
