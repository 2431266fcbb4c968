// Stand-in for the B4A runtime's XUI library (absent, served by no registry): B4XView, a wrapper of
// any view, with XUI (colours, dialog answers, fonts, panels), B4XFont and B4XBitmap.
package anywheresoftware.b4a.objects;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, (ViewGroup) getObject(), ba);
    }

    public boolean getChecked() {
        return ((CompoundButton) getObject()).isChecked();
    }

    public void setChecked(boolean checked) {
        ((CompoundButton) getObject()).setChecked(checked);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFont(B4XFont font) {
        ((TextView) getObject()).setTypeface(font.ToNativeFont());
        setTextSize(font.getSize());
    }

    /** Vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        getObject().setBackground(d);
    }

    public void SelectAll() {
        ((EditText) getObject()).selectAll();
    }

    /** A typeface and a size in scaled pixels. */
    public static class B4XFont {
        private Typeface typeface = Typeface.DEFAULT;
        private float size = 14;

        public Typeface ToNativeFont() {
            return typeface;
        }

        public float getSize() {
            return size;
        }

        static B4XFont of(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
            return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createBitmap(getObject(), left, top, width, height));
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float scale = Math.min(width / (float) getObject().getWidth(), height / (float) getObject().getHeight());
                width = Math.max(1, Math.round(getObject().getWidth() * scale));
                height = Math.max(1, Math.round(getObject().getHeight() * scale));
            }
            return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(getObject(), width, height, true));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }

    public static class XUI {
        public static final int Color_Transparent = Color.TRANSPARENT;
        public static final int Color_White = Color.WHITE;
        public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
        public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
        public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return Color.argb(alpha, red, green, blue);
        }

        public static int Color_RGB(int red, int green, int blue) {
            return Color.rgb(red, green, blue);
        }

        public static B4XFont CreateDefaultFont(float size) {
            return B4XFont.of(Typeface.DEFAULT, size);
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            return B4XFont.of(Typeface.DEFAULT_BOLD, size);
        }

        public B4XFont CreateFont(Typeface typeface, float size) {
            return B4XFont.of(typeface, size);
        }

        /** No icon font ships with the app: the default typeface stands for it. */
        public B4XFont CreateFontAwesome(float size) {
            return B4XFont.of(Typeface.DEFAULT, size);
        }

        public B4XFont CreateMaterialIcons(float size) {
            // Like CreateFontAwesome, this gives the default typeface where the XUI library
            // returns the Material Icons font, so icon characters do not draw as those icons.
            return B4XFont.of(Typeface.DEFAULT, size);
        }

        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public static String getDefaultFolder() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public int PaintOrColorToColor(Object color) {
            return ((Number) color).intValue();
        }

        public boolean SubExists(BA ba, Object target, String sub, int argCount) {
            return Common.SubExists(ba, target, sub);
        }
    }
}
