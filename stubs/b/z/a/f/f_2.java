// Stand-in for AndroidX SQLite's FrameworkSQLiteStatement under its short generated name (served only as an AAR).
package b.z.a.f;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public class f_2 extends FrameworkSQLiteStatement {
    public f_2(SQLiteStatement statement) {
        super(statement);
    }
}
