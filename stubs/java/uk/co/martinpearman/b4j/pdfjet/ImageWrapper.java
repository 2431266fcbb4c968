// Stand-in for the B4A PDFjet wrapper library (absent, served by no registry): an image read from a stream
// (type: com.pdfjet.ImageType, 1 = PNG).
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.io.InputStream;

public class ImageWrapper extends AbsObjectWrapper<Image> {
    public void Initialize(PDF pdf, InputStream in, int imageType) throws Exception {
        setObject(new Image(pdf, in, imageType));
    }

    public void SetPosition(float x, float y) {
        getObject().setPosition(x, y);
    }

    public void ScaleBy(float factor) {
        getObject().scaleBy(factor);
    }

    public float GetWidth() {
        return getObject().getWidth();
    }

    public float GetHeight() {
        return getObject().getHeight();
    }

    public void DrawOn(Page page) throws Exception {
        getObject().drawOn(page);
    }
}
