package tech.dravomex;

import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import it.norvatro.xnGrid.b4aGrid;
import it.norvatro.xnGrid.b4aGridCol;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public b4aGrid _gridlineas = null;
    public b4aGrid _gridfacturados = null;
    public PanelWrapper _pn_grid_art = null;
    public PanelWrapper _pn_grid_facturado = null;
    public LabelWrapper _lb_total = null;
    public LabelWrapper _lb_descuento = null;
    public IME _ime = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public LabelWrapper _lb_vuelto = null;
    public EditTextWrapper _txt_efectivo_dolares = null;
    public LabelWrapper _lb_dis_iva = null;
    public LabelWrapper _lb_iva = null;
    public LabelWrapper _lb_dis_total = null;
    public LabelWrapper _lb_dis_descuento = null;
    public PanelWrapper _pn_bar = null;
    public PanelWrapper _pn_grid_lineas = null;

    /**
     * Builds the invoiced-lines grid in one of three layouts: big mode, restaurant mode, or
     * standard. It then loads its rows.
     */
    public String _gridloadfacturado() throws Exception {
        boolean bigMode = varglobals._facturacionbigmode;
        float headerTextSize = 16.0F;
        if (!bigMode) {
            _gridfacturados.Initialize(ba, "GridFacturados");
            _gridfacturados.setRowHeight(Common.DipToCurrent(80));
            _gridfacturados.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
            _gridfacturados.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
            _gridfacturados.setHeaderTextSize(headerTextSize);
            _gridfacturados.setRowTextSize(14.0F);
            _gridfacturados.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTextColor(-1);
            _gridfacturados.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
            // A header height of 0 hides the column titles.
            _gridfacturados.setHeaderHeight(0);
            _gridfacturados.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
            _gridfacturados.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
            if (varglobals._modorestaurante) {
                // Restaurant width is the screen width minus the article panel and 200 dip.
                // Example: with 1280 px, a 600 px panel and a dip scale of 1, the width is 480.
                int gridWidth = Common.PerXToCurrent(100.0F, ba) - _pn_grid_art.getWidth() - Common.DipToCurrent(10)
                        - Common.DipToCurrent(190);
                b4aGridCol[] cols = new b4aGridCol[5];
                for (int index = 0; index < 5; index++) {
                    cols[index] = new b4aGridCol();
                }
                // 17 = centered horizontally and vertically
                cols[0].Initialize2("ID", "id", 0, 17);
                _gridfacturados.ColAppend(cols[0]);
                cols[1].Initialize2("Codigo", "cod", 0, 17);
                _gridfacturados.ColAppend(cols[1]);
                // The 150 dip reserved here equals Cant (50) plus Total (100), so the columns fill
                // gridWidth exactly. With 480, Articulo gets 330.
                int articuloWidth = gridWidth - Common.DipToCurrent(150);
                cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
                _gridfacturados.ColAppend(cols[2]);
                int cantWidth = Common.DipToCurrent(50);
                cols[3].Initialize2("Cant", "cant", cantWidth, 17);
                _gridfacturados.ColAppend(cols[3]);
                int totalWidth = Common.DipToCurrent(100);
                cols[4].Initialize2("Total", "total", totalWidth, 17);
                _gridfacturados.ColAppend(cols[4]);
                _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                        Common.PerYToCurrent(0.0F, ba), gridWidth,
                        Common.PerYToCurrent(100.0F, ba) - _pn_bar.getHeight() - Common.DipToCurrent(150));
            } else {
                int gridWidth = Common.PerXToCurrent(35.0F, ba);
                b4aGridCol[] cols = new b4aGridCol[5];
                for (int index = 0; index < 5; index++) {
                    cols[index] = new b4aGridCol();
                }
                cols[0].Initialize2("ID", "id", 0, 17);
                _gridfacturados.ColAppend(cols[0]);
                cols[1].Initialize2("Codigo", "cod", 0, 17);
                _gridfacturados.ColAppend(cols[1]);
                // The same 150 dip split as restaurant mode, applied to 35% of the screen width.
                int articuloWidth = gridWidth - Common.DipToCurrent(150);
                cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
                _gridfacturados.ColAppend(cols[2]);
                int cantWidth = Common.DipToCurrent(50);
                cols[3].Initialize2("Cant", "cant", cantWidth, 17);
                _gridfacturados.ColAppend(cols[3]);
                int totalWidth = Common.DipToCurrent(100);
                cols[4].Initialize2("Total", "total", totalWidth, 17);
                _gridfacturados.ColAppend(cols[4]);
                _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                        Common.PerYToCurrent(0.0F, ba), gridWidth, Common.PerYToCurrent(63.0F, ba));
            }
            _gridfacturados.setMultiselect(false);
            // Columns must all be appended before GridCreate2 builds the grid.
            _gridfacturados.GridCreate2(false);
            _recargargridfacturado();
            _lb_iva.setTextSize(14.0F);
            _lb_descuento.setTextSize(14.0F);
            _lb_total.setTextSize(14.0F);
            _lb_dis_iva.setTextSize(14.0F);
            _lb_dis_total.setTextSize(14.0F);
            _lb_dis_descuento.setTextSize(14.0F);
        } else {
            _gridfacturados.Initialize(ba, "GridFacturados");
            _gridfacturados.setRowHeight(Common.DipToCurrent(60));
            _gridfacturados.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
            _gridfacturados.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
            _gridfacturados.setHeaderTextSize(headerTextSize);
            // Big mode rows use the 16 header size for larger text.
            _gridfacturados.setRowTextSize(headerTextSize);
            _gridfacturados.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTextColor(-1);
            _gridfacturados.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _gridfacturados.setHeaderHeight(0);
            _gridfacturados.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
            _gridfacturados.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
            int gridWidth = Common.PerXToCurrent(75.0F, ba);
            b4aGridCol[] cols = new b4aGridCol[6];
            for (int index = 0; index < 6; index++) {
                cols[index] = new b4aGridCol();
            }
            cols[0].Initialize2("ID", "id", 0, 17);
            _gridfacturados.ColAppend(cols[0]);
            cols[1].Initialize2("Codigo", "cod", 0, 17);
            _gridfacturados.ColAppend(cols[1]);
            // 375 dip is Precio (175) plus Cant (50) plus Total (150), leaving Articulo the rest
            // of 75% of the screen.
            int articuloWidth = gridWidth - Common.DipToCurrent(375);
            cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
            _gridfacturados.ColAppend(cols[2]);
            int precioWidth = Common.DipToCurrent(175);
            cols[3].Initialize2("Precio", "prec", precioWidth, 17);
            _gridfacturados.ColAppend(cols[3]);
            int cantWidth = Common.DipToCurrent(50);
            cols[4].Initialize2("Cant", "cant", cantWidth, 17);
            _gridfacturados.ColAppend(cols[4]);
            int totalWidth = Common.DipToCurrent(150);
            cols[5].Initialize2("Total", "total", totalWidth, 17);
            _gridfacturados.ColAppend(cols[5]);
            _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                    Common.PerYToCurrent(0.0F, ba), gridWidth, Common.PerYToCurrent(63.0F, ba));
            _gridfacturados.setMultiselect(false);
            _gridfacturados.GridCreate2(false);
            _recargargridfacturado();
        }
        return "";
    }

    /**
     * Builds the single-column article grid, with hidden headers, and loads its rows.
     */
    public String _gridloadlineas() throws Exception {
        _gridlineas.Initialize(ba, "GridLineas");
        _gridlineas.setRowHeight(Common.DipToCurrent(80));
        _gridlineas.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
        _gridlineas.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
        _gridlineas.setHeaderHeight(Common.DipToCurrent(0));
        _gridlineas.setHeaderTextSize(12.0F);
        _gridlineas.setRowTextSize(11.0F);
        _gridlineas.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
        _gridlineas.setHeaderTextColor(-1);
        _gridlineas.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
        _gridlineas.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _gridlineas.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
        _gridlineas.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
        int gridWidth = Common.PerXToCurrent(40.0F, ba);
        if (varglobals._modorestaurante) {
            b4aGridCol[] cols = {new b4aGridCol()};
            // In restaurant mode the column takes the panel's current width, while the grid view
            // is still 40% of the screen wide.
            int width = _pn_grid_lineas.getWidth();
            // 17 = centered horizontally and vertically
            cols[0].Initialize2("Articulo", "art", width, 17);
            _gridlineas.ColAppend(cols[0]);
        } else {
            b4aGridCol[] cols = {new b4aGridCol()};
            cols[0].Initialize2("Articulo", "art", gridWidth, 17);
            _gridlineas.ColAppend(cols[0]);
        }
        _pn_grid_lineas.AddView(_gridlineas.getObject(), Common.DipToCurrent(0), Common.PerYToCurrent(0.0F, ba), gridWidth,
                Common.PerYToCurrent(63.0F, ba));
        // Rows are loaded here before GridCreate2. The invoiced grid loads its rows after
        // GridCreate2.
        _recargargridlineas();
        _gridlineas.setMultiselect(false);
        _gridlineas.GridCreate2(false);
        return "";
    }

    /**
     * Starts the save as a resumable sub. The call returns as soon as that sub first pauses, so
     * callers cannot assume the invoice is saved when this returns.
     */
    public void _guardarfactura(int _decimales_prioridad) throws Exception {
        new ResumableSub_GuardarFactura(this, _decimales_prioridad).resume(ba, null);
    }

    /**
     * Encodes the bitmap as PNG into memory. PNG is lossless, so the quality value of 100 has no
     * effect.
     */
    public byte[] _imagetobytes(B4XViewWrapper.B4XBitmapWrapper bitmap) throws Exception {
        File.OutputStreamWrapper output = new File.OutputStreamWrapper();
        // A capacity of 0 is only the starting size; the buffer grows as the image is written.
        output.InitializeToBytesArray(0);
        bitmap.WriteToStream(output.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        // The stream is closed before its bytes are read.
        output.Close();
        return output.ToBytesArray();
    }

    /**
     * Reconciles the payment fields against the total and fills the change label. It always hides
     * the keyboard and returns true.
     */
    public boolean _ime_handleaction() throws Exception {
        // While the layaway box is checked, payment fields are not reconciled or normalized.
        if (_chk_apartado.getChecked()) {
            _ime.HideKeyboard(ba);
        } else {
            // Dollar cash is converted to local currency cash
            if (!Common.IsNumber(_txt_efectivo_dolares.getText())) {
                _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
            } else if (Double.parseDouble(_txt_efectivo_dolares.getText()) > 0.0) {
                _txt_efectivo.setText(BA.ObjectToCharSequence(Double.parseDouble(_txt_efectivo_dolares.getText())
                        * varglobals._tcc_dolar));
            }
            double efectivo;
            // Each non-numeric field is written back as 0, so later parses of these fields see a
            // number.
            if (!Common.IsNumber(_txt_efectivo.getText())) {
                _txt_efectivo.setText(BA.ObjectToCharSequence(0));
                efectivo = 0.0;
            } else {
                efectivo = Double.parseDouble(_txt_efectivo.getText());
            }
            double tarjeta;
            if (!Common.IsNumber(_txt_tarjeta.getText())) {
                _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                tarjeta = 0.0;
            } else {
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
            }
            double sinpe;
            if (!Common.IsNumber(_txt_sinpe.getText())) {
                _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                sinpe = 0.0;
            } else {
                sinpe = Double.parseDouble(_txt_sinpe.getText());
            }
            double transferencia;
            if (!Common.IsNumber(_txt_tranferencia.getText())) {
                _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                transferencia = 0.0;
            } else {
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
            }
            double efectivoTotal = efectivo + 0.0;
            // Cash short of the total with no other payments: the rest goes to card
            if (efectivoTotal < Double.parseDouble(_lb_total.getText()) && transferencia + sinpe + tarjeta == 0.0) {
                _txt_tarjeta.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_lb_total.getText())
                        - efectivo - 0.0, 1, 2, 0, false)));
            }
            // Cash alone exceeds the total. Example: total 10000, cash 12000, no other payments
            // gives change 2000.
            if (efectivoTotal > Double.parseDouble(_lb_total.getText())) {
                double otrosPagos = transferencia + sinpe + tarjeta;
                if (otrosPagos == 0.0) {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else if (otrosPagos >= Double.parseDouble(_lb_total.getText())) {
                    _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                    _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                    _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - (Double.parseDouble(_lb_total.getText()) - otrosPagos)));
                }
            } else {
                double otrosPagos = transferencia + sinpe + tarjeta;
                if (otrosPagos == 0.0) {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else if (otrosPagos > Double.parseDouble(_lb_total.getText())) {
                    _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                    _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                    _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                } else if (otrosPagos == Double.parseDouble(_lb_total.getText())) {
                    _txt_efectivo.setText(BA.ObjectToCharSequence(0));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(0));
                } else if (efectivo == 0.0) {
                    _txt_efectivo.setText(BA.ObjectToCharSequence(Double.parseDouble(_lb_total.getText())
                            - otrosPagos));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(0));
                } else {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - (Double.parseDouble(_lb_total.getText()) - otrosPagos)));
                }
            }
            // Underpayment yields negative change, which is shown as 0.
            if (Double.parseDouble(_lb_vuelto.getText()) < 0.0) {
                _lb_vuelto.setText(BA.ObjectToCharSequence(0));
            }
            // Keep the raw change in the tag and show it in local currency and dollars
            LabelWrapper vuelto = _lb_vuelto;
            vuelto.setTag(vuelto.getText());
            // The tag keeps the unformatted value. With change 2000 and a rate of 500 the label
            // shows "2000 / $4", with no grouping and at most two decimals.
            _lb_vuelto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(BA.ObjectToNumber(_lb_vuelto.getTag()), 1,
                    2, 0, false) + " / $" + Common.NumberFormat2(BA.ObjectToNumber(_lb_vuelto.getTag())
                    / varglobals._tcc_dolar, 1, 2, 0, false)));
        }
        _ime.HideKeyboard(ba);
        return true;
    }
}
