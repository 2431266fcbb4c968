/*
 * Converts strings to and from ints, floats, dates and millisecond tick values, and checks whether
 * a string fits each type. It also reduces words to a limited character set and reads the
 * android_id setting. Initialize or Initialize2 must run first, because StringIsDate,
 * StringIsTicks, StringToDate and StringToTicks pass the stored date pattern to their *2 variants.
 * Each *2 variant builds a fresh non-lenient SimpleDateFormat on every call. The StringTo*
 * converters rethrow parse failures as a RuntimeException that carries only the message, while the
 * StringIs* checks return false.
 */
package it.norvatro.xnGrid;

import android.content.Context;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@BA.ShortName("xnUtils")
public class xnUtils {
    private String format_date;
	private String format_time;
	private String comma_delimiter;
        
        public void Initialize(String format_date,String format_time,String comma_delimiter)
        {
            this.format_date=format_date;
            this.format_time=format_time;
            this.comma_delimiter=comma_delimiter;
        }
        
        /**
         * Defaults: day, month and year separated by dots, 24-hour time, and a comma.
         */
        public void Initialize2()
        {
            this.format_date="dd.MM.yyyy";
            this.format_time="HH:mm:ss";
            this.comma_delimiter=",";
        }
        
        public String getFormatDate(){
            return format_date;
        }
        
        public String getFormatTime(){
            return format_time;
        }
        
        public String getComma_delimiter()
        {
            return comma_delimiter;
        }
        
        /**
         * True for null and for the empty string; a string of only spaces counts as non-empty.
         */
        public boolean StringIsNull(String s)
        {
            if (s==null)
                return true;
            else
                return (s.length()==0);
        }
        
        public boolean StringIsDate(String s)
        {
            return StringIsDate2(s,format_date);
            
        }
        /**
         * Any parse failure gives false, including null, a decimal like "12.5", or a value beyond
         * the int range such as "2147483648".
         */
        public boolean StringIsInt(String s)
        {
            try
            {
                Integer.parseInt(s);
                return true;
            }
            catch (Exception e)
            {
                return false;
            }
            
        }
        public boolean StringIsFloat(String s)
        {
            try
            {
                Float.parseFloat(s);
                return true;
            }
            catch (Exception e)
            {
                return false;
            }
        }
        public boolean StringIsTicks(String s)
        {
            return StringIsTicks2(s,format_date);
        }
        
        /**
         * Only strings that parse to exactly 0 or 1 pass; "true", "2" or "-1" give false.
         */
        public boolean StringIsBoolean(String s)
        {
            try
            {
                int i=Integer.parseInt(s);
                
                if (i==0)
                    return true;
                else if (i==1)
                    return true;
            }
            catch (Exception e)
            {
                return false;
            }
            
            return false;
            
            
        }
        
        public boolean StringIsDate2(String s,String s_format)
        {
            
            SimpleDateFormat sdf = new SimpleDateFormat(s_format);
    		
            // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
            // rolling them over.
            sdf.setLenient(false);
            
            if (s==null)
                return false;
            
            // The string must have the same length as the pattern text, so under dd.MM.yyyy a
            // value with a one-digit day or month is rejected even where the parser alone would
            // accept it.
            if (s.length()!=sdf.toPattern().length())
                return false;
            
            try
            {
                sdf.parse(s);
                return true;
            }
            catch (Exception e)
            {
                return false;
            }
        }
        
        public boolean StringIsTicks2(String s,String s_format)
        {
            return StringIsDate2(s,s_format);
        }
        
        public Date StringToDate(String s)
        {
            return StringToDate2(s,format_date);
        }
        public int StringToInt(String s)
        {
            try
        	{
        		return Integer.parseInt(s);
        	}
        	catch (Exception e)
        	{
        		throw new RuntimeException(e.getMessage());
        	}
        }
        public float StringToFloat(String s)
        { 
        	try
        	{
        		return Float.parseFloat(s);
        	}
        	catch (Exception e)
        	{
        		throw new RuntimeException(e.getMessage());
        	}
        }
        public long StringToTicks(String s)
        {
            return StringToTicks2(s,format_date);
        }
        
        public Date StringToDate2(String s,String s_fmt)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(s_fmt);
            
            sdf.setLenient(false);
            
            try
            {
                // Unlike StringIsDate2 there is no length check here, so any text the parser
                // accepts from its start is converted, and failures surface as RuntimeException.
                return sdf.parse(s);
            }
            catch (Exception e)
            {
            	throw new RuntimeException(e.getMessage());
            }
        }
        
        public long StringToTicks2(String s,String s_fmt)
        {
            Date d=StringToDate2(s,s_fmt);
            // Milliseconds since the epoch, with the parsed fields read in the device's default
            // time zone.
            return d.getTime();
        }
        
        public String StringFromTicks(long v)
        { 
                // Always eight digits, year then month then day, whatever format_date holds.
                return StringFromTicks2(v,"yyyyMMdd");
        }
        public String StringFromDate(Date v)
        {
                return StringFromDate2(v,"yyyyMMdd");
        }
        public String StringFromInt(int v)
        {
            return Integer.toString(v);
        }
        public String StringFromFloat(float v)
        { 
            // At most two decimals and no trailing zeros: 3.14159 becomes "3.14" and 2.0 becomes
            // "2", with the decimal separator taken from the default locale.
            return StringFromFloat2(v,"#.##");
        }
        
        public String StringFromDate2(Date v,String s_fmt)
        {    	
            SimpleDateFormat sdf = new SimpleDateFormat(s_fmt);
            
            return sdf.format(v.getTime());
        }
        public String StringFromFloat2(float v,String s_fmt)
        { 
            DecimalFormat df = new DecimalFormat(s_fmt);
    	
            return df.format(v);
        }
        public String StringFromTicks2(long v,String s_fmt)
        { 
            Date d=new Date(v);
            return StringFromDate2(d,s_fmt);
        }
        
        /**
         * Uppercases the word with the default locale, then keeps each character that is a digit,
         * an ASCII letter from A to Z, or equal to one of the three extra character codes. A
         * negative code turns that slot off, and letters that fall outside A to Z after
         * uppercasing are dropped.
         */
        private String xn_soundex(String p_word,int m1,int m2,int m3)
        {
            int i;
            char c;
            StringBuilder s=new StringBuilder();
            String l_word=p_word.toUpperCase();
            
            for (i=0;i<l_word.length();i++)
            {
                c=l_word.charAt(i);
                
                if ((m1>=0) && (c==m1)) s.append(((char)c));
                if ((m2>=0) && (c==m2)) s.append(((char)c));
                if ((m3>=0) && (c==m3)) s.append(((char)c));
                if (((c>=((char)'0')) && (c<=((char)'9')))) s.append(((char)c));
                if (((c>=((char)'A')) && (c<=((char)'Z')))) s.append(((char)c));
            }
            
            return s.toString();            
        }
        
        /**
         * For "a/b.c", variant 1 gives "ABC", variant 2 gives "A/BC", variant 3 gives "A/B.C" and
         * variant 4 gives "AB.C".
         */
        public String xn_soundex_1(String p_word)
        {
            return xn_soundex(p_word,-1,-1,-1);
        }
        public String xn_soundex_2(String p_word)
        {
            return xn_soundex(p_word,-1,'/','_');
            
        }
        public String xn_soundex_3(String p_word)
        {
            return xn_soundex(p_word,'.','/','_');
            
        }
        public String xn_soundex_4(String p_word)
        {
            return xn_soundex(p_word,-1,-1,'.');
        }
        
        public String GetImei(Context c)
        {
            // Reads the "android_id" value from Settings.System through the content resolver of
            // the given Context.
            return Settings.System.getString(c.getContentResolver(),"android_id");
        }
}
