/*
 * Collects one student's Juz Amma recitation grades on a form and saves them as a single
 * AmmaRecord. Two pairs of counter pickers lower or raise a points value that is held as text. A
 * grade button appends that value, with the chosen surah range or the chosen surah and ayat, to a
 * growing text block. The save handler copies both blocks, the remarks, the mobile text and a
 * timestamp into the record and hands it to the repository. Choosing the first entry of a surah
 * spinner marks that part as not attempted. The new-lesson surah also sets how many ayat numbers
 * its ayat spinner offers.
 */
package com.ixmebex.musajjal.Activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.dao.AmmaRecordDaoImpl;
import app.dao.AmmaRecordQueryCallable;
import app.data.model.AmmaRecord;
import app.data.model.AmmaStudent;
import app.data.repository.JuzAmmaRepository;
import app.listeners.fragment.AmmaCancelableListener;
import app.listeners.fragment.DismissAmmaListener;
import app.listeners.fragment.RestartAmmaFragmentRunnable;
import app.listeners.fragment.SendAmmaRecordListener;
import app.listeners.fragment.StudentListObserver;
import app.viewmodel.AmmaRecordsViewModel;
import app.viewmodels.AppDatabase;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.Activities.LoginActivity;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.NumberPicker;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AddAmmaRecordsFragment extends Fragment {
    /**
     * The pickers feed the score only through the direction of each click. The listeners below
     * never read the picker value; they move the matching points text by a step taken from
     * preferences, so that text is the running score.
     */
    public NumberPicker muraTanPicker;
    public NumberPicker muraTalPicker;
    public NumberPicker jadTalPicker;
    public NumberPicker jadTanPicker;
    public MaterialSpinner multiSurahSpinner;
    public TextView muraPointsView;
    public TextView jadPointsView;

    /**
     * Ayat number labels loaded from resources. The jad surah listener copies a prefix of this
     * array: from index 1 for a surah, or entry 0 alone for N/A. The longest copy is 46 entries
     * from index 1, so the array needs at least 47 entries, or System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    public String[] ayatNumbers;
    /**
     * Texts of the current spinner selections, written by the listeners and read when a grade line
     * is built. Until a listener first runs they are null, and a grade line would then show
     * "null".
     */
    public String fromSurah;
    public String toSurah;
    public String jadSurah;
    public TextView jadGradesView;
    public TextView muraGradesView;
    public Button muraGradeButton;
    public Button jadGradeButton;
    public MaterialSpinner jadSurahSpinner;
    public Button saveButton;
    /**
     * These three fields are set again on every save and keep the values of the latest one.
     */
    public SimpleDateFormat dateFormat;
    public Date lastSavedDate;
    public String savedDateText;
    public MaterialSpinner toSurahSpinner;
    public MaterialSpinner jadAyatSpinner;
    public int index;
    public SearchableSpinner studentNameSpinner;
    public AppDatabase gradesViewModel;
    public AmmaRecordsViewModel ammaViewModel;
    public TextView studentMobileView;
    public AmmaStudent selectedStudent;
    /**
     * Written as amma_ID on each saved record. Nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public int studentId;
    public EditText remarksField;

    /**
     * Locale.ROOT fixes the decimal separator to a dot, so Double.parseDouble can read the
     * formatted text back; under a comma locale that round trip would throw NumberFormatException.
     * The pattern keeps at most two decimals, so a step such as 0.1 leaves no long binary tail in
     * the score. For example, 10 minus 0.25 formats as "9.75".
     */
    public static final DecimalFormat POINTS_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call the menu callbacks further down are not invoked for this fragment.
        setHasOptionsMenu(true);
        // The flag is set on the host activity's window. onDestroyView clears it when this
        // fragment leaves.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return inflater.inflate(R.layout.fragment_add_amma_records, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        studentNameSpinner = view.findViewById(R.id.AR_student_name);
        jadSurahSpinner = view.findViewById(R.id.AR_jad_surrah);
        multiSurahSpinner = view.findViewById(R.id.AR_multiSurrahSpinner);
        toSurahSpinner = view.findViewById(R.id.AR_toSurrahSpinner);
        jadAyatSpinner = view.findViewById(R.id.Ar_jad_ayat);

        muraPointsView = view.findViewById(R.id.AR_mura_points);
        jadPointsView = view.findViewById(R.id.AR_jad_points);

        studentMobileView = view.findViewById(R.id.AR_student_Mobile);

        muraGradesView = view.findViewById(R.id.AR_mur_tv);
        jadGradesView = view.findViewById(R.id.AR_jad_tv);

        remarksField = view.findViewById(R.id.add_amma_remarks);

        muraTanPicker = view.findViewById(R.id.AR_mura_tan_pic);
        muraTalPicker = view.findViewById(R.id.AR_mura_tal_pick);
        jadTanPicker = view.findViewById(R.id.AR_jad_tan_pick);
        jadTalPicker = view.findViewById(R.id.AR_jad_tal_pick);

        ayatNumbers = getResources().getStringArray(R.array.ayat_number);
        // Both providers use this fragment as owner, so the view models are scoped to the fragment
        // rather than to the host activity.
        ammaViewModel = new ViewModelProvider(this).get(AmmaRecordsViewModel.class);
        gradesViewModel = new ViewModelProvider(this).get(AppDatabase.class);

        // Tying the observer to the view lifecycle stops updates when the view is destroyed. A
        // recreated view then registers one fresh observer instead of adding to the old ones.
        gradesViewModel.allStudents.observe(getViewLifecycleOwner(), new StudentListObserver(this));

        // Muraja Start Surrah Spinner
        multiSurahSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                fromSurah = adapterView.getItemAtPosition(i).toString();
                // Entry 0 means the review part was not attempted. The to-spinner switches to the
                // NotAttempted list, the points drop to zero, increment is disabled on both review
                // pickers and the grade text becomes N/A. Any other entry restores the Juz_Amma
                // list, the ten-point start and both increments, and resets the pickers to 0.
                if (i == 0) {
                    toSurahSpinner.setAdapter(new ArrayAdapter<>(requireActivity(),
                            android.R.layout.simple_spinner_dropdown_item,
                            getResources().getStringArray(R.array.NotAttempted)));

                    muraPointsView.setText(getResources().getString(R.string.zero_points));

                    muraTanPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    muraTalPicker.setActionEnabled(ActionEnum.INCREMENT, false);

                    muraTalPicker.setValue(0);
                    muraTanPicker.setValue(0);

                    muraGradesView.setText("N/A");
                } else {
                    toSurahSpinner.setAdapter(new ArrayAdapter<>(requireActivity(),
                            android.R.layout.simple_spinner_dropdown_item,
                            getResources().getStringArray(R.array.Juz_Amma)));

                    muraPointsView.setText(getResources().getString(R.string.ten_points));

                    muraTanPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    muraTalPicker.setActionEnabled(ActionEnum.INCREMENT, true);

                    muraTanPicker.setValue(0);
                    muraTalPicker.setValue(0);

                    // Only an N/A placeholder is cleared, so grade lines already appended for
                    // earlier ranges survive a change of the from surah.
                    if (muraGradesView.getText().toString().contains("N/A"))
                        muraGradesView.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Murja toSuhrah Spinner
        toSurahSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the text only; the review grade button reads it when it builds a line.
                toSurah = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // first picker action deducts the configured points, second one adds them back
        muraTanPicker.setValueChangedListener((value, action) -> {

            // The step is read from default shared preferences on every click, so a changed
            // setting takes effect at once. It is stored as a string and must parse as a double,
            // or the click throws NumberFormatException.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

            double input = Double.parseDouble(
                    Objects.requireNonNull(sp.getString("KEY_AMMA_MURA_TAN_POINTS", "0.25")));

            // Only ordinals 0 and 1 are handled; any other action leaves the score unchanged. The
            // shown text is parsed, moved by the step, rounded through POINTS_FORMAT and written
            // back. For example, "9.75" minus 0.5 gives 9.25, shown as "9.25". The text must
            // always hold a plain number, including the ten_points and zero_points strings.
            switch (action.ordinal()) {
                case 0:
                    double muraDec = Double.parseDouble(muraPointsView.getText().toString()) - input;
                    double muraDecr = Double.parseDouble(POINTS_FORMAT.format(muraDec));
                    muraPointsView.setText(String.valueOf(muraDecr));
                    break;
                case 1:
                    double muraInc = Double.parseDouble(muraPointsView.getText().toString()) + input;
                    double muraIncr = Double.parseDouble(POINTS_FORMAT.format(muraInc));
                    muraPointsView.setText(String.valueOf(muraIncr));
            }
        });
        // Works like the listener above, with its own key and a default step of 0.5. Both review
        // pickers write to the same points text, so their deductions add up: one click on each
        // from 10 gives 10 − 0.25 − 0.5 = 9.25.
        muraTalPicker.setValueChangedListener((value, action) -> {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

            double input = Double.parseDouble(
                    Objects.requireNonNull(sp.getString("KEY_AMMA_MURA_TAL_POINTS", "0.5")));

            switch (action.ordinal()) {
                case 0:
                    double muraDec = Double.parseDouble(muraPointsView.getText().toString()) - input;
                    double muraDecr = Double.parseDouble(POINTS_FORMAT.format(muraDec));
                    muraPointsView.setText(String.valueOf(muraDecr));
                    break;
                case 1:
                    double muraInc = Double.parseDouble(muraPointsView.getText().toString()) + input;
                    double muraIncr = Double.parseDouble(POINTS_FORMAT.format(muraInc));
                    muraPointsView.setText(String.valueOf(muraIncr));
            }
        });
        // Applies the same parse, step and round pattern to the new-lesson points text, with its
        // own key and a default of 0.25. The local names say mura, but every read and write here
        // goes to jadPointsView.
        jadTanPicker.setValueChangedListener((value, action) -> {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

            double input = Double.parseDouble(
                    Objects.requireNonNull(sp.getString("KEY_AMMA_JAD_TAN_POINTS", "0.25")));

            switch (action.ordinal()) {
                case 0:
                    double muraDec = Double.parseDouble(jadPointsView.getText().toString()) - input;
                    double muraDecr = Double.parseDouble(POINTS_FORMAT.format(muraDec));
                    jadPointsView.setText(String.valueOf(muraDecr));
                    break;
                case 1:
                    double muraInc = Double.parseDouble(jadPointsView.getText().toString()) + input;
                    double muraIncr = Double.parseDouble(POINTS_FORMAT.format(muraInc));
                    jadPointsView.setText(String.valueOf(muraIncr));
            }
        });
        // Uses a default step of 0.5 and shares jadPointsView with the picker above, so their
        // steps add together.
        jadTalPicker.setValueChangedListener((value, action) -> {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

            double input = Double.parseDouble(
                    Objects.requireNonNull(sp.getString("KEY_AMMA_JAD_TAL_POINTS", "0.5")));

            switch (action.ordinal()) {
                case 0:
                    double muraDec = Double.parseDouble(jadPointsView.getText().toString()) - input;
                    double muraDecr = Double.parseDouble(POINTS_FORMAT.format(muraDec));
                    jadPointsView.setText(String.valueOf(muraDecr));
                    break;
                case 1:
                    double muraInc = Double.parseDouble(jadPointsView.getText().toString()) + input;
                    double muraIncr = Double.parseDouble(POINTS_FORMAT.format(muraInc));
                    jadPointsView.setText(String.valueOf(muraIncr));
            }
        });

        // Jadeed Surrah Spinner

        jadSurahSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                jadSurah = adapterView.getItemAtPosition(i).toString();
                // Follows the same entry-0 rule as the review from-spinner, applied to the
                // new-lesson points, pickers and grade text. Unlike that spinner, it then also
                // rebuilds the ayat list below.
                if (i == 0) {

                    jadPointsView.setText(getResources().getString(R.string.zero_points));

                    jadTalPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    jadTanPicker.setActionEnabled(ActionEnum.INCREMENT, false);

                    jadTalPicker.setValue(0);
                    jadTanPicker.setValue(0);

                    jadGradesView.setText("N/A");
                } else {
                    jadPointsView.setText(getResources().getString(R.string.ten_points));
                    jadTalPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    jadTanPicker.setActionEnabled(ActionEnum.INCREMENT, true);

                    jadTalPicker.setValue(0);
                    jadTanPicker.setValue(0);

                    if (jadGradesView.getText().toString().contains("N/A"))
                        jadGradesView.setText("");
                }


                // Ayat Spinner
                int surahIndex;
                // Maps the selected name to a case number that is used only by the second switch,
                // to choose how many ayat labels to offer. The numbers are labels, not spinner
                // positions, and names that share an ayat count share one branch. A name not
                // listed gives -1, which leaves the ayat spinner's current adapter in place.
                switch (jadSurah) {
                    case "\u0627\u0644\u0646\u0628\u0623":
                        surahIndex = 0;
                        break;

                    case "\u0627\u0644\u0646\u0627\u0632\u0639\u0627\u062a":
                        surahIndex = 1;
                        break;

                    case "\u0639\u0628\u0633":
                        surahIndex = 2;
                        break;

                    case "\u0627\u0644\u062a\u0643\u0648\u064a\u0631":
                        surahIndex = 3;
                        break;

                    case "\u0627\u0644\u0625\u0646\u0641\u0637\u0627\u0631":
                        surahIndex = 4;
                        break;

                    case "\u0627\u0644\u0627\u0639\u0644\u0649":
                        surahIndex = 5;
                        break;

                    case "\u0627\u0644\u0639\u0644\u0642":
                        surahIndex = 6;
                        break;

                    case "\u0627\u0644\u0645\u0637\u0641\u0641\u064a\u0646":
                        surahIndex = 7;
                        break;

                    case "\u0627\u0644\u0627\u0646\u0634\u0642\u0627\u0642":
                        surahIndex = 8;
                        break;

                    case "\u0627\u0644\u0628\u0631\u0648\u062c":
                        surahIndex = 9;
                        break;

                    case "\u0627\u0644\u0637\u0627\u0631\u0642":
                        surahIndex = 10;
                        break;

                    case "\u0627\u0644\u063a\u0627\u0634\u064a\u0629":
                        surahIndex = 11;
                        break;

                    case "\u0627\u0644\u0641\u062c\u0631":
                        surahIndex = 12;
                        break;

                    case "\u0627\u0644\u0628\u0644\u062f":
                        surahIndex = 13;
                        break;

                    case "\u0627\u0644\u0634\u0645\u0633":
                        surahIndex = 14;
                        break;

                    case "\u0627\u0644\u0644\u064a\u0644":
                        surahIndex = 15;
                        break;

                    case "\u0627\u0644\u0636\u062d\u0649":
                        surahIndex = 16;
                        break;

                    case "\u0627\u0644\u0639\u0627\u062f\u064a\u0627\u062a":
                        surahIndex = 17;
                        break;

                    case "\u0627\u0644\u0642\u0627\u0631\u0639\u0629":
                        surahIndex = 18;
                        break;

                    case "\u0627\u0644\u0627\u0646\u0634\u0631\u062d":
                        surahIndex = 19;
                        break;

                    case "\u0627\u0644\u062a\u064a\u0646":
                        surahIndex = 20;
                        break;

                    case "\u0627\u0644\u0628\u064a\u0646\u0629":
                        surahIndex = 21;
                        break;

                    case "\u0627\u0644\u0632\u0644\u0632\u0644\u0629":
                        surahIndex = 22;
                        break;

                    case "\u0627\u0644\u062a\u0643\u0627\u062b\u0631":
                        surahIndex = 23;
                        break;

                    case "\u0627\u0644\u0642\u062f\u0631":
                        surahIndex = 24;
                        break;

                    case "\u0627\u0644\u0641\u064a\u0644":
                        surahIndex = 25;
                        break;

                    case "\u0627\u0644\u0647\u0645\u0632\u0629":
                        surahIndex = 31;
                        break;

                    case "\u0627\u0644\u0639\u0635\u0631":
                        surahIndex = 28;
                        break;

                    case "\u0642\u0631\u064a\u0634":
                        surahIndex = 32;
                        break;

                    case "\u0627\u0644\u0645\u0627\u0639\u0648\u0646":
                        surahIndex = 34;
                        break;

                    case "\u0627\u0644\u0643\u0648\u062b\u0631":
                        surahIndex = 29;
                        break;

                    case "\u0627\u0644\u0643\u0627\u0641\u0631\u0648\u0646":
                        surahIndex = 36;
                        break;

                    case "\u0627\u0644\u0646\u0635\u0631":
                        surahIndex = 30;
                        break;

                    case "\u0627\u0644\u0645\u0633\u062f":
                        surahIndex = 26;
                        break;

                    case "\u0627\u0644\u0627\u062e\u0644\u0627\u0635":
                        surahIndex = 33;
                        break;

                    case "\u0627\u0644\u0641\u0644\u0642":
                        surahIndex = 27;
                        break;

                    case "\u0627\u0644\u062d\u0645\u062f":
                        surahIndex = 35;
                        break;

                    case "\u0627\u0644\u0646\u0627\u0633":
                        surahIndex = 37;
                        break;

                    // The N/A text maps to 38, whose branch offers only entry 0 of ayatNumbers.
                    case "N/A":
                        surahIndex = 38;
                        break;

                    default:
                        surahIndex = -1;
                        break;
                }

                // Selcect Ayat 1st and pull 2nd from array
                switch (surahIndex) {

                    case 0:
                        // An-Naba....

                        String[] a11 = new String[40];
                        System.arraycopy(ayatNumbers, 1, a11, 0, 40);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a11));

                        break;

                    case 1:
                        // An-Nazi-at

                        String[] a12 = new String[46];
                        System.arraycopy(ayatNumbers, 1, a12, 0, 46);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a12));

                        break;

                    case 2:
                        // 'Abasa..... || عبس 42

                        String[] a13 = new String[42];
                        System.arraycopy(ayatNumbers, 1, a13, 0, 42);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a13));

                        break;

                    case 3:
                        // At-Takwir

                        String[] a14 = new String[29];
                        System.arraycopy(ayatNumbers, 1, a14, 0, 29);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a14));

                        break;

                    // Cases 5, 4 and 6 fall through to one 19-entry list. The order of the labels
                    // does not matter, only that the shared code sits under the last one.
                    case 5:
                        // Al-A'la.... 19

                    case 4:
                        // Al-Infitar...... || الإنفطار 19

                    case 6:
                        // Al-'Alaq....... 19

                        String[] a16 = new String[19];
                        System.arraycopy(ayatNumbers, 1, a16, 0, 19);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a16));

                        break;

                    case 7:
                        // Al-Mutaffifin.... || المطففين 36

                        String[] a17 = new String[36];
                        System.arraycopy(ayatNumbers, 1, a17, 0, 36);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a17));

                        break;

                    case 8:
                        // Al-Inshiqaq || الانشقاق 25

                        String[] a18 = new String[25];
                        System.arraycopy(ayatNumbers, 1, a18, 0, 25);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a18));

                        break;

                    case 9:
                        // Al-Buruj || البروج 22

                        String[] a19 = new String[22];
                        System.arraycopy(ayatNumbers, 1, a19, 0, 22);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a19));

                        break;

                    case 10:
                        // At-Thariq || الطارق 17

                        String[] a20 = new String[17];
                        System.arraycopy(ayatNumbers, 1, a20, 0, 17);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a20));

                        break;

                    // Cases 17, 16 and 18 fall through to the same 11-entry copy.
                    case 17:
                        // Al-'Adiyat...  || العاديات 11

                    case 16:
                        // Ad-Dhuha..... ||الضحى 11

                    case 18:
                        // Al-Qari'ah... ||القارعة 11

                        String[] a21 = new String[11];
                        System.arraycopy(ayatNumbers, 1, a21, 0, 11);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a21));

                        break;

                    case 11:
                        // Al-Ghashiyah.... || الغاشية 26

                        String[] a24 = new String[26];
                        System.arraycopy(ayatNumbers, 1, a24, 0, 26);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a24));

                        break;

                    case 12:
                        // Al-Fajr.....
                        String[] a25 = new String[30];
                        System.arraycopy(ayatNumbers, 1, a25, 0, 30);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a25));


                        break;

                    case 13:
                        // Al-Balad....

                        String[] a26 = new String[20];
                        System.arraycopy(ayatNumbers, 1, a26, 0, 20);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a26));

                        break;

                    case 15:
                        // Al-Layl....

                        String[] a27 = new String[21];
                        System.arraycopy(ayatNumbers, 1, a27, 0, 21);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a27));

                        break;

                    case 14:
                        // 'Ash-Shams...

                        String[] a28 = new String[15];
                        System.arraycopy(ayatNumbers, 1, a28, 0, 15);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a28));

                        break;

                    // Five case labels fall through to one 8-entry list; adding a label here gives
                    // that surah eight ayat numbers too.
                    case 21:
                        // Al-Bayyinah........

                    case 22:
                        // Az-Zilzalah........

                    case 19:
                        // Al-Inshirah..........

                    case 20:
                        // At-Tin.........

                    case 23:
                        // At-Takathur........

                        String[] a6 = new String[8];
                        System.arraycopy(ayatNumbers, 1, a6, 0, 8);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a6));
                        break;

                    // four options => Ayat-5
                    case 24:
                        // Al-Qadr......... 5

                    case 25:
                        // Al-Fil.......... 5

                    case 26:
                        // Al-Masad........ 5

                    case 27:
                        // Al-Falaq........ 5

                        String[] a7 = new String[5];
                        System.arraycopy(ayatNumbers, 1, a7, 0, 5);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a7));
                        break;

                    // Three labels share a 3-entry list.
                    case 28:
                        // Al-Asr ......... 3

                    case 29:
                        // Al-Kawthar...... 3

                    case 30:
                        // Al-Nasr......... 3

                        String[] a9 = new String[3];
                        System.arraycopy(ayatNumbers, 1, a9, 0, 3);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a9));
                        break;

                    case 31:
                        // Al-Humazah...... 9

                        String[] a30 = new String[9];
                        System.arraycopy(ayatNumbers, 1, a30, 0, 9);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a30));

                        break;

                    // Cases 33 and 32 share a 4-entry list.
                    case 33:
                        // Al-Ikhlas .......... 4

                    case 32:
                        // Quraish .........

                        String[] a31 = new String[4];
                        System.arraycopy(ayatNumbers, 1, a31, 0, 4);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a31));
                        break;

                    // Cases 34 and 35 share a 7-entry list.
                    case 34:
                        // Al-Ma'un ........... 7

                    case 35:
                        // Al-Hamd

                        String[] a33 = new String[7];
                        System.arraycopy(ayatNumbers, 1, a33, 0, 7);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a33));
                        break;

                    // Cases 36 and 37 share a 6-entry list.
                    case 36:
                        // Al-Kafirun...

                    case 37:

                        // An-Nas...
                        String[] a35 = new String[6];
                        System.arraycopy(ayatNumbers, 1, a35, 0, 6);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a35));

                        break;

                    case 38:
                        // if N/A is Selected

                        String[] a40 = new String[1];
                        // This is the only copy that starts at index 0. N/A therefore offers the
                        // single entry that every other list skips.
                        System.arraycopy(ayatNumbers, 0, a40, 0, 1);
                        jadAyatSpinner.setAdapter(
                                new ArrayAdapter<>(requireActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, a40));
                        break;

                    // Reached for -1, and for any number that no case above lists; the ayat
                    // adapter stays as it was.
                    default:
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Muarja Grades SPinner
        muraGradeButton = view.findViewById(R.id.AR_app_Mur_Gr);
        muraGradeButton.setOnClickListener(oVTView -> {

            // Returns before the score is read, so no line is appended until both the from and the
            // to spinner have a selection.
            if (multiSurahSpinner == null || multiSurahSpinner.getSelectedItem() == null ||
                    toSurahSpinner == null || toSurahSpinner.getSelectedItem() == null) {

                Toast.makeText(getActivity(), "Select from & to Surah", Toast.LENGTH_SHORT).show();
                return;
            }

            // The points text is split on ", ", each part is parsed as a float, and the parts are
            // joined again the same way. The listeners always write one number, so one part
            // results: "9.75" becomes float 9.75, then "[9.75]", then "9.75". Text that is not a
            // number throws NumberFormatException here.
            String muraAttempts = muraPointsView.getText().toString();
            String[] details = muraAttempts.split(", ");
            float[] input = new float[details.length];

            for (int j = 0; j < details.length; j++) {

                input[j] = Float.parseFloat(details[j]);
            }
            String mura = Arrays.toString(input).replace("[", "").replace("]", "");

            // Grades are appended, never replaced, so several from/to ranges build up as lines in
            // one text block. An example line is "from: A to: B  Gr:9.75". That whole block is
            // what gets saved as JAmurajaatSurrah.
            muraGradesView.append(new StringBuilder("from: ").append(fromSurah).append(" to: ").append(toSurah).append("  Gr:")
                    .append(mura).append("\n").toString());

            // After each append the score and both pickers start fresh for the next range. The
            // from and to selections are kept.
            muraPointsView.setText(getResources().getString(R.string.ten_points));

            muraTanPicker.setValue(0);
            muraTalPicker.setValue(0);
        });

        jadGradeButton = view.findViewById(R.id.AR_app_jad_Gr);
        jadGradeButton.setOnClickListener(oVTView -> {

            if (jadAyatSpinner.getSelectedItem() == null || jadAyatSpinner == null ||
                    jadSurahSpinner == null || jadSurahSpinner.getSelectedItem() == null) {

                Toast.makeText(getActivity(), "Select Surah & Ayat Number", Toast.LENGTH_SHORT).show();
                return;
            }

            // Follows the same split, parse and join steps as the review button. Each appended
            // line holds the surah, the score and the selected ayat label, in the form " { S
            // Gr:9.5   Ayat:A }" followed by a line break.
            String jadAttempts = jadPointsView.getText().toString();
            String jadAyat = jadAyatSpinner.getSelectedItem().toString();
            String[] details = jadAttempts.split(", ");
            float[] input = new float[details.length];

            for (int j = 0; j < details.length; j++) {

                input[j] = Float.parseFloat(details[j]);
            }
            String jad = Arrays.toString(input).replace("[", "").replace("]", "");

            jadGradesView.append(new StringBuilder(" { ").append(jadSurah).append("   Gr:")
                    .append(jad).append("   Ayat:").append(jadAyat).append(" }\n").toString());

            // Resets the new-lesson score and pickers; the surah and ayat selections stay for the
            // next line.
            jadPointsView.setText(getResources().getString(R.string.ten_points));

            jadTanPicker.setValue(0);
            jadTalPicker.setValue(0);
        });

        saveButton = view.findViewById(R.id.AR_record_saveBt);
        saveButton.setOnClickListener(oVTView -> ammaRecordSaveButton());

    }

    @Keep
    private void ammaRecordSaveButton() {
        // Nothing is saved unless a student, a from surah, a new-lesson surah and an ayat are
        // selected and both grade blocks are non-empty. An N/A placeholder counts as non-empty, so
        // a part marked as not attempted still passes. The toast names the first empty grade
        // block, or falls back to a general message.
        if (studentNameSpinner == null || studentNameSpinner.getSelectedItem() == null ||
                multiSurahSpinner == null || multiSurahSpinner.getSelectedItem() == null ||
                muraGradesView.getText().toString().isEmpty() ||
                jadSurahSpinner == null || jadSurahSpinner.getSelectedItem() == null ||
                jadAyatSpinner == null || jadAyatSpinner.getSelectedItem() == null ||
                jadGradesView.getText().toString().isEmpty()) {

            if (muraGradesView.getText().toString().isEmpty()) {
                Toast.makeText(getContext(), "Append Muraja'at Grades", Toast.LENGTH_SHORT).show();
            } else if (jadGradesView.getText().toString().isEmpty()) {
                Toast.makeText(getContext(), "Append Jadeed Grades", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Fill all data correctly", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Used only as the Snackbar anchor. It is non-null here because this method runs from a
        // click on a view inside it.
        View view = getView();
        // saved date
        String pattern = "dd-MM-yyyy HH:mm";
        // The timestamp is stored as text: day-month-year, then 24-hour hours and minutes,
        // formatted in the device's default locale.
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        lastSavedDate = new Date();
        savedDateText = dateFormat.format(lastSavedDate);
        AmmaRecord grading = new AmmaRecord();

        String studentName = studentNameSpinner.getSelectedItem().toString();
        String muraGrades = muraGradesView.getText().toString();
        String mobile = studentMobileView.getText().toString();
        String jadGrades = jadGradesView.getText().toString();

        String remark = remarksField.getText().toString();

        // An empty remark is stored as a single space, so the remarks column always receives a
        // non-empty string.
        if (remarksField.getText().toString().isEmpty()) {
            remark = " ";
        }

        // data to records table
        grading.remarks = remark;
        // The record carries the student's name and mobile as shown on the form, alongside the
        // numeric id.
        grading.amma_ID = studentId;
        grading.JAstudentName = studentName;
        grading.JAmobile = mobile;
        // Both juz fields get the fixed text "Juz 30"; only the two surah fields, holding the full
        // appended grade blocks, differ from record to record.
        grading.JAmurajaatJuz = "Juz 30";
        grading.JAmurajaatSurrah = muraGrades;

        grading.JAjadeedJuz = "Juz 30";
        grading.JAjadeedSurrah = jadGrades;

        // saved date
        grading.Date = savedDateText;

        JuzAmmaRepository repository = ammaViewModel.repository;
        // The record goes to the repository DAO through InsertTask. The Snackbar is shown as soon
        // as execute returns, not from a completion callback.
        new JuzAmmaRepository.InsertTask(repository.dao).execute(grading);
        Snackbar.make(view, "Record Saved", Snackbar.LENGTH_LONG).show();

        // Because the dialog is not cancelable, back and outside taps do not close it; one of the
        // three buttons must be chosen. Each button's listener receives this fragment.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(R.string.sendMessage);
        alertDialog.setMessage(R.string.confirmation);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes", new SendAmmaRecordListener(this));
        alertDialog.setNegativeButton("No", new DismissAmmaListener(this));
        alertDialog.setNeutralButton("Dismiss", new AmmaCancelableListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Clears the form for the next entry. The spinners go back to their first entries last, so
     * their listeners can set what that entry means.
     */
    public static void resetForm(AddAmmaRecordsFragment fragment) {
        // Grade texts, scores, remarks and pickers are cleared before any spinner moves. Otherwise
        // a spinner listener's N/A or zero-point text would be overwritten.
        fragment.muraGradesView.setText("");
        fragment.jadGradesView.setText("");
        fragment.muraPointsView.setText(fragment.getResources().getString(R.string.ten_points));
        fragment.jadPointsView.setText(fragment.getResources().getString(R.string.ten_points));
        fragment.remarksField.setText("");
        fragment.muraTanPicker.setValue(0);
        fragment.muraTalPicker.setValue(0);
        fragment.jadTanPicker.setValue(0);
        fragment.jadTalPicker.setValue(0);
        // A spinner already at entry 0 does not call its listener again. In that case the texts
        // keep the ten-point and empty values set above.
        fragment.studentNameSpinner.setSelection(0);
        fragment.multiSurahSpinner.setSelection(0);
        fragment.toSurahSpinner.setSelection(0);
        fragment.jadSurahSpinner.setSelection(0);
        fragment.jadAyatSpinner.setSelection(0);
    }

    public static void scheduleRefresh(AddAmmaRecordsFragment fragment) {

        // new Handler() binds to the calling thread's Looper, so the caller must be on a looper
        // thread, such as the main thread when coming from the menu. The runnable receives the
        // fragment after 1000 ms.
        new Handler().postDelayed(new RestartAmmaFragmentRunnable(
                fragment), 1000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every branch breaks out to the final return, so handled items still report whatever the
        // base implementation returns.
        switch (item.getItemId()) {

            case R.id.info:

                // selectedStudent is read without a null check below, so it must already be set
                // whenever the name spinner has a selection.
                if (studentNameSpinner == null || studentNameSpinner.getSelectedItem() == null) {
                    Toast.makeText(getActivity(), "Select Student Name", Toast.LENGTH_SHORT).show();
                    break;
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                final StringBuilder builder = new StringBuilder();

                int ammaId = selectedStudent.amma_student_id;
                AmmaRecordDaoImpl recordDao = (AmmaRecordDaoImpl) ammaViewModel.repository.dao;
                // The query has one bound argument, the student id at position 1. It returns at
                // most one row: the one with the highest non-null JA_Id for that student.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM juz_amma_records WHERE amma_ID = ? AND JA_Id IS NOT NULL ORDER BY JA_Id DESC LIMIT 1",
                        1);
                query.bindLong(1, ammaId);
                // Passing the table name makes the LiveData rerun the query whenever
                // juz_amma_records changes while it is observed. The false flag runs the query
                // outside a transaction.
                LiveData<AmmaRecord> stdRecord = recordDao.db.getInvalidationTracker()
                        .createLiveData(new String[]{"juz_amma_records"}, false,
                                new AmmaRecordQueryCallable(recordDao, query));

                // The owner is the fragment, not its view. showLastRecord removes the observer
                // after the first result, so one tap yields one dialog or one toast.
                stdRecord.observe(this, res -> showLastRecord(builder, alertDialog, stdRecord, res));
                break;

            case R.id.guide:
                // The guide opens in its own activity; this fragment stays underneath.
                Intent i = new Intent(getContext(), PDfviewerActivity.class);
                startActivity(i);
                break;

            case R.id.signOut:
                // The complete listener fires on success and on failure alike. Either way, the
                // login screen opens and the host activity finishes, on the main thread.
                Task<Void> taskSignOut = AuthUI.getInstance().signOut(requireActivity());
                taskSignOut.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    requireActivity().finish();
                });
                break;

            case R.id.refresh:
                // The restart is not immediate; it runs about one second later through
                // scheduleRefresh.
                scheduleRefresh(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // menu_main must contain both action_settings and search. findItem returns null for an id
        // that is absent, and the setVisible calls below would then throw.
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem settings = menu.findItem(R.id.action_settings);
        MenuItem search = menu.findItem(R.id.search);

        settings.setVisible(false);
        search.setVisible(false);

        requireActivity().invalidateOptionsMenu();
    }

    @SuppressLint("SetTextI18n")
    public void showLastRecord(StringBuilder builder, AlertDialog.Builder alertDialog, LiveData<AmmaRecord> stdRecord, AmmaRecord ayatResult) {

        // When the student has no records the result is null. Reading ayatResult.Date then throws
        // NullPointerException, which the catch below turns into the "No Record Found" toast.
        try {
            // Fields are written exactly as stored, so the grade blocks keep their own line
            // breaks, and a null field prints as "null". Sections are separated with the platform
            // line separator.
            builder.append("Date: ").append(ayatResult.Date)
                    .append(System.lineSeparator())
                    .append(System.lineSeparator())
                    .append("Muraja'at:").append(System.lineSeparator())
                    .append(ayatResult.JAmurajaatSurrah)
                    .append(System.lineSeparator())
                    .append("Jadeed:").append(System.lineSeparator())
                    .append(ayatResult.JAjadeedSurrah)
                    .append(System.lineSeparator())
                    .append("Remarks:")
                    .append(System.lineSeparator())
                    .append(ayatResult.remarks);

            alertDialog.setTitle("Last Student Record");
            alertDialog.setMessage(builder.toString());
            alertDialog.setCancelable(false);
            // The dialog cannot be dismissed by back or outside taps; the Dismiss button closes
            // it.
            alertDialog.setPositiveButton("Dismiss", (dialogInterface, i) ->
                    alertDialog.setCancelable(true)).show();

        } catch (Exception ex) {
            // Any exception in building or showing the dialog, not only the null result, ends in
            // the same "No Record Found" toast.
            ex.printStackTrace();
            Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
        }

        // This runs on both paths, after the dialog or after the toast. Later table changes
        // therefore raise no further dialog, and the shared builder is never appended to twice.
        stdRecord.removeObservers(this);
    }

}
