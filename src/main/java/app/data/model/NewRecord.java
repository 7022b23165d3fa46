package app.data.model;

public class NewRecord {
    public int recordId;
    public String studentName;
    public String date;
    public String fatherName;
    public String grade;
    public String tasmeeRecords;
    public String className;
    public String remarks;
    public JuzInfo juzInfo;

    public NewRecord() {
    }

    /**
     * The arguments run fatherName, className, grade, which differs from the field order, so
     * callers must follow this order. recordId is not set here and stays 0.
     */
    public NewRecord(String studentName, String date,
                     String fatherName, String className, String grade,
                     String tasmeeRecords, JuzInfo juzInfo, String remarks) {
        this.studentName = studentName;
        this.date = date;
        this.fatherName = fatherName;
        this.grade = grade;
        this.tasmeeRecords = tasmeeRecords;
        this.className = className;
        this.remarks = remarks;
        this.juzInfo = juzInfo;
    }


}
