// Stand-in: Room's TableInfo as CleanDatabase_Impl calls it (h_2): a column (a), a foreign key (b),
// an index (d), and h_2.a(db, table) reading a table's info; equality and text are TableInfo's own.
package androidx.room.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class h_2 {
    private final TableInfo info;

    private h_2(TableInfo info) {
        this.info = info;
    }

    public h_2(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a> column : columns.entrySet()) realColumns.put(column.getKey(), column.getValue().column);
        Set<TableInfo.ForeignKey> realForeignKeys = new HashSet<>();
        for (b foreignKey : foreignKeys) realForeignKeys.add(foreignKey.foreignKey);
        Set<TableInfo.Index> realIndices = new HashSet<>();
        for (d index : indices) realIndices.add(index.index);
        this.info = new TableInfo(name, realColumns, realForeignKeys, realIndices);
    }

    public static h_2 a(x0.c db, String tableName) {
        return new h_2(TableInfo.read(db.database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && info.equals(((h_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a {
        final TableInfo.Column column;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class b {
        final TableInfo.ForeignKey foreignKey;

        public b(TableInfo.ForeignKey foreignKey) {
            this.foreignKey = foreignKey;
        }
    }

    public static final class d {
        final TableInfo.Index index;

        public d(String name, boolean unique, List<String> columns) {
            index = new TableInfo.Index(name, unique, columns);
        }
    }
}
