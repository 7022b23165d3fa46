/*
 * Records a tasmee entry for one student: a searchable spinner fed by StudentViewModel's LiveData
 * picks the student, a juz spinner refills the page spinner, and two number pickers lower or raise
 * a points value shown in a text view by amounts read from default shared preferences.
 * appendTasmeeGrades turns the current juz, page and points into one line appended to a text view,
 * and tasmeeSaveButton refuses to save until that text exists, then inserts a StudentRecord
 * through RecordsViewModel and offers a WhatsApp message to the student's number. Listener
 * callbacks write the shared fields selectedRecord, recordId, juz and page, which the button
 * handlers and the info menu read later, so a student, juz and page must be picked before
 * appending or saving. The options menu also signs out, reloads the screen, and shows the
 * student's latest saved record through a Room query.
 */
package com.ixmebex.musajjal.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.main.core.activities.BaseNavigationActivity;
import app.dao.LoadFirstRecordSummary;
import app.dao.NewRecordDaoImpl;
import app.data.model.NewRecord;
import app.data.model.StudentRecord;
import app.data.model.SurahName;
import app.listeners.TasmeeRecordsObserver;
import app.viewmodels.RecordsViewModel;
import app.viewmodels.StudentViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.BottomViewNavigationBehaviour;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.travijuu.numberpicker.library.NumberPicker;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * All fields are public and are filled by findViewById or by the listeners set up in onCreate, so
 * they hold whatever the last selection or button press left there.
 */
public class AddTasmeeRecords extends BaseNavigationActivity {
    public StudentViewModel studentRecordsViewModel;
    public RecordsViewModel tasmeeViewModel;

    /**
     * formattedDate, recordDate and dateFormat are rebuilt on every save and are only read inside
     * tasmeeSaveButton.
     */
    public String formattedDate;
    public Date recordDate;
    public SimpleDateFormat dateFormat;

    public BottomNavigationView navigationView;

    public SearchableSpinner studentNameSpinner;
    public TextView studentMobileView;
    public TextView tenPointsView;
    public TextView appendView;
    public MaterialSpinner juzSpinner;
    public MaterialSpinner pageSpinner;

    public NumberPicker tanPicker;
    public NumberPicker talPicker;

    public EditText remarksEditText;
    /**
     * Null until a student is picked; the info menu reads its studentId only after checking that
     * the spinner has a selection.
     */
    public NewRecord selectedRecord;

    /**
     * The studentId of the last selected student, copied into each saved record; it stays 0 if the
     * student listener has never run.
     */
    public int recordId;
    /**
     * juz and page hold the display text of the current spinner selections, not indexes, and stay
     * null until their listeners fire; the appended grade line is built from them.
     */
    public String juz;
    public String page;
    /**
     * Locale.ROOT fixes '.' as the decimal separator, so Double.parseDouble can read the formatted
     * text back on any device. For example, 10.0 - 0.333 = 9.667 formats as "9.67" and parses back
     * to 9.67.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * Gives BaseNavigationActivity the layout this screen inflates.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.add_tasmee_records;
    }


    /**
     * Gives BaseNavigationActivity the bottom navigation item that represents this screen.
     */
    @Override
    public int getNavigationItemId() {
        return R.id.nav_addTasmee;
    }

    /**
     * Left empty, so this class adds no handling of its own when a navigation item is clicked.
     */
    @Override
    public void onNavigationItemSelected(MenuItem item) {

    }

    /**
     * Only delegates; nothing is refreshed here on restart.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below rely on the layout being in place once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity is in the foreground, so the screen does not
        // sleep during a recitation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Attach the custom behaviour to the BottomNavigationView
        navigationView = findViewById(R.id.navigation);
        // This cast throws ClassCastException unless the navigation view sits directly inside a
        // CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomViewNavigationBehaviour());

        // -- Views initialization
        studentNameSpinner = findViewById(R.id.tas_student_name);
        studentMobileView = findViewById(R.id.tas_student_Mobile);
        tenPointsView = findViewById(R.id.tas_ten_points);
        appendView = findViewById(R.id.tas_append_tv);
        juzSpinner = findViewById(R.id.tas_juzSpinner);
        pageSpinner = findViewById(R.id.tas_PageSpinner);
        tanPicker = findViewById(R.id.tas_tan_picker);
        talPicker = findViewById(R.id.tas_tal_picker);
        remarksEditText = findViewById(R.id.tasmee_remarks);

        // Both ViewModels are scoped to this activity, so they survive configuration changes and
        // are shared by every callback here.
        tasmeeViewModel = new ViewModelProvider(AddTasmeeRecords.this).get(RecordsViewModel.class);

        studentRecordsViewModel = new ViewModelProvider(AddTasmeeRecords.this).get(StudentViewModel.class);
        // Every emission with a list passes it to TasmeeRecordsObserver built around this
        // activity; a null value opens MainActivity instead, without finishing this activity.
        studentRecordsViewModel.allStudents.observe(this, studentList -> {
            if (studentList != null) {
                new TasmeeRecordsObserver(this).onChanged(studentList);
            } else {
                Intent sync = new Intent(AddTasmeeRecords.this, MainActivity.class);
                startActivity(sync);
            }
        });

        studentNameSpinner.setTitle(getResources().getString(R.string.select_student_name));
        studentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection callback can report INVALID_POSITION; in that case only a toast is
                // shown and the previous student data is kept.
                if (position == AdapterView.INVALID_POSITION) {
                    Toast.makeText(AddTasmeeRecords.this, "No name is selected", Toast.LENGTH_SHORT).show();
                } else {
                    String name = parent.getItemAtPosition(position).toString();
                    Toast.makeText(AddTasmeeRecords.this, name + " is selected", Toast.LENGTH_SHORT).show();

                    // get the selected student's info
                    selectedRecord = new NewRecord();

                    // The spinner position indexes straight into allStudents, so the spinner items
                    // must be in the same order as that list. requireNonNull throws if the
                    // LiveData has no value yet.
                    selectedRecord = Objects.requireNonNull(studentRecordsViewModel.allStudents.getValue()).get(position);

                    // show mobile number
                    String moiId = selectedRecord.mobileNumber;
                    String moiNote = getResources().getString(R.string.moileTxt);
                    // tasmeeSaveButton later reads this view's whole text as the mobile value, so
                    // the label prefix is part of what it reads.
                    studentMobileView.setText(moiNote + moiId);

                    // set record id
                    recordId = selectedRecord.studentId;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        juzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The switch compares this text exactly; a label that matches no case leaves the
                // page spinner with its previous adapter.
                juz = parent.getItemAtPosition(position).toString();

                // page numbers of the selected juz
                switch (juz) {
                    case "Juz 1":
                        // Arrays.toString turns {1, 2, 3} into "[1, 2, 3]"; dropping the brackets
                        // gives "1, 2, 3", and splitting on ", " gives the strings "1", "2" and
                        // "3" for the adapter.
                        String[] array = Arrays.toString(IntStream.rangeClosed(1, 21).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 2":
                        array = Arrays.toString(IntStream.rangeClosed(22, 41).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 3":
                        array = Arrays.toString(IntStream.rangeClosed(42, 61).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 4":
                        array = Arrays.toString(IntStream.rangeClosed(62, 81).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 5":
                        array = Arrays.toString(IntStream.rangeClosed(82, 101).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 6":
                        array = Arrays.toString(IntStream.rangeClosed(102, 121).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 7":
                        array = Arrays.toString(IntStream.rangeClosed(122, 141).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 8":
                        array = Arrays.toString(IntStream.rangeClosed(142, 161).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 9":
                        array = Arrays.toString(IntStream.rangeClosed(162, 181).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 10":
                        array = Arrays.toString(IntStream.rangeClosed(182, 201).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 11":
                        array = Arrays.toString(IntStream.rangeClosed(202, 221).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 12":
                        array = Arrays.toString(IntStream.rangeClosed(222, 241).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 13":
                        array = Arrays.toString(IntStream.rangeClosed(242, 261).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 14":
                        array = Arrays.toString(IntStream.rangeClosed(262, 281).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 15":
                        array = Arrays.toString(IntStream.rangeClosed(282, 301).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 16":
                        array = Arrays.toString(IntStream.rangeClosed(302, 321).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 17":
                        array = Arrays.toString(IntStream.rangeClosed(322, 341).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 18":
                        array = Arrays.toString(IntStream.rangeClosed(342, 361).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 19":
                        array = Arrays.toString(IntStream.rangeClosed(362, 381).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 20":
                        array = Arrays.toString(IntStream.rangeClosed(382, 401).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 21":
                        array = Arrays.toString(IntStream.rangeClosed(402, 421).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 22":
                        array = Arrays.toString(IntStream.rangeClosed(422, 441).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 23":
                        array = Arrays.toString(IntStream.rangeClosed(442, 461).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 24":
                        array = Arrays.toString(IntStream.rangeClosed(462, 481).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 25":
                        array = Arrays.toString(IntStream.rangeClosed(482, 501).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 26":
                        array = Arrays.toString(IntStream.rangeClosed(502, 521).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 27":
                        array = Arrays.toString(IntStream.rangeClosed(522, 541).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 28":
                        array = Arrays.toString(IntStream.rangeClosed(542, 561).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 29":
                        array = Arrays.toString(IntStream.rangeClosed(562, 581).toArray()).replace("[", "").replace("]", "").split(", ");
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, array));
                        break;
                    case "Juz 30":
                        // Juz 30 takes its entries from a string array resource instead of a
                        // numeric page range.
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.Surrah_30)));
                        break;
                    case "N/A":
                        // "N/A" also takes its entries from a string array resource, so page then
                        // holds one of those strings instead of a number.
                        pageSpinner.setAdapter(new ArrayAdapter<>(AddTasmeeRecords.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NotAttempted)));
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        pageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored as the displayed text so it can be copied unchanged into the appended
                // grade line.
                page = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker's value is ignored; only the direction matters. INCREMENT subtracts the
        // preference amount from the shown points and DECREMENT adds it back. For example, "10.0"
        // with the default 0.5 becomes "9.5" after one increment.
        tanPicker.setValueChangedListener((value, action) -> {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The preference is read on every change, so a new amount set in Settings applies at
            // once. getString returns "0.5" when the key is absent.
            String points = prefs.getString("KEY_TASMEE_TAN_POINTS", "0.5");
            // parseDouble throws NumberFormatException if the stored preference is not numeric.
            double tanPointsDB = Double.parseDouble(Objects.requireNonNull(points));
            switch (action) {
                case INCREMENT: {
                    // The view's current text must parse as a double, including the
                    // R.string.ten_points value it is reset to after an append or dismiss.
                    double twoPoints = Double.parseDouble(tenPointsView.getText().toString());
                    double finalPoints = twoPoints - tanPointsDB;
                    // Rounding through decimalFormat to two places keeps repeated floating-point
                    // subtraction from showing long tails such as 9.499999999.
                    double formattedPoints = Double.parseDouble(decimalFormat.format(finalPoints));
                    // String.valueOf prints the rounded double, so 9.5 appears as "9.5", not
                    // "9.50".
                    tenPointsView.setText(String.valueOf(formattedPoints));
                    break;
                }
                case DECREMENT: {
                    double twoPoints = Double.parseDouble(tenPointsView.getText().toString());
                    double finalPoints = twoPoints + tanPointsDB;
                    double formattedPoints = Double.parseDouble(decimalFormat.format(finalPoints));
                    tenPointsView.setText(String.valueOf(formattedPoints));
                    break;
                }
            }
        });

        // Same logic as tanPicker, but the step comes from KEY_TASMEE_TAL_POINTS, also with a
        // default of 0.5.
        talPicker.setValueChangedListener((value, action) -> {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String points = prefs.getString("KEY_TASMEE_TAL_POINTS", "0.5");
            double talPointsDB = Double.parseDouble(Objects.requireNonNull(points));
            switch (action) {
                case INCREMENT: {
                    double twoPoints = Double.parseDouble(tenPointsView.getText().toString());
                    double finalPoints = twoPoints - talPointsDB;
                    double formattedPoints = Double.parseDouble(decimalFormat.format(finalPoints));
                    tenPointsView.setText(String.valueOf(formattedPoints));
                    break;
                }
                case DECREMENT: {
                    double twoPoints = Double.parseDouble(tenPointsView.getText().toString());
                    double finalPoints = twoPoints + talPointsDB;
                    double formattedPoints = Double.parseDouble(decimalFormat.format(finalPoints));
                    tenPointsView.setText(String.valueOf(formattedPoints));
                    break;
                }
            }
        });
    }

    @Keep
    public void tasmeeSaveButton(final View view) {

        final StudentRecord record;

        record = new StudentRecord();

        // The null checks guard against views or selections that are missing. When the appended
        // text is empty, the toast asks the user to append grades, even if other fields are also
        // missing.
        if (studentNameSpinner == null || studentNameSpinner.getSelectedItem() == null ||
                juzSpinner == null || juzSpinner.getSelectedItem() == null ||
                pageSpinner == null || pageSpinner.getSelectedItem() == null ||
                appendView.getText().toString().isEmpty()) {
            Toast.makeText(this, appendView.getText().toString().isEmpty() ? "Append Tasmee Grades" : "Fill all data correctly", Toast.LENGTH_SHORT).show();
            return;
        }

        // Dates are stored as text in the form day-month-year hour:minute on a 24-hour clock,
        // using the device's default locale.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        recordDate = new Date();
        formattedDate = dateFormat.format(recordDate);

        // name comes from the spinner's selected item, while recordId comes from the separate
        // listener field; the two only match once the listener has run for the current selection.
        String name = studentNameSpinner.getSelectedItem().toString();
        String mobile = studentMobileView.getText().toString();
        String tasmee = appendView.getText().toString();
        String remarks = remarksEditText.getText().toString();

        // The tasmee text holder must exist before surahName is set on it below. The whole appended text
        // goes into that one field.
        record.tasmeeRecords = new SurahName();
        record.recordId = recordId;
        record.nrDate = formattedDate;
        record.nrStudentName = name;
        record.nrMobile = mobile;
        record.remarks = remarks;
        record.tasmeeRecords.surahName = tasmee;

        // saving to DB
        tasmeeViewModel.insert(record);
        Log.e("saved", "Saved to DB");

        Snackbar.make(view, "Record Saved", Snackbar.LENGTH_LONG).show();

        // Message confirmation dialog Initialization
        AlertDialog.Builder builder = new AlertDialog.Builder(AddTasmeeRecords.this);
        builder.setTitle(R.string.sendMessage);
        builder.setMessage(R.string.confirmation);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(false);

        // "Yes" builds a message from the student name plus a string resource, URL-encodes it as
        // UTF-8, and addresses it to the mobile text with every '+' removed. The intent is limited
        // to the WhatsApp package.
        builder.setPositiveButton("Yes", (dialog, which) -> {
            String getMsgParent = getResources().getString(R.string.msgParent_Tasmee);
            String sendMessage = name + getMsgParent;
            String sendNum = mobile.replaceAll("[+]", "");
            try {
                PackageManager packageManager = AddTasmeeRecords.this.getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                String url = "https://api.whatsapp.com/send?phone=" + sendNum + '&' + "text=" + URLEncoder.encode(sendMessage, "UTF-8");
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                // The intent is started only when it resolves to at least one activity, so
                // startActivity never runs when no app can handle it. Any exception in this block,
                // including from encoding or parsing, ends in the "Write Number Properly" toast.
                List<ResolveInfo> list = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    startActivity(i);
                } else {
                    Toast.makeText(AddTasmeeRecords.this, "Do not open WhatsApp", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(AddTasmeeRecords.this, "Write Number Properly", Toast.LENGTH_LONG).show();
            }

        });

        // "No" only closes the dialog; the form keeps its values, and the record is already saved.
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        // "Dismiss" resets every input for the next entry. setSelection(0) can fire the spinner
        // listeners, which then overwrite juz, page, recordId and selectedRecord with the first
        // items.
        builder.setNeutralButton("Dismiss", (dialog, which) -> {
            // Reset data for new entry
            studentNameSpinner.setSelection(0);
            juzSpinner.setSelection(0);
            pageSpinner.setSelection(0);
            appendView.setText("");// Clear the append text view
            tenPointsView.setText(getString(R.string.ten_points));
            remarksEditText.setText("");
            tanPicker.setValue(0);
            talPicker.setValue(0);

        });

        builder.show();
    }

    /**
     * Requires a juz and a page to be selected; the appended line itself uses the juz and page
     * fields set by the spinner listeners.
     */
    public void appendTasmeeGrades(View view) {
        if (juzSpinner == null || juzSpinner.getSelectedItem() == null ||
                pageSpinner == null || pageSpinner.getSelectedItem() == null) {
            Toast.makeText(this, "Select Juz & Page", Toast.LENGTH_SHORT).show();
            return;
        }

        String tasmeeTenGrades = tenPointsView.getText().toString();

        // Split the string by ", " to separate the individual grade values
        String[] strValues = tasmeeTenGrades.split(", ");

        // Convert the string values to float
        float[] values = new float[strValues.length];
        for (int i = 0; i < strValues.length; i++) {
            // parseFloat throws NumberFormatException on any piece that is not numeric, and
            // nothing here catches it.
            values[i] = Float.parseFloat(strValues[i]);
        }

        // Generate the formatted grade string
        String tasmeeGrades = Arrays.toString(values)
                .replace("]", " ,  ")
                .replace("[", "");

        // Append the grades of this juz and page
        appendView.append(juz + "  Page: " + page + "  Gr: " + tasmeeGrades + "\n");

        // Reset ten points view
        tenPointsView.setText(getResources().getString(R.string.ten_points));

        // Reset pickers
        tanPicker.setValue(0);
        talPicker.setValue(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu and hides its search item, which this screen does not use.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // To disable search icon
        MenuItem nfcItem = menu.findItem(R.id.search);
        nfcItem.setVisible(false);
        this.invalidateOptionsMenu();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each handled case breaks out and then falls through to the super call, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.signOut: {
                // The completion listener runs on the main thread and opens LoginActivity, then
                // finishes this activity, whether or not the sign-out task succeeded.
                AuthUI.getInstance()
                        .signOut(this)
                        .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                finish();
                            }
                        });
                break;
            }
            case R.id.refresh: {
                // Reload runs recreate() after a one-second delay on the current thread's looper.
                Handler handler = new Handler();
                handler.postDelayed(() -> recreate(), 1000);
                break;
            }
            case R.id.action_settings: {
                Intent settingsIntent = new Intent(this, Settings.class);
                startActivity(settingsIntent);
                break;
            }
            case R.id.info: {
                // Requires a student selection, because the query below binds
                // selectedRecord.studentId.
                if (studentNameSpinner != null && studentNameSpinner.getSelectedItem() != null) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    // last tasmee record of the selected student
                    NewRecordDaoImpl recordDao = (NewRecordDaoImpl) tasmeeViewModel.repository.dao;
                    // Selects the student's row with the highest newRecordId among rows whose
                    // tasmeeRecords is not empty and whose newRecordId is not null, so the result
                    // is the most recent tasmee save. The single placeholder is bound on the next
                    // line.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT recordId, newRecordId, NRstudentName, NRdate, remarks, tasmeeRecords FROM newRecord_table WHERE tasmeeRecords != '' AND newRecordId IS NOT NULL AND recordId = ? ORDER BY newRecordId DESC LIMIT 1", 1);
                    query.bindLong(1, selectedRecord.studentId);
                    // The invalidation tracker gives LiveData that re-runs LoadFirstRecordSummary
                    // whenever newRecord_table changes.
                    final LiveData<StudentRecord> dbData = recordDao.db.getInvalidationTracker()
                            .createLiveData(new String[]{"newRecord_table"}, false, new LoadFirstRecordSummary(recordDao, query));
                    // A new builder and message are made on each menu click, so text from an
                    // earlier dialog is not carried over.
                    final StringBuilder message = new StringBuilder();

                    // The observer calls showLastRecord, which removes the observers after the
                    // first value, so the dialog appears once per click.
                    dbData.observe(this, (Observer<StudentRecord>) studentRecord -> showLastRecord(message, dialogBuilder, dbData, studentRecord));

                } else
                    Toast.makeText(this, "Select Student Name", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.guide: {
                Intent intent1 = new Intent(this, PDfviewerActivity.class);
                startActivity(intent1);
                break;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds the dialog text from the record's date, tasmee text and remarks. A null studentRecord
     * or a null tasmeeRecords makes the dereference throw, and the catch turns that into the "No
     * Record Found" toast.
     */
    public void showLastRecord(StringBuilder message, AlertDialog.Builder dialogBuilder, LiveData<StudentRecord> dbData, StudentRecord studentRecord) {
        try {
            message.append("Date: ")
                    .append(studentRecord.nrDate)
                    .append(System.lineSeparator())
                    .append(System.lineSeparator())
                    .append("Tasmee Record:")
                    .append(System.lineSeparator())
                    .append(studentRecord.tasmeeRecords.surahName)
                    .append(System.lineSeparator())
                    .append("Remarks:")
                    .append(System.lineSeparator())
                    .append(studentRecord.remarks);

            // The dialog is not cancelable, so the user closes it with its single "Dismiss"
            // button.
            dialogBuilder.setTitle("Last Student Record");
            dialogBuilder.setMessage(message.toString());
            dialogBuilder.setCancelable(false);

            dialogBuilder.setPositiveButton("Dismiss", (dialog, which) -> dialog.cancel());
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "No Record Found", Toast.LENGTH_SHORT).show();
        }
        // Runs on both the success and the failure path, so later changes to the table do not show
        // the dialog again.
        dbData.removeObservers(this);
    }
}
