package it.norvatro.xnGrid;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Exposes xnGrid to B4A as "xnGrid". The wrapped view is the outer LinearLayout `panel`. The grid
 * sits in `panel` directly, or in a HorizontalScrollView holding the vertical `pnl` when
 * horizontal scrolling is on.
 */
@BA.ShortName("xnGrid")
public class b4aGrid extends ViewWrapper<View> {
	private xnGrid grid;
    private String event_name;
    private boolean scroll_horizontal = false;
    private HorizontalScrollView hsv;
    private LinearLayout pnl;
    private LinearLayout panel;
    
    @Override
    public void innerInitialize(final BA ba, String event_name, boolean keep) {
        // When keep is true the existing grid, panel and listeners are left alone. Everything
        // below runs only on a fresh initialize.
        if (!keep) {
           grid = new xnGrid(ba.context);  
        
           pnl = null;
           hsv = null;
           
           setObject(panel = new LinearLayout(ba.context));
           
           this.event_name = event_name;
           
           // These three listeners are attached only if the matching sub exists at initialize
           // time. A sub that becomes available later is never wired.
           if (ba.subExists(this.event_name + "_cellprops"))
             	grid.setOnPropsCellListener(OnPropsCellListener);

           if (ba.subExists(this.event_name + "_rowprops"))
            	grid.setOnPropsRowListener(OnPropsRowListener);
           
           if (ba.subExists(this.event_name + "_on_select_allow"))
           		grid.setOnSelectAllowListener(OnSelectAllowListener);

           // Click and header listeners are always attached. They check for their subs each time
           // they fire.
           grid.setOnSelectListener(OnClickListener);
           
           grid.setOnSelectLongListener(OnClickLongListener);
        	   
           grid.setOnSelectHeaderListener(OnClickHeaderListener);

           grid.setOnSelectHeaderLongListener(OnClickHeaderLongListener);
           
        	// The relative name resolves next to this class in its package, so the png must ship
        	// in that package.
        	grid.setCheckIcon(BitmapFactory.decodeStream(getClass()
      	            .getResourceAsStream("ok_32.png")));
        	grid.setCheckValue("1");
        }
        
        // Always passes true, even on a fresh initialize, because the object was already set to
        // `panel` above.
        super.innerInitialize(ba, event_name, true);
    }

    /**
     * These field initializers run at construction, before innerInitialize. They read `ba` and
     * `event_name` only when fired, so they must not fire before initialize.
     */
    final xnListenerOnCellProps OnPropsCellListener = new xnListenerOnCellProps() {
		@Override
		public void onProps(int col, int row, String value, xnListenerOnCellPropsData props) {
			// The props object is passed to the sub so B4A code can change the cell's settings
			// before it is drawn.
			ba.raiseEvent(getObject(), event_name + "_cellprops", col, row, value, props);
		}
    };
        
    final xnListenerOnRowProps OnPropsRowListener = new xnListenerOnRowProps() {
		@Override
		public void onProps(int row, String[] values, xnListenerOnRowPropsData props) {
			ba.raiseEvent(getObject(), event_name + "_rowprops", row, values, props);
		}
    };
    
    final xnListenerOnSelectAllow OnSelectAllowListener = new xnListenerOnSelectAllow() {
		@Override
		public void onAllow(int row, String[] values, xnListenerOnSelectAllowData allow) {
			ba.raiseEvent(getObject(), event_name + "_on_select_allow", row, values, allow);
		}
    };
    
    /**
     * Two event names are supported. "_select" has no arguments and "_cellclick" gets column and
     * row. If both subs exist, both fire, "_select" first.
     */
    final xnListenerOnClick OnClickListener = new xnListenerOnClick() {
            @Override
            public void onClick() {
                  if (ba.subExists(event_name + "_select"))
                      ba.raiseEvent(getObject(), event_name+"_select");
                  if (ba.subExists(event_name + "_cellclick"))
                      ba.raiseEvent(getObject(), event_name+"_cellclick", grid.getColSelected(), grid.getRowSelected());
            }
    };
        
    /**
     * Same pattern as a click: "_long_select" without arguments, then "_celllongclick" with column
     * and row.
     */
    final xnListenerOnClick OnClickLongListener = new xnListenerOnClick() {
            @Override
            public void onClick() {
                  if (ba.subExists(event_name + "_long_select"))
                      ba.raiseEvent(getObject(), event_name+"_long_select");
                  if (ba.subExists(event_name + "_celllongclick"))
                      ba.raiseEvent(getObject(), event_name+"_celllongclick", grid.getColSelected(), grid.getRowSelected());
            }
    };

    /**
     * "_header_click" has no arguments. "_headerclick" receives the index from getHeaderClicked.
     */
    final xnListenerOnClick OnClickHeaderListener = new xnListenerOnClick() {
        @Override
        public void onClick() {
              if (ba.subExists(event_name + "_header_click"))
                  ba.raiseEvent(getObject(), event_name+"_header_click");
              if (ba.subExists(event_name + "_headerclick"))
                  ba.raiseEvent(getObject(), event_name+"_headerclick", grid.getHeaderClicked());
        }
    };
    
    final xnListenerOnClick OnClickHeaderLongListener = new xnListenerOnClick() {
        @Override
        public void onClick() {
              if (ba.subExists(event_name + "_header_click_long"))
                  ba.raiseEvent(getObject(), event_name+"_header_click_long");
              if (ba.subExists(event_name + "_headerlongclick"))
                  ba.raiseEvent(getObject(), event_name+"_headerlongclick", grid.getHeaderClicked());
        }
    };

    /**
     * Defaults the alignment to Gravity.LEFT.
     */
    public b4aGridCol ColCreateAndAppend(String text, String value, int width) {
    	return ColCreateAndAppend2(text, value, width, Gravity.LEFT);
    }
    
    public b4aGridCol ColCreateAndAppend2(String text, String value, int width, int align) {
    	b4aGridCol x = new b4aGridCol();
    	x.Initialize2(text, value, width, align);
    	ColAppend(x);
    	return x;
    }

    public b4aGridCol ColCreateAndInsert(int col, String text, String value, int width) {
    	return ColCreateAndInsert2(col, text, value, width, Gravity.LEFT);
    }
    
    public b4aGridCol ColCreateAndInsert2(int col, String text, String value, int width, int align) {
    	b4aGridCol x = new b4aGridCol();
    	x.Initialize2(text, value, width, align);
    	ColInsert(col, x);
    	return x;
    }
    
    /**
     * Returns the container the grid must be added to, and drops any scroll wrapper built by an
     * earlier call. Each call with horizontal scrolling on creates a new HorizontalScrollView.
     */
    public LinearLayout GetParent() {
    	// The scroll view and the inner layout both take the outer view's size as it is at this
    	// call. Later resizes of the outer view are not passed on here.
    	int iw = super.getWidth();
		int ih = super.getHeight();

    	// Clearing the old inner layout detaches the grid from it. Android rejects adding a view
    	// that still has a parent, so this must happen before the grid is re-added.
    	if (pnl != null)
    		pnl.removeAllViews();
    	if (hsv != null)
    		hsv.removeAllViews();
    	
    	pnl = null;
    	hsv = null;
    	
    	if (scroll_horizontal) {
    		hsv = new HorizontalScrollView(ba.context);
    		panel.addView(hsv, iw, ih);
    		pnl = new LinearLayout(ba.context);
            pnl.setOrientation(LinearLayout.VERTICAL);
    		hsv.addView(pnl, iw, ih);
    		return pnl;
    	} else {
    		return panel;
    	}
    } 
   
    public void Log(final String... args) {
   	 grid.Log(args);
    }

    public int getFirstVisiblePosition() {
        return grid.getFirstVisiblePosition();
     }
     
    public int getLastVisiblePosition() {
        return grid.getLastVisiblePosition();
     }

    public int getTouchX() {
        return grid.getTouchX();
     }
     
    public int getTouchY() {
       return grid.getTouchY();
    }
     
    public int getRowCount() {
       return grid.getRowCount();
    }

    public int getColCount() {
       return grid.getColCount();
    }

    /**
     * Bulk loading from Cursor, JSON and Map is done by xnGridUtils against this wrapper.
     */
    public int CursorInsert(int row, Cursor Cursor) {
    	return xnGridUtils.CursorInsert(this, row, Cursor);
    }

    public int CursorAppend(Cursor Cursor) {
    	return xnGridUtils.CursorAppend(this, Cursor);
    }
    
    public int JsonInsert(int row, String json) {
    	return xnGridUtils.JsonInsert(this, row, json);
    }

    public int JsonAppend(String json) {
    	return xnGridUtils.JsonAppend(this, json);
    }

    public boolean MapInsertRow(int row, Map map) {
    	return xnGridUtils.MapInsertRow(this, row, map);
    }

    public boolean MapInsertRowLowerCase(int row, Map map) {
    	return xnGridUtils.MapInsertRowLowerCase(this, row, map);
    }

    public boolean MapInsertRowUpperCase(int row, Map map) {
    	return xnGridUtils.MapInsertRowUpperCase(this, row, map);
    }

    public boolean MapAppendRow(Map map) {
    	return xnGridUtils.MapAppendRow(this, map);
    }
    
    public boolean MapAppendRowLowerCase(Map map) {
    	return xnGridUtils.MapAppendRowLowerCase(this, map);
    }
    
    public boolean MapAppendRowUpperCase(Map map) {
    	return xnGridUtils.MapAppendRowUpperCase(this, map);
    }
    
    public boolean CursorInsertRow(int row, Cursor Cursor) {
    	return xnGridUtils.CursorInsertRow(this, row, Cursor);
    }
    
    public boolean CursorAppendRow(Cursor Cursor) {
    	return xnGridUtils.CursorAppendRow(this, Cursor);
    }
    
    public void GridRepaint() {
       grid.GridRepaint();
    }
    
    public void GridCreate() {
    	 GridCreate2(true);
    }

    /**
     * May be called again to rebuild. The scroll mode chosen here holds until the next call.
     */
    public void GridCreate2(boolean scroll_horizontal) {
       this.scroll_horizontal = scroll_horizontal;
       
       // Clears the grid's previous children before GridCreate builds them again.
       grid.removeAllViews();
       // Removes the old scroll view, or the grid itself, from the outer panel. GetParent then
       // clears the old inner layout.
       panel.removeAllViews();
       
	   grid.GridCreate();
       
	   // Must come after both removals above, otherwise the grid may still have a parent when it
	   // is added.
	   GetParent().addView(grid);
    }
    
    public int getRowSelected() {
       return grid.getRowSelected();
    }
    
    public int [] getRowsSelected() {
          return grid.getRowsSelected();
     }
    
    public int getColSelected() {
       return grid.getColSelected();
    }
      
    public int getHeaderClicked() {
       return grid.getHeaderClicked();
    }
    
    public xnGridCol GetColumn(int col) {
       return grid.GetColumn(col);
    }
    
    public String[] GetValues(int row) {
       return grid.GetValues(row);
    }
      
    public String GetValue(int row, int col) {
       return grid.GetValue(row, col);
    }
     
    public String GetValueSafe(int row, int col) {
       return grid.GetValueSafe(row, col);
    }
      
    public String GetValue2(int row, String colName) {
       return grid.GetValue2(row, colName);
    }
      
    public String GetValueSafe2(int row, String colName) {
       return grid.GetValueSafe2(row, colName);
    }
      
    public void SetValue(int row, int col, String value) {
       grid.SetValue(row, col, value);
    }
      
    public void SetValues(int row, String[] values) {
         grid.SetValues(row, values);
    }
      
    public void SetValueSafe(int row, int col, String value) {
       grid.SetValueSafe(row, col, value);
    }
      
    public void SetValue2(int row, String colName, String value) {
       grid.SetValue2(row, colName, value);
    }
      
    public void SetValueSafe2(int row, String colName, String value) {
       grid.SetValueSafe2(row, colName, value);
    }
      
    public boolean ColDelete(int col) {
        return grid.ColDelete(col);
    }

    public boolean ColInsert(int col, xnGridCol column) {
        return grid.ColInsert(col, column);
    }

    public boolean ColAppend(xnGridCol column) {
        return grid.ColAppend(column);
    }

    public boolean RowDelete(int row) {
        return grid.RowDelete(row);
    }
    
    public boolean RowInsert(int row, String[] values) {
        return grid.RowInsert(row, values);
    }
    
    public boolean RowAppend(String[] values) {
        return grid.RowAppend(values);
    }
    
    public boolean RowsDelete() {
        return grid.RowsDelete();
    }
    
    
    public void GridClear() {
       grid.GridClear();
    }
    
    public void ScrollBottom() {
       grid.ScrollBottom();
    }
    
    public void ScrollTop() {
       grid.ScrollTop();
    }
    
    public void ScrollTo(int row) {
       grid.ScrollTo(row);
    }
   
    public void SelectRow(int row) {
       grid.SelectRow(row);
    }
    
    public void SelectClear() {
	 grid.SelectClear();
    }
    
    /**
     * Reports the mode set by the last GridCreate2, defaulting to false before any call.
     */
    public boolean IsScrollHorizontal() {
   	 return scroll_horizontal;
    }
    
    public Bitmap getCheckIcon() {
    	return grid.getCheckIcon();
    }
    
    public void setCheckIcon(Bitmap check_icon) {
    	grid.setCheckIcon(check_icon);
    }
       
    public String getCheckValue() {
    	return grid.getCheckValue();
    }
    
    public void setCheckValue(String value) {
       	grid.setCheckValue(value);
    }
    
    public int getRowHeight() {
       return grid.getRowHeight();
    }
    
    public void setRowHeight(int row_height) {
       grid.setRowHeight(row_height);
    }
    
    public int getRowOddColor() {
     	  return grid.getRowOddColor();
    }
       
    public void setRowOddColor(int row_odd_color) {
    	  grid.setRowOddColor(row_odd_color);
    }
       
    public int getRowEvenColor() {
    	  return grid.getRowEvenColor();
    }
       
    public void setRowEvenColor(int row_even_color) {
    	  grid.setRowEvenColor(row_even_color);
    }
    
    public Float getRowTextSize() {
       return grid.getRowTextSize();
   }
       
   public void setRowTextSize(Float row_text_size) {
      grid.setRowTextSize(row_text_size);
   }
   
   public int getRowTextColor() {
       return grid.getRowTextColor();
   }
       
   public void setRowTextColor(int row_text_color) {
       grid.setRowTextColor(row_text_color);
   }
      
   public Typeface getRowTypeface() {
       return grid.getRowTypeface();
   }
       
   public void setRowTypeface(Typeface typeface) {
       grid.setRowTypeface(typeface);
   }
    
    public int getHeaderHeight() {
       return grid.getHeaderHeight();
    }
    
    public void setHeaderHeight(int header_height) {
       grid.setHeaderHeight(header_height);
    }
    
    public int getHeaderColor() {
        return grid.getHeaderColor();
     }
        
     public void setHeaderColor(int header_color) {
        grid.setHeaderColor(header_color);
     }
     
    public Float getHeaderTextSize() {
        return grid.getHeaderTextSize();
    }
        
    public void setHeaderTextSize(Float header_text_size) {
       grid.setHeaderTextSize(header_text_size);
    }
    
    public int getHeaderTextColor() {
        return grid.getHeaderTextColor();
    }
        
    public void setHeaderTextColor(int header_text_color) {
        grid.setHeaderTextColor(header_text_color);
    }
       
    public Typeface getHeaderTypeface() {
        return grid.getHeaderTypeface();
    }
        
    public void setHeaderTypeface(Typeface typeface) {
        grid.setHeaderTypeface(typeface);
    }
       
    public int getSelectedOddColor() {
     	  return grid.getSelectedOddColor();
    }
       
    public void setSelectedOddColor(int selected_odd_color) {
    	  grid.setSelectedOddColor(selected_odd_color);
    }
       
    public int getSelectedEvenColor() {
    	  return grid.getSelectedEvenColor();
    }
       
    public void setSelectedEvenColor(int selected_even_color) {
    	  grid.setSelectedEvenColor(selected_even_color);
    }
          
    public int getGridWidth() {
       return grid.getGridWidth();
    }
    
    public void setGridWidth(int grid_width) {
       grid.setGridWidth(grid_width);
    }
        
    public float getScrollWidth() {
       return grid.getScrollWidth();
    }
    
    public void setScrollWidth(float scroll_width) {
       grid.setScrollWidth(scroll_width);
    }
    
    public int getScrollColor() {
        return grid.getScrollColor();
     }
        
    public void setScrollColor(int scroll_color) {
        grid.setScrollColor(scroll_color);
    }
    
    public int getGridColor() {
        return grid.getGridColor();
     }
        
    public void setGridColor(int grid_color) {
        grid.setGridColor(grid_color);
    }
    
    public int getTransparentColor() {
        return grid.getTransparentColor();
     }
        
    public void setTransparentColor(int transparent_color) {
        grid.setTransparentColor(transparent_color);
    }
     
    public boolean getMultiselect() {
       return grid.isMultiselect();
    }
       
    public void setMultiselect(boolean multiselect) {
        grid.setMultiselect(multiselect);
    }
    
    public boolean getPixelFix() {
       return grid.isPixelFix();
    }
       
    public void setPixelFix(boolean pixel_fix) {
      grid.setPixelFix(pixel_fix);
    }

    public boolean getFastScroll() {
       return grid.isFastScroll();
    }
       
    public void setFastScroll(boolean fast_scroll) {
      grid.setFastScroll(fast_scroll);
    }
}
