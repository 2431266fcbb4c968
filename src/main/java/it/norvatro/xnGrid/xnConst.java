/*
 * Groups enums for the cell kinds a grid column can have and for value formats; every format enum
 * holds only DEFAULT except the date one, which has ten choices.
 */
package it.norvatro.xnGrid;

public class xnConst {
    public static enum xnGridColType {
        gctString,
        gctCheck,
        gctImage,
        gctButtonText,
        gctButtonImage
    }

    public static enum xnBooleanFormat { DEFAULT }
    public static enum xnStringFormat { DEFAULT }
    public static enum xnDoubleFormat { DEFAULT }
    public static enum xnIntegerFormat { DEFAULT }
    public static enum xnDateFormat { YYYYMMDD_SLASH, YYYYMMDD_DOT, YYYYMMDD_MINUS, MMDDYYYY_SLASH, MMDDYYYY_DOT, MMDDYYYY_MINUS, DDMMYYYY_SLASH, DDMMYYYY_DOT, DDMMYYYY_MINUS, YYYYMMDD }
}
