/*
 * Fills a second MaterialSpinner with the surah list for whichever juz is picked in the spinner
 * this listener watches. The picked label is matched exactly against "Juz 1" to "Juz 30" and
 * "N/A". Each match loads one string-array resource into a new ArrayAdapter that replaces the
 * target spinner's adapter, and an unmatched label leaves the target as it was.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.R;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Holds no state beyond its two fields; the watched spinner arrives as parent on each call, while
 * spinner is always the one that receives new items.
 */
public class SurahSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Context for every ArrayAdapter and the source of the Resources that hold the surah arrays.
     */
    public final ViewRecords records;
    /**
     * Target spinner whose adapter is replaced; the listener only assigns it and never reads from
     * it.
     */
    public final MaterialSpinner spinner;

    public SurahSpinnerListener(ViewRecords records, MaterialSpinner spinner) {
        this.records = records;
        this.spinner = spinner;
    }

    /**
     * Called for each selection; a Spinner can also report its initial selection, which fills the
     * target without any user tap.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label comes from the parent's adapter at the chosen position, so the cases match
        // only if its items print exactly as "Juz n" with one space and no padding.
        String item =  parent.getItemAtPosition(position).toString();
        // A String switch compares with equals, so case and spacing matter; for example, "juz 1"
        // or "Juz 01" matches nothing and the target keeps its old list.
        switch (item){
            case "Juz 1" :
                // Juz n maps to R.array.Surrah_n; each case builds a fresh adapter and reloads the
                // array from resources on every selection, using simple_spinner_dropdown_item for
                // both the closed view and the dropdown.
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_1)));
                // Each break stops fall-through; without it, selecting Juz 1 would go on to load
                // every later array in turn and leave the last one, NotAttempted, in place.
                break;
            case "Juz 2" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_2)));
                break;
            case "Juz 3" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_3)));
                break;
            case "Juz 4" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_4)));
                break;
            case "Juz 5" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_5)));
                break;
            case "Juz 6" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_6)));
                break;
            case "Juz 7" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_7)));
                break;
            case "Juz 8" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_8)));
                break;
            case "Juz 9" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_9)));
                break;
            case "Juz 10" :
                // Example: picking "Juz 10" sets the adapter from R.array.Surrah_10, replacing
                // whatever surahs were shown for a previous juz.
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_10)));
                break;
            case "Juz 11" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_11)));
                break;
            case "Juz 12" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_12)));
                break;
            case "Juz 13" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_13)));
                break;
            // This case follows the same mapping despite its different layout: "Juz 14" loads
            // R.array.Surrah_14.
            case "Juz 14" : spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_14)));
                break;
            case "Juz 15" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_15)));
                break;
            case "Juz 16" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_16)));
                break;
            case "Juz 17" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_17)));
                break;
            case "Juz 18" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_18)));
                break;
            case "Juz 19" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_19)));
                break;
            case "Juz 20" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_20)));
                break;
            case "Juz 21" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_21)));
                break;
            case "Juz 22" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_22)));
                break;
            case "Juz 23" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_23)));
                break;
            case "Juz 24" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_24)));
                break;
            case "Juz 25" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_25)));
                break;
            case "Juz 26" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_26)));
                break;
            case "Juz 27" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_27)));
                break;
            case "Juz 28" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_28)));
                break;
            case "Juz 29" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_29)));
                break;
            // This is the last numbered juz; labels beyond "Juz 30" have no case.
            case "Juz 30" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.Surrah_30)));
                break;
            // The "N/A" label loads the NotAttempted array instead of a surah list, so the target
            // is not left showing the previous juz's surahs.
            case "N/A" :
                spinner.setAdapter(new ArrayAdapter<>(records,android.R.layout.simple_spinner_dropdown_item,records.getResources().getStringArray(R.array.NotAttempted)));
                break;
        }
    }

    /**
     * Left empty, so when the selection is cleared the target spinner keeps whatever list the last
     * match loaded.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
