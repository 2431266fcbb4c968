/*
 * Draws one grid row as a RelativeLayout whose onDraw paints its own fills and borders. Init
 * supplies the border width and color and the width of a right-hand strip kept in
 * transparent_color, and it resets the row color to gray. setBackgroundColor and
 * setTransparentColor change the two fill colors later, and setBorder or the per-side setters
 * choose which edges get stroked. The row also holds a position, which is -1 until setPosition is
 * called.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public final class xnRowLayout extends RelativeLayout {
        protected boolean pixel_fix;
        
        private int color;
        private float scroll_width;
        
        private int transparent_color;
        /**
         * Shared by all draws: only Init sets its stroke width, which decides whether borders
         * appear, while onDraw recolors it for each fill and for the border.
         */
        private final Paint p=new Paint();
        
        private boolean draw_top=false;
        private boolean draw_left=false;
        private boolean draw_right=false;
        private boolean draw_bottom=false;
        
        private int border_width;
        private int border_color;
        private int position;
        
        public xnRowLayout(Context c) {
            super(c);
            
            setId(0);
            position=-1;
        } 
               
        /**
         * Must run before the first draw, or border_width and scroll_width stay 0 and no border or
         * strip appears; calling it again replaces a color set through setBackgroundColor with
         * gray.
         */
        public void Init(float scroll_width,int border_color,int border_width,boolean pixel_fix,int transparent_color)
        {
            this.border_color=border_color;
            this.border_width=border_width;
            this.scroll_width=scroll_width;
            this.color=Color.GRAY;
            
            this.transparent_color=transparent_color;
                        
            p.setColor(this.border_color);
            p.setStrokeWidth(this.border_width);
            
            this.pixel_fix=pixel_fix;
        }
        
        public int getPosition(){
            return position;
        }
        public void setPosition(int position){
            this.position=position;
        }
        
        
        public void setTransparentColor(int color)
        {
            this.transparent_color=color;
        }
        
        @Override
        public void setBackgroundColor(int color){
            // Kept so onDraw repaints the row area in this color; the super call also makes it the
            // view's background.
            this.color=color;
            
            super.setBackgroundColor(color);
        }
        
        @Override
        public void onDraw(Canvas c)
        {
        p.setColor(transparent_color);  
        c.drawRect(0,0,getMeasuredWidth(),getMeasuredHeight(),p);
        p.setColor(color);
        
        // Example: width 200 and scroll_width 10 fill x 0 to 190 with color, leaving a 10-pixel
        // strip on the right in the transparent_color painted first.
        float scroll_width_end=getMeasuredWidth()-scroll_width;
        c.drawRect(0,0,scroll_width_end,getMeasuredHeight(),p);
                
        // A border_width of 0 from Init skips every border.
        if (p.getStrokeWidth()>0)
        {
            // Lines sit half a stroke inside the edges so the whole stroke stays in view: with
            // border 2, height 40 and the numbers above, left and top are 1, bottom is 39 and
            // right is 189, so the right border ends at x 190 where the strip starts; horizontal
            // and vertical lines extend by offset at each end so corners close.
            float offset=p.getStrokeWidth()/2;
            float left=offset;
            float top=offset;
            float right=getMeasuredWidth()-offset;
            float bottom=getMeasuredHeight()-offset;
            right-=scroll_width;
            
            p.setColor(border_color);
            if (draw_top)
                c.drawLine(left-offset,top,right+offset,top,p);
            if (draw_bottom)
                c.drawLine(left-offset,bottom,right+offset,bottom,p);
            if (draw_left)
                c.drawLine(left,top-offset,left,bottom+offset,p);
            if (draw_right)
                c.drawLine(right,top-offset,right,bottom+offset,p);
        }
            
            c.save();
            c.restore();
        }
        
        /**
         * Arguments come in left, top, right, bottom order.
         */
        public void setBorder(boolean draw_left,boolean draw_top,boolean draw_right,boolean draw_bottom)
        {
            this.draw_top=draw_top;
            this.draw_left=draw_left;
            this.draw_right=draw_right;
            this.draw_bottom=draw_bottom;
        }
        
            public boolean isDrawTop() {
                return draw_top;
            }
        
        /**
            * @param drawTop the drawTop to set
            */
            public void setDrawTop(boolean drawTop) {
                this.draw_top = drawTop;
            }
        
            /**
            * @return the drawLeft
            */
            public boolean isDrawLeft() {
                return draw_left;
            }
        
            /**
            * @param drawLeft the drawLeft to set
            */
            public void setDrawLeft(boolean drawLeft) {
                this.draw_left = drawLeft;
            }
        
            /**
            * @return the drawRight
            */
            public boolean isDrawRight() {
                return draw_right;
            }
        
            /**
            * @param drawRight the drawRight to set
            */
            public void setDrawRight(boolean drawRight) {
                this.draw_right = drawRight;
            }
        
            /**
            * @return the drawBottom
            */
            public boolean isDrawBottom() {
                return draw_bottom;
            }
        
            /**
            * @param drawBottom the drawBottom to set
            */
            public void setDrawBottom(boolean drawBottom) {
                this.draw_bottom = drawBottom;
            }
    }
