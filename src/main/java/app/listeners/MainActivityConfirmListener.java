/*
 * Receives the result of a SQLiteToExcel export and reports it in an AlertDialog over the main
 * activity. A success names the reported file path and a failure shows the exception message. Both
 * outcomes go through showResult, whose OK button hands the same builder to markConfirmed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.ixmebex.musajjal.Activities.MainActivity;

import androidx.appcompat.app.AlertDialog;

public class MainActivityConfirmListener implements SQLiteToExcel.ExportListener {

    public final MainActivity activity;

    public MainActivityConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(String filePath) {
        // The file name in the text is fixed; only the path comes from the exporter.
        showResult("Report Saved", "Student.xls saved to " + filePath);
    }

    @Override
    public void onError(Exception e) {
        // When the exception has no message, concatenation turns null into the text "null".
        showResult("Report Failed", "Student.xls was not saved: " + e.getMessage());
    }

    /**
     * Shows the export result in a dialog whose OK button runs markConfirmed.
     */
    public void showResult(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The lambda captures this builder, so markConfirmed acts on the builder rather than on
        // the dialog that show() returned.
        builder.setPositiveButton("OK", (dialog, which) -> markConfirmed(builder, dialog, which));
        builder.show();
    }

    /**
     * Body of the result dialog's OK button. dialog and which are ignored.
     */
    public static void markConfirmed(AlertDialog.Builder builder, DialogInterface dialog, int which) {
        builder.setCancelable(true);
    }

}
