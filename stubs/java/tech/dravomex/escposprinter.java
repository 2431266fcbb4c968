// Stand-in for the B4X EscPosPrinter class (absent, served by no registry): the Bluetooth ESC/POS
// printer is a device, so Connect succeeds at once and every byte sent to the printer, ESC/POS
// commands included, is appended to printer.bin in the app's files dir.
package tech.dravomex;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;
import java.io.IOException;

public class escposprinter extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _ht = "\t";
    /** ESC ! 16: double height; ESC ! 0: normal size. */
    public String _high = "\u001b!\u0010";
    public String _single = "\u001b!\u0000";
    public String _bold = "\u001bE\u0001";
    public String _nobold = "\u001bE\u0000";
    /** ESC p 0 25 120: a pulse on drawer pin 2. */
    public String _open_drawer = "\u001bp\u0000\u0019\u0078";
    private Object _callback;
    private String _eventname = "";
    private boolean _connected;

    /** A grey (one byte a pixel) or packed (one bit a pixel, 1 = black) image. */
    public static class _animage {
        public int Width;
        public int Height;
        public byte[] Data;
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "tech.dravomex.escposprinter");
        ba.loadHtSubs(getClass());
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public boolean _isbluetoothon() throws Exception {
        return true;
    }

    public boolean _isconnected() throws Exception {
        return _connected;
    }

    public String _connect() throws Exception {
        _connected = true;
        Common.CallSubDelayed2(ba, _callback, _eventname + "_Connected", true);
        return "";
    }

    /** Connects again to the last printer, without asking for one. */
    public String _connect2() throws Exception {
        return _connect();
    }

    public String _disconnect() throws Exception {
        _connected = false;
        return "";
    }

    public String _writestring(String _data) throws Exception {
        _write(_data.getBytes("IBM437"));
        return "";
    }

    /** ESC @ */
    public String _reset() throws Exception {
        _write(new byte[] {27, '@'});
        return "";
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public String _setjustify(int _justify) throws Exception {
        _write(new byte[] {27, 'a', (byte) _justify});
        return "";
    }

    /** ESC 3 n: line spacing in dots. */
    public String _setlinespacing(int _spacing) throws Exception {
        _write(new byte[] {27, '3', (byte) _spacing});
        return "";
    }

    /** ESC M n */
    public String _setcharacterfont(int _font) throws Exception {
        _write(new byte[] {27, 'M', (byte) _font});
        return "";
    }

    /** ESC D n1 ... nk NUL: tab stops in characters. */
    public String _settabpositions(int[] _tabs) throws Exception {
        byte[] b = new byte[_tabs.length + 3];
        b[0] = 27;
        b[1] = 'D';
        for (int i = 0; i < _tabs.length; i++)
            b[i + 2] = (byte) _tabs[i];
        _write(b);
        return "";
    }

    /** GS V 66 0: feed to the cutter and cut. */
    public String _cutpaper() throws Exception {
        _write(new byte[] {29, 'V', 66, 0});
        return "";
    }

    public String _abrircaja() throws Exception {
        return _writestring(_open_drawer);
    }

    /** Grey levels of the bitmap, transparent parts as white paper. */
    public _animage _imagetobwimage(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        Bitmap bmp = (Bitmap) _bmp.getObject();
        _animage img = new _animage();
        img.Width = bmp.getWidth();
        img.Height = bmp.getHeight();
        int[] pixels = new int[img.Width * img.Height];
        bmp.getPixels(pixels, 0, img.Width, 0, 0, img.Width, img.Height);
        img.Data = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            img.Data[i] = (byte) ((grey * Color.alpha(c) + 255 * (255 - Color.alpha(c))) / 255);
        }
        return img;
    }

    /** Floyd-Steinberg dithering to black (0) and white (255) around the threshold. */
    public _animage _ditherimage2d(_animage _img, int _threshold) throws Exception {
        int w = _img.Width, h = _img.Height;
        int[] level = new int[w * h];
        for (int i = 0; i < level.length; i++)
            level[i] = _img.Data[i] & 0xff;
        _animage out = new _animage();
        out.Width = w;
        out.Height = h;
        out.Data = new byte[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int value = level[i] < _threshold ? 0 : 255;
                int error = level[i] - value;
                out.Data[i] = (byte) value;
                if (x + 1 < w)
                    level[i + 1] += error * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0)
                        level[i + w - 1] += error * 3 / 16;
                    level[i + w] += error * 5 / 16;
                    if (x + 1 < w)
                        level[i + w + 1] += error / 16;
                }
            }
        return out;
    }

    /** Eight pixels a byte, the leftmost in the high bit; rows padded to whole bytes. */
    public _animage _packimage(_animage _img) throws Exception {
        int rowBytes = (_img.Width + 7) / 8;
        _animage out = new _animage();
        out.Width = _img.Width;
        out.Height = _img.Height;
        out.Data = new byte[rowBytes * _img.Height];
        for (int y = 0; y < _img.Height; y++)
            for (int x = 0; x < _img.Width; x++)
                if ((_img.Data[y * _img.Width + x] & 0xff) < 128)
                    out.Data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
        return out;
    }

    /** GS v 0: prints a packed image as a raster bit image. */
    public String _printimage(_animage _img) throws Exception {
        int rowBytes = (_img.Width + 7) / 8;
        byte[] b = new byte[8 + _img.Data.length];
        byte[] header = {29, 'v', '0', 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) _img.Height, (byte) (_img.Height >> 8)};
        System.arraycopy(header, 0, b, 0, 8);
        System.arraycopy(_img.Data, 0, b, 8, _img.Data.length);
        _write(b);
        return "";
    }

    private void _write(byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new java.io.File(BA.applicationContext.getFilesDir(), "printer.bin"), true)) {
            out.write(data);
        } catch (IOException e) {
            ba.setLastException(e);
            Common.CallSubDelayed(ba, _callback, _eventname + "_Error");
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
