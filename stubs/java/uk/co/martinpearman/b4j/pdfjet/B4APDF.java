// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): the PDF document that
// PDFWrapper wraps, a com.pdfjet.PDF writing to an output stream.
package uk.co.martinpearman.b4j.pdfjet;

import java.io.OutputStream;

public class B4APDF extends com.pdfjet.PDF {
    public B4APDF(OutputStream out) throws Exception {
        super(out);
    }
}
