// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): a table cell.
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.Cell;
import com.pdfjet.Font;

public class CellWrapper extends AbsObjectWrapper<Cell> {
    public void Initialize(Font font) {
        setObject(new Cell(font));
    }

    public void SetText(String text) {
        getObject().setText(text);
    }

    public void SetBorder(int border, boolean visible) {
        getObject().setBorder(border, visible);
    }
}
