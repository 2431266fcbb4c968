package it.norvatro.xnGrid;

import android.database.Cursor;

import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Questa classe contiene dei metodi statici comodi per gestire il caricamento
 * dei dati dalle origini comuni a una xnGrid:
 * - Map
 * - Cursor
 * - JSONArray
 * - MapLowerCase
 * - MapUpperCase
 */
public class xnGridUtils {
    /*
     * Converte la Map passata in una map dove tutte le chiavi
     * della map originale vengono trasformate in UpperCase.
     *
     * @param map contiene la map che deve essere convertita
     *
     * @return Map con di tutte le chiavi in UpperCase
     */
    public static Map MapUpperCase(Map map) {
        // Keys are copied by index. If two keys differ only in case, the later one in map order
        // wins. A null key throws on toString.
        Map m = new Map();
        m.Initialize();
        for(int i=0;i<map.getSize();i++) {
            m.Put(map.GetKeyAt(i).toString().toUpperCase(),map.GetValueAt(i));
        }
        return m;
    }
    /*
     * Converte la Map passata in una map dove tutte le chiavi
     * della map originale vengono trasformate in LowerCase.
     *
     * @param map contiene la map che deve essere convertita
     *
     * @return Map con di tutte le chiavi in LowerCase
     */
    public static Map MapLowerCase(Map map) {
        Map m = new Map();
        m.Initialize();
        for(int i=0;i<map.getSize();i++) {
            m.Put(map.GetKeyAt(i).toString().toLowerCase(),map.GetValueAt(i));
        }
        return m;
    }
    /**
     * Dalla map data restituisce un array di String contenente
     * i dati della map allineati con le colonne della xnGrid passata.
     *
     * @param g la griglia che contiene la definizione delle colonne
     * @param map i dati da utilizzare.
     * @return Array di String con i dati allineati
     */
    private static String[] ArrayFromMapUpperCase(b4aGrid g, Map map) {
        return ArrayFromMap(g,MapUpperCase(map));
    }
    /**
     * Dalla map data restituisce un array di String contenente
     * i dati della map allineati con le colonne della xnGrid passata.
     *
     * @param g la griglia che contiene la definizione delle colonne
     * @param map i dati da utilizzare.
     * @return Array di String con i dati allineati
     */
    private static String[] ArrayFromMapLowerCase(b4aGrid g, Map map) {
        return ArrayFromMap(g,MapLowerCase(map));
    }
    /**
     * Dalla map data restituisce un array di String contenente
     * i dati della map allineati con le colonne della xnGrid passata.
     *
     * @param g la griglia che contiene la definizione delle colonne
     * @param map i dati da utilizzare.
     * @return Array di String con i dati allineati
     */
    private static String[] ArrayFromMap(b4aGrid g, Map map) {
        // The result has one entry per grid column, in column order. The lookup by column name is
        // exact, so with the UpperCase or LowerCase variants the column names must be in that case
        // too. A column missing from the map gets "".
        String[] rowvalues = new String[g.getColCount()];
        for(int i=0;i<g.getColCount();i++) {
            xnGridCol col = g.GetColumn(i);
            if (map.ContainsKey(col.getName())) {
                rowvalues[i] = map.Get(col.getName()).toString();
            } else {
                rowvalues[i] = "";
            }
        }
        return rowvalues;
    }
    /*
     * Dato un corso restituisce un array di String che contiene la successione dei
     * campi del cursor in riga corrente e allineata con le colonne disponibili della griglia.
     *
     *
     * @param g Oggetto xnGrid interessato all'operazione.
     * @param c Oggetto cursor dal quale prelevare il campo.
     * @return Array di String che contine i campi del cursore corrente allineati con le colonne della griglia.
     */
    private static String[] ArrayFromCursor(b4aGrid g, Cursor c) {
        // Reads only the cursor's current row and does not move it. A column absent from the
        // cursor and an SQL NULL both become "".
        String[] rowvalues = new String[g.getColCount()];
        for(int i=0;i<g.getColCount();i++) {
            xnGridCol col = g.GetColumn(i);
            int columnIndex = c.getColumnIndex(col.getName());
            if (columnIndex >= 0) {
                String ColValue = c.getString(columnIndex);
                rowvalues[i] = (ColValue==null?"":ColValue);
            } else {
                rowvalues[i] = "";
            }
        }
        return rowvalues;
    }
    /*
     * Inserisce una riga nella griglia relativa alla posizione data
     * caricandola dai dati della map solo per la parte che riguarda le
     * colonne definite nella griglia.
     *
     * @param g la griglia dove aggiungere la nuova riga.
     * @param Position la posizione (zero src) dove inserire la riga.
     * @param map gli elementi della riga (Map di String,Object).
     * @return True se la riga è stata aggiunta, false altrimenti.
     */
    public static boolean MapInsertRow(b4aGrid g, int Position, Map map) {
        // Returns RowInsert's result unchanged. The map keys must match the column names exactly.
        return g.RowInsert(Position,ArrayFromMap(g,map));
    }
    public static boolean MapInsertRowLowerCase(b4aGrid g, int Position, Map map) {
        return g.RowInsert(Position,ArrayFromMapLowerCase(g,map));
    }
    public static boolean MapInsertRowUpperCase(b4aGrid g, int Position, Map map) {
        return g.RowInsert(Position,ArrayFromMapUpperCase(g,map));
    }
    public static boolean MapAppendRow(b4aGrid g, Map map) {
        return g.RowAppend(ArrayFromMap(g,map));
    }
    public static boolean MapAppendRowLowerCase(b4aGrid g, Map map) {
        return g.RowAppend(ArrayFromMapLowerCase(g,map));
    }
    public static boolean MapAppendRowUpperCase(b4aGrid g, Map map) {
        return g.RowAppend(ArrayFromMapUpperCase(g,map));
    }
    /*
     * Inserisce una riga nella griglia relativa alla posizione data
     * caricandola dai dati del cursore solo per la parte che riguarda le
     * colonne definite nella griglia.
     *
     * @param g la griglia dove aggiungere la nuova riga.
     * @param Position la posizione (zero src) dove inserire la riga.
     * @param c il cursore posizionato sulla riga da inserire.
     * @return True se la riga è stata aggiunta, false altrimenti.
     */
    public static boolean CursorInsertRow(b4aGrid g, int Position, Cursor c) {
        return g.RowInsert(Position,ArrayFromCursor(g,c));
    }
    public static boolean CursorAppendRow(b4aGrid g, Cursor c) {
        return g.RowAppend(ArrayFromCursor(g,c));
    }
    /*
     * Inserisce tutti i dati contenuti nel cursore nella griglia data
     * iniziando a gli elementi dalla posizione iniziale data.
     *
     * @param g la griglia dove inserire gli elementi.
     * @param StartPosition la posizione (zero src) della prima riga da aggiungere, incremento di 1 per le successive.
     * @return Numero di righe aggiunte.
     */
    public static int CursorInsert(b4aGrid g, int StartPosition, Cursor c) {
        // Always starts from the first cursor row, whatever the current position, and leaves the
        // cursor after the last row. Row n goes to StartPosition + n. An empty cursor inserts
        // nothing and returns 0.
        int CurrentRow = 0;
        c.moveToFirst();
        while (!c.isAfterLast()) {
            CursorInsertRow(g,StartPosition+CurrentRow,c);
            CurrentRow++;
            c.moveToNext();
        }
        return CurrentRow;
    }
    public static int CursorAppend(b4aGrid g, Cursor c) {
        // Starting at the current row count places the cursor rows at the end, in cursor order.
        return CursorInsert(g,g.getRowCount(),c);
    }
    /*
     * Inserisce tutti i dati contenuti nel Jsom array nella griglia data
     * iniziando a gli elementi dalla posizione iniziale data.
     *
     * @param g la griglia dove inserire gli elementi.
     * @param StartPosition la posizione (zero src) della prima riga da aggiungere, incremento di 1 per le successive.
     * @param objects il JSON array contenente gli elementi da aggiungere.
     * @return Numero di righe aggiunte.
     */
    public static int JsonInsert(b4aGrid g,int StartPosition, String objects) {
        try {
            // A string that is not a JSON array throws before any row is inserted, and the method
            // then returns 0.
            JSONArray jArray = new JSONArray(objects);
            JSONObject jObject = new JSONObject();
            int i;
            for(i=0;i<jArray.length();i++) {
                jObject = jArray.optJSONObject(i);
                String[] rowvalues = new String[g.getColCount()];
                for(int idx=0;idx<g.getColCount();idx++) {
                    xnGridCol col = g.GetColumn(idx);
                    if (jObject.has(col.getName())) {
                        // getString turns non-string values into text, for example 5 becomes "5".
                        rowvalues[idx] = jObject.getString(col.getName());
                    } else {
                        rowvalues[idx] = "";
                    }
                }
                // Array element i is placed at StartPosition + i, so the array order is kept.
                g.RowInsert(StartPosition+i,rowvalues);
            }
            // Here i equals the array length, so the count covers every element.
            return i;
        } catch (JSONException E) {

        }
        return 0;
    }
    public static int JsonAppend(b4aGrid g, String objects) {
        // Appends after the current last row, in array order.
        return JsonInsert(g,g.getRowCount(),objects);
    }
}
