/*
 * Wraps a text Button that fills this layout inside the 1-pixel margins from
 * getButtonLayoutParams. Each constructor creates the button first, since ButtonAdd attaches it.
 * setText and getText pass straight through to that button, which callers can also reach through
 * the public field.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class xnButtonText extends xnButton {
    public Button button;

    public xnButtonText(Context context) {
        super(context);
        button = new Button(context);
        ButtonAdd();
    }

    public xnButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context, attrs);
        ButtonAdd();
    }

    public xnButtonText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        button = new Button(context, attrs, defStyle);
        ButtonAdd();
    }

    private void ButtonAdd() {
 	    addView(button, getButtonLayoutParams());
    };

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public CharSequence getText() { return button.getText(); }

    public Button getButton() { return button; }
}
