// Stand-in for AndroidX Room's RoomOpenHelper (room-runtime, served only as an AAR); only its nested types are used:
// Delegate (createAllTables, onValidateSchema) and ValidationResult.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomOpenHelper {
    /**
     * The constructor is private here, so no helper can be built, unlike Room, whose
     * RoomOpenHelper is made from a configuration and a delegate.
     */
    private RoomOpenHelper() {
    }

    /** Creates the schema of a new database file and checks it after a migration. */
    public abstract static class Delegate {
        /** The schema version this delegate describes. */
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        /** Creates every table (a new, empty file). */
        protected abstract void createAllTables(SupportSQLiteDatabase database);

        /** Compares the tables with the expected layout. */
        protected abstract ValidationResult onValidateSchema(SupportSQLiteDatabase database);
    }

    /** Outcome of the schema check. */
    public static class ValidationResult {
        public final boolean isValid;
        /** Expected and found layout when not valid, else null. */
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
