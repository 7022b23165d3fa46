/*
 * Holds a reading position as three strings (juz, surah and ayat) in public fields that callers
 * read and write directly.
 */
package app.data.model;

public class JuzInfo {
    public String currentJuz;
    public String currentSurrah;
    public  String currentAyat;

    public JuzInfo(){}

    /**
     * All arguments are kept as given, nulls included.
     */
    public JuzInfo(String currentJuz, String currentSurrah, String currentAyat) {
        this.currentJuz = currentJuz;
        this.currentSurrah = currentSurrah;
        this.currentAyat = currentAyat;
    }


}
