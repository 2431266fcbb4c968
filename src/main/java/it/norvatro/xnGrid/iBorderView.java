package it.norvatro.xnGrid;

import android.graphics.Bitmap;

/**
 * Common contract for grid cells drawn as text or image buttons, with per-side border flags.
 */
interface iBorderView {
    //properties
    int getCol();
    void setCol(int col);
    
    //border property
    boolean isDrawTop();
    void setDrawTop(boolean value);
    boolean isDrawLeft();
    void setDrawLeft(boolean value);
    boolean isDrawRight();
    void setDrawRight(boolean value);
    boolean isDrawBottom();
    void setDrawBottom(boolean value);

    /**
     * Argument order is left, top, right, bottom.
     */
    void setBorder(boolean draw_left, boolean draw_top, boolean draw_right, boolean draw_bottom);
    
    //properties
	void setValue(String value);
	void setIcon(Bitmap icon);
	void setBackGroundColor(int color);
	void setTextColor(int color);
	void setTextSize(float size);
	void setIconLeft(int icon_left);
    void setIconTop(int icon_top);
    
}
