// Stand-in: Room's DBUtil under the name that CleanDatabase_Impl calls (c); b drops the FTS sync triggers.
package androidx.room.util;

public final class c {
    public static void b(x0.c db) {
        DBUtil.dropFtsSyncTriggers(db.database);
    }
}
