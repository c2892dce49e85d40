// Stand-in: Room's RoomOpenHelper as CleanDatabase_Impl calls it (q2); its delegate a receives the
// database as x0.c, and b is the schema check's result.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import x0.c;

public class q2 extends RoomOpenHelper {
    public q2(k0 config, a delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(c db);

        public abstract void b(c db);

        public abstract void c(c db);

        public abstract void d(c db);

        public abstract void e(c db);

        public abstract void f(c db);

        public abstract b g(c db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(new c(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            b(new c(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            c(new c(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            d(new c(db));
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            e(new c(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            f(new c(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new c(db));
        }
    }

    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
