// Stand-in: Room's InvalidationTracker under the name that CleanDatabase_Impl calls (e1).
package androidx.room;

import java.util.Map;
import java.util.Set;

public class e1 extends InvalidationTracker {
    public e1(RoomDatabase database, Map<String, String> shadowTablesMap,
              Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
