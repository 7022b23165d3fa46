/*
 * Runs a form screen that builds one StudentRecord per save from a student chosen in a searchable
 * spinner and from three graded sections, shown as Muraja'at, Juz Hali and Jadeed. onCreate wires
 * the listeners. Each section's juz spinner resets that section's points and pickers and fills a
 * dependent page or surah spinner. Each pair of number pickers adds or subtracts a per-mistake
 * amount, read from default SharedPreferences, on the section's points text. The append methods
 * turn the current points into a grade line and reset them, and recordSaveButton needs those
 * lines, or "N/A", before it copies the view text into a StudentRecord and inserts it through
 * RecordsViewModel. State passes between listeners, append, save and menu code through public
 * fields, so a student and a juz must be selected before those methods can use them.
 */
package com.ixmebex.musajjal.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.main.core.activities.BaseNavigationActivity;
import app.dao.LoadFirstRecord;
import app.dao.NewRecordDaoImpl;
import app.listeners.DismissDelayedListener;
import app.listeners.DismissDialogListener;
import app.listeners.DismissDialogListener2;
import app.listeners.RecordListObserver;
import app.listeners.RestartActivityRunnable;
import app.listeners.WhatsAppSendListener;
import app.data.model.NewRecord;
import app.data.model.StudentRecord;
import app.viewmodels.RecordsViewModel;
import app.viewmodels.StudentViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.BottomViewNavigationBehaviour;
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
import java.util.stream.IntStream;

/**
 * The layout and bottom navigation item come from the two overrides below. Every widget field is
 * public and is assigned only in onCreate, so nothing may read these fields before onCreate has
 * run.
 */
public class AddRecord extends BaseNavigationActivity {
    // initialise variables/object
    public MaterialSpinner juzHaliJuzSpinner, jadeedJuzSpinner, jadeedSurahSpinner, juzHaliPageSpinner, muraJuzSpinner, muraPageSpinner;
    /**
     * The searchable spinner's item positions are matched one to one with
     * studentViewModel.allStudents in its selection listener, so its items must be listed in that
     * same order.
     */
    public SearchableSpinner studentSpinner;
    /**
     * Each picker pair changes only its own section's points view. The pickers' numeric values are
     * reset to 0 by the juz listeners and append methods, but the points are computed from the
     * view text and never from these values.
     */
    public NumberPicker muraTanPicker, muraTalPicker;
    public NumberPicker juzHaliTanPicker, juzHaliTalPicker;
    public NumberPicker jadeedTanPicker, jadeedTalPicker;
    /**
     * The three points views hold the running total as text. The picker listeners read it with
     * Double.parseDouble and the append methods with Float.parseFloat, so the text must always be
     * a plain number such as "9.5".
     */
    public TextView muraPointsView;
    public TextView juzHaliPointsView;
    public TextView jadeedPointsView;
    public TextView studentMobileView;
    /**
     * muraTextView collects appended Muraja'at grade lines, one per append. "N/A" marks the
     * not-attempted state, and empty text means a juz is chosen but nothing has been appended yet.
     * recordSaveButton rejects only the empty case.
     */
    public TextView muraTextView;
    /**
     * Collects the Juz Hali grade lines under the same rules as muraTextView: "N/A", empty, or
     * appended lines ending in a newline.
     */
    public TextView juzHaliGradesView;
    /**
     * The juz listener sets the two Jadeed inputs to "N/A" for position 0 and clears them
     * otherwise. recordSaveButton needs both to be non-empty, so after a real juz is picked the
     * user must type a page and an ayat.
     */
    public EditText jadeedPageInput;
    public EditText jadeedToAyatInput;
    public EditText remarksInput;
    /**
     * muraJuzName and juzHaliJuzName hold the text of the latest selection in their juz spinner,
     * and the append methods copy them into each grade line. savedDateText holds the formatted
     * time of the last successful save.
     */
    public String muraJuzName, savedDateText, juzHaliJuzName;
    public FirebaseAuth auth;
    /**
     * selectedStudentId is copied from the chosen entry's studentId and saved as
     * StudentRecord.recordId. As an int field it is 0 until a student is selected.
     */
    public int selectedStudentId, studentIndex;
    /**
     * Both view models come from ViewModelProvider in onCreate. They are scoped to this activity,
     * so they survive configuration changes while the widgets are recreated.
     */
    public RecordsViewModel recordViewModel;
    public StudentViewModel studentViewModel;
    public BottomNavigationView bottomNavigation;
    /**
     * Both are replaced on each successful save and used only to produce savedDateText.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Shared formatter for point totals with exactly two decimals, for example "9.50", in any
     * locale. Each listener parses the result back to double, so trailing zeros are dropped on
     * display.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Holds the moment of the last successful save, taken just before formatting.
     */
    public Date lastSaveDate;
    /**
     * Stays null until a student is selected. The info menu reads studentId from it.
     */
    public NewRecord selectedStudent;


    /**
     * Gives the layout resource for this screen. The view lookups in onCreate depend on the ids in
     * add_record_activity.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.add_record_activity;
    }


    /**
     * Gives the bottom navigation item id that belongs to this screen.
     */
    @Override
    public int getNavigationItemId() {
        return R.id.nav_addRecords;
    }

    // execute methods when user navigate to AddRecords activity
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must stay first: the framework requires super.onCreate, and every findViewById
        // below needs the content view to be in place already.
        super.onCreate(savedInstanceState);

        //screen will always remain on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // check user login authentication status
        auth = FirebaseAuth.getInstance();
        // getCurrentUser() is null when no one is signed in through FirebaseAuth. In that case the
        // login screen is started and this activity is finished.
        if (auth.getCurrentUser() == null){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }


        // assign value to variables
        studentSpinner = findViewById(R.id.select_student_name);
        // Each lookup must match both an id and a view type in add_record_activity. A wrong type
        // fails with ClassCastException on assignment, and a missing id returns null, which fails
        // later on first use.
        juzHaliJuzSpinner = findViewById(R.id.juzHali_juz_spinner);
        juzHaliPageSpinner = findViewById(R.id.juzHali_page_spinner);
        jadeedJuzSpinner = findViewById(R.id.jadeed_juz_spinner);
        jadeedSurahSpinner = findViewById(R.id.jadeed_surrah_spinner);
        muraJuzSpinner = findViewById(R.id.murajaat_juz_spinner);
        muraPageSpinner = findViewById(R.id.murajaat_page_spinner);
        muraTanPicker = findViewById(R.id.mura_tan_picker);
        muraTalPicker = findViewById(R.id.mura_tal_picker);
        juzHaliTanPicker = findViewById(R.id.juzHali_tan_picker);
        juzHaliTalPicker = findViewById(R.id.juzHali_tal_picker);
        jadeedTanPicker = findViewById(R.id.jadeed_tan_picker);
        jadeedTalPicker = findViewById(R.id.jadeed_tal_picker);
        jadeedPageInput = findViewById(R.id.jadeed_page);
        jadeedToAyatInput = findViewById(R.id.jadeed_toAyat);
        remarksInput = findViewById(R.id.add_remarks);
        muraPointsView = findViewById(R.id.mura_points);
        juzHaliPointsView = findViewById(R.id.juzHali_points);
        jadeedPointsView = findViewById(R.id.jadeed_points);
        studentMobileView = findViewById(R.id.studentMobile);
        muraTextView = findViewById(R.id.mura_textView);
        juzHaliGradesView = findViewById(R.id.juzHali_textView);

        // attach custom behaviour to the bottom navigation bar
        bottomNavigation = findViewById(R.id.navigation);
        // The cast needs the navigation view's direct parent to be a CoordinatorLayout. Otherwise
        // getLayoutParams returns another type and this line throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams();
        // Attaching the behaviour through the layout params lets the CoordinatorLayout hand scroll
        // and layout events to BottomViewNavigationBehaviour for the navigation bar.
        params.setBehavior(new BottomViewNavigationBehaviour());

        //getting strings names of students
        studentViewModel = new ViewModelProvider(this).get(StudentViewModel.class);
        // The observer is tied to this activity's lifecycle, so it gets the student list only
        // while the activity is started and is removed on destroy. The spinner listener later
        // indexes into the same list by position.
        studentViewModel.allStudents.observe(this, new RecordListObserver(this));

        //getting all Records in one list
        recordViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        recordViewModel.records.observe(this, newRecords -> {
        });

        // in built method to get selected student from spinner
        studentSpinner.setTitle(getResources().getString(R.string.select_student_name));
        // Fires each time the student spinner reports a selection. It fills selectedStudent, the
        // mobile text and selectedStudentId, which the info menu and recordSaveButton later read.
        studentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's toString text is used only for the toast. The student data comes from
                // the view model list at the same position.
                String record = parent.getItemAtPosition(position).toString();

                // to display a message based on position in spinner
                Toast.makeText(AddRecord.this, record + " is selected", Toast.LENGTH_SHORT).show();

                // The object created here is replaced at once by the entry at the same position
                // from studentViewModel.allStudents. The spinner's item order must therefore match
                // that list's order. requireNonNull throws if the list has not been delivered yet.
                selectedStudent = new NewRecord();

                // to populate student mobile number based on selected student name
                selectedStudent = Objects.requireNonNull(studentViewModel.allStudents.getValue()).get(position);
                // The text shown after the moileTxt label is the selected entry's mobileNumber,
                // and recordSaveButton later saves that whole line, label included. The entry's
                // studentId becomes selectedStudentId.
                String studentMobile = selectedStudent.mobileNumber;
                String moileTxt = getResources().getString(R.string.moileTxt);
                studentMobileView.setText(moileTxt + studentMobile);

                // to get selected studentId
                selectedStudentId = selectedStudent.studentId;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // in built method to get selected juz from spinner - Muraja'at
        muraJuzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on each Muraja'at juz selection. Every run resets the section's points and
            // pickers, so picker steps that were not appended are lost when the juz changes.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is stored in a field because appendMuraGrades writes it into each grade
                // line.
                muraJuzName = parent.getItemAtPosition(position).toString();
                // Position 0 puts the section into its not-attempted state. Points go to zero,
                // increments are disabled so the points cannot rise, the pickers are cleared, and
                // the grade text becomes "N/A" so recordSaveButton's non-empty check passes
                // without any appended grade.
                if (position == 0) {
                    muraPointsView.setText(getResources().getString(R.string.zero_points));
                    muraTanPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    muraTalPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    muraTanPicker.setValue(0);
                    muraTalPicker.setValue(0);
                    muraTextView.setText("N/A");
                } else {
                    // Any other position restores the starting points text and turns increments
                    // back on. The grade text is cleared only when it contains "N/A", so lines
                    // already appended for an earlier juz stay when the user moves to another juz.
                    muraPointsView.setText(getResources().getString(R.string.ten_points));
                    muraTanPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    muraTalPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    muraTanPicker.setValue(0);
                    muraTalPicker.setValue(0);

                    if (muraTextView.getText().toString().contains("N/A")) {
                        muraTextView.setText("");
                    }
                }

                // The page list is chosen by the selected text, not by position, so the juz
                // spinner's entries must match these labels exactly, including the space in "Juz
                // 1". An unmatched label falls to default and the page spinner keeps its previous
                // adapter.
                switch (muraJuzName) {
                    case "Juz 1": {
                        // Builds page labels as strings. rangeClosed(1, 21) gives 1..21,
                        // Arrays.toString turns that into "[1, 2, ..., 21]", the brackets are
                        // removed, and split(", ") gives 21 strings "1" to "21".
                        String[] selectJuz1Pg = Arrays.toString(IntStream.rangeClosed(1, 21).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz1Pg);
                        muraPageSpinner.setAdapter(arrayAdapter1);
                        break;
                    }
                    case "Juz 2": {
                        // From Juz 2 on, each juz lists 20 pages, starting one after the previous
                        // range ends. Juz n covers 20n-18 to 20n+1, so Juz 2 is 22..41 and Juz 29
                        // is 562..581.
                        String[] selectJuz2Pg = Arrays.toString(IntStream.rangeClosed(22, 41).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz2Pg);
                        muraPageSpinner.setAdapter(arrayAdapter2);
                        break;
                    }
                    case "Juz 3": {
                        String[] selectJuz3Pg = Arrays.toString(IntStream.rangeClosed(42, 61).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz3Pg);
                        muraPageSpinner.setAdapter(arrayAdapter3);
                        break;
                    }
                    case "Juz 4": {
                        String[] selectJuz4Pg = Arrays.toString(IntStream.rangeClosed(62, 81).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz4Pg);
                        muraPageSpinner.setAdapter(arrayAdapter4);
                        break;
                    }
                    case "Juz 5": {
                        String[] selectJuz5Pg = Arrays.toString(IntStream.rangeClosed(82, 101).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz5Pg);
                        muraPageSpinner.setAdapter(arrayAdapter5);
                        break;
                    }
                    case "Juz 6": {
                        String[] selectJuz6Pg = Arrays.toString(IntStream.rangeClosed(102, 121).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz6Pg);
                        muraPageSpinner.setAdapter(arrayAdapter6);
                        break;
                    }
                    case "Juz 7": {
                        String[] selectJuz7Pg = Arrays.toString(IntStream.rangeClosed(122, 141).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz7Pg);
                        muraPageSpinner.setAdapter(arrayAdapter7);
                        break;
                    }
                    case "Juz 8": {
                        String[] selectJuz8Pg = Arrays.toString(IntStream.rangeClosed(142, 161).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter8 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz8Pg);
                        muraPageSpinner.setAdapter(arrayAdapter8);
                        break;
                    }
                    case "Juz 9": {
                        String[] selectJuz9Pg = Arrays.toString(IntStream.rangeClosed(162, 181).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz9Pg);
                        muraPageSpinner.setAdapter(arrayAdapter9);
                        break;
                    }
                    case "Juz 10": {
                        // Following the same rule, Juz 10 gives 20·10-18 = 182 through 20·10+1 =
                        // 201, which is 20 labels.
                        String[] selectJuz10Pg = Arrays.toString(IntStream.rangeClosed(182, 201).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz10Pg);
                        muraPageSpinner.setAdapter(arrayAdapter10);
                        break;
                    }
                    case "Juz 11": {
                        String[] selectJuz11Pg = Arrays.toString(IntStream.rangeClosed(202, 221).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz11Pg);
                        muraPageSpinner.setAdapter(arrayAdapter11);
                        break;
                    }
                    case "Juz 12": {
                        String[] selectJuz12Pg = Arrays.toString(IntStream.rangeClosed(222, 241).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz12Pg);
                        muraPageSpinner.setAdapter(arrayAdapter12);
                        break;
                    }
                    case "Juz 13": {
                        String[] selectJuz13Pg = Arrays.toString(IntStream.rangeClosed(242, 261).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz13Pg);
                        muraPageSpinner.setAdapter(arrayAdapter13);
                        break;
                    }
                    case "Juz 14": {
                        String[] selectJuz14Pg = Arrays.toString(IntStream.rangeClosed(262, 281).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz14Pg);
                        muraPageSpinner.setAdapter(arrayAdapter14);
                        break;
                    }
                    case "Juz 15": {
                        String[] selectJuz15Pg = Arrays.toString(IntStream.rangeClosed(282, 301).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz15Pg);
                        muraPageSpinner.setAdapter(arrayAdapter15);
                        break;
                    }
                    case "Juz 16": {
                        String[] selectJuz16Pg = Arrays.toString(IntStream.rangeClosed(302, 321).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz16Pg);
                        muraPageSpinner.setAdapter(arrayAdapter16);
                        break;
                    }
                    case "Juz 17": {
                        String[] selectJuz17Pg = Arrays.toString(IntStream.rangeClosed(322, 341).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz17Pg);
                        muraPageSpinner.setAdapter(arrayAdapter17);
                        break;
                    }
                    case "Juz 18": {
                        String[] selectJuz18Pg = Arrays.toString(IntStream.rangeClosed(342, 361).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz18Pg);
                        muraPageSpinner.setAdapter(arrayAdapter18);
                        break;
                    }
                    case "Juz 19": {
                        String[] selectJuz19Pg = Arrays.toString(IntStream.rangeClosed(362, 381).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz19Pg);
                        muraPageSpinner.setAdapter(arrayAdapter19);
                        break;
                    }
                    case "Juz 20": {
                        String[] selectJuz20Pg = Arrays.toString(IntStream.rangeClosed(382, 401).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz20Pg);
                        muraPageSpinner.setAdapter(arrayAdapter20);
                        break;
                    }
                    case "Juz 21": {
                        // Juz 21 gives 402..421. Each case makes a new adapter, so the old page
                        // selection is dropped and the spinner starts on the new list.
                        String[] selectJuz21Pg = Arrays.toString(IntStream.rangeClosed(402, 421).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz21Pg);
                        muraPageSpinner.setAdapter(arrayAdapter21);
                        break;
                    }
                    case "Juz 22": {
                        String[] selectJuz22Pg = Arrays.toString(IntStream.rangeClosed(422, 441).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz22Pg);
                        muraPageSpinner.setAdapter(arrayAdapter22);
                        break;
                    }
                    case "Juz 23": {
                        String[] selectJuz23Pg = Arrays.toString(IntStream.rangeClosed(442, 461).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz23Pg);
                        muraPageSpinner.setAdapter(arrayAdapter23);
                        break;
                    }
                    case "Juz 24": {
                        String[] selectJuz24Pg = Arrays.toString(IntStream.rangeClosed(462, 481).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz24Pg);
                        muraPageSpinner.setAdapter(arrayAdapter24);
                        break;
                    }
                    case "Juz 25": {
                        String[] selectJuz25Pg = Arrays.toString(IntStream.rangeClosed(482, 501).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz25Pg);
                        muraPageSpinner.setAdapter(arrayAdapter25);
                        break;
                    }
                    case "Juz 26": {
                        String[] selectJuz26Pg = Arrays.toString(IntStream.rangeClosed(502, 521).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz26Pg);
                        muraPageSpinner.setAdapter(arrayAdapter26);
                        break;
                    }
                    case "Juz 27": {
                        String[] selectJuz27Pg = Arrays.toString(IntStream.rangeClosed(522, 541).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz27Pg);
                        muraPageSpinner.setAdapter(arrayAdapter27);
                        break;
                    }
                    case "Juz 28": {
                        String[] selectJuz28Pg = Arrays.toString(IntStream.rangeClosed(542, 561).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz28Pg);
                        muraPageSpinner.setAdapter(arrayAdapter28);
                        break;
                    }
                    case "Juz 29": {
                        String[] selectJuz29Pg = Arrays.toString(IntStream.rangeClosed(562, 581).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz29Pg);
                        muraPageSpinner.setAdapter(arrayAdapter29);
                        break;
                    }
                    case "Juz 30": {
                        // Juz 30 takes its entries from the Surrah_30 string array instead of a
                        // number range. It is the same array the Jadeed spinner uses for Juz 30,
                        // so the page entries here need not be numbers.
                        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_30));
                        muraPageSpinner.setAdapter(arrayAdapter30);
                        break;
                    }
                    case "N/A": {
                        // "N/A" swaps in the NotAttempted array. The match is on text, separate
                        // from the position 0 check above, so both paths apply only if position 0
                        // is labelled "N/A".
                        ArrayAdapter<String> arrayAdapterNA = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NotAttempted));
                        muraPageSpinner.setAdapter(arrayAdapterNA);
                        break;
                    }
                    // Any other label leaves muraPageSpinner's adapter unchanged.
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // update Muraja'at points when muraTanPicker changes
        muraTanPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachTanMistake from preferences and converting to Double Data Type
            String pointsForEachTanMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_MURA_TAN_POINTS", "0.5"));

            // parseDouble throws NumberFormatException if the stored preference is not numeric.
            // The default "0.5" applies only when KEY_MURA_TAN_POINTS has never been stored.
            double everyTanMistakePoints = Double.parseDouble(pointsForEachTanMistake);

            // first picker action deducts points, second one adds them
            switch (action.ordinal()) {
                case 0:
                    // The new total comes from the view's current text, not from the picker count.
                    // With the text "9.5" and a step of 0.5, one decrement gives 9.0.
                    double GradeMyTan = Double.parseDouble(muraPointsView.getText().toString());
                    double subtractPointsTan = GradeMyTan - (everyTanMistakePoints);
                    // Formatting to "0.00" and parsing back rounds the total to two decimals and
                    // removes binary error. For example, 0.1 + 0.2 = 0.30000000000000004 becomes
                    // "0.30" and then 0.3.
                    double rmTanNewOldDecimal = Double.parseDouble(decimalFormat.format(subtractPointsTan));
                    // String.valueOf of the rounded double shows the shortest form, so 9.0 is
                    // shown as "9.0" and not "9.00". The append methods parse this text again.
                    muraPointsView.setText(String.valueOf(rmTanNewOldDecimal));
                    break;
                // This is the reverse of case 0. The step is added back, so one decrement followed
                // by one increment returns the text to its earlier value after rounding.
                case 1:
                    double GradeOneTan = Double.parseDouble(muraPointsView.getText().toString());
                    double addPointsTan = GradeOneTan + everyTanMistakePoints;
                    double TanNewOldDecimal = Double.parseDouble(decimalFormat.format(addPointsTan));
                    muraPointsView.setText(String.valueOf(TanNewOldDecimal));
                    break;
                default:
            }
        });


        // update Muraja'at points when muraTalPicker changes
        muraTalPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachTalMistake from preferences and converting to Double Data Type
            String pointsForEachTalMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_MURA_TAL_POINTS", "0.5"));

            // Same parsing rule as the tan picker, with the key KEY_MURA_TAL_POINTS and the same
            // default "0.5".
            double everyTalMistakePoints = Double.parseDouble(pointsForEachTalMistake);
            switch (action.ordinal()) {
                case 0:
                    double GradeMyTal = Double.parseDouble(muraPointsView.getText().toString());
                    double subtractPointsTal = GradeMyTal - (everyTalMistakePoints);
                    // Rounds after each step, so repeated quarter steps stay exact at two
                    // decimals: 9.25 - 0.25 gives "9.00", which is shown as "9.0".
                    double rmTalNewOldDecimal = Double.parseDouble(decimalFormat.format(subtractPointsTal));
                    muraPointsView.setText(String.valueOf(rmTalNewOldDecimal));
                    break;
                case 1:
                    double GradeOneTal = Double.parseDouble(muraPointsView.getText().toString());
                    double addPointsTal = GradeOneTal + everyTalMistakePoints;
                    double TalNewOldDecimal = Double.parseDouble(decimalFormat.format(addPointsTal));
                    muraPointsView.setText(String.valueOf(TalNewOldDecimal));
                    break;
                default:
            }
        });

        // update Juz Hali points when juzHaliTanPicker changes
        juzHaliTanPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachJuzHaliTanMistake from preferences and converting to Double Data Type
            String pointsForEachJuzHaliTanMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_JUZHALI_TAN_POINTS", "0.5"));

            // The step size is parsed on every change. A non-numeric preference throws here before
            // the view is touched.
            double everyJuzHaliTanPoint = Double.parseDouble(pointsForEachJuzHaliTanMistake);
            switch (action.ordinal()) {
                case 0:
                    double juzHaliRmTan = Double.parseDouble(juzHaliPointsView.getText().toString());
                    double juzHaliNewRmTan = juzHaliRmTan - everyJuzHaliTanPoint;
                    // Rounds to two decimals through decimalFormat. The format uses Locale.ROOT
                    // symbols, so the text parses back with a dot as the decimal mark.
                    double juzHaliNewRmTanDecimal = Double.parseDouble(decimalFormat.format(juzHaliNewRmTan));
                    juzHaliPointsView.setText(String.valueOf(juzHaliNewRmTanDecimal));
                    break;
                case 1:
                    double juzHaliTan = Double.parseDouble(juzHaliPointsView.getText().toString());
                    double juzHaliNewTan = juzHaliTan + everyJuzHaliTanPoint;
                    double juzHaliNewDecimalTan = Double.parseDouble(decimalFormat.format(juzHaliNewTan));
                    juzHaliPointsView.setText(String.valueOf(juzHaliNewDecimalTan));
                    break;
                default:
            }
        });

        // update Juz Hali points when juzHaliTalPicker changes
        juzHaliTalPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachJuzHaliTalMistake from preferences and converting to Double Data Type
            String pointsForEachJuzHaliTalMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_JUZHALI_TAL_POINTS", "0.5"));

            double everyJuzHaliTalPoint = Double.parseDouble(pointsForEachJuzHaliTalMistake);
            switch (action.ordinal()) {
                case 0:
                    // The total is read back from the view, so it includes any earlier tan steps
                    // on the same juz.
                    double juzHaliRmTal = Double.parseDouble(juzHaliPointsView.getText().toString());
                    double juzHaliNewRmTal = juzHaliRmTal - everyJuzHaliTalPoint;
                    double juzHaliNewRmTalDecimal = Double.parseDouble(decimalFormat.format(juzHaliNewRmTal));
                    juzHaliPointsView.setText(String.valueOf(juzHaliNewRmTalDecimal));
                    break;
                case 1:
                    double juzHaliTal = Double.parseDouble(juzHaliPointsView.getText().toString());
                    double juzHaliNewTal = juzHaliTal + everyJuzHaliTalPoint;
                    double juzHaliNewDecimalTal = Double.parseDouble(decimalFormat.format(juzHaliNewTal));
                    juzHaliPointsView.setText(String.valueOf(juzHaliNewDecimalTal));
                    break;
                default:
            }
        });


        // update Jadeed points when jadeedTanPicker changes
        jadeedTanPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachJadeedTanMistake from preferences and converting to Double Data Type
            String pointsForEachJadeedTanMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_JADEED_TAN_POINTS", "0.5"));

            double everyJadeedTanPoint = Double.parseDouble(pointsForEachJadeedTanMistake);
            switch (action.ordinal()) {
                case 0:
                    // The jadeedPointsView text must parse as a double. The juz listener resets it
                    // to the zero or ten points string before any picker step.
                    double jadeedRmTan = Double.parseDouble(jadeedPointsView.getText().toString());
                    double jadeedNewRmTan = jadeedRmTan - everyJadeedTanPoint;
                    double jadeedNewRmTanDecimal = Double.parseDouble(decimalFormat.format(jadeedNewRmTan));
                    jadeedPointsView.setText(String.valueOf(jadeedNewRmTanDecimal));
                    break;
                case 1:
                    double jadeedTan = Double.parseDouble(jadeedPointsView.getText().toString());
                    double jadeedNewTan = jadeedTan + everyJadeedTanPoint;
                    double jadeedNewDecimalTan = Double.parseDouble(decimalFormat.format(jadeedNewTan));
                    jadeedPointsView.setText(String.valueOf(jadeedNewDecimalTan));
                    break;
                default:
            }
        });

        // update Jadeed points when jadeedTalPicker changes
        jadeedTalPicker.setValueChangedListener((value, action) -> {

            // declare SharedPreferences in the AddRecord Activity
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //getting value of pointsForEachJadeedTalMistake from preferences and converting to Double Data Type
            String pointsForEachJadeedTalMistake = Objects.requireNonNull(sharedPreferences.getString("KEY_JADEED_TAL_POINTS", "0.5"));

            double everyJadeedTalPoint = Double.parseDouble(pointsForEachJadeedTalMistake);
            switch (action.ordinal()) {
                case 0:
                    double jadeedRmTal = Double.parseDouble(jadeedPointsView.getText().toString());
                    double jadeedNewRmTal = jadeedRmTal - everyJadeedTalPoint;
                    double jadeedNewRmTalDecimal = Double.parseDouble(decimalFormat.format(jadeedNewRmTal));
                    jadeedPointsView.setText(String.valueOf(jadeedNewRmTalDecimal));
                    break;
                case 1:
                    // The value is read from jadeedPointsView, so this increment adds the tal step
                    // to the Jadeed total.
                    double juzHaliTal = Double.parseDouble(jadeedPointsView.getText().toString());
                    double jadeedNewTal = juzHaliTal + everyJadeedTalPoint;
                    double jadeedNewDecimalTal = Double.parseDouble(decimalFormat.format(jadeedNewTal));
                    jadeedPointsView.setText(String.valueOf(jadeedNewDecimalTal));
                    break;
                default:
            }
        });

        // in built method to get selected juz from spinner - Juz Hali
        juzHaliJuzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on each Juz Hali juz selection and resets that section in the same way as the
            // Muraja'at listener. The two sections keep fully separate state.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // appendJuzHaliGrades reads this field for the juz part of each grade line.
                juzHaliJuzName = parent.getItemAtPosition(position).toString();
                // Position 0 means not attempted: zero points, no increments, pickers cleared, and
                // "N/A" as the grade text, which lets recordSaveButton accept the section without
                // an appended line.
                if (position == 0) {
                    juzHaliPointsView.setText(getResources().getString(R.string.zero_points));
                    juzHaliTalPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    juzHaliTanPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    juzHaliTalPicker.setValue(0);
                    juzHaliTanPicker.setValue(0);
                    juzHaliGradesView.setText("N/A");
                } else {
                    // The other positions restore the starting points and increments. The grade
                    // text is cleared only when it still holds "N/A", so earlier appended lines
                    // remain.
                    juzHaliPointsView.setText(getResources().getString(R.string.ten_points));
                    juzHaliTalPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    juzHaliTanPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    juzHaliTalPicker.setValue(0);
                    juzHaliTanPicker.setValue(0);

                    if (juzHaliGradesView.getText().toString().contains("N/A")) {
                        juzHaliGradesView.setText("");
                    }
                }

                // Matches on the selected text, like the Muraja'at switch. Juz 1 gives 21 pages
                // (1..21), and Juz n for n from 2 to 29 gives 20n-18 to 20n+1.
                switch (juzHaliJuzName) {
                    case "Juz 1": {
                        // The same bracket-stripping and split turns 1..21 into the strings "1" to
                        // "21".
                        String[] selectJuz1Pg = Arrays.toString(IntStream.rangeClosed(1, 21).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz1Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter21);
                        break;
                    }
                    case "Juz 2": {
                        String[] selectJuz2Pg = Arrays.toString(IntStream.rangeClosed(22, 41).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz2Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter22);
                        break;
                    }
                    case "Juz 3": {
                        String[] selectJuz3Pg = Arrays.toString(IntStream.rangeClosed(42, 61).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz3Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter23);
                        break;
                    }
                    case "Juz 4": {
                        String[] selectJuz4Pg = Arrays.toString(IntStream.rangeClosed(62, 81).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz4Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter24);
                        break;
                    }
                    case "Juz 5": {
                        String[] selectJuz5Pg = Arrays.toString(IntStream.rangeClosed(82, 101).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz5Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter25);
                        break;
                    }
                    case "Juz 6": {
                        String[] selectJuz6Pg = Arrays.toString(IntStream.rangeClosed(102, 121).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz6Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter26);
                        break;
                    }
                    case "Juz 7": {
                        String[] selectJuz7Pg = Arrays.toString(IntStream.rangeClosed(122, 141).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz7Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter27);
                        break;
                    }
                    case "Juz 8": {
                        String[] selectJuz8Pg = Arrays.toString(IntStream.rangeClosed(142, 161).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz8Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter28);
                        break;
                    }
                    case "Juz 9": {
                        String[] selectJuz9Pg = Arrays.toString(IntStream.rangeClosed(162, 181).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz9Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter29);
                        break;
                    }
                    case "Juz 10": {
                        String[] selectJuz10Pg = Arrays.toString(IntStream.rangeClosed(182, 201).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz10Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter30);
                        break;
                    }
                    case "Juz 11": {
                        String[] selectJuz11Pg = Arrays.toString(IntStream.rangeClosed(202, 221).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz11Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter31);
                        break;
                    }
                    case "Juz 12": {
                        String[] selectJuz12Pg = Arrays.toString(IntStream.rangeClosed(222, 241).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz12Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter32);
                        break;
                    }
                    case "Juz 13": {
                        String[] selectJuz13Pg = Arrays.toString(IntStream.rangeClosed(242, 261).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz13Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter33);
                        break;
                    }
                    case "Juz 14": {
                        String[] selectJuz14Pg = Arrays.toString(IntStream.rangeClosed(262, 281).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz14Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter34);
                        break;
                    }
                    case "Juz 15": {
                        String[] selectJuz15Pg = Arrays.toString(IntStream.rangeClosed(282, 301).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz15Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter35);
                        break;
                    }
                    case "Juz 16": {
                        String[] selectJuz16Pg = Arrays.toString(IntStream.rangeClosed(302, 321).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz16Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter36);
                        break;
                    }
                    case "Juz 17": {
                        String[] selectJuz17Pg = Arrays.toString(IntStream.rangeClosed(322, 341).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz17Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter37);
                        break;
                    }
                    case "Juz 18": {
                        String[] selectJuz18Pg = Arrays.toString(IntStream.rangeClosed(342, 361).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz18Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter38);
                        break;
                    }
                    case "Juz 19": {
                        String[] selectJuz19Pg = Arrays.toString(IntStream.rangeClosed(362, 381).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz19Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter39);
                        break;
                    }
                    case "Juz 20": {
                        // Juz 20 gives 382..401 by the same rule.
                        String[] selectJuz20Pg = Arrays.toString(IntStream.rangeClosed(382, 401).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter40 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz20Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter40);
                        break;
                    }
                    case "Juz 21": {
                        String[] selectJuz21Pg = Arrays.toString(IntStream.rangeClosed(402, 421).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter41 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz21Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter41);
                        break;
                    }
                    case "Juz 22": {
                        String[] selectJuz22Pg = Arrays.toString(IntStream.rangeClosed(422, 441).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter42 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz22Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter42);
                        break;
                    }
                    case "Juz 23": {
                        String[] selectJuz23Pg = Arrays.toString(IntStream.rangeClosed(442, 461).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter43 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz23Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter43);
                        break;
                    }
                    case "Juz 24": {
                        String[] selectJuz24Pg = Arrays.toString(IntStream.rangeClosed(462, 481).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter44 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz24Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter44);
                        break;
                    }
                    case "Juz 25": {
                        String[] selectJuz25Pg = Arrays.toString(IntStream.rangeClosed(482, 501).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter45 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz25Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter45);
                        break;
                    }
                    case "Juz 26": {
                        String[] selectJuz26Pg = Arrays.toString(IntStream.rangeClosed(502, 521).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter46 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz26Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter46);
                        break;
                    }
                    case "Juz 27": {
                        String[] selectJuz27Pg = Arrays.toString(IntStream.rangeClosed(522, 541).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter47 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz27Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter47);
                        break;
                    }
                    case "Juz 28": {
                        String[] selectJuz28Pg = Arrays.toString(IntStream.rangeClosed(542, 561).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter48 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz28Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter48);
                        break;
                    }
                    case "Juz 29": {
                        String[] selectJuz29Pg = Arrays.toString(IntStream.rangeClosed(562, 581).toArray()).replace("[", "").replace("]", "").split(", ");
                        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, selectJuz29Pg);
                        juzHaliPageSpinner.setAdapter(arrayAdapter49);
                        break;
                    }
                    case "Juz 30": {
                        // Juz 30 uses the Surrah_30 string array instead of page numbers, as in
                        // the Muraja'at page spinner.
                        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_30));
                        juzHaliPageSpinner.setAdapter(arrayAdapter50);
                        break;
                    }
                    // This case has no braces, unlike the others. The local adapter stays scoped
                    // to the switch block, and no other case declares the same name.
                    case "N/A":
                        ArrayAdapter<String> arrayAdapterNA = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NotAttempted));
                        juzHaliPageSpinner.setAdapter(arrayAdapterNA);
                        break;
                    // An unmatched label keeps the current page adapter.
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // in built method to get selected juz from spinner - Jadeed
        jadeedJuzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Sets up the Jadeed section. The selected juz name stays local, because
            // recordSaveButton reads jadeedJuzSpinner's selected item directly.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedJadeedJuz = parent.getItemAtPosition(position).toString();
                // Position 0 writes "N/A" into the page and ayat inputs so the save checks pass
                // without typing. Any other position clears both inputs, so typed values are lost
                // on every juz change.
                if (position == 0) {
                    jadeedPointsView.setText(getResources().getString(R.string.zero_points));
                    jadeedTalPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    jadeedTanPicker.setActionEnabled(ActionEnum.INCREMENT, false);
                    jadeedTalPicker.setValue(0);
                    jadeedTanPicker.setValue(0);
                    jadeedPageInput.setText("N/A");
                    jadeedToAyatInput.setText("N/A");
                } else {
                    jadeedPointsView.setText(getResources().getString(R.string.ten_points));
                    jadeedTalPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    jadeedTanPicker.setActionEnabled(ActionEnum.INCREMENT, true);
                    jadeedTalPicker.setValue(0);
                    jadeedTanPicker.setValue(0);
                    jadeedPageInput.setText("");
                    jadeedToAyatInput.setText("");
                }

                // The match is on text, like the other juz switches, but each case fills
                // jadeedSurahSpinner from a string array resource instead of a number range.
                switch (selectedJadeedJuz) {
                    // "Juz 1" falls through to "Juz 2", so both show the Surrah_1 array.
                    case "Juz 1":
                    case "Juz 2": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_1));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 3": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_3));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 4": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_4));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 5": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_5));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 6": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_6));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 7": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_7));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 8": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_8));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 9": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_9));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 10": {
                        // Each later case uses the array whose number matches the juz, here
                        // Surah_10 for Juz 10.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_10));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 11": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_11));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 12": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_12));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 13": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_13));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 14": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_14));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 15": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_15));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 16": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_16));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 17": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_17));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 18": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_18));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 19": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_19));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 20": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_20));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 21": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_21));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 22": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_22));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 23": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_23));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 24": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_24));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 25": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_25));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 26": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_26));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 27": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_27));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 28": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_28));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 29": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_29));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "Juz 30": {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_30));
                        jadeedSurahSpinner.setAdapter(arrayAdapter);
                        break;
                    }
                    case "N/A":
                        // "N/A" shows the NotAttempted array, so a surah item is still selected
                        // and recordSaveButton's check on the surah spinner passes.
                        ArrayAdapter<String> arrayAdapterNA = new ArrayAdapter<>(AddRecord.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NotAttempted));
                        jadeedSurahSpinner.setAdapter(arrayAdapterNA);
                        break;
                    // Other labels leave the surah adapter as it was.
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // inflate the options menu and hide the search item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // menu_main must contain an item with id search. Otherwise findItem returns null and
        // setVisible throws NullPointerException.
        MenuItem item = menu.findItem(R.id.search); // custom defined item
        item.setVisible(false);
        invalidateOptionsMenu();
        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    // In-built method to execute custom defined priorities/actions
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens Settings, where the per-mistake point preferences read by the picker listeners
            // are stored.
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                Toast.makeText(this, "Settings Menu Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.guide:
                startActivity(new Intent(this, PDfviewerActivity.class));
                break;
            case R.id.refresh:
                // A no-argument Handler binds to the Looper of the calling thread, which is the
                // main thread for menu callbacks, so RestartActivityRunnable runs there after 1000
                // ms.
                Handler handler = new Handler();
                handler.postDelayed(new RestartActivityRunnable(this), 1000);
                break;
            case R.id.info:
                // Needs a selected student item before querying. selectedStudent is read below, so
                // the student listener must already have run for that selection.
                if (studentSpinner != null && studentSpinner.getSelectedItem()!=null) {

                    AlertDialog.Builder lastRecordAlertDialog = new AlertDialog.Builder(this);

                    // in-built method to add message to the AlertDialog and extract data from SQL dB
                    StringBuilder record = new StringBuilder();
                    // This reaches through the view model's repository to its dao field and casts
                    // it. The dao must really be a NewRecordDaoImpl, or this throws
                    // ClassCastException.
                    NewRecordDaoImpl recordDao = (NewRecordDaoImpl) recordViewModel.repository.dao;
                    // The query returns at most one row: of the rows for this student with a
                    // non-null newRecordId and a null tasmeeRecords, the one with the largest
                    // newRecordId. The 1 is the number of bound arguments.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM newRecord_table WHERE recordId = ? AND newRecordId IS NOT NULL AND tasmeeRecords IS NULL ORDER BY newRecordId DESC LIMIT 1", 1);
                    // Binds the studentId to the recordId placeholder. recordSaveButton stores
                    // that same id as recordId, so saved records are found by this lookup.
                    query.bindLong(1, selectedStudent.studentId);
                    // Room's invalidation tracker builds a LiveData that runs LoadFirstRecord off
                    // the main thread and runs it again when newRecord_table changes. Passing
                    // false means the computation is not wrapped in a transaction.
                    LiveData<StudentRecord> firstRecordLiveData = recordDao.db.getInvalidationTracker().createLiveData(new String[]{"newRecord_table"}, false, new LoadFirstRecord(recordDao, query));

                    // Each menu tap builds a new StringBuilder and dialog builder. showLastRecord
                    // removes this observer after the first delivered value, so one tap shows at
                    // most one dialog.
                    firstRecordLiveData.observe(this, studentRecord -> showLastRecord(record, lastRecordAlertDialog, firstRecordLiveData, studentRecord));

                }else
                { Toast.makeText(this,"Select Student Name", Toast.LENGTH_SHORT).show();}
                break;

                case R.id.signOut:
                // Sign-out is asynchronous. The listener runs on the main thread only after it
                // completes, and then opens the login screen and finishes this activity.
                AuthUI.getInstance().signOut(this).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        AddRecord.this.finish();
                        }
                    });
                break;
            default:
                break;
        }
        // Every item, handled or not, returns the superclass result, so the superclass also sees
        // the selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the LiveData observer set up in the info menu case. It fills the passed builder,
     * shows the dialog, and then stops observing firstRecordLiveData.
     */
    public void showLastRecord(StringBuilder record, AlertDialog.Builder lastRecordAlertDialog, LiveData<StudentRecord> firstRecordLiveData, StudentRecord studentRecord) {
        // If studentRecord is null, reading studentRecord.nrDate throws. The catch turns that, or
        // any other failure while building the dialog, into the "No Record Found" toast.
        try{
            //saves a string builder in to alertDialog box
            record.append("Date: ").append(studentRecord.nrDate).append(System.lineSeparator()).append(System.lineSeparator());
            // The fields print as they were saved. murajaatJuz and juzHaaliJuz hold the full
            // multi-line grade text, so each appended line appears on its own row.
            record.append("Muraja'at:").append(System.lineSeparator()).append(studentRecord.murajaatJuz).append(System.lineSeparator());
            record.append("Juz Hali:").append(System.lineSeparator()).append(studentRecord.juzHaaliJuz).append(System.lineSeparator());
            record.append("Jadeed:").append(System.lineSeparator());
            record.append("Page: ").append(studentRecord.jadeedPage).append(System.lineSeparator());
            record.append("Ayat: ").append(studentRecord.toAyat).append(System.lineSeparator());
            // Remarks saved while empty hold a single space, so this line is never missing from
            // the dialog.
            record.append(System.lineSeparator()).append("Remarks:").append(System.lineSeparator()).append(studentRecord.remarks);
            lastRecordAlertDialog.setTitle("Last Student Record");
            lastRecordAlertDialog.setMessage(record.toString());
            // With cancelable false, back presses and touches outside do not close the dialog.
            // Only the Dismiss button does.
            lastRecordAlertDialog.setCancelable(false);
            lastRecordAlertDialog.setPositiveButton("Dismiss", new DismissDialogListener(this));
            lastRecordAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"No Record Found", Toast.LENGTH_SHORT).show();
        }
        // This runs in both branches, so later changes to newRecord_table do not call
        // showLastRecord again or reopen the dialog.
        firstRecordLiveData.removeObservers(this);

    }

    /**
     * Saves the form when every section is complete. The clicked view also anchors the Snackbar.
     * Each failed check drops to the single toast at the end, and a successful save returns before
     * that toast.
     */
    @SuppressWarnings("ConstantConditions")
    public void recordSaveButton(View view) {

        // validate all selections before saving the record
        if (studentSpinner !=null && studentSpinner.getSelectedItem()!= null)
        {
            // The Muraja'at text passes when it holds "N/A" (position 0) or at least one appended
            // line. Right after a real juz is picked it is empty and fails here.
            if (muraJuzSpinner !=null && muraJuzSpinner.getSelectedItem()!=null && !muraTextView.getText().toString().isEmpty())
            {
                if (muraPageSpinner!=null && muraPageSpinner.getSelectedItem()!=null)
                {
                    if (juzHaliJuzSpinner!=null && juzHaliJuzSpinner.getSelectedItem()!=null && !juzHaliGradesView.getText().toString().isEmpty())
                    {
                        if (juzHaliPageSpinner!=null && juzHaliPageSpinner.getSelectedItem()!=null)
                        {
                            if (jadeedJuzSpinner!=null && jadeedJuzSpinner.getSelectedItem()!=null)
                            {
                                // The page and ayat inputs pass with "N/A" from position 0 or with
                                // any typed text. The check is only for non-empty text and does
                                // not require numbers.
                                if (jadeedSurahSpinner !=null && jadeedSurahSpinner.getSelectedItem() !=null && !jadeedPageInput.getText().toString().isEmpty() && !jadeedToAyatInput.getText().toString().isEmpty())
                                {
                                // The pattern gives day-month-year and a 24-hour time in minutes,
                                // with digits in the device locale. This string is what the
                                // last-record dialog shows as Date.
                                dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                                lastSaveDate = new Date();
                                savedDateText = dateFormat.format(lastSaveDate);
                                StudentRecord studentRecord = new StudentRecord();
                                String studentName, mobile, muraja, muraPoints, juzHali, jadeedJuz, jadeedSurah, jadeedPoints, jadPage, jadAyat, remarks;

                                // to strings of records from user selections
                                studentName = studentSpinner.getSelectedItem().toString();
                                // This saves whatever the view shows, which after a student is
                                // selected is the moileTxt label followed by mobileNumber.
                                mobile = studentMobileView.getText().toString();
                                // Copies the whole accumulated grade text, which includes every
                                // appended line and its trailing newline, or just "N/A".
                                muraja = muraTextView.getText().toString();
                                muraPoints = muraPointsView.getText().toString();
                                juzHali = juzHaliGradesView.getText().toString();
                                jadeedJuz = jadeedJuzSpinner.getSelectedItem().toString();
                                jadeedSurah = jadeedSurahSpinner.getSelectedItem().toString();
                                jadeedPoints = jadeedPointsView.getText().toString();
                                jadPage = jadeedPageInput.getText().toString();
                                jadAyat = jadeedToAyatInput.getText().toString();
                                remarks = remarksInput.getText().toString();

                                // to populate record
                                studentRecord.recordId = selectedStudentId;
                                studentRecord.nrStudentName = studentName;
                                studentRecord.nrMobile = mobile;
                                studentRecord.murajaatJuz = muraja;
                                studentRecord.murajaatPoints = muraPoints;
                                studentRecord.juzHaaliJuz = juzHali;
                                studentRecord.jadeedJuz = jadeedJuz;
                                studentRecord.jadeedSurrah = jadeedSurah;
                                studentRecord.jadeedPage = jadPage;
                                studentRecord.toAyat = jadAyat;
                                studentRecord.jadeedPoints = jadeedPoints;
                                // Empty remarks are saved as a single space.
                                if (remarksInput.getText().toString().isEmpty()){
                                    studentRecord.remarks= " ";
                                }else {
                                    studentRecord.remarks = remarks;
                                }
                                studentRecord.nrDate = savedDateText;
                                // Hands the record to RecordsViewModel.insert. The form is not
                                // cleared afterwards, so saving again without changes passes the
                                // same checks.
                                recordViewModel.insert(studentRecord);
                                Log.e("saved","Saved to DB");

                                // The Snackbar confirms the save on the clicked view while the
                                // dialog below opens.
                                Snackbar.make(view,"Record Saved",Snackbar.LENGTH_LONG).show();

                                // confirmation dialog shown after the record is saved
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                                alertDialog.setTitle(R.string.sendMessage);
                                alertDialog.setMessage(R.string.confirmation);
                                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                alertDialog.setCancelable(false);
                                // Each button gets its own listener object built with this
                                // activity. The neutral listener also gets the builder.
                                alertDialog.setPositiveButton("Yes", new WhatsAppSendListener(this));
                                alertDialog.setNegativeButton("No", new DismissDelayedListener(this));
                                alertDialog.setNeutralButton("Dismiss", new DismissDialogListener2(this, alertDialog));
                                alertDialog.create().show();
                                // Returning here skips the failure toast that follows the nested
                                // checks.
                                return;
                            }
                            }
                        }
                    }
                }
            }
        }
        // Picks the message from the first empty item, in this order: Muraja'at text, Juz Hali
        // text, student selection, else Jadeed. For example, with grades present and no student
        // selected it shows "You have not selected student name".
        Toast.makeText(this,
                muraTextView.getText().toString().isEmpty() ? "Append Muraja'at Grades"
                : juzHaliGradesView.getText().toString().isEmpty() ? "Append Juz Haali Grades"
                : studentSpinner.getSelectedItem() == null ? "You have not selected student name" : "Fill Jadeed data correctly",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the current Juz Hali points text into one grade line and resets the points for the
     * next page. A juz and a page must be selected first, or only a toast is shown.
     */
    public void appendJuzHaliGrades(View view) {
        if (juzHaliJuzSpinner!=null && juzHaliJuzSpinner.getSelectedItem()!=null && juzHaliPageSpinner!=null && juzHaliPageSpinner.getSelectedItem()!=null)
        {
            String pointsArray, juzHaliPageNumber, arrayWithoutSeparator;
            // The points text holds a single number such as "9.5", so the split below gives one
            // element.
            pointsArray = juzHaliPointsView.getText().toString();
            juzHaliPageNumber = juzHaliPageSpinner.getSelectedItem().toString();
            // Splitting "9.5" on ", " gives ["9.5"]. parseFloat then throws NumberFormatException
            // if the text is not numeric.
            String[] separateStringIntoArray = pointsArray.split(", ");
            int arrayLength = separateStringIntoArray.length;
            float[] arrayValuesAsFloat = new float[arrayLength];

            // parse each grade as a float
            for (int i = 0; i < arrayLength; i++)
            {
                arrayValuesAsFloat[i] = Float.parseFloat(separateStringIntoArray[i]);
            }

            // in built method to convert array list with "," separator to string with "," separator
            arrayWithoutSeparator = Arrays.toString(arrayValuesAsFloat).replace("[", "").replace("]", ",  ");
            // Traced with juz "Juz 3", page "45" and points "9.5": Arrays.toString gives "[9.5]",
            // which becomes "9.5,  ", so the appended line is "Juz 3  Page: 45  Gr: 9.5,  "
            // followed by a newline.
            juzHaliGradesView.append(juzHaliJuzName + "  Page: " + juzHaliPageNumber + "  Gr: " + arrayWithoutSeparator + "\n");
            // After appending, the points go back to the ten points text and both pickers to 0,
            // ready for the next page of the same juz.
            juzHaliPointsView.setText(getResources().getString(R.string.ten_points));
            juzHaliTanPicker.setValue(0);
            juzHaliTalPicker.setValue(0);
        }else{Toast.makeText(this,"Select Juz & Ayat",Toast.LENGTH_SHORT).show();}
    }

    /**
     * Works like appendJuzHaliGrades, but for the Muraja'at section, using muraJuzName,
     * muraPageSpinner and muraTextView.
     */
    public void appendMuraGrades(View view) {
        if (muraJuzSpinner!=null && muraJuzSpinner.getSelectedItem()!=null && muraPageSpinner!=null && muraPageSpinner.getSelectedItem()!=null)
        {
            String pointsArray, juzHaliPageNumber, arrayWithoutSeparator;
            pointsArray = muraPointsView.getText().toString();
            // The local keeps the Juz Hali name, but it holds the selected Muraja'at page, such as
            // "12" for Juz 1.
            juzHaliPageNumber = muraPageSpinner.getSelectedItem().toString();
            String[] separateStringIntoArray = pointsArray.split(", ");
            int arrayLength = separateStringIntoArray.length;
            float[] arrayValuesAsFloat = new float[arrayLength];
            // parse each grade as a float
            for (int i = 0; i < arrayLength; i++)
            {
                arrayValuesAsFloat[i] = Float.parseFloat(separateStringIntoArray[i]);
            }
            // in built method to convert array list with "," separator to string with "," separator
            arrayWithoutSeparator = Arrays.toString(arrayValuesAsFloat).replace("[", "").replace("]", ",  ");
            // The line begins with muraJuzName, set by the Muraja'at juz listener. Lines add up
            // until the juz listener clears an "N/A" text or the screen is recreated.
            muraTextView.append(muraJuzName + "  Page: " + juzHaliPageNumber + "  Gr: " + arrayWithoutSeparator + "\n");
            // Resets the points text and both pickers, so the next append starts from the ten
            // points text again.
            muraPointsView.setText(getResources().getString(R.string.ten_points));
            muraTanPicker.setValue(0);
            muraTalPicker.setValue(0);
        }else{Toast.makeText(this,"Select Muraja'at Juz",Toast.LENGTH_SHORT).show();}

    }


    /**
     * Only delegates to the superclass. There is no extra work on restart.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The body is empty, so this override runs no code of its own when this callback is called.
     */
    @Override
    public void onNavigationItemSelected(MenuItem item) {
    }
}
