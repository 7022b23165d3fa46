/*
 * Plain holder for one Juz Amma lesson entry: a date, the student's name and mobile, the murajaat
 * and jadeed juz, surah, ayat and points, and remarks. All fields are public and are set directly
 * or through the full constructor.
 */
package app.data.model;

public class AmmaRecord {
    /**
     * amma_ID is the only id the full constructor takes.
     */
    public int amma_ID;
    public String Date;
    /**
     * The full constructor never sets JA_Id, so it stays 0 until it is assigned directly.
     */
    public int JA_Id;
    public String JAstudentName;
    public String JAmobile;
    public String JAmurajaatJuz;
    public String JAmurajaatSurrah;
    public String JAmurajaatPoints;
    public String JAjadeedJuz;
    public String JAjadeedSurrah;
    public String JAAyat;
    public String JAjadeedPoints;
    public String remarks;

    public AmmaRecord() {
    }

    public AmmaRecord(int amma_ID, String Date, String JAstudentName, String JAmobile,
                      String JAmurajaatJuz, String JAmurajaatSurrah, String JAmurajaatPoints,
                      String JAjadeedJuz, String JAjadeedSurrah, String JAAyat,
                      String JAjadeedPoints, String remarks) {
        this.amma_ID = amma_ID;
        this.Date = Date;
        this.JAstudentName = JAstudentName;
        this.JAmobile = JAmobile;
        this.JAmurajaatJuz = JAmurajaatJuz;
        this.JAmurajaatSurrah = JAmurajaatSurrah;
        this.JAmurajaatPoints = JAmurajaatPoints;
        this.JAjadeedJuz = JAjadeedJuz;
        this.JAjadeedSurrah = JAjadeedSurrah;
        this.JAAyat = JAAyat;
        this.JAjadeedPoints = JAjadeedPoints;
        this.remarks = remarks;
    }
}
