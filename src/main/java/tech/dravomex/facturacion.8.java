package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Map _mapcliente = null;
    public PanelWrapper _pn_base = null;
    public PanelWrapper _pn_procesar = null;
    public ButtonWrapper _btn_cliente = null;
    public ButtonWrapper _btn_add_cliente = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public LabelWrapper _lb_vuelto = null;
    public String _nf = "";
    public boolean _inprocess = false;
    public EditTextWrapper _txt_efectivo_dolares = null;
    public EditTextWrapper _txt_abono = null;
    public boolean _modonota = false;
    public String _temptable = "";
    public String _dettable = "";
    public String _inftable = "";
    public String _referencianotafactura = "";
    public String _referencianotaclave = "";
    public String _referencianotafecha = "";
    public String _referencianotatipof = "";
    public String _referencianotatiposaldo = "";
    public String _tiponota = "";
    public String _comentario = "";
    public CompoundButtonWrapper.CheckBoxWrapper _chk_combinarlineas = null;
    public boolean _isprefactura = false;

    public boolean _procesardocumento(String _factura, int _profmode) throws Exception {
        DateTime.setDateFormat("yyyy-MM-dd");
        String condicion;
        if (_chk_credito.getChecked()) {
            _savesig(_factura);
            condicion = "Credito";
        } else {
            condicion = "Contado";
        }
        int apartados;
        if (_chk_apartado.getChecked()) {
            condicion = "Apartado";
            apartados = 2;
        } else {
            apartados = 0;
        }
        if (_modonota) {
            condicion = _tiponota;
        }
        List querys = new List();
        querys.Initialize();
        List parametrosQuerys = new List();
        parametrosQuerys.Initialize();
        // Payment flags in order: cash, SINPE, transfer, card
        String tipoPago = Double.parseDouble(_txt_efectivo.getText()) > 0.0 ? "1" : "0";
        tipoPago = Double.parseDouble(_txt_sinpe.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        tipoPago = Double.parseDouble(_txt_tranferencia.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        tipoPago = Double.parseDouble(_txt_tarjeta.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        varglobals._bd_getsqldatos(this.ba)
                .ExecNonQuery("update " + _temptable + " set TipoPago='" + tipoPago + "' where Factura='" + _factura
                + "' and NF='" + _nf + "'");
        SQL.CursorWrapper totales = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(IVAExo) as IVA_Exonerado,sum(costo) as Costo,sum(iv) as IV,sum(total) as Total,sum(Factura) as Factura,sum(Descuento) as Descuento,sum(PorcentajeDescuento) as PorcentajeDescuento,sum(Precio) as Precio,sum(Ganancia) as Ganancia,sum(IVA01) as IVA01,sum(IVA02) as IVA02,sum(IVA04) as IVA04,sum(IVA0P5) as IVA0P5,sum(IVA08) as IVA08,sum(IVA13) as IVA13,sum(T01) as T01,sum(T02) as T02,sum(T04) as T04,sum(T0P5) as T0P5,sum(T08) as T08,sum(T13) as T13,sum(Gravado) as Gravado,sum(Exento) as Exento,sum(GravadoDescuento) as GravadoDescuento,sum(ExentoDescuento) as ExentoDescuento,TipoDocumento ,TipoPago, CondicionVenta,TipoCambio,Sum(OtrosCargos) as OtrosCargos,Moneda,sum(Total+IV-Descuento+OtrosCargos) as RTotal from "
                + _temptable + " where factura='" + _factura + "' and NF='" + _nf + "' and Bono='0'"));
        totales.setPosition(0);
        DateTime.setDateFormat("yyyy-MM-dd");
        double notaCredito;
        double tarjeta;
        double efectivo;
        double transferencia;
        double sinpe;
        double dolares;
        double montoApartado;
        double totalCredito;
        String consecutivo;
        if (!condicion.equals("Credito") && !condicion.equals("Apartado")) {
            if (_modonota) {
                notaCredito = 0.0;
                tarjeta = 0.0;
                efectivo = 0.0;
                transferencia = 0.0;
                sinpe = 0.0;
                dolares = 0.0;
                montoApartado = 0.0;
                consecutivo = "";
                totalCredito = 0.0;
            } else {
                _txt_abono.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
                // Cash received minus the change given back
                efectivo = Common.IsNumber(BA.ObjectToString(_lb_vuelto.getTag()))
                        ? Double.parseDouble(_txt_efectivo.getText())
                        - Double.parseDouble(BA.ObjectToString(_lb_vuelto.getTag()).replace(",", ""))
                        : Double.parseDouble(_txt_efectivo.getText());
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
                dolares = Common.IsNumber(_txt_efectivo_dolares.getText())
                        ? Double.parseDouble(_txt_efectivo_dolares.getText()) : 0.0;
                sinpe = Double.parseDouble(_txt_sinpe.getText());
                notaCredito = 0.0;
                montoApartado = 0.0;
                totalCredito = 0.0;
                consecutivo = "";
            }
        } else {
            String vence;
            if (condicion.equals("Apartado")) {
                vence = DateTime.Date(DateTime.getNow() + varglobals._apartadosdias * 86400000L);
            } else {
                double ahora = DateTime.getNow();
                double plazo = BA.ObjectToNumber(_mapcliente.Get("Plazo")) * 8.64E07;
                vence = DateTime.Date((long) (ahora + plazo));
            }
            totalCredito = Double.parseDouble(totales.GetString("RTotal"));
            notaCredito = 0.0;
            if (condicion.equals("Apartado") && Double.parseDouble(_txt_abono.getText()) > 0.0) {
                montoApartado = Double.parseDouble(totales.GetString("Total"))
                        + Double.parseDouble(totales.GetString("IV"))
                        - Double.parseDouble(totales.GetString("Descuento"))
                        - Double.parseDouble(totales.GetString("IVA_Exonerado"));
                SQL.CursorWrapper secuencia = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        varglobals._bd_getsqldatos(this.ba).ExecQuery("Select Cobros from numconsecutivos"));
                int ultimaFila = secuencia.getRowCount() - 1;
                consecutivo = "";
                for (int fila = 0; fila <= ultimaFila; fila++) {
                    secuencia.setPosition(0);
                    consecutivo = Common.NumberFormat2(Double.parseDouble(secuencia.GetString("Cobros")) + 1.0, 1, 0, 0,
                            false);
                }
                secuencia.Close();
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
                efectivo = Double.parseDouble(_txt_efectivo.getText());
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
                sinpe = Double.parseDouble(_txt_sinpe.getText());
                dolares = Common.IsNumber(_txt_efectivo_dolares.getText())
                        ? Double.parseDouble(_txt_efectivo_dolares.getText()) : 0.0;
                _txt_abono.setText(BA.ObjectToCharSequence(Double.valueOf(tarjeta + efectivo + transferencia + sinpe)));
                SQL sql = varglobals._bd_getsqldatos(this.ba);
                String hora = DateTime.Time(DateTime.getNow());
                sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Inicial','Abono',?,?,?,?,?,?,?,?,?)",
                        _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                        _txt_abono.getText(), BA.ObjectToString(_mapcliente.Get("Cod")),
                        BA.ObjectToString(_mapcliente.Get("Cliente")),
                        BA.ObjectToString(_mapcliente.Get("Cedula")),
                        Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal")), 1, 2, 0, false),
                        Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                        - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false),
                        BA.NumberToString(0), BA.NumberToString(0), BA.NumberToString(efectivo),
                        BA.NumberToString(tarjeta), BA.NumberToString(transferencia),
                        BA.NumberToString(sinpe), varglobals._numcaja));
                varglobals._bd_getsqldatos(this.ba)
                        .ExecNonQuery("update numconsecutivos set Cobros='" + consecutivo + "'");
            } else {
                montoApartado = 0.0;
                tarjeta = 0.0;
                efectivo = 0.0;
                transferencia = 0.0;
                sinpe = 0.0;
                dolares = 0.0;
                consecutivo = "";
            }
            SQL sql = varglobals._bd_getsqldatos(this.ba);
            String plazo = BA.ObjectToString(_mapcliente.Get("Plazo"));
            String total = Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                    - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false);
            String saldo = Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                    - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false);
            String fecha = DateTime.Date(DateTime.getNow());
            sql.ExecNonQuery2("insert into cxc (Plazo,Vence,Factura,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo) values(?,?,?,?,?,?,?,?,?,?,?)",
                    _parametros(plazo, vence, _factura, total, saldo, fecha,
                    DateTime.Time(DateTime.getNow()), BA.ObjectToString(_mapcliente.Get("Cod")),
                    BA.ObjectToString(_mapcliente.Get("Cliente")),
                    BA.ObjectToString(_mapcliente.Get("Cedula")), condicion));
        }
        // Taxed amounts split into goods and services
        SQL.CursorWrapper gravados = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Gravado) as Gravado,TipoArticulo from " + _temptable + " where factura='" + _factura
                + "' and NF='" + _nf + "' and IV > 0 group by TipoArticulo"));
        int ultimaGravado = gravados.getRowCount() - 1;
        double gravadoMercancias = 0.0;
        double gravadoServicios = 0.0;
        for (int fila = 0; fila <= ultimaGravado; fila++) {
            gravados.setPosition(fila);
            if (gravados.GetString("TipoArticulo").equals("Servicio")) {
                if (gravados.GetString("Gravado") != null) {
                    gravadoServicios += Double.parseDouble(gravados.GetString("Gravado"));
                }
            } else if (gravados.GetString("Gravado") != null) {
                gravadoMercancias += Double.parseDouble(gravados.GetString("Gravado"));
            }
        }
        gravados.Close();
        SQL.CursorWrapper exentos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Exento) as Exento,TipoArticulo from " + _temptable + " where factura='" + _factura
                + "' and NF='" + _nf + "' and IV = 0 group by TipoArticulo"));
        int ultimaExento = exentos.getRowCount() - 1;
        double exentoMercancias = 0.0;
        double exentoServicios = 0.0;
        for (int fila = 0; fila <= ultimaExento; fila++) {
            exentos.setPosition(fila);
            if (exentos.GetString("TipoArticulo").equals("Servicio")) {
                if (exentos.GetString("Exento") != null) {
                    exentoServicios += Double.parseDouble(exentos.GetString("Exento"));
                }
            } else if (exentos.GetString("Exento") != null) {
                exentoMercancias += Double.parseDouble(exentos.GetString("Exento"));
            }
        }
        exentos.Close();
        SQL.CursorWrapper exonerados = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Total*PorcentajeExo) as Exonerado,TipoArticulo from " + _temptable
                + " where factura='" + _factura + "' and NF='" + _nf + "' and IVAExo > 0 group by TipoArticulo"));
        int ultimaExonerado = exonerados.getRowCount() - 1;
        double exoneradoMercancias = 0.0;
        double exoneradoServicios = 0.0;
        for (int fila = 0; fila <= ultimaExonerado; fila++) {
            exonerados.setPosition(fila);
            if (exonerados.GetString("TipoArticulo").equals("Servicio")) {
                if (exonerados.GetString("Exonerado") != null) {
                    exoneradoServicios += Double.parseDouble(exonerados.GetString("Exonerado"));
                }
            } else if (exonerados.GetString("Exonerado") != null) {
                exoneradoMercancias += Double.parseDouble(exonerados.GetString("Exonerado"));
            }
        }
        exonerados.Close();
        // Eight-digit verification number, first digit never below 2
        String numeroComprobacion = BA.NumberToString(Common.Rnd(2, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9));
        Common.LogImpl("522937815", totales.GetString("IVA0P5"), 0);
        String tablaInfo = _inftable;
        String horaInfo = DateTime.Time(DateTime.getNow());
        querys.Add("insert into " + tablaInfo
                + " (Hora,Fecha ,CodCliente ,Cliente ,Cedula ,Costo ,IV ,Total ,Factura ,Descuento ,PorcentajeDescuento  ,Ganancia ,IVA01 ,IVA02 ,IVA04 ,IVA0P5 ,IVA08 ,IVA13 ,T01 ,T02 ,T04 ,T0P5 ,T08 ,T13 ,Gravado ,Exento ,GravadoDescuento ,ExentoDescuento ,Moneda ,TipoCambio ,Clave ,Consecutivo ,TipoDocumento ,EstadoDGT ,TipoPago, CondicionVenta,Efectivo,Tarjeta,Sinpe,Transferencia,Caja,Credito,GravadoMercancias,ExentoMercancias, GravadoServicios ,ExentoServicios ,IVA_Exonerado,ExoneradoMercancias,ExoneradoServicios,NumeroComprobacion,Enviada,AbonoInicial,Apartados,OtrosCargos,ServicioPorcentaje,ReemplazadoFactura,ReemplazadoClave,Observacion,Dolares,ComoServicio,Prof) VALUES ("
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,'Sin Enviar',"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?)");
        parametrosQuerys.Add(_parametros(horaInfo, DateTime.Date(DateTime.getNow()),
                BA.ObjectToString(_mapcliente.Get("Cod")), BA.ObjectToString(_mapcliente.Get("Cliente")),
                BA.ObjectToString(_mapcliente.Get("Cedula")), totales.GetString("Costo"),
                totales.GetString("IV"), BA.NumberToString(Double.parseDouble(totales.GetString("Total"))
                + Double.parseDouble(totales.GetString("IV")) - Double.parseDouble(totales.GetString("Descuento"))
                - Double.parseDouble(totales.GetString("IVA_Exonerado"))
                + Double.parseDouble(totales.GetString("OtrosCargos"))), _factura,
                totales.GetString("Descuento"), totales.GetString("PorcentajeDescuento"),
                totales.GetString("Ganancia"), totales.GetString("IVA01"),
                totales.GetString("IVA02"), totales.GetString("IVA04"), totales.GetString("IVA0P5"),
                totales.GetString("IVA08"), totales.GetString("IVA13"),
                totales.GetString("T01"), totales.GetString("T02"), totales.GetString("T04"),
                totales.GetString("T0P5"), totales.GetString("T08"), totales.GetString("T13"),
                totales.GetString("Gravado"), totales.GetString("Exento"),
                totales.GetString("GravadoDescuento"), totales.GetString("ExentoDescuento"),
                totales.GetString("Moneda"), totales.GetString("TipoCambio"), BA.NumberToString(0),
                BA.NumberToString(0), totales.GetString("TipoDocumento"),
                totales.GetString("TipoPago"), condicion, BA.NumberToString(efectivo),
                BA.NumberToString(tarjeta), BA.NumberToString(sinpe), BA.NumberToString(transferencia),
                varglobals._numcaja, BA.NumberToString(totalCredito), BA.NumberToString(gravadoMercancias),
                BA.NumberToString(exentoMercancias), BA.NumberToString(gravadoServicios), BA.NumberToString(exentoServicios),
                totales.GetString("IVA_Exonerado"), BA.NumberToString(exoneradoMercancias), BA.NumberToString(exoneradoServicios),
                numeroComprobacion, BA.NumberToString(apartados), _txt_abono.getText(),
                BA.NumberToString(montoApartado), totales.GetString("OtrosCargos"),
                BA.NumberToString(subscomunes._booltoint(this.ba, varglobals._agregar10per)),
                varglobals._modoreemplazofactura, varglobals._modoreemplazoclave, _comentario,
                BA.NumberToString(dolares),
                BA.NumberToString(subscomunes._booltoint(this.ba, _chk_combinarlineas.getChecked())),
                BA.NumberToString(_profmode)));
        double totalDocumento = Double.parseDouble(totales.GetString("Total")) + Double.parseDouble(totales.GetString("IV"))
                - Double.parseDouble(totales.GetString("Descuento"))
                - Double.parseDouble(totales.GetString("IVA_Exonerado"))
                + Double.parseDouble(totales.GetString("OtrosCargos"));
        _chk_combinarlineas.setChecked(false);
        if (varglobals._modoreemplazo) {
            // Return the replaced invoice's items to stock
            SQL.CursorWrapper reemplazo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_fact_getsqldatos(this.ba)
                    .ExecQuery("select * from " + _dettable + " where Factura='" + varglobals._modoreemplazofactura
                    + "'"));
            List movimientosReemplazo = new List();
            movimientosReemplazo.Initialize();
            int ultimaReemplazo = reemplazo.getRowCount() - 1;
            for (int fila = 0; fila <= ultimaReemplazo; fila++) {
                reemplazo.setPosition(fila);
                String fecha = DateTime.Date(DateTime.getNow());
                movimientosReemplazo.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                        reemplazo.GetString("CodArticulo"), reemplazo.GetString("CodBarra"),
                        reemplazo.GetString("Articulo"), "+", reemplazo.GetString("Cantidad"), "Facturacion - Reemplazo",
                        reemplazo.GetString("Factura"), reemplazo.GetString("Cedula"), reemplazo.GetString("Cliente")));
            }
            try {
                int ultimoMovimiento = movimientosReemplazo.getSize() - 1;
                for (int indice = 0; indice <= ultimoMovimiento; indice++) {
                    varglobals._bd_getsqldatos(this.ba).ExecNonQuery(BA.ObjectToString(movimientosReemplazo.Get(indice)));
                }
            } catch (Exception e) {
                this.ba.setLastException(e);
                Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(this.ba).getMessage()),
                        BA.ObjectToCharSequence("Error"), this.ba);
            }
            reemplazo.Close();
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("delete from cxc where Factura='" + varglobals._modoreemplazofactura + "'");
            querys.Add("update " + _inftable + " set ReemplazoFactura='" + consecutivo + "',Enviada='3' where Factura='"
                    + varglobals._modoreemplazofactura + "'");
            parametrosQuerys.Add(_parametros());
            varglobals._modoreemplazo = false;
            varglobals._modoreemplazoclave = BA.NumberToString(0);
            varglobals._modoreemplazofactura = BA.NumberToString(0);
            _btn_add_cliente.setEnabled(true);
            _btn_cliente.setEnabled(true);
        }
        SQL.CursorWrapper items = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select * from " + _temptable + " where factura='" + _factura + "' and NF='" + _nf + "'"));
        List movimientos = new List();
        movimientos.Initialize();
        int ultimoItem = items.getRowCount() - 1;
        for (int fila = 0; fila <= ultimoItem; fila++) {
            items.setPosition(fila);
            String tablaDetalle = _dettable;
            querys.Add("insert into " + tablaDetalle
                    + "  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,CodActividad,Exonerado , PorcentajeExo , IVAExo, OtrosCargos, Prof, FormaFarma, RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,'SPI',"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?)");
            parametrosQuerys.Add(_parametros(DateTime.Date(DateTime.getNow()), items.GetString("CodCliente"),
                    items.GetString("Cliente"), items.GetString("Cedula"),
                    items.GetString("CodArticulo"), items.GetString("CodBarra"),
                    items.GetString("Articulo"), items.GetString("Cantidad"),
                    items.GetString("Unitario"), items.GetString("Costo"),
                    items.GetString("IV"), items.GetString("Total"),
                    items.GetString("Factura"), items.GetString("Descuento"),
                    items.GetString("PorcentajeDescuento"), items.GetString("Precio"),
                    items.GetString("Ganancia"), items.GetString("Tipo"),
                    items.GetString("Unidad"), items.GetString("CodTarifa"),
                    items.GetString("CodImpuesto"), items.GetString("Tarifa"),
                    items.GetString("Cabys"), items.GetString("IVA01"),
                    items.GetString("IVA02"), items.GetString("IVA04"),
                    items.GetString("IVA0P5"), items.GetString("IVA08"),
                    items.GetString("IVA13"), items.GetString("T01"),
                    items.GetString("T02"), items.GetString("T04"), items.GetString("T0P5"),
                    items.GetString("T08"), items.GetString("T13"),
                    items.GetString("Gravado"), items.GetString("Exento"),
                    items.GetString("GravadoDescuento"), items.GetString("ExentoDescuento"),
                    items.GetString("Moneda"), items.GetString("TipoCambio"),
                    BA.NumberToString(0), BA.NumberToString(0), items.GetString("TipoDocumento"),
                    BA.NumberToString(0), items.GetString("TipoPago"),
                    items.GetString("CondicionVenta"), items.GetString("CodActividad"),
                    items.GetString("Exonerado"), items.GetString("PorcentajeExo"),
                    items.GetString("IVAExo"), items.GetString("OtrosCargos"),
                    BA.NumberToString(_profmode), items.GetString("FormaFarma"),
                    items.GetString("RegistroSanitario"), items.GetString("CodInstituExo"),
                    items.GetString("ArticuloExo"), items.GetString("IncisoExo")));
            if (!_isprefactura) {
                // Credit notes put stock back; everything else takes it out
                if (!_modonota) {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "-", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                } else if (_tiponota.equals("NOTA CREDITO")) {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "+", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                } else {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "-", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                }
            }
        }
        double notaDebito;
        if (_tiponota.equals("NOTA CREDITO")) {
            notaDebito = 0.0;
            notaCredito = totalDocumento;
        } else {
            notaDebito = totalDocumento;
        }
        if (_modonota) {
            querys.Add("update facturainfo set NotaCredito=NotaCredito+'" + BA.NumberToString(notaCredito)
                    + "',NotaDebito=NotaDebito+'" + BA.NumberToString(notaDebito) + "' where Factura='"
                    + _referencianotafactura + "'");
            parametrosQuerys.Add(_parametros());
            querys.Add("update devinfo set RefClave='" + _referencianotaclave + "',Ref_Factura='" + _referencianotafactura
                    + "',RefFecha='" + _referencianotafecha + "' where Factura='" + _factura + "'");
            parametrosQuerys.Add(_parametros());
            if (_referencianotatipof.equals("Credito")) {
                // The referenced invoice was on credit: register the note as a payment and adjust its balance
                SQL.CursorWrapper notaNegativo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        varglobals._bd_getsqldatos(this.ba).ExecQuery("Select Cobros from numconsecutivos"));
                int ultimaNota = notaNegativo.getRowCount() - 1;
                for (int fila = 0; fila <= ultimaNota; fila++) {
                    notaNegativo.setPosition(0);
                    consecutivo = Common.NumberFormat2(Double.parseDouble(notaNegativo.GetString("Cobros")) + 1.0, 1, 0, 0, false);
                }
                notaNegativo.Close();
                if (_tiponota.equals("NOTA CREDITO")) {
                    SQL sql = varglobals._bd_getsqldatos(this.ba);
                    String hora = DateTime.Time(DateTime.getNow());
                    sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Nota Credito','Abono',?,?,?,?,?,?,?,?,?)",
                            _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                            BA.NumberToString(totalDocumento), BA.ObjectToString(_mapcliente.Get("Cod")),
                            BA.ObjectToString(_mapcliente.Get("Cliente")),
                            BA.ObjectToString(_mapcliente.Get("Cedula")),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo), 1, 2, 0, false),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo) - totalDocumento, 1, 2, 0, false),
                            BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(totalDocumento), BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(0), varglobals._numcaja));
                    varglobals._bd_getsqldatos(this.ba)
                            .ExecNonQuery("update cxc set Saldo=Saldo-" + BA.NumberToString(totalDocumento) + " where Factura='"
                            + _referencianotafactura + "'");
                } else {
                    SQL sql = varglobals._bd_getsqldatos(this.ba);
                    String hora = DateTime.Time(DateTime.getNow());
                    sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Nota Debito','Abono',?,?,?,?,?,?,?,?,?)",
                            _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                            BA.NumberToString(totalDocumento), BA.ObjectToString(_mapcliente.Get("Cod")),
                            BA.ObjectToString(_mapcliente.Get("Cliente")),
                            BA.ObjectToString(_mapcliente.Get("Cedula")),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo), 1, 2, 0, false),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo) + totalDocumento, 1, 2, 0, false),
                            BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(totalDocumento), BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(0), varglobals._numcaja));
                    varglobals._bd_getsqldatos(this.ba)
                            .ExecNonQuery("update cxc set Saldo=Saldo+" + BA.NumberToString(totalDocumento) + " where Factura='"
                            + _referencianotafactura + "'");
                }
                varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set Cobros='" + consecutivo + "'");
            }
        }
        try {
            int ultimaQuery = querys.getSize() - 1;
            for (int indice = 0; indice <= ultimaQuery; indice++) {
                varglobals._bd_fact_getsqldatos(this.ba).ExecNonQuery2(BA.ObjectToString(querys.Get(indice)),
                        (List) parametrosQuerys.Get(indice));
            }
            int ultimoMovimiento = movimientos.getSize() - 1;
            for (int indice = 0; indice <= ultimoMovimiento; indice++) {
                varglobals._bd_getsqldatos(this.ba).ExecNonQuery(BA.ObjectToString(movimientos.Get(indice)));
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(this.ba).getMessage()),
                    BA.ObjectToCharSequence("Error"), this.ba);
        }
        if (!_isprefactura) {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("Delete from " + _temptable + " where NF='" + _nf + "'");
        }
        _pn_base.SetLayoutAnimated(250, 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        _pn_procesar.SetLayoutAnimated(250, Common.PerXToCurrent(200.0F, this.ba), 0,
                Common.PerXToCurrent(100.0F, this.ba), Common.PerYToCurrent(100.0F, this.ba));
        _recargargridfacturado();
        if (_modonota) {
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("update numconsecutivos set Notas='" + _factura.replace("Prof", "") + "'");
        } else if (_profmode == 1) {
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("update numconsecutivos set Prof='" + _factura.replace("Prof", "") + "'");
        } else if (_isprefactura) {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set PreFactura='" + _factura + "'");
        } else {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set Factura='" + _factura + "'");
        }
        items.Close();
        _comentario = "";
        _inprocess = false;
        return true;
    }

    private List _parametros(Object... valores) {
        List lista = new List();
        lista.Initialize();
        for (Object valor : valores) {
            lista.Add(BA.ObjectToString(valor));
        }
        return lista;
    }
}
