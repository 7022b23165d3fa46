/*
 * Shifts the number shown in pointsView up or down by a step taken from default shared preferences
 * whenever the picker reports a change, and writes the result back as text.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixmebex.musajjal.Activities.ViewRecords;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

/**
 * Picker listener that changes the Jadeed Tal points shown in pointsView.
 */
public class JadeedTalPointsListener implements ValueChangedListener {
    public final ViewRecords records;
    public final TextView pointsView;

    public JadeedTalPointsListener(ViewRecords records, TextView pointsView) {
        this.records = records;
        this.pointsView = pointsView;
    }

    @Override
    public void valueChanged(int newValue, ActionEnum direction) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(records.getApplicationContext());
        // The step is read again on every change, so a new setting applies at the next tap; when
        // nothing is stored it is 0.5, and a non-numeric value makes parseDouble throw.
        String minusVal = pref.getString("KEY_JADEED_TAL_POINTS", "0.5");
        double points = Double.parseDouble(minusVal);
        // ordinal 1 adds the points, ordinal 0 subtracts them
        switch (direction.ordinal()) {
            case 1:
                double valueAdd = c.b.a.a.a_2.a(pointsView) + points;
                // Formatting with ViewRecords.decimalFormat and parsing back keeps only the digits
                // that format shows; for example, step 0.5 on 3.0 gives 3.5.
                valueAdd = Double.parseDouble(ViewRecords.decimalFormat.format(valueAdd));
                pointsView.setText(String.valueOf(valueAdd));
                break;
            // With the same step, 3.0 drops to 2.5; a direction with any other ordinal matches
            // neither case and leaves the text unchanged.
            case 0:
                double value = c.b.a.a.a_2.a(pointsView) - points;
                value = Double.parseDouble(ViewRecords.decimalFormat.format(value));
                pointsView.setText(String.valueOf(value));
                break;
        }
    }

}
