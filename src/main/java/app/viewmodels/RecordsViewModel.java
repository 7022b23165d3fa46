/*
 * Wraps a NewRecordRepository. It exposes two LiveData lists for observing, plus insert and delete
 * methods that hand the record to the repository's background tasks.
 */
package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.model.StudentRecord;
import app.data.repository.NewRecordRepository;

import java.util.List;

/**
 * View model over newRecord_table: records holds the daily records and allRecords the tasmee
 * records, newest first.
 */
public class RecordsViewModel extends AndroidViewModel {

    public NewRecordRepository repository;
    public LiveData<List<StudentRecord>> records;
    public LiveData<List<StudentRecord>> allRecords;

    public RecordsViewModel(Application application) {
        super(application);
        repository = new NewRecordRepository(application);
        records = repository.newRecords;
        allRecords = repository.tasmeeRecords;
    }

    /**
     * Returns at once; the insert runs in the background, and observers see the new record only
     * when the LiveData updates.
     */
    public void insert(StudentRecord record) {
        new NewRecordRepository.InsertNewRecordTask(repository.dao).execute(record);
    }

    /**
     * Works like insert: the delete is only queued, so a caller that refreshes right away still
     * sees the row.
     */
    public void delete(StudentRecord record) {
        new NewRecordRepository.DeleteNewRecordTask(repository.dao).execute(record);
    }
}
