/*
 * Reads the current selections and text from AddRecord at click time, formats them into a
 * multi-line message, and opens it through an ACTION_VIEW intent on a WhatsApp send address. Each
 * activity field is read directly, so all of them must be populated before the button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.AddRecord;

import java.text.DateFormat;
import java.util.Date;

/**
 * Dialog button handler on AddRecord. It builds a text summary of the record on screen and opens a
 * WhatsApp send link addressed to the selected student's mobile number.
 */
public class WhatsAppSendListener implements DialogInterface.OnClickListener {

    private final AddRecord activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number goes into the address as is, while only the message text is percent-encoded;
        // a null selectedStudent would throw before any message is built.
        String phoneNumber = activity.selectedStudent.mobileNumber;
        // Date and time use the device's default locale and format style at the moment of the
        // click.
        String dateString = DateFormat.getDateTimeInstance().format(new Date());
        String studentName = activity.studentSpinner.getSelectedItem().toString().trim();
        String Muraja_at = activity.muraTextView.getText().toString();
        String JuzHali = activity.juzHaliGradesView.getText().toString();
        String JadeedJuz = activity.jadeedJuzSpinner.getSelectedItem().toString();
        String JadeedSurah = activity.jadeedSurahSpinner.getSelectedItem().toString();
        String JadeedGrades = activity.jadeedPointsView.getText().toString();
        String remarks = activity.remarksInput.getText().toString();
        String Page = activity.jadeedPageInput.getText().toString();
        String Ayat = activity.jadeedToAyatInput.getText().toString();

        StringBuilder message = new StringBuilder();
        // Underscores around the date and asterisks around the name and headings are WhatsApp's
        // italic and bold markers; sections are split by dashed lines and System.lineSeparator,
        // which is "\n" on Android.
        message.append("Date:  ").append("_").append(dateString).append("_")
                .append(System.lineSeparator())
                .append("-------------------------")
                .append(System.lineSeparator())
                .append("Name:  ").append("*").append(studentName).append("*")
                .append(System.lineSeparator())
                .append("-------------------------")
                .append(System.lineSeparator())
                .append("*Muraja'at*")
                .append(System.lineSeparator())
                .append(Muraja_at)
                .append(System.lineSeparator())
                .append("*Juz Hali*")
                .append(System.lineSeparator())
                .append(JuzHali)
                .append(System.lineSeparator())
                .append("*Jadeed*")
                .append(System.lineSeparator())
                .append(JadeedJuz)
                .append("     Surah:  ")
                .append(JadeedSurah)
                .append(System.lineSeparator())
                .append("Page: ").append(Page)
                .append("     Ayat:  ").append(Ayat)
                .append("    Gr: ").append(JadeedGrades)
                .append(System.lineSeparator())
                .append("-------------------------")
                .append(System.lineSeparator())
                .append("Remarks: ")
                .append(remarks);

        // A failure to start the activity is only printed, and then no toast appears.
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            // Uri.encode escapes spaces, line breaks, '&' and '=' in the message so it stays a
            // single text parameter.
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + Uri.encode(message.toString())));
            activity.startActivity(sendIntent);
            // The toast appears only after startActivity returns without throwing.
            Toast.makeText(activity, "Sending record...", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public WhatsAppSendListener(AddRecord activity) {
        this.activity = activity;
    }
}
