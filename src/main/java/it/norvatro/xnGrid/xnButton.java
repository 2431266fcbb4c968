/*
 * Hosts a single child control in a LinearLayout; getButtonLayoutParams gives that child
 * match-parent size with a 1-pixel margin on every side.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class xnButton extends LinearLayout {
	public xnButton(Context context) {
		super(context);
		Init();
	}

	public xnButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	public xnButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		Init();
	}

	public LayoutParams getButtonLayoutParams() {
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		p.setMargins(1, 1, 1, 1);
		return p;
	}

	/**
	 * Does nothing, though every constructor calls it.
	 */
	private void Init() {

	}

	;
}
