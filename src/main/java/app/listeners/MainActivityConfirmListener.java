package app.listeners;

import android.content.DialogInterface;

import b.b.k.j_2;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.ixmebex.musajjal.Activities.MainActivity;

public class MainActivityConfirmListener implements SQLiteToExcel.ExportListener {

    public final MainActivity activity;

    public MainActivityConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(String filePath) {
        showResult("Report Saved", "Student.xls saved to " + filePath);
    }

    @Override
    public void onError(Exception e) {
        showResult("Report Failed", "Student.xls was not saved: " + e.getMessage());
    }

    /**
     * Shows the export result in a dialog whose OK button runs markConfirmed.
     */
    public void showResult(String title, String message) {
        j_2.a_2 builder = new j_2.a_2(activity);
        builder.a.f = title;
        builder.a.h = message;
        builder.a.i = "OK";
        builder.a.j = (dialog, which) -> markConfirmed(builder, dialog, which);
        builder.d();
    }

    /**
     * Body of the result dialog's OK button. dialog and which are ignored.
     */
    public static void markConfirmed(j_2.a_2 builder, DialogInterface dialog, int which) {
        builder.a.m = true;
    }

}
