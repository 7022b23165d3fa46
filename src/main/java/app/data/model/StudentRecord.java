/*
 * Plain holder for one daily or tasmee record: the date, the student's name and mobile, then three
 * sections (murajaat, juz haali and jadeed). Each section has its juz, surah, page or ayat range
 * and points, and remarks follow. Points and pages are kept as strings, so they hold formatted
 * text rather than numbers.
 */
package app.data.model;

public class StudentRecord {
    /**
     * The full constructor sets neither recordId nor newRecordId, so both stay 0 until they are
     * assigned.
     */
    public int recordId;
    public String nrDate;
    public int newRecordId;
    public String nrStudentName;
    public String nrMobile;
    public String murajaatJuz;
    public String murajaatPoints;
    public String juzHaaliJuz;
    public String juzHaaliSurrah;
    public String fromPage;
    public String toPage;
    public String juzHaaliPoints;
    public String jadeedJuz;
    public String jadeedSurrah;
    public String jadeedPage;
    public String toAyat;
    public String jadeedPoints;
    public String remarks;
    /**
     * Holds a single SurahName despite the plural name, and it is set only through the full
     * constructor or directly.
     */
    public SurahName tasmeeRecords;

    public StudentRecord() {
    }

    public StudentRecord(String nrStudentName, String nrMobile, String murajaatJuz, String murajaatPoints,
                         String juzHaaliJuz, String juzHaaliSurrah, String fromPage, String toPage,
                         String juzHaaliPoints, String jadeedJuz, String jadeedSurrah, String jadeedPage,
                         String toAyat, String jadeedPoints, String nrDate, SurahName tasmeeRecords,
                         String remarks) {
        this.nrStudentName = nrStudentName;
        this.nrMobile = nrMobile;
        this.murajaatJuz = murajaatJuz;
        this.murajaatPoints = murajaatPoints;
        this.juzHaaliJuz = juzHaaliJuz;
        this.juzHaaliSurrah = juzHaaliSurrah;
        this.fromPage = fromPage;
        this.toPage = toPage;
        this.juzHaaliPoints = juzHaaliPoints;
        this.jadeedJuz = jadeedJuz;
        this.jadeedSurrah = jadeedSurrah;
        this.jadeedPage = jadeedPage;
        this.toAyat = toAyat;
        this.jadeedPoints = jadeedPoints;
        this.nrDate = nrDate;
        this.tasmeeRecords = tasmeeRecords;
        this.remarks = remarks;
    }
}
