/*
 * A LinearLayout-based data grid that shows a header row of bordered text views above a ListView,
 * whose rows an inner BaseAdapter builds one per data row. Columns (xnGridCol) and rows (String
 * arrays with one entry per column) are kept in two linked lists, and columns can only change
 * before GridCreate builds the layouts. getView creates per-column controls placed by
 * RelativeLayout rules keyed on view ids (column index + 1, id 0 being the header), then applies
 * values and colors through RowSetProps and the cell props listener. Clicks on rows, cells or
 * buttons go through CheckRow, which asks the select-allow listener, updates
 * selected_rows/selected_row and repaints by notifying the adapter.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class xnGrid extends LinearLayout
{
	/**
	 * Context used to create every child view: header, list, rows and cell controls.
	 */
	private Context ctx;
	/**
	 * Built by LayoutsCreate with id 0, which is why every column control uses id column+1.
	 */
	private xnRowLayout header_layout;
	/**
	 * Created only by LayoutsCreate, so it is null until GridCreate runs; the visible-position
	 * getters need GridCreate first.
	 */
	private ListView row_layout;
	/**
	 * Set by GridCreate and reset by GridClear; while true, column edits are refused, and repaint
	 * and scroll calls take effect.
	 */
	private boolean grid_created=false;
	private GridAdapter adapter;
	/**
	 * User column index of the last header click or long click; -1 until one happens.
	 */
	private int header_click;
	/**
	 * Row positions currently selected, in the order they were toggled on; single-select mode
	 * keeps at most one entry here.
	 */
	private ArrayList<Integer> selected_rows;
	/**
	 * The single selected row in single-select mode; multiselect toggling and clearing set it to
	 * -1.
	 */
	private int selected_row;
	/**
	 * Column of the last clicked cell control; a click on the row background leaves it unchanged.
	 */
	private int selected_col;
	private View.OnTouchListener touch;
	/**
	 * Touch-down position relative to the grid, written by the touch listener on every cell
	 * control.
	 */
	private int x;
	private int y;

	/**
	 * Replaced by default instances in ClearListeners, so these are set from construction onward
	 * and callbacks run without null checks.
	 */
	private xnListenerOnSelectAllow OnSelectAllowListener;
	private xnListenerOnRowProps OnPropsRowListener;
	private xnListenerOnCellProps OnPropsCellListener;

	/**
	 * Drawn in gctCheck cells whose value equals check_value, ignoring case; other values clear
	 * the icon.
	 */
	private Bitmap check_icon;
	private String check_value;
	private int row_height;
	private int row_odd_color;
	private int row_even_color;
	private Float row_text_size;
	private int row_text_color;
	private Typeface row_typeface;
	private int header_height;
	private int header_color;
	private Float header_text_size;
	private int header_text_color;
	private Typeface header_typeface;
	private int selected_odd_color;
	private int selected_even_color;
	/**
	 * Passed to xnRowLayout.Init for the header and for every row.
	 */
	private float scroll_width;
	/**
	 * getView timing statistics in milliseconds, together with AdapterMin, AdapterMax, AdapterAvg
	 * and AdapterCount.
	 */
	long AdapterSum = 0L;
	private int scroll_color;
	private int grid_width;
	private int grid_color;
	private int transparent_color;
	/**
	 * init overwrites this with false, so a new grid starts in single-select mode.
	 */
	private boolean multiselect = true;
	private boolean pixel_fix = true;
	private boolean fast_scroll = false;
	private LinkedList<xnGridCol> columns;
	/**
	 * Each array is indexed by column; RowInsert and DataInsert reject arrays whose length differs
	 * from the column count.
	 */
	private LinkedList<String[]> data;
	private xnListenerOnClick OnClickListener;
	private xnListenerOnClick OnClickLongListener;
	private xnListenerOnClick OnClickHeaderListener;
	private xnListenerOnClick OnClickHeaderLongListener;
	private	int on_select_allow_count = 0;
	private int on_props_cell_count = 0;
	/**
	 * A value above zero makes the adapter build a new row view on every getView instead of
	 * reusing convertView.
	 */
	private int on_props_row_count = 0;
	/**
	 * Starts high so that the first measured getView time replaces it.
	 */
	long AdapterMin = 1000000L;
	long AdapterMax = 0L;
	long AdapterAvg = 0L;
	long AdapterCount = 0L;
	
	
	/**
	 * Chooses which per-column height override CreateParams applies: the header height or the row
	 * height.
	 */
	public enum CreateParamsType
	{
		cptHeader, cptRow
	}

	/**
	 * Delegates to the ListView, so it works only after GridCreate.
	 */
	public int getFirstVisiblePosition ()
	{
		return row_layout.getFirstVisiblePosition();
	}
	public int getLastVisiblePosition ()
	{
		return row_layout.getLastVisiblePosition();
	}

	/**
	 * Coordinate from the most recent ACTION_DOWN on a cell control; 0 before any touch.
	 */
	public int getTouchX()
	{
		return x;
	}
	public int getTouchY ()
	{
		return y;
	}

	/**
	 * Joins the arguments with a space after each and logs them with tag "B4A"; Log("a","b")
	 * writes "a b ".
	 */
	public void Log (String... params)
	{
		String logstr = "";
		for (String string : params)
		{
			logstr = logstr + string + " ";
		}
		Log.d("B4A", logstr);
	}

	
	public int getRowCount() {
		return data.size();
	}

	public int getColCount() {
		return columns.size();
	}

	/**
	 * Does nothing before GridCreate; otherwise the ListView calls getView again for the visible
	 * rows, which reapplies values and selection colors.
	 */
	public void GridRepaint () {
		if ((grid_created == true)) {
			adapter.notifyDataSetChanged();
		}
	}

	public xnGrid(Context context) {
		super(context);
		init(context);
	}
	public xnGrid (Context context, AttributeSet attrs)
	{
		super (context, attrs);
		init(context);
	}
	
	/**
	 * Sets default styles and empty column and data lists; the check icon is read as a class
	 * resource named ok_32.png next to this class.
	 */
	private void init(Context context)
	{
		this.ctx=context;
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.TOP);
		multiselect = false;
		selected_row = -1;
		selected_col = -1;
		header_click=-1; //non cliccato
		row_height = 30;
		header_height = 30;
		//x y of the last touch also for scroll from list
		this.x = this.y = 0;
		row_text_size = header_text_size = 15f;
		header_color =Color.GRAY;
		row_odd_color = Color.DKGRAY;
		row_even_color = Color.BLACK;
		row_text_color = Color.WHITE;
		header_text_color = Color.WHITE;
		selected_odd_color = selected_even_color = Color.BLUE;
		grid_width = 0;
		grid_color = Color.WHITE;
		transparent_color = Color.TRANSPARENT;
		
		columns = new LinkedList<xnGridCol>();
		data = new LinkedList<String[]>();
		
		selected_rows = new ArrayList<Integer>();
		// Created now but attached to the ListView only in GridCreate.
		adapter = new GridAdapter();	
		
		check_icon=BitmapFactory.decodeStream(getClass().getResourceAsStream("ok_32.png"));
		check_value="1";
		
		ClearListeners();
	}
	
	/**
	 * Reset the touch listener and all event listeners to their defaults
	 */
	public void ClearListeners()
	{
		// Returns false so the same touch still reaches click and long-click handling; it only
		// records where the finger went down.
		touch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					//x y relative to the grid
					int[] location = new int[2];
					// Screen coordinates of both grid and event make x,y relative to the grid even
					// inside scrolled rows: raw X 150 with the grid at screen X 100 gives x = 50.
					getLocationOnScreen(location);
					x = (int)(event.getRawX()-location[0]);
					y = (int)(event.getRawY()-location[1]);
				}
				return false;
			}//onTouch
		};
		// Any listeners the caller set earlier are dropped and replaced by fresh default
		// instances.
		OnPropsCellListener = new xnListenerOnCellProps();
		OnPropsRowListener = new xnListenerOnRowProps();
		OnClickListener = new xnListenerOnClick();
		OnClickLongListener = new xnListenerOnClick();
		OnClickHeaderListener = new xnListenerOnClick();
		OnClickHeaderLongListener = new xnListenerOnClick();
		OnSelectAllowListener = new xnListenerOnSelectAllow();
	}
	/**
	 * Select or toggle a row, if the select allow listener permits it
	 */
	private void CheckRow(int position, boolean repaint) 
	{
		// Values are read before asking, so an out-of-range position throws here; if the listener
		// leaves allow false, the selection and repaint are skipped.
		String[] values = GetValues(position);
		xnListenerOnSelectAllowData data = new xnListenerOnSelectAllowData();
		this.OnSelectAllowListener.onAllow(position, values, data);
		if (!data.getAllow()) //posso??
			return;
		
		//lo faccio
				
		if (multiselect)
			CheckRowMulti(position);
		else CheckRowSingle(position);

		if (repaint)
			GridRepaint(); //per colorare le righe selezionate e deselezionate
		
	}
		
	/**
	 * Replaces the selection with this row; clicking the already selected row keeps it selected.
	 */
	private void CheckRowSingle(int position)
	{
		selected_rows.clear();
		selected_rows.add(position);
		selected_row = position;
	}
	/**
	 * Toggles membership: with [3,7], clicking 3 finds index 0 and removes it, leaving [7].
	 * remove(int) removes by index here, which is correct because idx_sel is an index.
	 */
	private void CheckRowMulti(int position)
	{
		int idx_sel = selected_rows.indexOf(position);
		if (idx_sel >=0) //se trovata tra la selezioni la cancello
			selected_rows.remove(idx_sel);
		else selected_rows.add(position);
		selected_row=-1;
	}
	
	public void SelectRow(int position) {
		CheckRow(position, true);
	}

	/**
	 * Clears both selection forms and repaints so the selected colors disappear.
	 */
	public void SelectClear () {
		selected_rows.clear();
		selected_row = -1;
		GridRepaint();
	}

	/**
	 * Positions are zero-based, so position 0 (the first row shown) uses row_odd_color, position 1
	 * row_even_color, and so on.
	 */
	protected int ColorStandard(int position) {
		if (position % 2 == 0)
			return row_odd_color;
		else return row_even_color;
	}

	protected int ColorSelected(int position) {
		if (position % 2 == 0)
			return selected_odd_color;
		else return selected_even_color;
	}

	/**
	 * Create grid line by line with adapter GridAdapter
	 */
	public void GridCreate() 
	{
		grid_created = true;
		LayoutsCreate(super.getWidth(), super.getHeight());
		HeaderCreate();
		row_layout.setAdapter(adapter);		
	}
	
	private void LayoutsCreate(int width, int height)
	{	
		// Clearing first lets a repeated GridCreate replace the previous header and list instead
		// of stacking them.
		this.removeAllViews();
		header_layout = new xnRowLayout(ctx);
		header_layout.setId(0);
		header_layout.setBorder(true, true, true, true);
		header_layout.Init(this.scroll_width, this.grid_color, this.grid_width, this.pixel_fix, this.transparent_color);
		header_layout.setBackgroundColor(header_color);
		this.addView(header_layout);
		
		row_layout = new ListView(ctx);
		
		// Removing the ListView divider leaves the bordered row and cell views to draw the grid
		// lines.
		row_layout.setDivider(null);		
		row_layout.setScrollContainer(false);
		row_layout.setFastScrollEnabled(fast_scroll);
		this.addView(row_layout);
	} //LayoutsCreate
	

	/**
	 * Height is the grid default unless the column's header or row override is nonzero. Each
	 * explicit rule names a column index, shifted by one to its view id. Without a rule, the
	 * control aligns top with and sits right of list_position, the id of the previous shown
	 * column. For example, with column 1 hidden, column 2 anchors to id 1. For the first shown
	 * column list_position is 0, which names no sibling control.
	 */
	private RelativeLayout.LayoutParams CreateParams(xnGridCol col, int height, int width, int list_position, CreateParamsType type)
	{
		RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rel.width = width;
		rel.height = height;
		if (type == CreateParamsType.cptRow && col.getRowHeight() != 0)
			rel.height = col.getRowHeight();
		if (type == CreateParamsType.cptHeader && col.getHeaderHeight() != 0)
			rel.height = col.getHeaderHeight();

		if (col.rule1_column >= 0)
			rel.addRule(col.rule1_position, col.rule1_column+1); //bcz header_id[0] == header_layout
		else rel.addRule(RelativeLayout.ALIGN_TOP, list_position);
			
		if (col.rule2_column >= 0)
			rel.addRule(col.rule2_position, col.rule2_column+1); //bcz header_id[0] == header_layout
		else rel.addRule(RelativeLayout.RIGHT_OF,list_position);

		return rel;
	}

	private RelativeLayout.LayoutParams HeaderCreateParams(xnGridCol col, int list_position)
	{
		return CreateParams(col, header_height, col.getWidth(), list_position, CreateParamsType.cptHeader);
	}

	private RelativeLayout.LayoutParams ControlsCreateParams(xnGridCol col, int list_position, int height)
	{
		return CreateParams(col, height, col.getWidth(), list_position, CreateParamsType.cptRow);
	}

	/**
	 * Columns with width 0 or less get no view; prec_id carries the id of the last shown column so
	 * the next one is placed after it.
	 */
	private void HeaderCreate()
	{
		int prec_id=0;
		for (int i = 0; i < this.getColCount(); i++)
		{
			xnGridCol col = GetColumn(i);
			if (col.getWidth() > 0) // se colonna mostrata
			{
            	xnBorderTextView temp_text = new xnBorderTextView(ctx, this.grid_color, this.grid_width, this.pixel_fix);
				temp_text.setText(col.getCaption());
				temp_text.setTypeface(getHeaderTypeface());
				temp_text.setCol(i);
				// The id is the user column index + 1, so hidden columns leave gaps in the ids and
				// rules still point at the right column.
				temp_text.setId(i +1); //0=header_layout id, i contiene il valore della user column
				temp_text.setIcon(col.getHeaderIcon());
				temp_text.setIconTop(col.getHeaderIconTop());
				temp_text.setIconLeft(col.getHeaderIconLeft());
				temp_text.setBorder(true, false, false, true);

				// Only when the column asks for its own header border flags are they applied;
				// otherwise the setBorder call above stands.
				if (col.header_draw_override)
				{
					temp_text.setDrawTop(col.header_draw_top);
					temp_text.setDrawLeft(col.header_draw_left);
					temp_text.setDrawRight(col.header_draw_right);
					temp_text.setDrawBottom(col.header_draw_bottom);
				}

				// Padding keeps text clear of the border lines: grid_width 1 gives 3 pixels on
				// each side.
				if (grid_width > 0)
				{
					int fix = grid_width+2;
					temp_text.setPadding(fix, fix, fix, fix);//l,t,r,b
				}
				temp_text.setGravity(col.getHeaderGravity());
				temp_text.setTextSize(header_text_size);
				temp_text.setTextColor(header_text_color);
				temp_text.setBackgroundColor(Color.TRANSPARENT);
           		temp_text.setOnClickListener(header_click_listener);
           		temp_text.setOnLongClickListener(header_click_long_listener);

				header_layout.addView(temp_text, HeaderCreateParams(col, prec_id));
				prec_id = i+1;
			} //if column_vidible
		} //foreach column
	}	//HeaderCreate
	
	
	/**
	 * Uses the same placement chain as HeaderCreate, so a cell lines up under its header. Check
	 * and image columns both become xnBorderImage, and any other type falls to a text cell.
	 */
	private void ControlsCreate(xnRowLayout row, int row_pos, int row_height)
	{
		row.setBackgroundColor(Color.TRANSPARENT); //x sicurezza
		
		int prec_id=0;
		for (int i = 0; i < this.getColCount(); i++)
		{
			xnGridCol col = GetColumn(i);
			if (col.getWidth() > 0) //se mostrata
			{
				switch (col.getType())
				{
					case gctCheck:
						xnBorderImage check = ControlsCreateColImage(col, i);
						row.addView(check, ControlsCreateParams(col, prec_id, row_height));
						prec_id = i + 1;
					break;

					case gctImage:
						xnBorderImage con2 = ControlsCreateColImage(col, i);
						row.addView(con2, ControlsCreateParams(col, prec_id, row_height));
						prec_id = i + 1;
					break;

					case gctButtonText:
						xnBorderButtonText con3 = ControlsCreateColButtonText(col, i);
						row.addView(con3, ControlsCreateParams(col, prec_id, row_height));
						prec_id = i + 1;
					break;
					
					case gctButtonImage:
						xnBorderButtonImage con4 = ControlsCreateColButtonImage(col, i);
						row.addView(con4, ControlsCreateParams(col, prec_id, row_height));
						prec_id = i + 1;
					break;
					
					default://se non specificato e' una stringa
						xnBorderTextView con6 = ControlsCreateColString(col, i);
						row.addView(con6, ControlsCreateParams(col, prec_id, row_height));
						prec_id = i + 1;
					break;

				} //switch
			} //width>0

		} // foreach
	} //controls create


	/**
	 * A column text size above 0 overrides the row size. The touch listener is attached so touch
	 * position is recorded on every cell.
	 */
	private void ControlsSetCommonProps(TextView temp_text, xnGridCol col)
	{
		if (grid_width > 0)
		{
			int fix = grid_width+2;
			temp_text.setPadding(fix, fix, fix, fix);//l,t,r,b
		}
		temp_text.setGravity(col.getGravity());
		temp_text.setTextSize(row_text_size);
		temp_text.setTextColor(row_text_color);
		temp_text.setTypeface(getRowTypeface());
		temp_text.setBackgroundColor(Color.TRANSPARENT);
		if (col.getTextSize()>0)
			temp_text.setTextSize(col.getTextSize());
		temp_text.setOnClickListener(click_listener);
		temp_text.setOnLongClickListener(click_long_listener);
		temp_text.setOnTouchListener(touch); //reportare gli x,y anche se scroll
	}

	/**
	 * Click, long-click and touch listeners go on the inner button because it takes the clicks;
	 * getClickedRow then climbs two parents to reach the row.
	 */
	private void ControlsSetCommonProps(xnBorderButtonText temp_button, xnGridCol col)
	{
		if (grid_width > 0)
		{
			int fix = grid_width+2;
			temp_button.setPadding(fix, fix, fix, fix);//l,t,r,b
		}
		temp_button.setTextSize(row_text_size);
		temp_button.setTextColor(row_text_color);
		if (col.getTextSize()>0)
			temp_button.setTextSize(col.getTextSize());
		temp_button.button.setOnClickListener(click_listener); //button perche contiene il clicklistener
		temp_button.button.setOnLongClickListener(click_long_listener);
		temp_button.button.setOnTouchListener(touch);
	}

	private void ControlsSetCommonProps(xnBorderButtonImage temp_button, xnGridCol col)
	{
		if (grid_width > 0)
		{
			int fix = grid_width+2;
			temp_button.setPadding(fix, fix, fix, fix);//l,t,r,b
		}
		temp_button.setTextSize(row_text_size);
		temp_button.setTextColor(row_text_color);
		if (col.getTextSize()>0)
			temp_button.setTextSize(col.getTextSize());
		temp_button.button.setOnClickListener(click_listener); //button perche contiene il clicklistener
		temp_button.button.setOnLongClickListener(click_long_listener);
		temp_button.button.setOnTouchListener(touch);
	}

	/**
	 * Without the column override every control gets the same default border flags as header
	 * cells.
	 */
	private void ControlsSetBorder(iBorderView view, xnGridCol col)
	{
		if (col.controls_draw_override) //se attivato c.override settiamo i valori, altrimenti lasciamo quelli default
		{
			view.setDrawTop(col.controls_draw_top);
			view.setDrawLeft(col.controls_draw_left);
			view.setDrawRight(col.controls_draw_right);
			view.setDrawBottom(col.controls_draw_bottom);
		}
		else
		{
			view.setBorder(true, false, false, true);
		}
	}

	private xnBorderTextView ControlsCreateColString(xnGridCol col, int user_col)
	{
		xnBorderTextView temp_label = new xnBorderTextView(ctx, this.grid_color, this.grid_width, this.pixel_fix);
		temp_label.setCol(user_col);
		// The id must be column+1 so that CreateParams rules from other columns can find this
		// control.
		temp_label.setId(user_col+1); //+1 pk 0=header
		temp_label.setSingleLine(col.isSingleLine());
		
		ControlsSetBorder(temp_label, col); //border
		ControlsSetCommonProps(temp_label, col); //writing properties
		return temp_label;
	}
	private xnBorderImage ControlsCreateColImage(xnGridCol col, int user_col) 
	{
		xnBorderImage temp_image=new xnBorderImage(ctx, this.grid_color, this.grid_width, this.pixel_fix);
		temp_image.setCol(user_col);
		temp_image.setId(user_col+1); //+1 pk 0=header
		temp_image.setIconTop(col.getRowIconTop());
		temp_image.setIconLeft(col.getRowIconLeft());
		
		ControlsSetBorder(temp_image, col); //border
		ControlsSetCommonProps(temp_image, col); //pos e proprieta
		return temp_image;
	}

	private xnBorderButtonText ControlsCreateColButtonText(xnGridCol col, int user_col) 
	{
		xnBorderButtonText temp_button=new xnBorderButtonText(ctx, this.grid_color, this.grid_width, this.pixel_fix);
		temp_button.setCol(user_col);
		temp_button.setId(user_col+1); //+1 pk 0=header
		
		ControlsSetBorder(temp_button, col); //border
		ControlsSetCommonProps(temp_button, col);
		
		return temp_button;
	}

	private xnBorderButtonImage ControlsCreateColButtonImage(xnGridCol col, int user_col) 
	{
		xnBorderButtonImage temp_button=new xnBorderButtonImage(ctx, this.grid_color, this.grid_width, this.pixel_fix);
		temp_button.setCol(user_col);
		temp_button.setId(user_col+1); //+1 pk 0=header
		
		ControlsSetBorder(temp_button, col); //border
		ControlsSetCommonProps(temp_button, col);
		
		return temp_button;
	}

	
	
	/**
	 * Selected rows take the selected palette and others the standard one.
	 * contains(Integer.valueOf) compares by value.
	 */
	private xnListenerOnCellPropsData GridCellPropsGetDefault(int position) {
		xnListenerOnCellPropsData def = new xnListenerOnCellPropsData();
		if (selected_rows.contains(Integer.valueOf(position)) == true)
			def.setBackGroundColor(ColorSelected(position));
		else
			def.setBackGroundColor(ColorStandard(position));
		def.setTextColor(row_text_color);
		def.setTextSize(row_text_size);
		return def;
	}
	
	
	/**
	 * The column is looked up from the control's stored index, not its child position, because
	 * hidden columns have no child view.
	 */
	private void CellSetProps(iBorderView view, String value, xnListenerOnCellPropsData props)
	{
		//imposto l'immagine all'interno dei controlli
        xnGridCol col = GetColumn(view.getCol());
        if (col.getType() ==xnConst.xnGridColType.gctImage)
			view.setIcon(col.RowIconGet(value));
        if (col.getType() ==xnConst.xnGridColType.gctButtonImage)
			view.setIcon(col.RowIconGet(value));
        
        if (col.getType() ==xnConst.xnGridColType.gctCheck)
        {
        	// Value must be non-null here; equal to check_value ignoring case shows the icon,
        	// otherwise the icon is cleared.
        	if (value.equalsIgnoreCase(check_value))
        		view.setIcon(check_icon);
        	else view.setIcon(null);
        }
        
        //per tutti i controlli (stringhe,img)
        view.setValue(value);
        view.setTextSize(props.getTextSize());
        view.setTextColor(props.getTextColor());
        view.setBackGroundColor(props.getBackGroundColor());
	}

	/**
	 * Builds default props once per row, then gives each cell a copy to adjust in the cell props
	 * listener, so a change affects only that cell. Storing the position lets a reused row report
	 * the row it now shows when clicked.
	 */
	private void RowSetProps(xnRowLayout row, int position)
	{
        //altezza riga variabile!! e' stata impostata dai controlli
        xnListenerOnCellPropsData def = GridCellPropsGetDefault(position);      
        
        row.setBackgroundColor(def.getBackGroundColor());
        
        //property colonna
        for (int user_col = 0; user_col < row.getChildCount(); user_col++)
		{
         	iBorderView control = (iBorderView) row.getChildAt(user_col);

			int real_col = control.getCol();
			String value = (String) data.get(position)[real_col];
			
			xnListenerOnCellPropsData props = new xnListenerOnCellPropsData(def);
			OnPropsCellListener.onProps(real_col, position, value, props);
         	CellSetProps(control, value, props);
		}//foreach

        row.setPosition(position);
	} //RowSetProps

	/**
	 * Returns the first column with an equal name, or -1; GetValue2 and SetValue2 then index with
	 * -1 and throw, while the Safe variants return null or do nothing.
	 */
	private int GetCol(final String name)
	{
		for (int i = 0; i < this.getColCount(); i++)
		{
			if (columns.get(i).getName().equals(name))
				return i;
		}
		return -1;
	}
	
	
	/**
	 * Sets the same field as setOnSelectAllowListener, but also counts the call.
	 */
	public void setOnClickAllowListener(xnListenerOnSelectAllow listener_g)
	{
		this.OnSelectAllowListener = listener_g;
		this.on_select_allow_count++;
	}
	public void setOnPropsCellListener(xnListenerOnCellProps listener_g)
	{
		this.OnPropsCellListener = listener_g;
		this.on_props_cell_count++;
	}
	/**
	 * Counting this listener makes the adapter stop reusing row views, since height and controls
	 * may depend on the row.
	 */
	public void setOnPropsRowListener(xnListenerOnRowProps listener_g)
	{
		this.OnPropsRowListener = listener_g;
		this.on_props_row_count++;
	}

	public void setOnSelectAllowListener(xnListenerOnSelectAllow listener_g) {
		this.OnSelectAllowListener = listener_g;
	}
	
	
	/**
	 * A click on the row background only selects. A click on a cell finds its row, selects it,
	 * records the column and, in single-select mode only, fires OnClickListener.
	 */
	private View.OnClickListener click_listener = new View.OnClickListener()
	{
		public void onClick(View v) {
			if (v instanceof xnRowLayout)
			{
				xnRowLayout row;
				row=(xnRowLayout) v;
				CheckRow(row.getPosition(), true);
				return;
			}
							
			xnRowLayout row = getClickedRow(v);
			// Position comes from setPosition in RowSetProps, so it is the data row shown even in
			// a reused view.
			CheckRow(row.getPosition(), true); //qui e' passato posicione nel gruppo colonna del click
			iBorderView control = getClickedView(v);
			selected_col = control.getCol();

			//caso di singleselect con singlerow selezionata
			if (!isMultiselect() && selected_col >=0)
				OnClickListener.onClick();
		}
	};
	/**
	 * Same flow as the click listener, but fires OnClickLongListener and returns true so no plain
	 * click follows.
	 */
	private View.OnLongClickListener click_long_listener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v) {

			if (v instanceof xnRowLayout)
			{
				xnRowLayout row = (xnRowLayout) v;
				CheckRow(row.getPosition(), true);
				return true;
			}

			xnRowLayout row = getClickedRow(v);
			CheckRow(row.getPosition(), true); //qui e' passato posicione nel gruppo colonna del click
			iBorderView control = getClickedView(v);
			selected_col = control.getCol();

			//caso di singleselect con singlerow selezionata
			if (!isMultiselect() && selected_col >=0)
				OnClickLongListener.onClick();
			
			return true;
		}
	};
	private View.OnClickListener header_click_listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			header_click = header_layout.indexOfChild(v)-1;

			iBorderView control = (iBorderView) v;
			// The stored user column index is used, so hidden columns still count toward the
			// reported number.
			header_click = control.getCol();

			OnClickHeaderListener.onClick();
		}
	};
	private View.OnLongClickListener header_click_long_listener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v) {
			header_click = header_layout.indexOfChild(v)-1;

			iBorderView control = (iBorderView) v;
			header_click = control.getCol();

			OnClickHeaderLongListener.onClick();
			return true;
		}
	};
	//******************************************************* helpers
	
	private xnRowLayout getClickedRow(View v)
	{
		if (v instanceof xnButton ||
				v instanceof Button ||
				v instanceof ImageButton)
			return (xnRowLayout) v.getParent().getParent(); 
		return (xnRowLayout) v.getParent();
	}
	/**
	 * For buttons the wrapper holds the column index; other controls carry it themselves.
	 */
	private iBorderView getClickedView(View v)
	{
		if (v instanceof xnButton ||
				v instanceof Button ||
				v instanceof ImageButton)
		{
			return (iBorderView) v.getParent();
		}
		else return (iBorderView) v;
	}

	//******************************************************* getter/setter props
	//return unvalid if multiselect on
	public int getRowSelected() {return this.selected_row;}
	/**
	 * Copies the selection into a new array in toggle order, so changing the result leaves the
	 * grid unchanged.
	 */
	public int[] getRowsSelected()
	{
		int[] res = new int[selected_rows.size()];
		for (int i=0; i<selected_rows.size();i++)
			res[i] = selected_rows.get(i);
		return res;
	}

	public int getColSelected() {return this.selected_col;}
	public int getHeaderClicked() {return this.header_click;}

	//****************set value
	public xnGridCol GetColumn(int user_col)
	{
		return columns.get(user_col);
	}
	
	
	/**
	 * Builds one entry per column; a row out of range throws from LinkedList.get.
	 */
	public String[] GetValues(int row)
	{
		String[] res = new String[this.getColCount()];
		for(int i = 0; i < this.getColCount(); i++)
		{
			res[i] = GetValue(row, i);
		}
		return res;		
	}
	
	
	/**
	 * LinkedList.get walks the list, so cost grows with the row index.
	 */
	public String GetValue(int row, int col)
	{
		return data.get(row)[col];
	}


	/**
	 * Returns null, not an exception, when row or column is out of range.
	 */
	public String GetValueSafe(int row, int col)
	{
		if (row > -1 && row < this.getRowCount()
				&& col > -1 && col < this.getColCount())
		{
			return GetValue(row, col);
		}
		else return null;
	}
	public String GetValue2(int row, final String name)
	{
		int col = GetCol(name);
		return GetValue(row, col);
	}

	public String GetValueSafe2(int row, final String name)
	{
		int col = GetCol(name);
		return GetValueSafe(row, col);
	}

	/**
	 * Writes into the stored row array, then repaints, which only has effect after GridCreate.
	 */
	public void SetValue(int row, int col, String value)
	{
		data.get(row)[col] = value;
		GridRepaint();
	}

	/**
	 * values needs at least getColCount entries; extra entries are ignored.
	 */
	public void SetValues(int row, String[] values)
	{
		for(int i = 0; i < this.getColCount(); i++)
		{
			data.get(row)[i] = values[i];
		}
		GridRepaint();		
	}

	public void SetValueSafe(int row, int col, String value)
	{
		if (row > -1 && row < this.getRowCount()
				&& col > -1 && col < this.getColCount())
			SetValue(row, col, value);
	}

	public void SetValue2(int row, final String name, String value)
	{
		int col = GetCol(name);
		SetValue(row, col, value);
	}

	public void SetValueSafe2(int row, final String name, String value)
	{
		int col = GetCol(name);
		SetValueSafe(row, col, value);
	}

	/**
	 * Refused once the grid is created, because built rows and the header assume the current
	 * column set.
	 */
	public boolean ColDelete(int col)
	{
		if (this.grid_created)
		{
			return false;
		}
		this.columns.remove(col);
		return true;
	}

	public boolean ColInsert(int col, xnGridCol obj)
	{
		if (this.grid_created)
		{
			return false;
		}
		this.columns.add(col, obj);
		return true;
	}

	public boolean ColAppend(xnGridCol obj)
	{
		if (this.grid_created)
		{
			return false;
		}
		this.columns.add(obj);
		return true;
	}

	/**
	 * Removes by value (Integer.valueOf), then shifts later selections down: with [2,5] selected,
	 * deleting row 2 leaves [4].
	 */
	private boolean DataDelete(int row)
	{
		if (row <= -1 || row >= this.getRowCount())
			return false;
		this.data.remove(row);
		selected_rows.remove(Integer.valueOf(row));
		for (int i = 0; i < selected_rows.size(); i++)
			if (selected_rows.get(i) > row)
				selected_rows.set(i, selected_rows.get(i) - 1);
		if (selected_row == row)
			selected_row = -1;
		else if (selected_row > row)
			selected_row--;
		
		return true;
	}

	/**
	 * Clamps the position: -3 becomes 0, and 10 with 4 rows becomes 4, an append.
	 */
	private boolean DataInsert(int row, String[] newrow)
	{
		if (row <= -1)
			row=0;
		if (row >= this.getRowCount())
			row=this.getRowCount();
		if (getColCount() != newrow.length)
			return false;
		
		this.data.add(row, newrow);				
			
		return true;
	}

	/**
	 * Rows out of range are ignored.
	 */
	public boolean RowDelete(int row)
	{
		//elimino anche riga a video
		if (row > -1 && row < this.getRowCount())
		{
			DataDelete(row);
			GridRepaint();
		}
		return true;
	}

	/**
	 * Clamps like DataInsert and checks the length first, so the DataInsert call always inserts.
	 */
	public boolean RowInsert(int row, String[] newrow)
	{
		if (row <= -1)
			row=0;
		if (row >= this.getRowCount())
			row=this.getRowCount();
		if (getColCount() != newrow.length)
			return false;
		
		DataInsert(row, newrow);
		GridRepaint();
		return true;	
	}

	/**
	 * Inserting at getRowCount() appends after the last row.
	 */
	public boolean RowAppend(String[] newrow)
	{
		return this.RowInsert(this.getRowCount(), newrow);
	}
	
	/**
	 * Clears data and both selection forms together so no selection points past the end.
	 */
	private boolean DataClear()
	{
		this.data.clear();
		this.selected_rows.clear();
		this.selected_row = -1;
		return true;
	}

	public boolean RowsDelete()
	{
		// Data is cleared before GridClear so its repaint shows an empty list.
		DataClear();
		GridClear();
		return true;
	}

	
	/**
	 * Repaints while grid_created is still true, then clears it; later repaint and scroll calls do
	 * nothing until GridCreate runs again, and column edits become possible.
	 */
	public void GridClear()
	{
		GridRepaint();
		this.grid_created = false;
	}

	
	/**
	 * Scroll methods do nothing before GridCreate, since the ListView does not exist yet.
	 */
	public void ScrollBottom()
	{
		if (this.grid_created==true)
			row_layout.setSelection(row_layout.getCount()-1);
	}
	public void ScrollTop()
	{
		if (this.grid_created==true)
			row_layout.setSelection(0);		
	}
	public void ScrollTo(int row)
	{
		if (this.grid_created==true)
			row_layout.setSelection(row);		
	}

	public void setOnSelectListener(xnListenerOnClick listener_g)
	{ this.OnClickListener = listener_g;}
	public void setOnSelectLongListener(xnListenerOnClick listener_g)
	{ this.OnClickLongListener = listener_g;}
	public void setOnSelectHeaderListener(xnListenerOnClick listener_g)
	{ this.OnClickHeaderListener= listener_g;}
	public void setOnSelectHeaderLongListener(xnListenerOnClick listener_g)
	{ this.OnClickHeaderLongListener= listener_g;}

	public Bitmap getCheckIcon() {
		return check_icon;
	}
	public void setCheckIcon(Bitmap check_icon) {
		this.check_icon = check_icon;
	}
	public String getCheckValue() {
		return check_value;
	}
	public void setCheckValue(String check_value) {
		this.check_value = check_value;
	}
	public int getRowHeight() { return row_height; }
	public void setRowHeight(int row_height) {
		this.row_height = row_height;
	}
	public int getRowOddColor() {
		return row_odd_color;
	}
	public void setRowOddColor(int row_odd_color) {
		this.row_odd_color = row_odd_color;
	}
	public int getRowEvenColor() {
		return row_even_color;
	}
	public void setRowEvenColor(int row_even_color) {
		this.row_even_color = row_even_color;
	}
	public Float getRowTextSize() {
		return row_text_size;
	}
	public void setRowTextSize(Float text_size) {
		this.row_text_size = text_size;
	}
	public int getRowTextColor() {
		return row_text_color;
	}
	public void setRowTextColor(int text_color) {
		this.row_text_color = text_color;
	}
		public Typeface getRowTypeface() {
		return row_typeface;
	}
	public void setRowTypeface(Typeface typeface) {
		this.row_typeface = typeface;
	}
	public int getHeaderHeight() {
		return header_height;
	}
	public void setHeaderHeight(int header_height) {
		this.header_height = header_height;
	}
	public int getHeaderColor() {
		return header_color;
	}
	public void setHeaderColor(int header_color) {
		this.header_color = header_color;
	}
	public Float getHeaderTextSize() {
		return header_text_size;
	}
	public void setHeaderTextSize(Float text_size) {
		this.header_text_size = text_size;
	}
	public int getHeaderTextColor() {
		return header_text_color;
	}
	public void setHeaderTextColor(int text_color) {
		this.header_text_color = text_color;
	}
	public Typeface getHeaderTypeface() {
		return header_typeface;
	}
	public void setHeaderTypeface(Typeface aTypeface) {
		this.header_typeface = aTypeface;
	}
	public int getSelectedOddColor() {
		return selected_odd_color;
	}
	public void setSelectedOddColor(int selected_odd_color) {
		this.selected_odd_color = selected_odd_color;
	}
	public int getSelectedEvenColor() {
		return selected_even_color;
	}
	public void setSelectedEvenColor(int selected_even_color) {
		this.selected_even_color = selected_even_color;
	}
	public float getScrollWidth() {
		return scroll_width;
	}
	public void setScrollWidth(float scroll_width) {
		this.scroll_width = scroll_width;
	}
	public int getScrollColor() {
		return scroll_color;
	}
	public void setScrollColor(int scroll_color) {
		this.scroll_color = scroll_color;
	}
	public int getGridWidth() {
		return grid_width;
	}
	public void setGridWidth(int grid_width) {
		this.grid_width = grid_width;
	}
	public int getGridColor() {
		return grid_color;
	}
	public void setGridColor(int grid_color) {
		this.grid_color = grid_color;
	}
	public int getTransparentColor() {
		return transparent_color;
	}
	public void setTransparentColor(int transparent_color) {
		this.transparent_color = transparent_color;
	}
	public boolean isMultiselect() {
		return multiselect;
	}
	public void setMultiselect(boolean multi) {
		this.multiselect = multi;
	}
	public boolean isFastScroll() {
		return fast_scroll;
	}
	public void setFastScroll(boolean fast_scroll) {
		this.fast_scroll = fast_scroll;
	}
	public boolean isPixelFix() {
		return pixel_fix;
	}
	public void setPixelFix(boolean pixel_fix) {
		this.pixel_fix = pixel_fix;
	}
	public long getAdapterMin() {
		return AdapterMin;
	}
	public long getAdapterMax() {
		return AdapterMax;
	}
	/**
	 * Divides as longs and then converts to float, so a sum of 7 over 2 calls returns 3.0.
	 */
	public float getAdapterAvg() {
		if (AdapterCount==0)
			return 0;
		else
		return AdapterSum/AdapterCount;
	}
	public long getAdapterSum() {
		return AdapterSum;
	}
	public long getAdapterCount() {
		return AdapterCount;
	}


	/**
	 * getItem and getItemId return placeholders; the grid reads row values straight from data.
	 */
	private class GridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			long t1 = System.currentTimeMillis(); //testing
			xnRowLayout row;
			row = (xnRowLayout) convertView;
			// A row view is reused unless a row props listener was ever set. A new row gets
			// listeners, borders and controls with the listener's height, or row_height when it
			// returns 0.
			if (row == null || on_props_row_count > 0)
			{
				row = new xnRowLayout(ctx);
				row.setOnClickListener(click_listener); //per reportare la riga cliccata
				row.setOnLongClickListener(click_long_listener);
				row.setBorder(true, false, true, true);
				row.Init(scroll_width, grid_color, grid_width, pixel_fix, transparent_color);
				xnListenerOnRowPropsData props = new xnListenerOnRowPropsData();
				// Values are read by position, so the row props listener sees the row being built.
				OnPropsRowListener.onProps(position, GetValues(position), props);
				if (props.getHeight() != 0)
					ControlsCreate(row,position, props.getHeight());
				else
					ControlsCreate(row,position, row_height);
			}

			//il controllo satto creato o e' gia esistente, setto colori e valori
			RowSetProps(row, position);
			
			//-------------------------------------- testing adapter time 
			long t2 = System.currentTimeMillis()-t1;
			// Records elapsed milliseconds for each getView call, including rows built from
			// scratch, to update count, sum, min and max.
			AdapterCount++;
			if (t2>AdapterMax)
				AdapterMax= t2;
			if (t2<AdapterMin)
				AdapterMin= t2;
			AdapterSum+=t2;
			return row;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	} //gridadapter
	
} //class
