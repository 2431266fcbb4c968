/*
 * Supplies a fixed catalogue of pharmaceutical dosage forms. A static function builds and returns
 * a new map from string codes "01" through "229" to Spanish form names, and a nested record type
 * holds one code-name pair. The class works as a code module, so its members are used statically,
 * and getObject refuses instance access by throwing. Building the catalogue touches no shared
 * state: each call creates its own map, so callers need no call order, and changes made to one
 * returned map never reach the next. The process-globals hook has no work to do and returns an
 * empty string.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

/**
 * Acts as a static holder. The only instance is the one created for mostCurrent, and the public
 * module fields on it stay null within this class.
 */
public class fomafarmaceutica {
/**
 * Pairs one catalogue code with its name so a selected form can be carried as a single value.
 * Until Initialize runs, IsInitialized is false and both strings are null, as Java leaves them on
 * a new instance.
 */
public static class _forma_farmaceutica {
/**
 * Java starts a new instance's boolean as false, so this flag is the way to tell a record that
 * went through Initialize from a bare one.
 */
public boolean IsInitialized;
/**
 * To match a key of the catalogue map, this has to carry exactly the same text, including the
 * leading zero for codes below 10. For example, it must be "04" rather than "4".
 */
public String Codigo;
/**
 * After Initialize this is the empty string rather than null, even before any name is assigned.
 */
public String Nombre;

/**
 * Sets the flag and replaces both null strings with empty ones, so code that concatenates or
 * compares Codigo and Nombre does not meet null. Calling it again on a filled record erases both
 * values.
 */
public void Initialize() {
IsInitialized = true;
Codigo = "";
Nombre = "";
}
@Override
 public String toString() {
			// Lets logging or string concatenation of a record show its field values through the
			// framework's BA.TypeToString helper, instead of the default Object identity text.
			return BA.TypeToString(this, false);
		}}
/**
 * Single instance created when the class loads. Nothing in this class reads it or replaces it.
 */
private static fomafarmaceutica mostCurrent = new fomafarmaceutica();
/**
 * Every reference from here down starts as null and is not assigned in this class.
 * _obtenerdatosformas builds its map without reading any of them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public tech.dravomex.main _main = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;
public tech.dravomex.excelrapido _excelrapido = null;
public tech.dravomex.mailparserxml _mailparserxml = null;
public tech.dravomex.starter _starter = null;
public tech.dravomex.b4xpages _b4xpages = null;
public tech.dravomex.b4xcollections _b4xcollections = null;
public tech.dravomex.situacioncomprobante _situacioncomprobante = null;
public tech.dravomex.tipocodigo _tipocodigo = null;
public tech.dravomex.tipocomprobante _tipocomprobante = null;
public tech.dravomex.tipodocumentoreferencia _tipodocumentoreferencia = null;
public tech.dravomex.tipoexoneracion _tipoexoneracion = null;
public tech.dravomex.tipoidentificacion _tipoidentificacion = null;
public tech.dravomex.tipoimpuesto _tipoimpuesto = null;
public tech.dravomex.tipolinea _tipolinea = null;
public tech.dravomex.tipomensaje _tipomensaje = null;
public tech.dravomex.tipootroscargos _tipootroscargos = null;
public tech.dravomex.validatedata _validatedata = null;
public tech.dravomex.codigoreferencia _codigoreferencia = null;
public tech.dravomex.codigosdescuento _codigosdescuento = null;
public tech.dravomex.codigotarifa _codigotarifa = null;
public tech.dravomex.codinstitucionexo _codinstitucionexo = null;
public tech.dravomex.condicionpago _condicionpago = null;
public tech.dravomex.condicionventa _condicionventa = null;
public tech.dravomex.errorhandler _errorhandler = null;
public tech.dravomex.factoresiva _factoresiva = null;
public tech.dravomex.gessaref _gessaref = null;
public tech.dravomex.mediopago _mediopago = null;
public tech.dravomex.httputils2service _httputils2service = null;
public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
    // Always throws, whatever the state, because a code module has no object to hand out. Callers
    // must use the static members directly.
    throw new RuntimeException("Code module does not support this method.");
}
// Catalogue of pharmaceutical form codes mapped to their names
public static anywheresoftware.b4a.objects.collections.Map _obtenerdatosformas(anywheresoftware.b4a.BA _ba) throws Exception{
// Builds the whole catalogue on every call by allocating a new Map and filling it with 229
// entries. There is no cache, so each call repeats all the puts. The _ba argument is not read
// here, and both keys and values are plain strings.
anywheresoftware.b4a.objects.collections.Map _r = null;
_r = new anywheresoftware.b4a.objects.collections.Map();
// The wrapper is initialized before the first Put so it has a backing map to write into.
_r.Initialize();
// Codes 1 to 9 are zero-padded to two digits, so a caller holding the number 1 must format it as
// "01". A lookup with "1" or with the integer 1 does not match this key.
_r.Put((Object)("01"),(Object)("Anillo vaginal"));
_r.Put((Object)("02"),(Object)("Aposito"));
_r.Put((Object)("03"),(Object)("Capleta"));
_r.Put((Object)("04"),(Object)("Cápsula"));
_r.Put((Object)("05"),(Object)("Cápsula blanda"));
_r.Put((Object)("06"),(Object)("Capsula con granulado con recubrimiento enterico"));
_r.Put((Object)("07"),(Object)("Cápsula con gránulos de liberación retardada"));
_r.Put((Object)("08"),(Object)("Cápsula con pellets entéricos"));
_r.Put((Object)("09"),(Object)("Capsula de gelatina blanda"));
_r.Put((Object)("10"),(Object)("Cápsula de gelatina dura"));
_r.Put((Object)("11"),(Object)("Capsula de gelatina suave"));
_r.Put((Object)("12"),(Object)("Cápsula de liberación controlada"));
_r.Put((Object)("13"),(Object)("Capsula de liberacion prolongada"));
_r.Put((Object)("14"),(Object)("Capsula de liberacion retardada"));
_r.Put((Object)("15"),(Object)("Cápsula de liberación retardada (conteniendo gránulos con cubierta entéric)"));
_r.Put((Object)("16"),(Object)("Capsula de liberacion retardada gastrorresistente"));
_r.Put((Object)("17"),(Object)("Cápsula de liberación retardada(conteniendo gránulos con cubierta entérica)"));
_r.Put((Object)("18"),(Object)("Capsula dura"));
_r.Put((Object)("19"),(Object)("Capsula dura de liberacion prolongada"));
_r.Put((Object)("20"),(Object)("Capsula gastrorresistente"));
_r.Put((Object)("21"),(Object)("Cápsula para inhalación"));
_r.Put((Object)("22"),(Object)("Capsulas con granulos entericos"));
_r.Put((Object)("23"),(Object)("Cápsulas con microgránulos de liberación prolongada"));
_r.Put((Object)("24"),(Object)("Cápsulas con microgranulos gastrorresistentes"));
_r.Put((Object)("25"),(Object)("Cápsulas con pellets de liberación prolongada"));
_r.Put((Object)("26"),(Object)("Cápsulas de liberación modificada"));
_r.Put((Object)("27"),(Object)("Capsulas duras de liberación prolongada"));
_r.Put((Object)("28"),(Object)("Cápsulas duras gastrorresistentes"));
_r.Put((Object)("29"),(Object)("Cápsulas para inhalación"));
_r.Put((Object)("30"),(Object)("Caramelo"));
_r.Put((Object)("31"),(Object)("Champu"));
_r.Put((Object)("32"),(Object)("Comprimido"));
_r.Put((Object)("33"),(Object)("Comprimido bicapa"));
_r.Put((Object)("34"),(Object)("Comprimido bucodispersable"));
_r.Put((Object)("35"),(Object)("Comprimido con cubierta pelicular"));
_r.Put((Object)("36"),(Object)("Comprimido con recubrimiento enterico"));
_r.Put((Object)("37"),(Object)("Comprimido de disolucion bucal"));
_r.Put((Object)("38"),(Object)("Comprimido de liberación modificada"));
_r.Put((Object)("39"),(Object)("Comprimido de liberación osmótica"));
_r.Put((Object)("40"),(Object)("Comprimido de liberacion prolongada"));
_r.Put((Object)("41"),(Object)("Comprimido de liberacion retardada"));
_r.Put((Object)("42"),(Object)("Comprimido dispersable"));
_r.Put((Object)("43"),(Object)("Comprimido dispersable / masticable"));
_r.Put((Object)("44"),(Object)("Comprimido efervescente"));
_r.Put((Object)("45"),(Object)("Comprimido entérico"));
_r.Put((Object)("46"),(Object)("Comprimido gastrorresistente"));
_r.Put((Object)("47"),(Object)("Comprimido masticable"));
_r.Put((Object)("48"),(Object)("Comprimido orodispersable"));
_r.Put((Object)("49"),(Object)("Comprimido peliculado de liberacion modificada"));
_r.Put((Object)("50"),(Object)("Comprimido peliculado de liberación prolongada"));
_r.Put((Object)("51"),(Object)("Comprimido ranurado"));
_r.Put((Object)("52"),(Object)("Comprimido recubierto"));
_r.Put((Object)("53"),(Object)("Comprimido recubierto con película"));
_r.Put((Object)("54"),(Object)("Comprimido recubierto de liberación prolongada"));
_r.Put((Object)("55"),(Object)("Comprimido recubierto gastroresistente"));
_r.Put((Object)("56"),(Object)("Comprimido sublingual"));
_r.Put((Object)("57"),(Object)("Comprimidos de liberación prolongada recubiertos con película"));
_r.Put((Object)("58"),(Object)("Comprimidos ranurados de liberación modificada"));
_r.Put((Object)("59"),(Object)("Comprimidos recubiertos de liberación controlada"));
_r.Put((Object)("60"),(Object)("Comprimidos recubiertos de liberación sostenida"));
_r.Put((Object)("61"),(Object)("Comprimidos revestidos"));
_r.Put((Object)("62"),(Object)("Concentrado para solución inyectable"));
_r.Put((Object)("63"),(Object)("Concentrado para solución para infusión"));
_r.Put((Object)("64"),(Object)("Concentrado para solución para perfusión"));
_r.Put((Object)("65"),(Object)("Crema"));
_r.Put((Object)("66"),(Object)("Crema vaginal"));
_r.Put((Object)("67"),(Object)("Dispersión liposomal inyectable endovenosa"));
_r.Put((Object)("68"),(Object)("Dispositivo vaginal con polvo"));
_r.Put((Object)("69"),(Object)("Elixir"));
_r.Put((Object)("70"),(Object)("Emulsion"));
_r.Put((Object)("71"),(Object)("Emulsion inyectable"));
_r.Put((Object)("72"),(Object)("Emulsion oral"));
_r.Put((Object)("73"),(Object)("Enema"));
_r.Put((Object)("74"),(Object)("Enjuague bucal"));
_r.Put((Object)("75"),(Object)("Espuma"));
_r.Put((Object)("76"),(Object)("Gas medicinal"));
_r.Put((Object)("77"),(Object)("Gas para inhalación"));
_r.Put((Object)("78"),(Object)("Gasa impregnada con ungüento"));
_r.Put((Object)("79"),(Object)("Gel"));
_r.Put((Object)("80"),(Object)("Gel capilar"));
_r.Put((Object)("81"),(Object)("Gel oftalmico"));
_r.Put((Object)("82"),(Object)("Gel oral"));
_r.Put((Object)("83"),(Object)("Gel vaginal"));
_r.Put((Object)("84"),(Object)("Gotas óticas en solución"));
_r.Put((Object)("85"),(Object)("Gragea"));
_r.Put((Object)("86"),(Object)("Gragea de liberación prolongada"));
_r.Put((Object)("87"),(Object)("Gragea gastroresistente"));
_r.Put((Object)("88"),(Object)("Granulado para solución oral"));
_r.Put((Object)("89"),(Object)("Granulado para suspension"));
_r.Put((Object)("90"),(Object)("Gránulo gastrorresistente para suspensión"));
_r.Put((Object)("91"),(Object)("Granulos"));
_r.Put((Object)("92"),(Object)("Granulos de liberacion prolongada"));
_r.Put((Object)("93"),(Object)("Gránulos de liberación prolongada para suspensión"));
_r.Put((Object)("94"),(Object)("Granulos efervescentes"));
_r.Put((Object)("95"),(Object)("Granulos gastro-resistentes"));
_r.Put((Object)("96"),(Object)("Granulos para solucion"));
_r.Put((Object)("97"),(Object)("Granulos para suspension"));
_r.Put((Object)("98"),(Object)("Implante"));
_r.Put((Object)("99"),(Object)("Jabon solido"));
// From here on the codes run past two digits and are written with three, while the earlier ones
// keep two. For example, 99 is "99" and 100 is "100". Sorting the keys as text therefore puts
// "100" before "11", so any ordering by code has to compare the keys as numbers.
_r.Put((Object)("100"),(Object)("Jalea"));
_r.Put((Object)("101"),(Object)("Jarabe"));
_r.Put((Object)("102"),(Object)("Jarabe (solucion oral)"));
_r.Put((Object)("103"),(Object)("Laca para uñas"));
_r.Put((Object)("104"),(Object)("Liofilizado para suspensión inyectable"));
_r.Put((Object)("105"),(Object)("Líquido"));
_r.Put((Object)("106"),(Object)("Líquido anestésico"));
_r.Put((Object)("107"),(Object)("Liquido para inhalación"));
_r.Put((Object)("108"),(Object)("Líquido para inhalación del vapor"));
_r.Put((Object)("109"),(Object)("Líquido viscoso"));
_r.Put((Object)("110"),(Object)("Locion"));
_r.Put((Object)("111"),(Object)("Microesferas liofilizadas estériles"));
_r.Put((Object)("112"),(Object)("Microesferas para suspensión inyectable"));
_r.Put((Object)("113"),(Object)("Mixtura"));
_r.Put((Object)("114"),(Object)("Óvulo"));
_r.Put((Object)("115"),(Object)("Parche"));
_r.Put((Object)("116"),(Object)("Parche transdermico"));
_r.Put((Object)("117"),(Object)("Pastilla"));
_r.Put((Object)("118"),(Object)("Película bucodispersable"));
_r.Put((Object)("119"),(Object)("Polvo"));
_r.Put((Object)("120"),(Object)("Polvo concentrado para solución para infusión"));
_r.Put((Object)("121"),(Object)("Polvo para suspensión de lib. Prolong para jeringa prellenada"));
_r.Put((Object)("122"),(Object)("Polvo cristalino para solución inyectable"));
_r.Put((Object)("123"),(Object)("Polvo efervescente"));
_r.Put((Object)("124"),(Object)("Polvo estéril para solución inyectable"));
_r.Put((Object)("125"),(Object)("Polvo granulado"));
_r.Put((Object)("126"),(Object)("Polvo granulado para solución oral"));
_r.Put((Object)("127"),(Object)("Polvo liofilizado"));
_r.Put((Object)("128"),(Object)("Polvo liofilizado para concentrado para solución para perfusión"));
_r.Put((Object)("129"),(Object)("Polvo liofilizado para solución inyectable"));
_r.Put((Object)("130"),(Object)("Polvo liofilizado para solución para infusión intravenosa"));
_r.Put((Object)("131"),(Object)("Polvo liofilizado para solución para perfusión"));
_r.Put((Object)("132"),(Object)("Polvo liofilizado para suspensión inyectable"));
_r.Put((Object)("133"),(Object)("Polvo liofilizado para suspensión inyectable de liberación prolongada"));
_r.Put((Object)("134"),(Object)("Polvo liofilizado para uso parenteral"));
_r.Put((Object)("135"),(Object)("Polvo para concentrado para solución para infusión"));
_r.Put((Object)("136"),(Object)("Polvo para concentrado para solución para infusión intravenosa"));
_r.Put((Object)("137"),(Object)("Polvo para concentrado para solución para perfusión"));
_r.Put((Object)("138"),(Object)("Polvo para concentrado para solución para perfusión intravenoso"));
_r.Put((Object)("139"),(Object)("Polvo para infusion"));
_r.Put((Object)("140"),(Object)("Polvo para inhalacion"));
_r.Put((Object)("141"),(Object)("Polvo para inhalación en cápsulas"));
_r.Put((Object)("142"),(Object)("Polvo para inhalacion en capsulas duras"));
_r.Put((Object)("143"),(Object)("Polvo para solucion"));
_r.Put((Object)("144"),(Object)("Polvo para solución estéril inyectable"));
_r.Put((Object)("145"),(Object)("Polvo para solucion inyectable"));
_r.Put((Object)("146"),(Object)("Polvo para solucion oral"));
_r.Put((Object)("147"),(Object)("Polvo para solución para infusión"));
_r.Put((Object)("148"),(Object)("Polvo para solución para perfusión"));
_r.Put((Object)("149"),(Object)("Polvo para suspensión"));
_r.Put((Object)("150"),(Object)("Polvo para suspensión inyectable"));
_r.Put((Object)("151"),(Object)("Polvo para suspensión oral"));
_r.Put((Object)("152"),(Object)("Polvo para suspensión oral y rectal"));
_r.Put((Object)("153"),(Object)("Polvo topico"));
_r.Put((Object)("154"),(Object)("Polvo y disolvente para solución inyectable."));
_r.Put((Object)("155"),(Object)("Pomada"));
_r.Put((Object)("156"),(Object)("Sistema de liberación vaginal"));
_r.Put((Object)("157"),(Object)("Sistema intrauterino de liberación"));
_r.Put((Object)("158"),(Object)("Solución"));
_r.Put((Object)("159"),(Object)("Solución anestésica inhalatoria"));
_r.Put((Object)("160"),(Object)("Solucion concentrada"));
_r.Put((Object)("161"),(Object)("Solución concentrada para infusión"));
_r.Put((Object)("162"),(Object)("Solución de infusión para aplicación intravenosa"));
_r.Put((Object)("163"),(Object)("Solución en aerosol"));
_r.Put((Object)("164"),(Object)("Solución en spray"));
_r.Put((Object)("165"),(Object)("Solución estéril"));
_r.Put((Object)("166"),(Object)("Solución estéril para inyección"));
_r.Put((Object)("167"),(Object)("Solución gotas"));
_r.Put((Object)("168"),(Object)("Solución intraocular"));
_r.Put((Object)("169"),(Object)("Solucion inyectable"));
_r.Put((Object)("170"),(Object)("Solución inyectable concentrada"));
_r.Put((Object)("171"),(Object)("Solución inyectable concentrado para infusión"));
_r.Put((Object)("172"),(Object)("Solución inyectable de liberación prolongada"));
_r.Put((Object)("173"),(Object)("Solucion inyectable para infusion"));
_r.Put((Object)("174"),(Object)("Solución oftálmica"));
_r.Put((Object)("175"),(Object)("Solución oleosa inyectable"));
_r.Put((Object)("176"),(Object)("Solucion oral"));
_r.Put((Object)("177"),(Object)("Solucion para dialisis peritoneal"));
_r.Put((Object)("178"),(Object)("Solucion para hemodialisis"));
_r.Put((Object)("179"),(Object)("Solución para infusión intravenosa"));
_r.Put((Object)("180"),(Object)("Solucion para inhalacion"));
_r.Put((Object)("181"),(Object)("Solucion para irrigacion"));
_r.Put((Object)("182"),(Object)("Solucion para nebulizacion"));
_r.Put((Object)("183"),(Object)("Solución para perfusión"));
_r.Put((Object)("184"),(Object)("Solucion para uñas"));
_r.Put((Object)("185"),(Object)("Solucion rectal"));
_r.Put((Object)("186"),(Object)("Spray solución nasal"));
_r.Put((Object)("187"),(Object)("Supositorio"));
_r.Put((Object)("188"),(Object)("Suspension"));
_r.Put((Object)("189"),(Object)("Suspensión para inhalación"));
_r.Put((Object)("190"),(Object)("Suspensión acuosa"));
_r.Put((Object)("191"),(Object)("Suspensión en aerosol"));
_r.Put((Object)("192"),(Object)("Suspensión en spray"));
_r.Put((Object)("193"),(Object)("Suspensión estéril"));
_r.Put((Object)("194"),(Object)("Suspensión inyectable"));
_r.Put((Object)("195"),(Object)("Suspensión inyectable de liberación prolongada"));
_r.Put((Object)("196"),(Object)("Suspension oral"));
// This name is the same as the one stored under 189, so names are not unique. A search by name
// finds two codes, 189 and 197, and any reverse map keyed by name can keep only one of them.
_r.Put((Object)("197"),(Object)("Suspensión para inhalación"));
_r.Put((Object)("198"),(Object)("Suspensión presurizada"));
_r.Put((Object)("199"),(Object)("Tableta"));
_r.Put((Object)("200"),(Object)("Tableta bicapa"));
_r.Put((Object)("201"),(Object)("Tableta con capa entérica"));
_r.Put((Object)("202"),(Object)("Tableta con cubierta entérica"));
_r.Put((Object)("203"),(Object)("Tableta cubierta"));
_r.Put((Object)("204"),(Object)("Tableta de acción prolongada"));
_r.Put((Object)("205"),(Object)("Tableta de liberacion prolongada"));
_r.Put((Object)("206"),(Object)("Tableta de liberación retardada."));
_r.Put((Object)("207"),(Object)("Tableta dispersable"));
_r.Put((Object)("208"),(Object)("Tableta efervescente"));
_r.Put((Object)("209"),(Object)("Tableta masticable"));
_r.Put((Object)("210"),(Object)("Tableta orodispersable"));
_r.Put((Object)("211"),(Object)("Tableta para chupar"));
_r.Put((Object)("212"),(Object)("Tableta ranurada"));
_r.Put((Object)("213"),(Object)("Tableta recubierta"));
_r.Put((Object)("214"),(Object)("Tableta recubierta con película"));
_r.Put((Object)("215"),(Object)("Tableta recubierta de liberación extendida"));
_r.Put((Object)("216"),(Object)("Tableta recubierta de liberacion modificada"));
_r.Put((Object)("217"),(Object)("Tableta recubierta de liberación prolongada"));
_r.Put((Object)("218"),(Object)("Tableta recubierta entérica"));
_r.Put((Object)("219"),(Object)("Tableta recubierta gastrorresistente"));
_r.Put((Object)("220"),(Object)("Tableta revestida"));
_r.Put((Object)("221"),(Object)("Tableta sublingual"));
_r.Put((Object)("222"),(Object)("Tabletas de disolución oral instantánea"));
_r.Put((Object)("223"),(Object)("Tabletas de liberación extendida"));
_r.Put((Object)("224"),(Object)("Tabletas dispersables / masticables"));
_r.Put((Object)("225"),(Object)("Tabletas laqueadas"));
_r.Put((Object)("226"),(Object)("Tabletas recubiertas de acción prolongada"));
_r.Put((Object)("227"),(Object)("Tabletas recubiertas de liberacion retardada"));
_r.Put((Object)("228"),(Object)("Tintura"));
// Code 229 is the highest. Each code from "01" to "229" is put exactly once with no gaps, so the
// finished map holds 229 entries.
_r.Put((Object)("229"),(Object)("Unguento"));
// Returns the map built in this call. It is not kept anywhere else in this class, so a caller may
// add, remove or change entries without affecting what the next call returns.
return _r;
}
/**
 * There are no process-wide variables to set up, so this only returns the empty string. Calling it
 * any number of times has no effect.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
