package it.norvatro.xnGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageButton;

/**
 * Image cell that paints its own border lines. The text, value and background setters do nothing
 * here.
 */
public final class xnBorderButtonImage extends xnButtonImage  implements iBorderView {
    private final Paint p = new Paint();
    private int border_color;
    private int border_width;
    private int col;
    
    //bordi
    private boolean draw_top;
    private boolean draw_left;
    private boolean draw_right;
    private boolean draw_bottom;
    
    public Rect rect;
    public int icon_top;
    public int icon_left;
    
    protected boolean pixel_fix;
    
    public xnBorderButtonImage(Context context, int border_color, int border_width, boolean pixel_fix) {
      super(context);
      
      // Only the top and left borders are drawn by default. Right and bottom must be enabled
      // explicitly.
      this.draw_top = true;
  	  this.draw_left = true;
  	  this.draw_right = false;
  	  this.draw_bottom = false;
  	          
      this.rect = new Rect();   
      
      Init(border_color, border_width, pixel_fix);
    }
    
    /**
     * This constructor sets a border width of 0, so onDraw paints no lines.
     */
    public xnBorderButtonImage(Context context) {
      super(context);

      this.draw_top = true;
  	  this.draw_left = true;
  	  this.draw_right = false;
  	  this.draw_bottom = false;
  	  
      this.rect = new Rect();       
      
      Init(0, 0, false);
    }
   
    private void Init(int border_color, int border_width, boolean pixel_fix) {
      this.border_color = border_color;
      this.border_width	= border_width;
        
      this.p.setColor(border_color);
      this.p.setStrokeWidth(this.border_width);
        
      this.pixel_fix = pixel_fix;
        
      // Makes sure onDraw runs so the border lines get painted.
      setWillNotDraw(false);
      
      setValue("");
    }

    @Override
    public void onDraw(final Canvas canvas) {
        float sw = 0;
      
        // Each line is inset by half the stroke so it stays inside the view. With stroke 2 on a
        // 100x40 view, sw = 1, w = 99 and h = 39. The top line is at y = 1, the left at x = 1, the
        // right at x = 99 and the bottom at y = 39.
        if (p.getStrokeWidth() > 0) {
            sw = p.getStrokeWidth() / 2f;
      
            float w = getMeasuredWidth() - sw;
            float h = getMeasuredHeight() - sw;
            
            // sw - sw is 0, so horizontal lines start at the left edge.
            if (draw_top)
                canvas.drawLine(sw - sw, sw, sw + w, sw, p);
            
            if (draw_bottom)
                canvas.drawLine(sw - sw, h, sw + w, h, p);
            
            if (draw_left)
                canvas.drawLine(sw, sw - sw, sw, sw + h, p);
            
            if (draw_right)
                canvas.drawLine(w, sw - sw, w, sw + h, p);
        }
        
        
        // Borders are drawn before the content, so the content paints over them. The save/restore
        // undoes any canvas changes the base class makes.
        canvas.save();      
        
        super.onDraw(canvas);
        
        canvas.restore();
    }
 
    @Override
    public int getCol() {
        return col;
    }
    
    @Override
    public void setCol(int col) {
        this.col = col;
    }
    
	/**
	 * Ignored for image cells.
	 */
	@Override
	public void setBackGroundColor(int color) {
		
	}

	@Override
	public void setTextColor(int color) {
		
	}

	@Override
	public void setTextSize(float size) {
		
	}

	@Override
	public void setValue(String value) {
		
	}

	/**
	 * The icon is the only content this cell shows.
	 */
	@Override
	public void setIcon(Bitmap icon) {
		setBitmap(icon);
	}

	@Override
    public void setIconTop(int icon_top) {
        this.icon_top = icon_top;
    }
    
    @Override
    public void setIconLeft(int icon_left) {
        this.icon_left = icon_left;
    }
   
    //bordi
    @Override
    public void setBorder(boolean draw_left, boolean draw_top, boolean draw_right, boolean draw_bottom) {
    	this.draw_top = draw_top;
    	this.draw_left = draw_left;
    	this.draw_right = draw_right;
    	this.draw_bottom = draw_bottom;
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
    
	@Override
	public ImageButton getButton() {
		return button;
	}
	
}
