// Stand-in for the SQLite-to-Excel exporter's export job (short name a_2): writes each listed table, a header row of
// its column names and then its rows, to a sheet of the named .xls file (Apache POI HSSF) in the exporter's folder,
// and tells the listener on the main thread when it is done or fails. The exporter's database is closed after.
package c.a.a.a;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.ajts.androidmads.library.SQLiteToExcel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class a_2 implements Runnable {

    private final SQLiteToExcel exporter;
    private final List<String> tables;
    private final String fileName;
    private final SQLiteToExcel.ExportListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2(SQLiteToExcel exporter, List<String> tables, String fileName, SQLiteToExcel.ExportListener listener) {
        this.exporter = exporter;
        this.tables = tables;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            final File file = new File(exporter.exportDir, fileName);
            try (HSSFWorkbook workbook = new HSSFWorkbook()) {
                for (String table : tables) {
                    writeTable(workbook.createSheet(table), table);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    workbook.write(out);
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(file.getAbsolutePath());
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        } finally {
            exporter.a.close();
        }
    }

    private void writeTable(Sheet sheet, String table) {
        try (Cursor cursor = exporter.a.rawQuery("SELECT * FROM \"" + table.replace("\"", "\"\"") + "\"", null)) {
            String[] columns = cursor.getColumnNames();
            Row header = sheet.createRow(0);
            for (int i = 0; i < columns.length; i++) {
                header.createCell(i).setCellValue(columns[i]);
            }
            int rowIndex = 1;
            while (cursor.moveToNext()) {
                Row row = sheet.createRow(rowIndex++);
                for (int i = 0; i < columns.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.createCell(i).setCellValue(cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.createCell(i).setCellValue(cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.createCell(i).setCellValue(cursor.getString(i));
                            break;
                        default:
                            // NULL and BLOB values leave the cell empty.
                            break;
                    }
                }
            }
        }
    }
}
