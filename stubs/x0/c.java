// Stand-in: the open database as CleanDatabase_Impl calls it (x0.c), handing on to androidx.sqlite's
// SupportSQLiteDatabase: K runs a statement, s1 a query, r0 tells whether a transaction is open.
package x0;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c {
    public final SupportSQLiteDatabase database;

    public c(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void K(String sql) {
        database.execSQL(sql);
    }

    public Cursor s1(String sql) {
        return database.query(sql);
    }

    public boolean r0() {
        return database.inTransaction();
    }
}
