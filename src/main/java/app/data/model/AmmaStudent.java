/*
 * Plain holder for a Juz Amma student: name parts, ITS, mobile, class, a date string, and a
 * JuzInfo that carries the current surah and ayat.
 */
package app.data.model;

public class AmmaStudent {
    /**
     * The full constructor does not set this id, so it stays 0 until it is assigned.
     */
    public int amma_student_id;
    public String date;
    public String studentName;
    public String studentFatherName;
    public String studentSurname;
    public String studentITS;
    public String mobileNumber;
    public String studentClass;
    /**
     * This is null after the no-argument constructor, so callers must assign a JuzInfo before they
     * touch its fields.
     */
    public JuzInfo juzInfo;

    public AmmaStudent() {
    }

    public AmmaStudent(JuzInfo juzInfo, String date, String studentName, String studentFatherName,
                       String studentSurname, String studentITS, String mobileNumber, String studentClass) {
        this.juzInfo = juzInfo;
        this.date = date;
        this.studentName = studentName;
        this.studentFatherName = studentFatherName;
        this.studentSurname = studentSurname;
        this.studentITS = studentITS;
        this.mobileNumber = mobileNumber;
        this.studentClass = studentClass;
    }
}
