package app.data.model;

public class JuzInfo {
    public String title;
    public String subtitle;
    public  String note;

    public JuzInfo(){}

    /**
     * Stores subTitle in the subtitle field; all arguments are kept as given, nulls included.
     */
    public JuzInfo(String title, String subTitle, String note) {
        this.title = title;
        this.subtitle = subTitle;
        this.note = note;
    }


}
