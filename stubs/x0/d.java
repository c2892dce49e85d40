// Stand-in: the open helper as CleanDatabase_Impl calls it (x0.d), handing on to androidx.sqlite's
// SupportSQLiteOpenHelper; b is its configuration builder, Factory its factory.
package x0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class d {
    public final SupportSQLiteOpenHelper helper;

    public d(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public c n1() {
        return new c(helper.getWritableDatabase());
    }

    public static final class b {
        final SupportSQLiteOpenHelper.Configuration.Builder builder;

        private b(SupportSQLiteOpenHelper.Configuration.Builder builder) {
            this.builder = builder;
        }

        public static b a(Context context) {
            return new b(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        public b c(String name) {
            builder.name(name);
            return this;
        }

        public b b(SupportSQLiteOpenHelper.Callback callback) {
            builder.callback(callback);
            return this;
        }

        /**
         * Unlike androidx.sqlite's build(), this returns the builder, not a Configuration; the
         * missing-callback check runs only later, in Factory.a.
         */
        public b a() {
            return this;
        }
    }

    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public d a(b configuration) {
            return new d(factory.create(configuration.builder.build()));
        }
    }
}
