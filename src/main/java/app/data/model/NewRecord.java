package app.data.model;

public class NewRecord {
    public int studentId;
    public String studentName;
    public String date;
    public String studentFatherName;
    public String studentSurname;
    public String studentITS;
    public String mobileNumber;
    public String studentClass;
    public JuzInfo juzInfo;

    public NewRecord() {
    }

    /**
     * The arguments run studentClass, studentITS, mobileNumber, which differs from the field order,
     * so callers must follow this order. studentId is not set here and stays 0.
     */
    public NewRecord(String studentName, String studentFatherName,
                     String studentSurname, String studentClass, String studentITS,
                     String mobileNumber, JuzInfo juzInfo, String date) {
        this.studentName = studentName;
        this.date = date;
        this.studentFatherName = studentFatherName;
        this.studentSurname = studentSurname;
        this.studentITS = studentITS;
        this.mobileNumber = mobileNumber;
        this.studentClass = studentClass;
        this.juzInfo = juzInfo;
    }


}
