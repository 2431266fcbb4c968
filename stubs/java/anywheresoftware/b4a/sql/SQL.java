// Stand-in for the B4A SQL library (absent, served by no registry): an SQLite database on
// android.database.sqlite, with its cursor wrappers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SQL {
    private SQLiteDatabase db;
    private final ArrayList<Object[]> batch = new ArrayList<>();

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
    }

    public void Close() {
        db.close();
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, toArray(args));
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db.rawQuery(query, args);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult(String query) {
        return ExecQuerySingleResult2(query, null);
    }

    public String ExecQuerySingleResult2(String query, String[] args) {
        try (Cursor c = db.rawQuery(query, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void AddNonQueryToBatch(String statement, List args) {
        batch.add(new Object[] {statement, toArray(args)});
    }

    /** Runs the batch in one transaction; "<ev>_nonquerycomplete"(success) follows from the returned sender. */
    public Object ExecNonQueryBatch(final BA ba, String eventName) {
        final Object sender = new Object();
        boolean success = true;
        ArrayList<Object[]> statements = new ArrayList<>(batch);
        batch.clear();
        // Here the statements run inside one transaction on the calling thread before the method
        // returns, and only the event waits for the handler; B4A's SQL runs the batch on a
        // background thread.
        db.beginTransaction();
        try {
            for (Object[] s : statements)
                db.execSQL((String) s[0], (Object[]) s[1]);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ba.setLastException(e);
            success = false;
        } finally {
            db.endTransaction();
        }
        raiseLater(ba, sender, eventName + "_nonquerycomplete", success);
        return sender;
    }

    /** Runs the query; "<ev>_querycomplete"(success, ResultSetWrapper) follows from the returned sender. */
    public Object ExecQueryAsync(BA ba, String eventName, String query, List args) {
        Object sender = new Object();
        ResultSetWrapper rs = new ResultSetWrapper();
        boolean success = true;
        try {
            Object[] a = toArray(args);
            String[] s = new String[a.length];
            for (int i = 0; i < a.length; i++)
                s[i] = a[i] == null ? null : String.valueOf(a[i]);
            Cursor c = db.rawQuery(query, s);
            // Android's SQLite cursor runs its query lazily, so this getCount call makes it run
            // now, on the calling thread, and a bad query lands in the catch; B4A runs
            // ExecQueryAsync on a background thread.
            c.getCount();
            rs.setObject(c);
        } catch (Exception e) {
            ba.setLastException(e);
            success = false;
        }
        raiseLater(ba, sender, eventName + "_querycomplete", success, rs);
        return sender;
    }

    private static void raiseLater(BA ba, Object sender, String event, Object... args) {
        BA.handler().post(() -> ba.raiseEvent(sender, event, args));
    }

    private static Object[] toArray(List args) {
        if (args == null || !args.IsInitialized())
            return new Object[0];
        Object[] a = new Object[args.getSize()];
        for (int i = 0; i < a.length; i++)
            a[i] = args.Get(i);
        return a;
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public void Close() {
            getObject().close();
        }
    }

    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() {
            return getObject().moveToNext();
        }
    }
}
