// Stand-in: Room's RoomDatabase as CleanDatabase_Impl extends it (o2). Its shrunk members hand on to
// the real ones: j creates the open helper, i the invalidation tracker, f clears all tables, q names
// the type converters; h holds the builder's callbacks as o2.b.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x0.c;

public abstract class o2 extends RoomDatabase {
    protected List<b> h;
    protected volatile c a_3;

    public abstract x0.d j(k0 config);

    public abstract e1 i();

    public abstract void f();

    public abstract Map<Class<?>, List<Class<?>>> q();

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (configuration.callbacks != null) {
            h = new ArrayList<>();
            for (RoomDatabase.Callback callback : configuration.callbacks) h.add(new b(callback));
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return j(new k0(configuration)).helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return i();
    }

    @Override
    public void clearAllTables() {
        f();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return q();
    }

    protected void y(c db) {
        mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    public void c() {
        assertNotMainThread();
    }

    public x0.d o() {
        return new x0.d(getOpenHelper());
    }

    public void e() {
        beginTransaction();
    }

    public void I() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }

    public static final class b {
        private final RoomDatabase.Callback callback;

        b(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(c db) {
            callback.onCreate(db.database);
        }

        public void b(c db) {
            callback.onDestructiveMigration(db.database);
        }

        public void c(c db) {
            callback.onOpen(db.database);
        }
    }
}
