// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): a table, with the row
// (CellList) and table (TableData) lists that fill it.
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.Cell;
import com.pdfjet.Page;
import com.pdfjet.Table;

import java.util.ArrayList;
import java.util.List;

public class TableWrapper extends AbsObjectWrapper<Table> {
    public void Initialize() {
        setObject(new Table());
    }

    @SuppressWarnings("unchecked")
    public void SetData(List<?> tableData) throws Exception {
        getObject().setData((List<List<Cell>>) tableData);
    }

    public void SetPosition(float x, float y) {
        getObject().setPosition(x, y);
    }

    public void AutoAdjustColumnWidths() {
        getObject().autoAdjustColumnWidths();
    }

    public void SetNoCellBorders() {
        getObject().setNoCellBorders();
    }

    public void SetTextAlignInColumn(int column, int alignment) throws Exception {
        getObject().setTextAlignInColumn(column, alignment);
    }

    public void DrawOn(Page page) throws Exception {
        getObject().drawOn(page);
    }

    /** One row: a new list of cells on each Initialize. */
    public static class CellList extends AbsObjectWrapper<List<Object>> {
        public void Initialize() {
            setObject(new ArrayList<>());
        }

        public void Add(Object cell) {
            getObject().add(cell);
        }
    }

    /** The rows of a table: a new list on each Initialize. */
    public static class TableData extends AbsObjectWrapper<List<Object>> {
        public void Initialize() {
            setObject(new ArrayList<>());
        }

        public void AddRow(List<?> row) {
            getObject().add(row);
        }
    }
}
