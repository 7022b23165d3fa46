/*
 * Builds a message from the Amma records form and opens a WhatsApp chat to the selected student
 * with the message prefilled. The recipient comes from fragment.selectedStudent, which
 * StudentSelectedListener sets, while the name printed in the message is the spinner's current
 * text. The two match only because that listener updates selectedStudent on each selection. Unlike
 * the Tasmee sender, the message has two graded sections and no heading line.
 */
package app.listeners.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;

import java.text.DateFormat;
import java.util.Date;

/**
 * Positive-button handler. It formats the murajaah, jadeed and remarks fields with the name and
 * current time, then opens a chat to the selected student's number.
 */
public class SendAmmaRecordListener implements DialogInterface.OnClickListener {
    public final AddAmmaRecordsFragment fragment;

    public SendAmmaRecordListener(AddAmmaRecordsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // If no item has been selected yet, selectedStudent keeps whatever value the fragment
        // started with.
        String mobile = fragment.selectedStudent.mobileNumber;


        // The time is formatted at click time in the default locale's date-time style.
        String currentDateTimeString = DateFormat.getDateTimeInstance ( )
                .format ( new Date ( ) );
        String name = fragment.studentNameSpinner.getSelectedItem ( ).toString ( ).trim ( );
        String body = fragment.muraGradesView.getText ().toString ();
        String body2 = fragment.jadGradesView.getText ().toString ();
        String m_remarks = fragment.remarksField.getText ().toString ();

        // In order, the lines are: Date in underscores, a rule, Name in asterisks, a rule,
        // *Muraja'at Surah* then body, a rule, *Jadeed* then body2, a rule, and Remarks. Lines are
        // joined with System.lineSeparator(), which is "\n" on Android.
        String body_all ="Date:"+"  " +"_"+currentDateTimeString+"_"
                +System.lineSeparator ( )
                +  "-------------------------"
                +System.lineSeparator ( )
                + "Name:"+"  " +"*"+name+"*"
                +System.lineSeparator ( )
                +  "-------------------------"
                +System.lineSeparator ( )
                + "*Muraja'at Surah*"
                +System.lineSeparator ( )

                + body +System.lineSeparator ( )

                + "-------------------------"
                +System.lineSeparator ( )

                + "*Jadeed*"
                + System.lineSeparator ( )
                +body2
                +System.lineSeparator ( )
                +"-------------------------"
                +System.lineSeparator ( )
                +"Remarks:"+"  " +m_remarks;

        try {
            Intent sendIntent = new Intent (Intent.ACTION_VIEW);
            // Uri.encode escapes the values for the query, so each line break travels as %0A and
            // each space as %20.
            sendIntent.setData (Uri.parse ("http://api.whatsapp.com/send?phone="+Uri.encode (mobile)+"&text="+ Uri.encode (body_all) )) ;
            // Fragment.startActivity throws if the fragment is not attached to a host; the catch
            // below handles that case along with the rest.
            fragment.startActivity (sendIntent);
            Toast.makeText (this.fragment.getContext (), "Sending record...", Toast.LENGTH_SHORT).show ();
        } catch (Exception e) {
            // A launch failure is only logged, and no toast shows.
            e.printStackTrace ();
        }


    }
}
