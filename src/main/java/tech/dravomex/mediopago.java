/*
 * Builds payment-method records: each static factory creates a fresh _medio_pago, initializes it,
 * then fills in a two-digit type code and its display name. The factories share no state, so every
 * call returns a new instance that a caller may change without affecting later calls. The
 * module-reference fields at the end belong to the mostCurrent instance and start as null.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class mediopago {
    /**
     * Single instance that holds the module-reference fields declared at the end; none of the
     * static factories read it.
     */
    private static mediopago mostCurrent = new mediopago();

    /**
     * Record type: IsInitialized marks that Initialize ran, Tipo holds the code, and Nombre holds
     * the label.
     */
    public static class _medio_pago {

        public boolean IsInitialized;
        public String Nombre;
        public String Tipo;

        /**
         * Sets both strings to empty instead of leaving them null, so a record read before a
         * factory assigns values yields "" rather than null.
         */
        public void Initialize() {
            this.IsInitialized = true;
            this.Tipo = "";
            this.Nombre = "";
        }

        /**
         * Delegates formatting of this record's fields to the runtime's BA.TypeToString.
         */
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * A code module has no instance object to return, so this always throws a RuntimeException.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }


    /**
     * This module declares no process globals, so nothing is set up and an empty string is
     * returned.
     */
    public static String _process_globals() throws Exception {
        return "";
    }


    /**
     * Tipo is a String so the leading zero is kept; for example _cheque returns Tipo "03" with
     * Nombre "CHEQUE", while the other factories give 01 EFECTIVO, 02 TARJETA, 04 TRANSFERENCIA,
     * 05 RECAUDADO, 06 SINPE MOVIL, 07 PLATAFORMA DIGITAL and 99 OTROS.
     */
    public static _medio_pago _cheque(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Tipo = "03";
        _mp.Nombre = "CHEQUE";
        return _mp;
    }


    public static _medio_pago _efectivo(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Tipo = "01";
        _mp.Nombre = "EFECTIVO";
        return _mp;
    }


    /**
     * Assigning Nombre before Tipo has no effect on the result, because both are plain field
     * writes on a fresh record.
     */
    public static _medio_pago _otros(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Nombre = "OTROS";
        _mp.Tipo = "99";
        return _mp;
    }


    public static _medio_pago _plataforma_digital(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Nombre = "PLATAFORMA DIGITAL";
        _mp.Tipo = "07";
        return _mp;
    }


    public static _medio_pago _recaudado(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Tipo = "05";
        _mp.Nombre = "RECAUDADO";
        return _mp;
    }


    public static _medio_pago _sinpe_movil(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Nombre = "SINPE MOVIL";
        _mp.Tipo = "06";
        return _mp;
    }


    public static _medio_pago _tarjeta(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Tipo = "02";
        _mp.Nombre = "TARJETA";
        return _mp;
    }


    public static _medio_pago _transferencia(BA ba) throws Exception {
        _medio_pago _mp = new _medio_pago();
        _mp.Initialize();
        _mp.Tipo = "04";
        _mp.Nombre = "TRANSFERENCIA";
        return _mp;
    }


    /**
     * References to the other modules; each stays null unless assigned elsewhere.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public excelrapido _excelrapido = null;
    public mailparserxml _mailparserxml = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public situacioncomprobante _situacioncomprobante = null;
    public tipocodigo _tipocodigo = null;
    public tipocomprobante _tipocomprobante = null;
    public tipodocumentoreferencia _tipodocumentoreferencia = null;
    public tipoexoneracion _tipoexoneracion = null;
    public tipoidentificacion _tipoidentificacion = null;
    public tipoimpuesto _tipoimpuesto = null;
    public tipolinea _tipolinea = null;
    public tipomensaje _tipomensaje = null;
    public tipootroscargos _tipootroscargos = null;
    public validatedata _validatedata = null;
    public codigoreferencia _codigoreferencia = null;
    public codigosdescuento _codigosdescuento = null;
    public codigotarifa _codigotarifa = null;
    public codinstitucionexo _codinstitucionexo = null;
    public condicionpago _condicionpago = null;
    public condicionventa _condicionventa = null;
    public errorhandler _errorhandler = null;
    public factoresiva _factoresiva = null;
    public fomafarmaceutica _fomafarmaceutica = null;
    public gessaref _gessaref = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
}
