// Stand-in for the SQLite-to-Excel exporter SQLiteToExcel (not served as a jar): opens the named app database (a) and
// holds the folder the .xls goes to; its listener interface is ExportListener.
package com.ajts.androidmads.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Has no export methods; the library's exportAllTables and exportSingleTable write the workbook
 * and call ExportListener.
 */
public class SQLiteToExcel {

    /** The opened database. */
    public SQLiteDatabase a;
    /** The folder the exported file is written to. */
    public final String exportDir;

    public SQLiteToExcel(Context context, String dbName, String exportDir) {
        this.a = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(dbName).getAbsolutePath(), null);
        this.exportDir = exportDir;
    }

    /** Export listener: told on the main thread when an export is done (with the file's path) or fails. */
    public interface ExportListener {
        default void onCompleted(String filePath) {
        }

        default void onError(Exception e) {
        }
    }
}
