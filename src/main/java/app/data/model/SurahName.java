/*
 * Wraps a single surah name string in a public, mutable field.
 */
package app.data.model;

public class SurahName {
    public String surahName;

    public SurahName() {
    }

    public SurahName(String surahName) {
        this.surahName = surahName;
    }
}
