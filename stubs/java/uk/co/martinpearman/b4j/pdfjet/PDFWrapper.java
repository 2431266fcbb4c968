// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): a PDF document;
// Close writes it out and raises <event>_CloseComplete(success).
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.OutputStream;

public class PDFWrapper extends AbsObjectWrapper<B4APDF> {
    private String eventName;

    public void Initialize(String eventName, OutputStream out) throws Exception {
        this.eventName = eventName;
        setObject(new B4APDF(out));
    }

    public void SetAuthor(String author) {
        getObject().setAuthor(author);
    }

    public void SetSubject(String subject) {
        getObject().setSubject(subject);
    }

    public void SetTitle(String title) {
        getObject().setTitle(title);
    }

    /** Writes the document and closes its stream; CloseComplete follows on the main thread. */
    public void Close(BA ba) {
        boolean success = false;
        try {
            getObject().close();
            success = true;
        } catch (Exception e) {
            ba.setLastException(e);
        }
        ba.raiseEventFromUI(getObject(), eventName + "_closecomplete", success);
    }
}
