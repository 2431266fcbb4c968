// Stand-in for the B4A JExcel library (absent, served by no registry): writes .xls workbooks with
// jxl; each wrapper holds the real jxl object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WorkbookWrapper {

    public static class WritableWorkbookWrapper extends AbsObjectWrapper<WritableWorkbook> {
        public void Initialize(String dir, String fileName) throws Exception {
            setObject(Workbook.createWorkbook(new java.io.File(dir, fileName)));
        }

        public WritableSheetWrapper AddSheet(String name, int index) {
            WritableSheetWrapper sheet = new WritableSheetWrapper();
            sheet.setObject(getObject().createSheet(name, index));
            return sheet;
        }

        public void Write() throws Exception {
            getObject().write();
        }

        public void Close() throws Exception {
            getObject().close();
        }
    }

    public static class WritableSheetWrapper extends AbsObjectWrapper<WritableSheet> {
        public void AddCell(WritableCell cell) throws Exception {
            getObject().addCell(cell);
        }

        public void SetColumnWidth(int column, int width) {
            getObject().setColumnView(column, width);
        }

        /** The height in points. */
        public void SetRowHeight(int row, float height) throws Exception {
            getObject().setRowView(row, (int) (height * 20));
        }
    }

    public static class WritableCellWrapper extends AbsObjectWrapper<WritableCell> {
        public void InitializeText(int column, int row, String text) {
            setObject(new Label(column, row, text));
        }

        public void SetCellFormat(WritableCellFormatWrapper format) {
            getObject().setCellFormat(format.getObject());
        }
    }

    public static class WritableCellFormatWrapper extends AbsObjectWrapper<WritableCellFormat> {
        public static final WritableFont.FontName FONT_ARIAL = WritableFont.ARIAL;
        public static final Colour COLOR_BLACK = Colour.BLACK;
        public static final Colour COLOR_WHITE = Colour.WHITE;
        public static final Colour COLOR_LIGHT_BLUE = Colour.LIGHT_BLUE;
        public static final Colour COLOR_SKY_BLUE = Colour.SKY_BLUE;
        public static final Border BORDER_ALL = Border.ALL;
        public static final BorderLineStyle BORDER_STYLE_MEDIUM = BorderLineStyle.MEDIUM;
        public static final BorderLineStyle BORDER_STYLE_THIN = BorderLineStyle.THIN;
        public static final Alignment HALIGN_CENTRE = Alignment.CENTRE;
        public static final VerticalAlignment VALIGN_CENTRE = VerticalAlignment.CENTRE;

        public void Initialize() {
            setObject(new WritableCellFormat());
        }

        public void Initialize2(WritableFont.FontName font, int size, boolean bold, boolean italic, boolean underline, Colour color) {
            setObject(new WritableCellFormat(new WritableFont(font, size, bold ? WritableFont.BOLD : WritableFont.NO_BOLD, italic,
                    underline ? UnderlineStyle.SINGLE : UnderlineStyle.NO_UNDERLINE, color)));
        }

        public void setHorizontalAlignment(Alignment alignment) throws Exception {
            getObject().setAlignment(alignment);
        }

        public void setVertivalAlignment(VerticalAlignment alignment) throws Exception {
            getObject().setVerticalAlignment(alignment);
        }

        public void setBackgroundColor(Colour color) throws Exception {
            getObject().setBackground(color);
        }

        public void SetBorder(Border border, BorderLineStyle style, Colour color) throws Exception {
            getObject().setBorder(border, style, color);
        }
    }
}
