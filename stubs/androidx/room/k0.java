// Stand-in: Room's database configuration as CleanDatabase_Impl reads it (k0): a the open helper
// factory, b the context, c the database name.
package androidx.room;

import android.content.Context;

public final class k0 {
    final DatabaseConfiguration configuration;
    public final x0.d.Factory a;
    public final Context b;
    public final String c;

    k0(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = new x0.d.Factory(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
