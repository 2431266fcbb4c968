/*
 * Draws a TextView that shows its text over chosen border lines and an optional bitmap. Both
 * constructors run Init, which loads the border color and width into one Paint that onDraw reads
 * on every draw. onDraw paints the enabled edges first, then the icon at its stored offset, then
 * the normal TextView content, so the text lands on top of both. Edge flags and the icon are set
 * through the iBorderView setters and show on the next draw, since none of those setters
 * invalidates the view.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

public final class xnBorderTextView extends TextView implements iBorderView {

    private final Paint p = new Paint();
    private int border_color;
    private int border_width;
    protected boolean pixel_fix;
    private int col;
    /**
     * Only top and left are drawn by default; right and bottom stay off until setBorder or a
     * setDraw method turns them on.
     */
    private boolean draw_top = true, draw_left = true, draw_right = false, draw_bottom = false;
    private Rect rect = new Rect();
    private Bitmap icon;
    private int icon_top, icon_left;

    public xnBorderTextView(Context context) {
        super(context);
        this.Init(0,0,false);
    }

    public xnBorderTextView(Context context, int border_color, int simple_width, boolean pixel_fix) {
        super(context);
        this.Init(border_color, simple_width, pixel_fix);
    }

    /**
     * Ends with setValue(""), so a new view starts with empty text; a width of 0 from the
     * one-argument constructor leaves no border drawn.
     */
    private void Init(int border_color, int simple_width, boolean pixel_fix) {
        this.border_color = border_color;
        this.border_width = simple_width;
        this.p.setColor(border_color);
        this.p.setStrokeWidth(border_width);
        this.pixel_fix = pixel_fix;
        this.setValue("");
    }

    public void onDraw(Canvas canvas) {
        if (this.p.getStrokeWidth() > 0) {
            // Each line sits half a stroke inside the view; for width 4 on an 80x30 view, shift is
            // 2, w is 78 and h is 28, so the bottom line runs at y 28 from x 0 to 80 and covers y
            // 26 to 30.
            float shift = this.p.getStrokeWidth() / 2;
            float w = getMeasuredWidth() - shift;
            float h = getMeasuredHeight() - shift;
            if (this.draw_top == true)
                canvas.drawLine(shift - shift, shift, w + shift, shift, this.p);
            if (this.draw_bottom == true)
                canvas.drawLine(shift - shift, h, w + shift, h, this.p);
            if (this.draw_left == true)
                canvas.drawLine(shift, shift - shift, shift, h + shift, this.p);
            if (this.draw_right == true)
                canvas.drawLine(w, shift - shift, w, h + shift, this.p);
        }
        if (this.icon != null) {
            rect.set(this.icon_left, this.icon_top, this.icon_left+this.icon.getWidth(), this.icon_top+this.icon.getHeight());
            canvas.drawBitmap(this.icon, null, this.rect, null);
        }
        canvas.save();
        // Drawing the TextView content after the border and icon puts the text above them.
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public int getCol() {
        return this.col;
    }

    @Override
    public void setCol(int col) {
        this.col = col;
    }

    public void setValue(String value) {
        if (value == "") setText("");
        else setText(value);
    }

    @Override
    public void setBackGroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * The int is widened to float and passed to TextView.setTextSize, which reads it in scaled
     * pixel units.
     */
    public void setTextSize(int value) {
        super.setTextSize(value);
    }

    @Override
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public void setIconTop(int top) {
        this.icon_top = top;
    }

    @Override
    public void setIconLeft(int left) {
        this.icon_left = left;
    }

    @Override
    public void setBorder(boolean left, boolean top, boolean right, boolean bottom) {
        this.draw_top = top;
        this.draw_left = left;
        this.draw_right = right;
        this.draw_bottom = bottom;
    }

    @Override
    public boolean isDrawTop() {
        return draw_top;
    }

    @Override
    public void setDrawTop(boolean draw_top) {
        this.draw_top = draw_top;
    }

    @Override
    public boolean isDrawLeft() {
        return draw_left;
    }

    @Override
    public void setDrawLeft(boolean draw_left) {
        this.draw_left = draw_left;
    }

    @Override
    public boolean isDrawRight() {
        return draw_right;
    }

    @Override
    public void setDrawRight(boolean draw_right) {
        this.draw_right = draw_right;
    }

    @Override
    public boolean isDrawBottom() {
        return draw_bottom;
    }

    @Override
    public void setDrawBottom(boolean draw_bottom) {
        this.draw_bottom = draw_bottom;
    }
}
