// Stand-in for AndroidX Room's RoomOpenHelper under its short generated name (served only as an AAR); only its nested
// types are used: j_2.a_2 = Delegate (a = create all tables, b = validate), j_2.b_2 = ValidationResult.
package b.x;

public class j_2 {

    /** Creates the schema of a new database file and checks it after a migration. */
    public abstract static class a_2 {
        /** The schema version this delegate describes. */
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates every table (a new, empty file). */
        public abstract void a(b.z.a.b_2 database);

        /** Compares the tables with the expected layout. */
        public abstract j_2.b_2 b(b.z.a.b_2 database);
    }

    /** Outcome of the schema check. */
    public static class b_2 {
        public final boolean isValid;
        /** Expected and found layout when not valid, else null. */
        public final String expectedFoundMsg;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
