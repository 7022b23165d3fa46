/*
 * Positive-button handler that turns the AddTasmeeRecords form into a Tasmee record message and
 * opens a WhatsApp chat with it prefilled. At click time it reads the spinner's name, the appended
 * grades view and the remarks field. The recipient comes from activity.selectedRecord, not from
 * the spinner text. The text uses WhatsApp's * for bold and _ for italic.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

import java.text.DateFormat;
import java.util.Date;

public class SendTasmeeRecordListener implements DialogInterface.OnClickListener {

    public final AddTasmeeRecords activity;

    public SendTasmeeRecordListener(AddTasmeeRecords activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String name = activity.studentNameSpinner.getSelectedItem ( ).toString ( ).trim ( );
        // Whatever record selectedRecord holds when the button is pressed decides the recipient.
        String mobile = activity.selectedRecord.mobileNumber;
        String body = activity.appendView.getText ( ).toString ( );
        String remarks = activity.remarksEditText.getText ( ).toString ( );
        // The time is taken at click time and formatted in the device's default locale and time
        // zone.
        String currentDateTimeString = DateFormat.getDateTimeInstance ( )
                .format ( new Date ( ) );

        // Line by line, the message is: *Tasmee Record*, Date with the time in underscores, a dash
        // rule, the name in asterisks, a rule, the grades text as shown, a rule, and *Remarks:*
        // followed by the remarks.
        StringBuilder bodyAll = new StringBuilder ( ).append ( "*Tasmee Record*" )
                .append (System.lineSeparator ())
                .append ( "Date:  " ).append ("_").append (currentDateTimeString).append ("_")
                .append (System.lineSeparator ())
                .append ("-------------------------")
                .append (System.lineSeparator ())
                .append ( "Name:  " ).append ("*")
                .append ( name ).append ("*")
                .append (System.lineSeparator ())
                .append ("-------------------------")
                .append (System.lineSeparator ())
                .append ( body )
                .append (System.lineSeparator ())
                .append ("-------------------------")
                .append (System.lineSeparator ())
                .append ( "*Remarks:* " )
                .append ( remarks );

        try {
            Intent sendIntent = new Intent (Intent.ACTION_VIEW);
            // Uri.encode percent-escapes both values, so spaces, line breaks and & in the text
            // cannot split the query; for example, a mobile of "+12 34" becomes "%2B12%2034".
            sendIntent.setData (Uri.parse ("http://api.whatsapp.com/send?phone="+Uri.encode (mobile)+"&text="+ Uri.encode (bodyAll.toString ()) )) ;
            activity.startActivity (sendIntent);
            // The toast appears only if startActivity returned without throwing.
            Toast.makeText (this.activity, "Sending record...", Toast.LENGTH_SHORT).show ();
        } catch (Exception e) {
            // A failed launch, such as no app handling the link, is only logged, and no toast
            // shows.
            e.printStackTrace ();
        }

    }
}
