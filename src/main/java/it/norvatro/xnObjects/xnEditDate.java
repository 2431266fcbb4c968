/*
 * A button that stands for a date field. It shows the stored date, or "..." when none is set, and
 * a tap opens a DatePickerDialog whose pick is stored and reported through the EventName_change
 * event. The date lives in one calendar plus a data_is_null flag, and each method that changes the
 * date refreshes the button text through UpdateText. Values can be read and written as an
 * eight-digit string or as milliseconds; the read methods throw while the date is null.
 * innerInitialize must run first, since it creates the button and the calendar.
 */
package it.norvatro.xnObjects;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

@BA.ShortName("xnEditDate")
public class xnEditDate extends ViewWrapper<Button> {

	private BA ba;
	private Button obj;
	private String event_name;
	private GregorianCalendar data;
	/**
	 * True while no date is set; the calendar then holds only placeholder values.
	 */
	private Boolean data_is_null;
	private String format_sql;
	private String format_display;
	/**
	 * Set while a picker is open so that repeated taps do not open a second dialog; the dismiss
	 * listener clears it.
	 */
	private Boolean in_dialog;
	
	@Override
	public void innerInitialize(BA ba, String EventName, boolean keepOldObject) {
		// With keepOldObject true nothing in this block runs, so the existing button and state are
		// kept.
		if (!keepOldObject) {
			obj=new Button(ba.context);
			format_sql="yyyyMMdd";
			format_display="dd.MM.yyyy";
			event_name=EventName;
			// The calendar must exist before DateClear, which writes to it and to the button text.
			data=new GregorianCalendar();
			DateClear();
			obj.setOnClickListener(OnClickListener);
			setObject(obj);
			in_dialog=false;
			this.ba=ba;
		}
		// Passes true so the base class keeps the button set above instead of creating its own.
		super.innerInitialize(ba, EventName, true);
	}

	private View.OnClickListener OnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int y=0;
			int m=0;
			int d=0;
			if (!data_is_null) {
				d=data.get(GregorianCalendar.DAY_OF_MONTH);
				m=data.get(GregorianCalendar.MONTH);
				y=data.get(GregorianCalendar.YEAR);
			}
			// The picker counts months from 0 like the calendar, so the stored fields go in
			// unchanged; with no date, all three are 0.
			DatePickerDialog dp=new DatePickerDialog(ba.context, OnDateSetListener, y, m, d);
			// The dialog is built on every tap but shown only when the button is enabled and no
			// picker is already open.
			if (obj.isEnabled())
				if (!in_dialog) {
					in_dialog=true;
					dp.setOnDismissListener(OnDismissListener);
					dp.show();
				}
		}
	};
	
	private DatePickerDialog.OnDateSetListener OnDateSetListener=new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The picker reports months from 0 while DateSet takes 1 to 12, so a picked 0 becomes
			// 1.
			DateSet(year, monthOfYear + 1, dayOfMonth);
			UpdateText();
			// Raised only when the program defines a sub with that name, with the button as
			// sender.
			if (ba.subExists(event_name+"_change")) 
				ba.raiseEvent(getObject(), event_name+"_change");
		}
	};
    
	private DialogInterface.OnDismissListener OnDismissListener=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			in_dialog=false;
		}
	};
	
	/**
	 * m runs from 1 to 12 and is stored zero-based, so m=3 stores MONTH 2. The values are not
	 * checked: the calendar is lenient, so day 31 of month 4 reads back as day 1 of month 5.
	 */
	public void DateSet(int y, int m, int d) {
		data.set(GregorianCalendar.YEAR, y);
		data.set(GregorianCalendar.MONTH, m - 1);
		data.set(GregorianCalendar.DAY_OF_MONTH, d);
		DateClearHMS();
		data_is_null=false;
		UpdateText();
	}

	/**
	 * The zeros are only placeholders; data_is_null is what marks the date as absent.
	 */
	public void DateClear() {
		data.set(GregorianCalendar.YEAR, 0);
		data.set(GregorianCalendar.MONTH, 0);
		data.set(GregorianCalendar.DAY_OF_MONTH, 0);
		DateClearHMS();
		data_is_null=true;
		UpdateText();
	}
	
	private void DateClearHMS() {
		data.set(GregorianCalendar.MILLISECOND, 0);
		data.set(GregorianCalendar.SECOND, 0);
		data.set(GregorianCalendar.MINUTE, 0);
		data.set(GregorianCalendar.HOUR_OF_DAY, 0);
	}
	
	public Boolean DateIsNull() {
		return(data_is_null);
	}

	private void UpdateText() {
		if (data_is_null==true) {
			obj.setText("...");
		}
		else {
			// Uses the current format_display, so a format change appears at the next update.
			DateFormat df_txt=new SimpleDateFormat(format_display);
			obj.setText(df_txt.format(data.getTime()));
		}
	}

	public String getDateAsSql() {
		if (data_is_null==true) {
			throw new RuntimeException("null date");
		}
		DateFormat df_sql=new SimpleDateFormat(format_sql);
		return(df_sql.format(data.getTime()));
	}
	
	
	public void setDateAsSql(String sql_date) {
		if (SetDateAsSql(sql_date)==false) {
			throw new RuntimeException("wrong date");
		}
	}

	/**
	 * Reads fixed positions for year, month and day whatever format_sql holds, so a changed
	 * format_sql can produce strings this cannot read back.
	 */
	public boolean SetDateAsSql(String sql_date) {
		int y=-1;
		int m=-1;
		int d=-1;
		Boolean ok=true;
		if (sql_date.length()!=8) ok=false;
		else {
			try	{
				y=Integer.parseInt(sql_date.substring(0,4));
				m=Integer.parseInt(sql_date.substring(4,6));
				d=Integer.parseInt(sql_date.substring(6,8));
			} 
			catch (Exception exc) {
				// A parse failure sets y to -1, and the calendar's YEAR is never negative, so the
				// check below rejects it.
				y=-1;
				m=-1;
			}
			// the calendar is lenient: the date is valid only if it comes back unchanged
			GregorianCalendar gc=new GregorianCalendar(y, m-1, d);
			int yy = gc.get(GregorianCalendar.YEAR);
			int mm = gc.get(GregorianCalendar.MONTH);
			int dd = gc.get(GregorianCalendar.DAY_OF_MONTH);
			// For example, month 2 day 30 reads back as month 3 day 1 or 2, so m differs and the
			// string is rejected.
			if ((y!=yy)||(m!=mm+1)||(d!=dd)) ok=false;
		}
		if (ok) {
			DateSet(y, m, d);
			UpdateText();
			return(true);
		}
		else return(false);
	}
	
	public String getFormatSql() {
		return(format_sql);
	}

	public void setFormatSql(String fmt) {
		format_sql=fmt;
	}

	public String getFormatDisplay() {
		return(format_display);
	}

	public void setFormatDisplay(String fmt) {
		format_display=fmt;
	}
	
	public long getDateAsLong() {
		if (data_is_null==true) {
			throw new RuntimeException("null date");
		}
		// Clears the time fields in the stored calendar first, so the result is local midnight of
		// the stored day, even after SetDateAsLong kept a time of day.
		DateClearHMS();
		return(data.getTimeInMillis());
	}

	public void setDateAsLong(long data) {
		if (SetDateAsLong(data)==false) {
			throw new RuntimeException("wrong date");
		}
	}

	/**
	 * Always returns true; the time of day in new_data stays in the calendar until getDateAsLong
	 * clears it.
	 */
	public boolean SetDateAsLong(long new_data) {
		data.setTime(new Date(new_data));
		data_is_null=false;
		UpdateText();
		return(true);
	}
	
	public void setTextSize(float textSize) 
	{ obj.setTextSize(textSize); }

	public float getTextSize() 
	{ return(obj.getTextSize()); }

	public void setTextColor(int color) 
	{ obj.setTextColor(color); }

	/**
	 * Returns the default color of the button's text color state list.
	 */
	public int getTextColor() 
	{ return(obj.getTextColors().getDefaultColor()); }

}
