// Stand-in for AndroidX Room's TableInfo under its short generated name (served only as an AAR): the layout of a
// table (columns, foreign keys, indices), built by hand for the expected layout or read from the live table with a().
// Nested: a_2 = Column, b_2 = ForeignKey, d_2 = Index.
package b.x.q;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b_2> foreignKeys;
    public final Set<d_2> indices;

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** Reads the layout of {@code tableName} from the database (PRAGMA table_info, foreign_key_list, index_list). */
    public static c_2 a(SupportSQLiteDatabase database, String tableName) {
        return new c_2(tableName, readColumns(database, tableName), readForeignKeys(database, tableName),
                readIndices(database, tableName));
    }

    private static Map<String, a_2> readColumns(SupportSQLiteDatabase database, String tableName) {
        Map<String, a_2> columns = new HashMap<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int notNullIndex = cursor.getColumnIndexOrThrow("notnull");
            int defaultIndex = cursor.getColumnIndexOrThrow("dflt_value");
            int pkIndex = cursor.getColumnIndexOrThrow("pk");
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(nameIndex);
                columns.put(columnName, new a_2(columnName, cursor.getString(typeIndex), cursor.getInt(notNullIndex) != 0,
                        cursor.getInt(pkIndex), cursor.getString(defaultIndex), a_2.CREATED_FROM_DATABASE));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static Set<b_2> readForeignKeys(SupportSQLiteDatabase database, String tableName) {
        // Rows of one key share an id; seq gives the column order inside it.
        Map<Integer, TreeMap<Integer, String[]>> parts = new TreeMap<>();
        Map<Integer, String[]> heads = new HashMap<>();
        Cursor cursor = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int seqIndex = cursor.getColumnIndexOrThrow("seq");
            int tableIndex = cursor.getColumnIndexOrThrow("table");
            int fromIndex = cursor.getColumnIndexOrThrow("from");
            int toIndex = cursor.getColumnIndexOrThrow("to");
            int onUpdateIndex = cursor.getColumnIndexOrThrow("on_update");
            int onDeleteIndex = cursor.getColumnIndexOrThrow("on_delete");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                heads.put(id, new String[]{cursor.getString(tableIndex), cursor.getString(onDeleteIndex),
                        cursor.getString(onUpdateIndex)});
                TreeMap<Integer, String[]> columnPairs = parts.get(id);
                if (columnPairs == null) {
                    columnPairs = new TreeMap<>();
                    parts.put(id, columnPairs);
                }
                columnPairs.put(cursor.getInt(seqIndex), new String[]{cursor.getString(fromIndex), cursor.getString(toIndex)});
            }
        } finally {
            cursor.close();
        }
        Set<b_2> foreignKeys = new HashSet<>();
        for (Map.Entry<Integer, TreeMap<Integer, String[]>> entry : parts.entrySet()) {
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] pair : entry.getValue().values()) {
                from.add(pair[0]);
                to.add(pair[1]);
            }
            String[] head = heads.get(entry.getKey());
            foreignKeys.add(new b_2(head[0], head[1], head[2], from, to));
        }
        return foreignKeys;
    }

    private static Set<d_2> readIndices(SupportSQLiteDatabase database, String tableName) {
        List<String[]> found = new ArrayList<>();
        Cursor cursor = database.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int uniqueIndex = cursor.getColumnIndexOrThrow("unique");
            // Without an origin column this stub guesses by the sqlite_autoindex name prefix,
            // while Room's TableInfo returns null indices, which leaves them out of the
            // comparison.
            int originIndex = cursor.getColumnIndex("origin");
            while (cursor.moveToNext()) {
                String indexName = cursor.getString(nameIndex);
                // Only indices made by CREATE INDEX; those SQLite makes for UNIQUE / PRIMARY KEY are left out.
                boolean created = originIndex >= 0 ? "c".equals(cursor.getString(originIndex))
                        : !indexName.startsWith("sqlite_autoindex");
                if (created) {
                    found.add(new String[]{indexName, cursor.getInt(uniqueIndex) != 0 ? "1" : "0"});
                }
            }
        } finally {
            cursor.close();
        }
        Set<d_2> indices = new HashSet<>();
        for (String[] index : found) {
            TreeMap<Integer, String> ordered = new TreeMap<>();
            Cursor info = database.query("PRAGMA index_info(`" + index[0] + "`)");
            try {
                // A missing seqno or name column throws here, while Room's TableInfo gives null
                // indices in that case instead of failing.
                int seqIndex = info.getColumnIndexOrThrow("seqno");
                int columnIndex = info.getColumnIndexOrThrow("name");
                while (info.moveToNext()) {
                    ordered.put(info.getInt(seqIndex), info.getString(columnIndex));
                }
            } finally {
                info.close();
            }
            indices.add(new d_2(index[0], "1".equals(index[1]), new ArrayList<>(ordered.values())));
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        if (!Objects.equals(name, other.name) || !Objects.equals(columns, other.columns)
                || !Objects.equals(foreignKeys, other.foreignKeys)) {
            return false;
        }
        // A side without index information does not take part in the comparison.
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "table " + name + "\n  columns: " + columns.values() + "\n  foreign keys: " + foreignKeys
                + "\n  indices: " + indices;
    }

    /** One column: name, declared type, NOT NULL, position in the primary key (0 = not part of it), default. */
    public static class a_2 {
        public static final int CREATED_FROM_DATABASE = 2;

        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        /** SQLite type affinity of the declared type; columns compare by affinity, not by the exact type text. */
        public final String affinity;

        /**
         * createdFrom is dropped in this stub, so it cannot affect equals as it does in Room's
         * TableInfo.Column.
         */
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.affinity = affinityOf(type);
        }

        /** SQLite's rules for the affinity of a declared column type. */
        static String affinityOf(String type) {
            if (type == null) {
                return "BLOB";
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.contains("BLOB") || upper.isEmpty()) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            // The default value always counts, as exact text, and the key position is always
            // compared. Room's TableInfo.Column checks defaults only in some cases chosen by
            // createdFrom. Below API 20 it compares only whether each column is in the key, not
            // its position.
            return name.equals(other.name) && affinity.equals(other.affinity) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return name + " " + type + " (affinity " + affinity + (notNull ? ", not null" : "")
                    + (primaryKeyPosition > 0 ? ", key part " + primaryKeyPosition : "")
                    + (defaultValue != null ? ", default " + defaultValue : "") + ")";
        }
    }

    /** One foreign key: referenced table, ON DELETE / ON UPDATE actions, and the paired column lists. */
    public static class b_2 {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                   List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return columnNames + " -> " + referenceTable + referenceColumnNames + " (on delete " + onDelete
                    + ", on update " + onUpdate + ")";
        }
    }

    /** One index: name, UNIQUE or not, and its columns in order. */
    public static class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = Collections.unmodifiableList(columns);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 other = (d_2) o;
            // Names must match exactly here, while Room's TableInfo.Index treats any two names
            // that start with index_ as equal.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            // The name is hashed as it is, while Room gives every name starting with index_ the
            // same hash to match its equals.
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return (unique ? "unique index " : "index ") + name + " on " + columns;
        }
    }
}
