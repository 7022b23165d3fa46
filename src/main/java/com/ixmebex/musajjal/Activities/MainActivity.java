/*
 * Home screen of the app, kept only for a signed-in user. onCreate sets up Firebase Auth,
 * Analytics and Messaging auto-init. It then either requests storage and contacts permissions and
 * opens StudentDatabase, or, with no current user, hands off to LoginActivity. Button handlers
 * open the record and student screens, and generateReport exports the database tables to a
 * spreadsheet from a new thread. The options menu leads to settings, the guide and sign-out, and
 * Back must be pressed twice within two seconds to leave.
 */
package com.ixmebex.musajjal.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MainActivityConfirmListener;
import app.ui.permission.PermissionListener;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.ixmebex.musajjal.Database.StudentDatabase;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; whether it has a current user decides which branch onCreate takes.
     */
    public FirebaseAuth firebaseAuth;
    public PermissionListener permissionListener;
    /**
     * Assigned only in the signed-in branch of onCreate, so it can be null, which generateReport
     * checks before closing it.
     */
    public StudentDatabase studentDatabase;


    /**
     * Set by a Back press and cleared 2000 ms later; a second press while it is true leaves the
     * screen.
     */
    public boolean backPressedOnce = false;

    /**
     * Exports the "students_DB" database to Student.xls. The open database handle is closed first,
     * then an export folder is chosen and created if needed. Nothing is exported when that folder
     * can neither be found nor created.
     */
    public void generateReport(View view) {
        if (studentDatabase != null) {
            studentDatabase.close();
        }

        Context context = getApplicationContext();
        File file = context.getExternalFilesDir(null);
        String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

        String dirPath = externalStorage + "/Musajjal Report/";
        File dir = new File(dirPath);
        String folderPath = "";
        // On API 29 and above the app-specific external folder is used when it is available. On
        // older versions, or when that folder is null, the shared "<external storage>/Musajjal
        // Report/" folder is used.
        if (file != null && Build.VERSION.SDK_INT >= 29) {
            folderPath = file.getAbsolutePath();
        } else {
            folderPath = dirPath;
        }

        // The export runs only if folderPath exists or was just created.
        dir = new File(folderPath);
        boolean didCreatedDirectory = false;
        if (!dir.exists()) {
            didCreatedDirectory = dir.mkdirs();
        } else {
            didCreatedDirectory = true;
        }
        if (didCreatedDirectory) {
            SQLiteToExcel dbHelper = new SQLiteToExcel(getApplicationContext(), "students_DB", folderPath);

            String excelFileName = "Student.xls";
            MainActivityConfirmListener mainActivityConfirmListener = new MainActivityConfirmListener(this);
            ArrayList<String> tables = new ArrayList();
            // Table names come from sqlite_master sorted by name. The cursor is drained into the
            // list and closed before the thread starts, so the thread gets only the finished list.
            Cursor cursor = dbHelper.a.rawQuery("select name from sqlite_master where type='table' order by name", null);


            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
            cursor.close();
            // The Runnable receives the helper, the table list, the file name and a listener tied
            // to this activity, and runs on a new thread instead of the UI thread.
            new Thread(new c.a.a.a.a_2(dbHelper, tables, excelFileName, mainActivityConfirmListener)).start();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseAnalytics.getInstance(this);

        // enable automatic initialisation of Firebase Messaging and store the setting
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        FirebaseInstanceId instanceId = firebaseMessaging.b;
        FirebaseInstanceId.a_2 autoInit = instanceId.h;
        // While holding the lock on that object, "auto_init" is written as true to the private
        // "com.google.firebase.messaging" preferences. apply() updates memory at once and writes
        // to disk in the background.
        synchronized (autoInit) {
            autoInit.b();
            if (autoInit.d != null) {
                autoInit.b.unsubscribe(DataCollectionDefaultChange.class, autoInit.d);
                autoInit.d = null;
            }
            FirebaseApp firebaseApp = instanceId.b;
            // checkNotDeleted throws if the Firebase app was deleted, before its application
            // context is read.
            firebaseApp.checkNotDeleted();
            SharedPreferences.Editor editor = firebaseApp.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            instanceId.o();
            autoInit.e = Boolean.TRUE;
        }

        // In the null branch this activity finishes, since LoginActivity opens a new home screen
        // once sign-in succeeds.
        if (firebaseAuth.getCurrentUser() != null) {
            permissionListener = new PermissionListener(this);

            // Dexter asks for all four permissions in one request and reports the combined result
            // to permissionListener.
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS)
                    .withListener(permissionListener)
                    .check();
            studentDatabase = StudentDatabase.getInstance(getApplicationContext());

        } else {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Settings and the guide only start their screen; the item is still passed on to
                // the superclass afterwards.
                Intent settingsIntent = new Intent(this, Settings.class);
                startActivity(settingsIntent);
                return super.onOptionsItemSelected(item);

            case R.id.signOut:
                // onComplete runs on the main thread whether sign-out succeeds or fails, and in
                // both cases it opens LoginActivity and finishes this screen.
                Task<Void> signOutTask = AuthUI.getInstance().signOut(this);
                OnCompleteListener<Void> onSignedOut = new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Intent i1 = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i1);
                        finish();
                    }
                };
                signOutTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onSignedOut);
                // Returns true at once, before sign-out has completed.
                return true;


            case R.id.guide:
                Intent Guide = new Intent(this, PDfviewerActivity.class);
                startActivity(Guide);
                return super.onOptionsItemSelected(item);


            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * The single View parameter fits an android:onClick handler. Each of these starts its screen
     * without finishing this one, so Back comes back here.
     */
    public void viewRecord(View view) {
        Intent viewRecord = new Intent(this, ViewRecords.class);
        startActivity(viewRecord);
    }


    public void addRecord(View view) {
        Intent addRecord = new Intent(this, AddRecord.class);
        startActivity(addRecord);
    }

    public void addStudent(View view) {
        Intent addStudent = new Intent(this, AddStudents.class);
        startActivity(addStudent);
    }

    public void addAmmaButton(View view) {
        Intent addAmma = new Intent(this, AddAmmaStudents.class);
        startActivity(addAmma);
    }

    public void addAmmaRecords(View view) {
        Intent ammaRecords = new Intent(this, AmmaRecords.class);
        startActivity(ammaRecords);
    }


    @Override
    public void onBackPressed() {
        // Trace: the first press sets the flag and shows the prompt. A second press within 2000 ms
        // reaches super.onBackPressed() and finish().
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
        }

        backPressedOnce = true;
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                "Do you want exit the application ?",
                Snackbar.LENGTH_SHORT).show();

        // new Handler() here uses the main thread's looper, so the flag is reset on the UI thread
        // 2000 ms after the press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // search, refresh and info from menu_main are hidden on this screen.
        menu.findItem(R.id.search).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.info).setVisible(false);
        invalidateOptionsMenu();
        return super.onCreateOptionsMenu(menu);
    }
}
