// Stand-in for AndroidX Room's RoomSQLiteQuery (room-runtime, served only as an AAR): SQL text plus its bound
// arguments (1-based), applied to the framework query when it runs.
package androidx.room;

import android.database.sqlite.SQLiteProgram;

/**
 * Only long arguments can be bound in this stub, while Room's RoomSQLiteQuery also binds strings,
 * doubles, blobs and nulls.
 */
public class RoomSQLiteQuery {
    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /** A query for {@code sql} with room for {@code argCount} arguments. */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public String getSql() {
        return sql;
    }

    /** Binds a long at the 1-based {@code index}. */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Gives the query up; there is no pool here, so the object is simply left to the garbage collector. */
    public void release() {
    }

    /** Applies the bound arguments to the framework query (unbound positions stay NULL). */
    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
