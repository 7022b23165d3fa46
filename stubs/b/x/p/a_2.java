// Stand-in for AndroidX Room's Migration under its short generated name (served only as an AAR): moves a database
// file from startVersion to endVersion in a(database).
package b.x.p;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Runs the changes; called inside the opening transaction. */
    public abstract void a(b.z.a.b database);
}
