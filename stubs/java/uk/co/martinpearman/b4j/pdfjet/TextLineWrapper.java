// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): a line of text.
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.TextLine;

public class TextLineWrapper extends AbsObjectWrapper<TextLine> {
    public void Initialize(Font font) {
        setObject(new TextLine(font));
    }

    public void SetPosition(float x, float y) {
        getObject().setPosition(x, y);
    }

    public void SetText(String text) {
        getObject().setText(text);
    }

    public void DrawOn(Page page) throws Exception {
        getObject().drawOn(page);
    }
}
