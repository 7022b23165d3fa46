// Stand-in for AndroidX SQLite's SupportSQLiteDatabase under its second short generated name (served only as an AAR):
// the database handed to the open-helper delegate and TableInfo; the same object as b.z.a.b.
package b.z.a;

public interface b_2 extends b {
}
