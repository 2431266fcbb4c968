// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): a page of a PDF document.
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.PDF;
import com.pdfjet.Page;

public class PageWrapper extends AbsObjectWrapper<Page> {
    /** Adds a page of the given size (Constants.PageSize) to the document. */
    public void Initialize(PDF pdf, float[] pageSize) throws Exception {
        setObject(new Page(pdf, pageSize));
    }

    public float GetWidth() {
        return getObject().getWidth();
    }

    public float GetHeight() {
        return getObject().getHeight();
    }
}
