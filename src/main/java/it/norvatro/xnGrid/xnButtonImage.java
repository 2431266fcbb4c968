/*
 * Wraps an ImageButton that fills this layout and keeps the shown bitmap in a field. Each
 * constructor builds the button before ButtonAdd attaches it. The bitmap field is still null at
 * that point, so the button starts with no image until setBitmap stores one and pushes it to the
 * button.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class xnButtonImage extends xnButton {
	ImageButton button;
	Bitmap bitmap;

	public xnButtonImage(Context context) {
		super(context);
		button = new ImageButton(context);
		ButtonAdd();
	}

	public xnButtonImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		button = new ImageButton(context, attrs);
		ButtonAdd();
	}

	public xnButtonImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		button = new ImageButton(context, attrs, defStyle);
		ButtonAdd();
	}

	private void ButtonAdd() {
		button.setImageBitmap(bitmap);
		addView(button, getButtonLayoutParams());
	}

	;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		button.setImageBitmap(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public ImageButton getButton() {
		return button;
	}
}
