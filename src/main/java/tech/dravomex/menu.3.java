package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.archiver.ArchiverForB4A;

/**
 * The menu class holds CreateBaseDB below. All database work in it goes through
 * parent._varglobals, whose three connection getters (_bd_sig_getsqldatos, _bd_getsqldatos,
 * _bd_fact_getsqldatos) decide which database file each table lands in.
 */
public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Creates the local tables, seeds defaults and applies column migrations; every migration step
    // runs guarded, so a failure (e.g. column already present) is only logged.
    public static class ResumableSub_CreateBaseDB extends BA.ResumableSub {
        /**
         * One cursor is reassigned for every "is this table empty" check in states 0 to 25. Each
         * check only reads getRowCount, so no row is ever fetched from it.
         */
        SQL.CursorWrapper _cr1 = null;
        /**
         * This is created only when the file named by _cabisbd is missing from the safe directory
         * and the archive has to be unpacked. Otherwise it stays null.
         */
        ArchiverForB4A _arc = null;
        /**
         * This is the owning menu instance. Its _varglobals supplies the connections, the safe
         * directory, the asset names and the _key flag, and its _articulosload is started in the
         * last step.
         */
        tech.dravomex.menu parent;

        /**
         * State map. State 0 creates every table and opens the first cursor. States 1 to 28 seed
         * tables that are empty. States 29 to 238 run the guarded index and column migrations in
         * pairs of a body state and a logging state. States 239 to 244 copy asset files. State 245
         * starts _articulosload and suspends until the aael event. State 246 ends the routine. A
         * state of -1 means finished, and any later call to resume returns at once.
         */
        @Override
        public void resume(BA ba2, Object[] result) throws Exception {
            // The outer loop is needed because of the catch below. After a guarded step throws,
            // control has to come back into the switch at catchState instead of leaving resume.
            while (true) {
                try {
                    // Each case assigns the next state before doing its work, then breaks. The
                    // inner loop keeps dispatching until a case returns. Only state -1 and the
                    // WaitFor in state 245 leave this loop without an exception.
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // This must run before the clientes table is created in this same
                                // state. The FechaExo default there is built with DateTime.Date,
                                // and this pattern fixes its text form. DateFormat is process-wide
                                // in B4A, so every later DateTime.Date or DateParse in the app
                                // also uses yyyy-MM-dd unless something else changes it.
                                DateTime.setDateFormat("yyyy-MM-dd");
                                // signatures is the only table created here on the
                                // _bd_sig_getsqldatos connection. The CREATEs that follow use
                                // _bd_getsqldatos until facturadet, where they switch to
                                // _bd_fact_getsqldatos.
                                parent._varglobals._bd_sig_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS signatures (Factura VARCHAR Not Null DEFAULT 0,Firma VARCHAR Not Null DEFAULT 0);");
                                // IF NOT EXISTS leaves an existing table untouched, including its
                                // old column set. A column added to any CREATE text in this state
                                // reaches only databases created from scratch. Existing databases
                                // need a matching ALTER step in the guarded section further down.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS categorias (Categoria VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0)");
                                // All counters are VARCHAR with a textual default of 0. The single
                                // starting row is inserted in state 3, and only when the table is
                                // empty. Aceptados, Rechazados, Parciales and Comandas are listed
                                // here and also have ALTER steps (states 191 and 196) for
                                // databases created before they were listed. On a database created
                                // from this text, those steps throw and are logged.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS numconsecutivos (Clientes VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Cobros VARCHAR Not Null DEFAULT 0,Creditos VARCHAR Not Null DEFAULT 0,FE VARCHAR Not Null DEFAULT 0,TE VARCHAR Not Null DEFAULT 0,NC VARCHAR Not Null DEFAULT 0,ND VARCHAR Not Null DEFAULT 0,Validaciones VARCHAR Not Null DEFAULT 0,Contingencias VARCHAR Not Null DEFAULT 0,NotaCajas VARCHAR Not Null DEFAULT 0, AperturaCaja VARCHAR Not Null DEFAULT 0, Categorias VARCHAR Not Null DEFAULT 0, AjusteInventario VARCHAR Not Null DEFAULT 0, Contingencia VARCHAR Not Null DEFAULT 0, TipoGastos VARCHAR Not Null DEFAULT 0, Pagos VARCHAR Not Null DEFAULT 0, Notas VARCHAR Not Null DEFAULT 0, Articulos VARCHAR Not Null DEFAULT 0, PTV VARCHAR Not Null DEFAULT 0,Aceptados VARCHAR Not Null DEFAULT 0,Rechazados VARCHAR Not Null DEFAULT 0,Parciales VARCHAR Not Null DEFAULT 0,Comandas VARCHAR Not Null DEFAULT 0)");
                                // Non-zero configuration defaults come only from this DDL, because
                                // the seed insert in state 19 names just six columns. The
                                // resulting values are LimCod1 2, LimCod2 7, LimX1 8, LimX2 12,
                                // ModoAlternativo 1, ApartadoDias 30 and IVABono 1. Every other
                                // setting starts as 0.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS configuracion (Impresora VARCHAR Not Null DEFAULT 0,NombreImpresora VARCHAR Not Null DEFAULT 0,TipoFacturacion VARCHAR Not Null DEFAULT 0,TipoCod VARCHAR Not Null DEFAULT 0,FactNegativo VARCHAR Not Null DEFAULT 0,Lector VARCHAR Not Null DEFAULT 0,Teclado VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Telefono VARCHAR Not Null DEFAULT 0,Direccion VARCHAR Not Null DEFAULT 0,\tLimCod1 VARCHAR Not Null DEFAULT 2,LimCod2 VARCHAR Not Null DEFAULT 7,LimX1 VARCHAR Not Null DEFAULT 8,LimX2 VARCHAR Not Null DEFAULT 12,ActivaBalanza VARCHAR Not Null DEFAULT 0,TipoBalanza VARCHAR Not Null DEFAULT 0,ModoAlternativo VARCHAR Not Null DEFAULT 1,ApartadoDias VARCHAR Not Null DEFAULT 30,IVABono  VARCHAR Not Null DEFAULT 1,ServicioPer  VARCHAR Not Null DEFAULT 0,Firma VARCHAR Not Null DEFAULT 0,AgruparComanda VARCHAR Not Null DEFAULT 0,Zonas VARCHAR Not Null DEFAULT 0)");
                                // correosalida and correoentrada share one five-column layout.
                                // Each gets one seed row, with every column set to 0, in states 15
                                // and 11 respectively, only when that table is empty.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS correosalida (Correo VARCHAR Not Null DEFAULT 0,Puerto VARCHAR Not Null DEFAULT 0,Server VARCHAR Not Null DEFAULT 0, Pass VARCHAR Not Null DEFAULT 0,IsEnvios VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS correoentrada (Correo VARCHAR Not Null DEFAULT 0,Puerto VARCHAR Not Null DEFAULT 0,Server VARCHAR Not Null DEFAULT 0, Pass VARCHAR Not Null DEFAULT 0,IsEnvios VARCHAR Not Null DEFAULT 0)");
                                // The first 49 columns, from id through PrecioProf, are plain TEXT
                                // with no NOT NULL and no DEFAULT. An insert that omits any of
                                // them stores NULL. From CodActividad onward the columns are NOT
                                // NULL with default 0. This split is why state 216 backfills
                                // Activo where it is NULL.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS articulos ( id TEXT, Proveedor TEXT, Linea TEXT, Cod TEXT, CodBarra TEXT, CodBarra2 TEXT, CantidadXDisplay TEXT, Descripcion TEXT, Costo TEXT, IV TEXT, Precio TEXT, Precio2 TEXT, Precio3 TEXT, Precio4 TEXT, Precio5 TEXT, Sugerido TEXT, Activo TEXT, Fraccionado TEXT, Medida TEXT, Tipo TEXT, MP TEXT, Sucursal TEXT, Foto TEXT, Sindesc TEXT, Comision TEXT, DescSug TEXT, SugPorc TEXT, Familia TEXT, Marca TEXT, P TEXT, PartidaArancelaria TEXT, CodImpuesto TEXT, CodTarifa TEXT, Tarifa TEXT, Codigocabys TEXT, Descripcioncabys TEXT, NumBodega TEXT, Peso TEXT, Simplificado TEXT, Descefectivo TEXT, descuento_especial TEXT, Caducidad TEXT, TipoGTIN TEXT, ValorGTIN TEXT, CantidadGTIN TEXT, min TEXT, max TEXT, rest_ubic_comandera TEXT, PrecioProf TEXT, CodActividad VARCHAR Not Null DEFAULT 0,Relleno VARCHAR Not Null DEFAULT 0,Stock VARCHAR Not Null DEFAULT 0,Stock1 VARCHAR Not Null DEFAULT 0,Stock2 VARCHAR Not Null DEFAULT 0,Stock3 VARCHAR Not Null DEFAULT 0,StockD VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,CostoTotalD VARCHAR Not Null DEFAULT 0)");
                                // Motivo is declared with no type and no constraint. Unlike every
                                // other column in this table, it accepts NULL and has no default.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS infoajuste (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Motivo,CostoTotal VARCHAR Not Null DEFAULT 0);");
                                // Cod is declared bare here, the same way Motivo is in infoajuste.
                                // detajustetemp in the next statement repeats this exact column
                                // list and order.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS detajuste \t (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Cod,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Motivo VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Anterior VARCHAR Not Null DEFAULT 0,Actual VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS detajustetemp (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Cod,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Motivo VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Anterior VARCHAR Not Null DEFAULT 0,Actual VARCHAR Not Null DEFAULT 0)");
                                // facturatemp and prefactura_facturatemp have identical column
                                // lists. NF is the only column in this layout that defaults to 1.
                                // Comanda, ComandaImpresa, FormaFarma, CodInstituExo, ArticuloExo,
                                // IncisoExo and RegistroSanitario are not in this text; they
                                // arrive only through the ALTER steps below.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturatemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0,Separa VARCHAR Not Null DEFAULT 0)");
                                // The later columns for this table (Comanda, ComandaImpresa, plus
                                // OtrosCargos and Separa, which are already listed here) are
                                // handled together in state 136.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturatemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0,Separa VARCHAR Not Null DEFAULT 0)");
                                // devtemp has the facturatemp layout without Separa. No step in
                                // this routine adds Separa to devtemp.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devtemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                // FechaExo's default is a literal spliced into the DDL when the
                                // table is first created: the current day, formatted yyyy-MM-dd.
                                // SQLite stores that constant, so rows inserted on later days
                                // still get the creation day unless FechaExo is supplied. The
                                // other exoneration percentage defaults are 13, 8, 0.5, 4, 2 and
                                // 1. Activo defaults to 1 here, unlike most flags.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS clientes (Cod VARCHAR Not Null DEFAULT 0,TipoCedula VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0, Telefono VARCHAR Not Null DEFAULT 0, Cliente VARCHAR Not Null DEFAULT 0, Correo VARCHAR Not Null DEFAULT 0, Direccion VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, Plazo VARCHAR Not Null DEFAULT 0,\tActivo VARCHAR Not Null DEFAULT 1,N_Exo  VARCHAR Not Null DEFAULT 0,PorcentajeExo13 VARCHAR Not Null DEFAULT 13,PorcentajeExo8 VARCHAR Not Null DEFAULT 8,PorcentajeExo0P5 VARCHAR Not Null DEFAULT 0.5 ,PorcentajeExo4 VARCHAR Not Null DEFAULT 4 ,PorcentajeExo2  VARCHAR Not Null DEFAULT 2 ,PorcentajeExo1  VARCHAR Not Null DEFAULT 1,InstitucionExo VARCHAR Not Null DEFAULT 0,NumeroExo  VARCHAR Not Null DEFAULT 0,FechaExo VARCHAR Not Null DEFAULT '" + DateTime.Date(DateTime.getNow()) + "' ,TipoExo  VARCHAR Not Null DEFAULT 0)");
                                // cxc and cxp further down share this exact column list.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS cxc (Factura VARCHAR Not Null DEFAULT 0,Plazo VARCHAR Not Null DEFAULT 0,Vence VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                // Every amount in caja is VARCHAR with default 0. The list
                                // includes NotasCredito, NotasDebito and Dolares. The ALTER steps
                                // in states 146 and 151 add the differently spelled NotaCredito
                                // and NotaDebito. The Dolares step in state 156 throws and is
                                // logged on a database created from this text.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS caja (HoraInicio VARCHAR Not Null DEFAULT 0,HoraCierre VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0,Inicio VARCHAR Not Null DEFAULT 0,Fin VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,MontoCierre VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Cierre VARCHAR Not Null DEFAULT 0,Credito VARCHAR Not Null DEFAULT 0,NotasCaja VARCHAR Not Null DEFAULT 0,Apertura VARCHAR Not Null DEFAULT 0,AbonosIniciales VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,NotasCreditoCaja VARCHAR Not Null DEFAULT 0,NotasDebitoCaja VARCHAR Not Null DEFAULT 0,Pagos VARCHAR Not Null DEFAULT 0,REfectivo VARCHAR Not Null DEFAULT 0,RDatafono VARCHAR Not Null DEFAULT 0, Total VARCHAR Not Null DEFAULT 0,Pagos_Efectivo VARCHAR Not Null DEFAULT 0,Pagos_Sinpe VARCHAR Not Null DEFAULT 0,Pagos_Tarjeta VARCHAR Not Null DEFAULT 0,Pagos_Transferencia VARCHAR Not Null DEFAULT 0,Ventas VARCHAR Not Null DEFAULT 0,TotalEfectivo VARCHAR Not Null DEFAULT 0,TotalTransferencia VARCHAR Not Null DEFAULT 0,TotalSinpe VARCHAR Not Null DEFAULT 0,TotalTarjeta VARCHAR Not Null DEFAULT 0,NotasCredito VARCHAR Not Null DEFAULT 0,NotasDebito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS pagos  (Pago VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,SaldoAnterior VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0,Reversado VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0, Tarjeta VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS notascaja (Fecha VARCHAR Not Null DEFAULT 0,Nota VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Descripcion VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS kardex (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Cod VARCHAR Not Null DEFAULT 0,Codbarra VARCHAR Not Null DEFAULT 0,Descripcion VARCHAR Not Null DEFAULT 0,StockAnterior VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,StockFinal VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Modulo VARCHAR Not Null DEFAULT 0,Detalle VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS proveedor (TipoCedula VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Telefono VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,NombreComercial VARCHAR Not Null DEFAULT 0,Correo VARCHAR Not Null DEFAULT 0,Direccion VARCHAR Not Null DEFAULT 0,CodActividad VARCHAR Not Null DEFAULT 0,Simplificado  VARCHAR Not Null DEFAULT 0,EsCompra  VARCHAR Not Null DEFAULT 0)");
                                // validaciones spells its tax columns IVA1, T1, IVA05 and T05. The
                                // sales tables spell them IVA01, T01, IVA0P5 and T0P5. A query
                                // must use the spelling of the table it targets.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS validaciones (Fecha VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,Tipo_cambio VARCHAR Not Null DEFAULT 0,Estado VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Dias_credito VARCHAR Not Null DEFAULT 0,Movimiento VARCHAR Not Null DEFAULT 0,ConsVal VARCHAR Not Null DEFAULT 0,ClaveVal VARCHAR Not Null DEFAULT 0,NumeroAprobacion VARCHAR Not Null DEFAULT 0,Fecha_Factura VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,GravadoTotal VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,ExentoTotal VARCHAR Not Null DEFAULT 0,IVA1 VARCHAR Not Null DEFAULT 0,IVA2 VARCHAR Not Null DEFAULT 0,IVA4 VARCHAR Not Null DEFAULT 0,IVA8 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T1 VARCHAR Not Null DEFAULT 0,T2 VARCHAR Not Null DEFAULT 0,T4 VARCHAR Not Null DEFAULT 0,T8 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,referencia VARCHAR Not Null DEFAULT 0,IVA05 VARCHAR Not Null DEFAULT 0,T05 VARCHAR Not Null DEFAULT 0,CondicionVenta VARCHAR Not Null DEFAULT 0,IngresadaCompra VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS factdetvalida (Fecha VARCHAR Not Null DEFAULT 0, Proveedor VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Unitario VARCHAR Not Null DEFAULT 0, Costo VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0, Consecutivo VARCHAR Not Null DEFAULT 0, Clave VARCHAR Not Null DEFAULT 0, TipoDocumento VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 0, CodMoneda VARCHAR Not Null DEFAULT 0, Moneda VARCHAR Not Null DEFAULT 0, Tipo_Cambio VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, TipoDoc VARCHAR Not Null DEFAULT 0,Referencia VARCHAR Not Null DEFAULT 0,TVenta VARCHAR Not Null DEFAULT 0,cabys VARCHAR Not Null DEFAULT 0)");
                                // gastos has the only non-numeric defaults in this group: Origen
                                // is 'Validacion' and Moneda is 'CRC'.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS gastos (Factura VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Detalle VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Categoria VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Origen VARCHAR Not Null DEFAULT 'Validacion',Moneda VARCHAR Not Null DEFAULT 'CRC',TipoCambio VARCHAR Not Null DEFAULT 0,IVA VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS cxp (Factura VARCHAR Not Null DEFAULT 0,Plazo VARCHAR Not Null DEFAULT 0,Vence VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                // tipo_gastos gets one seed row in state 7 whenever it is found
                                // empty.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS tipo_gastos (TipoGasto VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                // Conversion defaults to 1, while the other columns in vinculos
                                // default to 0.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS vinculos (CodEnFactura  VARCHAR Not Null DEFAULT 0,CodVinculo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Cod VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,Conversion VARCHAR Not Null DEFAULT 1,Descuento VARCHAR Not Null DEFAULT 0,AplicaDescuento VARCHAR Not Null DEFAULT 0,NombreFactura VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0)");
                                // comprastemp and compras have identical columns. CantidadVinculo,
                                // Consecutivo, Clave and Factura default to 1, and the rest
                                // default to 0.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS comprastemp (id VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0, Fecha VARCHAR Not Null DEFAULT 0, Hora VARCHAR Not Null DEFAULT 0, CodIncluido VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, IVA VARCHAR Not Null DEFAULT 0, PrecioAnt VARCHAR Not Null DEFAULT 0, PrecioAct VARCHAR Not Null DEFAULT 0, CostoAnt VARCHAR Not Null DEFAULT 0, CostoActual VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0, CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, CodVinculo VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, Cabys VARCHAR Not Null DEFAULT 0, NombreIncluido VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,SubTotal VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,PorcentajeCosto VARCHAR Not Null DEFAULT 0, CostoEnFactura VARCHAR Not Null DEFAULT 0, CantidadVinculo  VARCHAR Not Null DEFAULT 1,Consecutivo  VARCHAR Not Null DEFAULT 1,Clave  VARCHAR Not Null DEFAULT 1,Factura  VARCHAR Not Null DEFAULT 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS compras     (id VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0, Fecha VARCHAR Not Null DEFAULT 0, Hora VARCHAR Not Null DEFAULT 0, CodIncluido VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, IVA VARCHAR Not Null DEFAULT 0, PrecioAnt VARCHAR Not Null DEFAULT 0, PrecioAct VARCHAR Not Null DEFAULT 0, CostoAnt VARCHAR Not Null DEFAULT 0, CostoActual VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0, CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, CodVinculo VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, Cabys VARCHAR Not Null DEFAULT 0, NombreIncluido VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,SubTotal VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,PorcentajeCosto VARCHAR Not Null DEFAULT 0, CostoEnFactura VARCHAR Not Null DEFAULT 0, CantidadVinculo  VARCHAR Not Null DEFAULT 1,Consecutivo  VARCHAR Not Null DEFAULT 1,Clave  VARCHAR Not Null DEFAULT 1,Factura  VARCHAR Not Null DEFAULT 1);");
                                // infocompras uses the IVA1 and T1 spelling like validaciones. It
                                // adds IVA0P5 and T0P5 in the sales-table spelling.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS infocompras (Factura VARCHAR Not Null DEFAULT 0,Fecha_Ingreso VARCHAR Not Null DEFAULT 0,Hora_Ingreso VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Nota_credito VARCHAR Not Null DEFAULT 0,Nota_debito VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,CodMoneda VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,Tipo_Cambio VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, Consecutivo VARCHAR Not Null DEFAULT 0, Clave VARCHAR Not Null DEFAULT 0, GravadoDescuento VARCHAR Not Null DEFAULT 0,GravadoTotal VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,ExentoTotal VARCHAR Not Null DEFAULT 0,IVA1 VARCHAR Not Null DEFAULT 0,IVA2 VARCHAR Not Null DEFAULT 0,IVA4 VARCHAR Not Null DEFAULT 0,IVA8 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,T1 VARCHAR Not Null DEFAULT 0,T2 VARCHAR Not Null DEFAULT 0,T4 VARCHAR Not Null DEFAULT 0,T8 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,Ingresada VARCHAR Not Null DEFAULT 0);");
                                // zonas gets six seed rows in state 27 when it is empty.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS zonas (nombre VARCHAR Not Null DEFAULT 0,servicio VARCHAR Not Null DEFAULT 0);");
                                // comandas and bitacora use lowercase column names. SQLite matches
                                // column names without regard to case, so queries written in any
                                // case resolve to them.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS comandas (numero VARCHAR Not Null DEFAULT 0,articulo VARCHAR Not Null DEFAULT 0,cantidad VARCHAR Not Null DEFAULT 0,fecha VARCHAR Not Null DEFAULT 0,hora VARCHAR Not Null DEFAULT 0,impresa VARCHAR Not Null DEFAULT 0,zona VARCHAR Not Null DEFAULT 0);");
                                // detallado is listed here and is also added by the ALTER step in
                                // state 61 for bitacora tables created before it existed.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS bitacora (detalle VARCHAR Not Null DEFAULT 0,motivo VARCHAR Not Null DEFAULT 0,modulo VARCHAR Not Null DEFAULT 0,fecha VARCHAR Not Null DEFAULT 0,hora VARCHAR Not Null DEFAULT 0,admin VARCHAR Not Null DEFAULT 0,caja VARCHAR Not Null DEFAULT 0,documento VARCHAR Not Null DEFAULT 0,detallado VARCHAR Not Null DEFAULT 0);");
                                // From here to the end of this state, tables are created on
                                // _bd_fact_getsqldatos. facturadet, prefactura_facturadet and
                                // devdet share one line-item layout. devdet also carries
                                // Ref_Factura and RefClave.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturadet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                // facturainfo, prefactura_facturainfo and devinfo share one header
                                // layout. devinfo also carries Ref_Factura, RefClave and RefFecha.
                                // OtrosCargos, ComoServicio and the four Reemplazo columns are
                                // listed here and also have ALTER steps. On a database created
                                // from this text, those steps throw and are logged.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturainfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturainfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturadet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devinfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,Ref_Factura VARCHAR Not Null DEFAULT 0, RefClave VARCHAR Not Null DEFAULT 0, RefFecha VARCHAR Not Null DEFAULT 0, ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devdet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, Ref_Factura VARCHAR Not Null DEFAULT 0, RefClave VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                _cr1 = new SQL.CursorWrapper();
                                // Each seed below runs only when its table has no rows. A later
                                // run therefore never resets counters, settings or data the user
                                // has edited.
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from numconsecutivos"));
                                break;
                            case 1:
                                state = 4;
                                if (_cr1.getRowCount() == 0) {
                                    state = 3;
                                }
                                break;
                            case 3:
                                state = 4;
                                // Columns left out of this insert, such as ND, Contingencias,
                                // Aceptados and Comandas, take their default 0. PTV starts at 5.
                                // The numeric literals go into VARCHAR columns with text affinity,
                                // so SQLite stores them as the text '0' and '5'.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO numconsecutivos (Clientes,Factura ,Cobros,Creditos,FE,TE,NC,NotaCajas,AperturaCaja,Categorias,AjusteInventario,Contingencia,TipoGastos,Pagos,Notas,Articulos,Validaciones,PTV) VALUES (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5)");
                                break;
                            case 4:
                                state = 5;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from tipo_gastos"));
                                break;
                            case 5:
                                state = 8;
                                if (_cr1.getRowCount() == 0) {
                                    state = 7;
                                }
                                break;
                            case 7:
                                state = 8;
                                // This is the only default expense type. It is inserted whenever
                                // tipo_gastos is empty, so deleting every type brings this row
                                // back the next time this routine runs.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO tipo_gastos (TipoGasto,Tipo) VALUES ('99999','ADMINISTRATIVOS')");
                                break;
                            case 8:
                                state = 9;
                                // Each mail table is checked and seeded on its own, so one table
                                // already holding a row does not stop the other from being seeded.
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from correoentrada"));
                                break;
                            case 9:
                                state = 12;
                                if (_cr1.getRowCount() == 0) {
                                    state = 11;
                                }
                                break;
                            case 11:
                                state = 12;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO correoentrada (Correo ,Puerto,Server,Pass,IsEnvios) VALUES (0,0,0,0,0)");
                                break;
                            case 12:
                                state = 13;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from correosalida"));
                                break;
                            case 13:
                                state = 16;
                                if (_cr1.getRowCount() == 0) {
                                    state = 15;
                                }
                                break;
                            case 15:
                                state = 16;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO correosalida (Correo ,Puerto,Server,Pass,IsEnvios) VALUES (0,0,0,0,0)");
                                break;
                            case 16:
                                state = 17;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from configuracion"));
                                break;
                            case 17:
                                state = 20;
                                if (_cr1.getRowCount() == 0) {
                                    state = 19;
                                }
                                break;
                            case 19:
                                state = 20;
                                // Only six columns are set here. BA.NumberToString(0) yields "0",
                                // so TipoCod, FactNegativo and Lector are stored as '0'. Impresora
                                // and NombreImpresora are stored as '' rather than their column
                                // default 0. TipoFacturacion starts as 'Ampliado'. Every other
                                // setting comes from the table defaults.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO configuracion (TipoFacturacion,TipoCod,FactNegativo,Lector,Impresora,NombreImpresora) values('Ampliado','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','','')");
                                break;
                            case 20:
                                state = 21;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from clientes"));
                                break;
                            case 21:
                                state = 24;
                                // Sample customers are added only when clientes is empty and _key
                                // equals "No". _key must be non-null at this point: catchState is
                                // 0 here, so any exception leaves resume instead of being logged.
                                if (_cr1.getRowCount() == 0 && (parent._varglobals._key).equals("No")) {
                                    state = 23;
                                }
                                break;
                            case 23:
                                state = 24;
                                // The Cod values are fixed strings, so an emptied table is
                                // re-seeded with the same codes. The first row has Plazo 0 and the
                                // rest have '12'. All rows carry Descuento '15'.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5487987-084840','CEDULA_FISICA','100000001','20000000','CLIENTE PRUEBA','cliente@correo.example','DIRECCION','15',0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5487997-4984840','CEDULA_FISICA','100000001','20000000','CLIENTE CREDITO','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984840','CEDULA_FISICA','100000002','20000000','CLIENTE CREDITO 2','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984841','CEDULA_FISICA','100000003','20000000','CLIENTE DEMO 1','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984841','CEDULA_FISICA','100000003','20000000','CLIENTE DEMO 1','demo@correo.example','DIRECCION','15','12')");
                                break;
                            case 24:
                                state = 25;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from zonas"));
                                break;
                            case 25:
                                state = 28;
                                if (_cr1.getRowCount() == 0) {
                                    state = 27;
                                }
                                break;
                            case 27:
                                state = 28;
                                // The five MESA rows get servicio 1 and EXPRESS gets 0. Because
                                // the names are fixed, an emptied zonas table comes back with
                                // exactly these rows.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 1', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 2', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 3', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 4', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 5', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('EXPRESS',0);");
                                break;
                            case 28:
                                state = 29;
                                // This is the last use of _cr1. No state after this one reads it.
                                _cr1.Close();
                                break;
                            case 29:
                                // Guarded-step pattern, repeated through state 238. The arming
                                // state sets catchState to the logging state and then jumps to the
                                // body. The second assignment to state overrides the first. If any
                                // statement in the body throws, the catch at the bottom jumps to
                                // the logging state. The remaining statements of that body are
                                // skipped, so statements grouped in one body succeed or stop
                                // together at the first failure. The logging state resets
                                // catchState to 0 and continues to the next arming state.
                                state = 34;
                                this.catchState = 33;
                                state = 31;
                                break;
                            case 31:
                                state = 34;
                                this.catchState = 33;
                                // CREATE INDEX is written without IF NOT EXISTS. On any run after
                                // the indexes exist, the first statement throws, the rest of this
                                // body is skipped, and "index already" is logged. Index names must
                                // be unique within each database file.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  ffactura ON facturainfo(clave,factura,codcliente,consecutivo);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  dfactura ON devinfo(clave,factura,codcliente,consecutivo);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  iarticulos ON articulos(Cod,CodBarra);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  ffacturadet ON facturadet(factura);");
                                parent._varglobals._bd_sig_getsqldatos(ba2).ExecNonQuery("CREATE INDEX ffacturasig ON facturadet(Factura);");
                                break;
                            case 33:
                                state = 34;
                                this.catchState = 0;
                                Common.LogImpl("518415734", "index already", 0);
                                break;
                            case 34:
                                state = 39;
                                // catchState is cleared before the next step is armed. An
                                // exception thrown between two guarded steps is therefore not
                                // mistaken for a failure of either one.
                                this.catchState = 0;
                                this.catchState = 38;
                                state = 36;
                                break;
                            case 36:
                                state = 39;
                                this.catchState = 38;
                                // SQLite allows ADD COLUMN with NOT NULL only when a non-NULL
                                // default is given. Every ALTER step here supplies one, and
                                // existing rows receive that default. IVABono is also in the
                                // configuracion CREATE text, so on a database created from it this
                                // step throws "duplicate column" and is logged. On older tables it
                                // adds the column with 1 for every existing row.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN IVABono VARCHAR Not Null DEFAULT 1");
                                break;
                            case 38:
                                state = 39;
                                this.catchState = 0;
                                Common.LogImpl("518415740", "alrteady", 0);
                                break;
                            case 39:
                                state = 44;
                                this.catchState = 0;
                                this.catchState = 43;
                                state = 41;
                                break;
                            case 41:
                                state = 44;
                                this.catchState = 43;
                                // Zonas is also in the configuracion CREATE text. This step adds
                                // it with 0 only on older configuracion tables.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN Zonas VARCHAR Not Null DEFAULT 0");
                                break;
                            case 43:
                                state = 44;
                                this.catchState = 0;
                                Common.LogImpl("518415746", "alrteady", 0);
                                break;
                            case 44:
                                state = 49;
                                this.catchState = 0;
                                this.catchState = 48;
                                state = 46;
                                break;
                            case 46:
                                state = 49;
                                this.catchState = 48;
                                // Firma, AgruparComanda (state 51) and ServicioPer (state 56) each
                                // run in their own step. A table that already has one of them
                                // still gets the others.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN Firma VARCHAR Not Null DEFAULT 0");
                                break;
                            case 48:
                                state = 49;
                                this.catchState = 0;
                                Common.LogImpl("518415752", "alrteady", 0);
                                break;
                            case 49:
                                state = 54;
                                this.catchState = 0;
                                this.catchState = 53;
                                state = 51;
                                break;
                            case 51:
                                state = 54;
                                this.catchState = 53;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN AgruparComanda VARCHAR Not Null DEFAULT 0");
                                break;
                            case 53:
                                state = 54;
                                this.catchState = 0;
                                Common.LogImpl("518415758", "alrteady", 0);
                                break;
                            case 54:
                                state = 59;
                                this.catchState = 0;
                                this.catchState = 58;
                                state = 56;
                                break;
                            case 56:
                                state = 59;
                                this.catchState = 58;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN ServicioPer VARCHAR Not Null DEFAULT 0");
                                break;
                            case 58:
                                state = 59;
                                this.catchState = 0;
                                Common.LogImpl("518415764", "alrteady", 0);
                                break;
                            case 59:
                                state = 64;
                                this.catchState = 0;
                                this.catchState = 63;
                                state = 61;
                                break;
                            case 61:
                                state = 64;
                                this.catchState = 63;
                                // This adds detallado to bitacora tables that predate it, with 0
                                // for existing rows.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE bitacora ADD COLUMN detallado VARCHAR Not Null DEFAULT 0");
                                break;
                            case 63:
                                state = 64;
                                this.catchState = 0;
                                Common.LogImpl("518415770", "alrteady", 0);
                                break;
                            case 64:
                                state = 69;
                                this.catchState = 0;
                                this.catchState = 68;
                                state = 66;
                                break;
                            case 66:
                                state = 69;
                                this.catchState = 68;
                                // OtrosCargos is part of the facturainfo CREATE text. This step
                                // matters only for facturainfo tables created before the column
                                // was listed.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 68:
                                state = 69;
                                this.catchState = 0;
                                Common.LogImpl("518415776", "alrteady", 0);
                                break;
                            case 69:
                                state = 74;
                                this.catchState = 0;
                                this.catchState = 73;
                                state = 71;
                                break;
                            case 71:
                                state = 74;
                                this.catchState = 73;
                                // Observacion is in no CREATE text, so the first run adds it on
                                // every database. facturainfo, prefactura_facturainfo (state 76)
                                // and devinfo (state 96) are altered in separate steps. One table
                                // already having the column does not block the others.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 73:
                                state = 74;
                                this.catchState = 0;
                                Common.LogImpl("518415782", "alrteady", 0);
                                break;
                            case 74:
                                state = 79;
                                this.catchState = 0;
                                this.catchState = 78;
                                state = 76;
                                break;
                            case 76:
                                state = 79;
                                this.catchState = 78;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 78:
                                state = 79;
                                this.catchState = 0;
                                Common.LogImpl("518415788", "alrteady", 0);
                                break;
                            case 79:
                                state = 84;
                                this.catchState = 0;
                                this.catchState = 83;
                                state = 81;
                                break;
                            case 81:
                                state = 84;
                                this.catchState = 83;
                                // ComoServicio is added to facturainfo, prefactura_facturainfo
                                // (state 86) and devinfo (state 91) in separate steps. All three
                                // CREATE texts already list it.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 83:
                                state = 84;
                                this.catchState = 0;
                                Common.LogImpl("518415794", "alrteady", 0);
                                break;
                            case 84:
                                state = 89;
                                this.catchState = 0;
                                this.catchState = 88;
                                state = 86;
                                break;
                            case 86:
                                state = 89;
                                this.catchState = 88;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 88:
                                state = 89;
                                this.catchState = 0;
                                Common.LogImpl("518415800", "alrteady", 0);
                                break;
                            case 89:
                                state = 94;
                                this.catchState = 0;
                                this.catchState = 93;
                                state = 91;
                                break;
                            case 91:
                                state = 94;
                                this.catchState = 93;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 93:
                                state = 94;
                                this.catchState = 0;
                                Common.LogImpl("518415806", "alrteady", 0);
                                break;
                            case 94:
                                state = 99;
                                this.catchState = 0;
                                this.catchState = 98;
                                state = 96;
                                break;
                            case 96:
                                state = 99;
                                this.catchState = 98;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 98:
                                state = 99;
                                this.catchState = 0;
                                Common.LogImpl("518415812", "alrteady", 0);
                                break;
                            case 99:
                                state = 104;
                                this.catchState = 0;
                                this.catchState = 103;
                                state = 101;
                                break;
                            case 101:
                                state = 104;
                                this.catchState = 103;
                                // OtrosCargos is added to facturadet here, to devdet in state 106
                                // and to devinfo in state 111, each in its own step.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 103:
                                state = 104;
                                this.catchState = 0;
                                Common.LogImpl("518415818", "alrteady", 0);
                                break;
                            case 104:
                                state = 109;
                                this.catchState = 0;
                                this.catchState = 108;
                                state = 106;
                                break;
                            case 106:
                                state = 109;
                                this.catchState = 108;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 108:
                                state = 109;
                                this.catchState = 0;
                                Common.LogImpl("518415824", "alrteady", 0);
                                break;
                            case 109:
                                state = 114;
                                this.catchState = 0;
                                this.catchState = 113;
                                state = 111;
                                break;
                            case 111:
                                state = 114;
                                this.catchState = 113;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 113:
                                state = 114;
                                this.catchState = 0;
                                Common.LogImpl("518415830", "alrteady", 0);
                                break;
                            case 114:
                                state = 119;
                                this.catchState = 0;
                                this.catchState = 118;
                                state = 116;
                                break;
                            case 116:
                                state = 119;
                                this.catchState = 118;
                                // Both statements share one body. If devtemp already has
                                // OtrosCargos, the throw also skips the facturatemp statement in
                                // this body.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 118:
                                state = 119;
                                this.catchState = 0;
                                Common.LogImpl("518415837", "alrteady", 0);
                                break;
                            case 119:
                                state = 124;
                                this.catchState = 0;
                                this.catchState = 123;
                                state = 121;
                                break;
                            case 121:
                                state = 124;
                                this.catchState = 123;
                                // This adds a column literally named facturatemp to both the
                                // devtemp table and the facturatemp table.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN facturatemp VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN facturatemp VARCHAR Not Null DEFAULT 0");
                                break;
                            case 123:
                                state = 124;
                                this.catchState = 0;
                                Common.LogImpl("518415844", "alrteady", 0);
                                break;
                            case 124:
                                state = 129;
                                this.catchState = 0;
                                this.catchState = 128;
                                state = 126;
                                break;
                            case 126:
                                state = 129;
                                this.catchState = 128;
                                // Comanda and, in state 131, ComandaImpresa appear in no CREATE
                                // text for devtemp or facturatemp. These steps are the only place
                                // those tables receive them. Once devtemp has the column, later
                                // runs throw on the first statement and log.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                break;
                            case 128:
                                state = 129;
                                this.catchState = 0;
                                Common.LogImpl("518415851", "alrteady", 0);
                                break;
                            case 129:
                                state = 134;
                                this.catchState = 0;
                                this.catchState = 133;
                                state = 131;
                                break;
                            case 131:
                                state = 134;
                                this.catchState = 133;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                break;
                            case 133:
                                state = 134;
                                this.catchState = 0;
                                Common.LogImpl("518415858", "alrteady", 0);
                                break;
                            case 134:
                                state = 139;
                                this.catchState = 0;
                                this.catchState = 138;
                                state = 136;
                                break;
                            case 136:
                                state = 139;
                                this.catchState = 138;
                                // All four prefactura_facturatemp additions share one body and
                                // stop together at the first statement that throws.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN Separa VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                break;
                            case 138:
                                state = 139;
                                this.catchState = 0;
                                Common.LogImpl("518415870", "alrteady", 0);
                                break;
                            case 139:
                                state = 144;
                                this.catchState = 0;
                                this.catchState = 143;
                                state = 141;
                                break;
                            case 141:
                                state = 144;
                                this.catchState = 143;
                                // ServicioPorcentaje is in no CREATE text. It reaches devinfo
                                // here, facturainfo in state 161 and prefactura_facturainfo in
                                // state 166.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 143:
                                state = 144;
                                this.catchState = 0;
                                Common.LogImpl("518415878", "alrteady", 0);
                                break;
                            case 144:
                                state = 149;
                                this.catchState = 0;
                                this.catchState = 148;
                                state = 146;
                                break;
                            case 146:
                                state = 149;
                                this.catchState = 148;
                                // NotaCredito and NotaDebito (state 151) are not in the caja
                                // CREATE text, which lists NotasCredito and NotasDebito. These
                                // steps add new columns on every caja table the first time they
                                // run.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN NotaCredito VARCHAR Not Null DEFAULT 0");
                                break;
                            case 148:
                                state = 149;
                                this.catchState = 0;
                                Common.LogImpl("518415885", "alrteady", 0);
                                break;
                            case 149:
                                state = 154;
                                this.catchState = 0;
                                this.catchState = 153;
                                state = 151;
                                break;
                            case 151:
                                state = 154;
                                this.catchState = 153;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN NotaDebito VARCHAR Not Null DEFAULT 0");
                                break;
                            case 153:
                                state = 154;
                                this.catchState = 0;
                                Common.LogImpl("518415891", "alrteady", 0);
                                break;
                            case 154:
                                state = 159;
                                this.catchState = 0;
                                this.catchState = 158;
                                state = 156;
                                break;
                            case 156:
                                state = 159;
                                this.catchState = 158;
                                // Dolares is in the caja CREATE text. This step adds it only on
                                // older caja tables.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN Dolares VARCHAR Not Null DEFAULT 0");
                                break;
                            case 158:
                                state = 159;
                                this.catchState = 0;
                                Common.LogImpl("518415898", "alrteady", 0);
                                break;
                            case 159:
                                state = 164;
                                this.catchState = 0;
                                this.catchState = 163;
                                state = 161;
                                break;
                            case 161:
                                state = 164;
                                this.catchState = 163;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 163:
                                state = 164;
                                this.catchState = 0;
                                Common.LogImpl("518415906", "alrteady", 0);
                                break;
                            case 164:
                                state = 169;
                                this.catchState = 0;
                                this.catchState = 168;
                                state = 166;
                                break;
                            case 166:
                                state = 169;
                                this.catchState = 168;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 168:
                                state = 169;
                                this.catchState = 0;
                                Common.LogImpl("518415912", "alrteady", 0);
                                break;
                            case 169:
                                state = 174;
                                this.catchState = 0;
                                this.catchState = 173;
                                state = 171;
                                break;
                            case 171:
                                state = 174;
                                this.catchState = 173;
                                // The four Reemplazo and Reemplazado columns for facturainfo share
                                // one body. All are in the CREATE text, so they are added together
                                // only on older tables.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 173:
                                state = 174;
                                this.catchState = 0;
                                Common.LogImpl("518415921", "alrteady", 0);
                                break;
                            case 174:
                                state = 179;
                                this.catchState = 0;
                                this.catchState = 178;
                                state = 176;
                                break;
                            case 176:
                                state = 179;
                                this.catchState = 178;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 178:
                                state = 179;
                                this.catchState = 0;
                                Common.LogImpl("518415931", "alrteady", 0);
                                break;
                            case 179:
                                state = 184;
                                this.catchState = 0;
                                this.catchState = 183;
                                state = 181;
                                break;
                            case 181:
                                state = 184;
                                this.catchState = 183;
                                // devinfo receives the same four replacement columns, listed in a
                                // different order. The first one that already exists ends the
                                // body.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                break;
                            case 183:
                                state = 184;
                                this.catchState = 0;
                                Common.LogImpl("518415941", "alrteady", 0);
                                break;
                            case 184:
                                state = 189;
                                this.catchState = 0;
                                this.catchState = 188;
                                state = 186;
                                break;
                            case 186:
                                state = 189;
                                this.catchState = 188;
                                // AbonoInicial and Apartados are in the devinfo CREATE text. This
                                // step matters only for older devinfo tables.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN AbonoInicial VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Apartados VARCHAR Not Null DEFAULT 0");
                                break;
                            case 188:
                                state = 189;
                                this.catchState = 0;
                                Common.LogImpl("518415948", "alrteady", 0);
                                break;
                            case 189:
                                state = 194;
                                this.catchState = 0;
                                this.catchState = 193;
                                state = 191;
                                break;
                            case 191:
                                state = 194;
                                this.catchState = 193;
                                // These three counters start at 0 on tables that predate them. The
                                // seed insert in state 3 never names them.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Aceptados VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Rechazados VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Parciales VARCHAR Not Null DEFAULT 0");
                                break;
                            case 193:
                                state = 194;
                                this.catchState = 0;
                                Common.LogImpl("518415957", "alrteady", 0);
                                break;
                            case 194:
                                state = 199;
                                this.catchState = 0;
                                this.catchState = 198;
                                state = 196;
                                break;
                            case 196:
                                state = 199;
                                this.catchState = 198;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Comandas VARCHAR Not Null DEFAULT 0");
                                break;
                            case 198:
                                state = 199;
                                this.catchState = 0;
                                Common.LogImpl("518415963", "alrteady", 0);
                                break;
                            case 199:
                                state = 204;
                                this.catchState = 0;
                                this.catchState = 203;
                                state = 201;
                                break;
                            case 201:
                                state = 204;
                                this.catchState = 203;
                                // PreFactura here and Prof in state 206 are counters in no CREATE
                                // text. The first run adds both with 0.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN PreFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 203:
                                state = 204;
                                this.catchState = 0;
                                Common.LogImpl("518415970", "alrteady", 0);
                                break;
                            case 204:
                                state = 209;
                                this.catchState = 0;
                                this.catchState = 208;
                                state = 206;
                                break;
                            case 206:
                                state = 209;
                                this.catchState = 208;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                break;
                            case 208:
                                state = 209;
                                this.catchState = 0;
                                Common.LogImpl("518415976", "alrteady", 0);
                                break;
                            case 209:
                                state = 214;
                                this.catchState = 0;
                                this.catchState = 213;
                                state = 211;
                                break;
                            case 211:
                                state = 214;
                                this.catchState = 213;
                                // Prof is in no CREATE text for any of these six tables. On the
                                // first run all six are added. Once prefactura_facturadet has it,
                                // later runs throw on the first statement and log.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                break;
                            case 213:
                                state = 214;
                                this.catchState = 0;
                                Common.LogImpl("518415994", "alrteady", 0);
                                break;
                            case 214:
                                state = 219;
                                this.catchState = 0;
                                this.catchState = 218;
                                state = 216;
                                break;
                            case 216:
                                state = 219;
                                this.catchState = 218;
                                // This runs on every start. It turns NULL Activo values, possible
                                // because Activo is a plain TEXT column, into '1'. Rows with any
                                // non-NULL Activo are left as they are. A failure here is logged
                                // rather than stopping the routine.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("update articulos set Activo='1' where Activo is null");
                                break;
                            case 218:
                                state = 219;
                                this.catchState = 0;
                                Common.LogImpl("518416006", "ejejejejej nooooo", 0);
                                break;
                            case 219:
                                state = 224;
                                this.catchState = 0;
                                this.catchState = 223;
                                state = 221;
                                break;
                            case 221:
                                state = 224;
                                this.catchState = 223;
                                // FormaFarma here and RegistroSanitario in state 226 default to an
                                // empty string, unlike the 0 used for most text columns.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE articulos ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                break;
                            case 223:
                                state = 224;
                                this.catchState = 0;
                                Common.LogImpl("518416013", "alrteady", 0);
                                break;
                            case 224:
                                state = 229;
                                this.catchState = 0;
                                this.catchState = 228;
                                state = 226;
                                break;
                            case 226:
                                state = 229;
                                this.catchState = 228;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE articulos ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                break;
                            case 228:
                                state = 229;
                                this.catchState = 0;
                                Common.LogImpl("518416019", "alrteady", 0);
                                break;
                            case 229:
                                state = 234;
                                this.catchState = 0;
                                this.catchState = 233;
                                state = 231;
                                break;
                            case 231:
                                state = 234;
                                this.catchState = 233;
                                // Actividad defaults to an empty string. The handler logs an empty
                                // message on failure.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN Actividad VARCHAR Not Null DEFAULT ''");
                                break;
                            case 233:
                                state = 234;
                                this.catchState = 0;
                                Common.LogImpl("518416025", "", 0);
                                break;
                            case 234:
                                state = 239;
                                this.catchState = 0;
                                this.catchState = 238;
                                state = 236;
                                break;
                            case 236:
                                state = 239;
                                this.catchState = 238;
                                // On the first run this body adds twenty-five columns across
                                // clientes, devtemp, facturatemp and the three line-item tables on
                                // the fact connection. Once clientes has CodInstituExo, the first
                                // statement throws and the whole body is logged as already
                                // applied. In the line-item and temp tables, the exoneration
                                // columns default to 0 while FormaFarma and RegistroSanitario
                                // default to ''.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                break;
                            case 238:
                                state = 239;
                                this.catchState = 0;
                                Common.LogImpl("518416065", "alrteady", 0);
                                break;
                            case 239:
                                state = 242;
                                this.catchState = 0;
                                // catchState is 0 again from here on, so a failure in the file
                                // copy or unzip leaves resume instead of being logged. The
                                // existence check looks for the name in _cabisbd, while the copy
                                // and unzip use _cabysversion. The archive is copied and unpacked
                                // only while _cabisbd is absent from the safe directory.
                                if (!File.Exists(parent._varglobals._getsafedir(ba2), parent._varglobals._cabisbd)) {
                                    this.state = 241;
                                }
                                break;
                            case 241:
                                this.state = 242;
                                // The archive is copied out of the APK assets into the safe
                                // directory, because the unzip reads from a real directory path.
                                File.Copy(File.getDirAssets(), parent._varglobals._cabysversion, parent._varglobals._getsafedir(ba2), parent._varglobals._cabysversion);
                                _arc = new ArchiverForB4A();
                                // The archive unpacks into the same safe directory. Events from
                                // the archiver use the prefix "unzip1". This routine does not wait
                                // for them before moving on.
                                _arc.UnZip(ba2, parent._varglobals._getsafedir(ba2), parent._varglobals._cabysversion, parent._varglobals._getsafedir(ba2), "unzip1");
                                Common.LogImpl("518416072", "cabysexiste", 0);
                                break;
                            case 242:
                                state = 245;
                                // formafarma.db is copied only when it is missing. An existing
                                // copy is never overwritten, so a newer asset reaches only
                                // installs that lack the file.
                                if (!File.Exists(parent._varglobals._getsafedir(ba2), "formafarma.db")) {
                                    this.state = 244;
                                }
                                break;
                            case 244:
                                this.state = 245;
                                File.Copy(File.getDirAssets(), "formafarma.db", parent._varglobals._getsafedir(ba2), "formafarma.db");
                                break;
                            case 245:
                                this.state = -1;
                                // state is set to -1 before starting the load, so a resume during
                                // this call finds the routine finished rather than re-running
                                // state 245.
                                parent._articulosload();
                                // WaitFor parks this routine until an event named aael is raised
                                // for it. Setting state to 246 before returning makes the later
                                // resume enter state 246 and end cleanly.
                                Common.WaitFor("aael", ba2, this, null);
                                this.state = 246;
                                return;
                            case 246:
                                this.state = -1;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // An exception with no guard armed is rethrown to whoever called resume. This
                    // covers every CREATE TABLE, every seed step and the file copies.
                    if (catchState == 0) {
                        throw e;
                    }
                    // Control jumps to the logging state that was armed, and the exception is
                    // recorded as the BA's last exception. The handler states here log fixed text
                    // instead of reading it.
                    state = catchState;
                    ba2.setLastException(e);
                }
            }
        }
    }
}
