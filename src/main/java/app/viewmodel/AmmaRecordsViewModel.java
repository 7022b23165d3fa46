/*
 * Gives screens a JuzAmmaRepository and its record list, created once per view model so that both
 * outlive configuration changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.model.AmmaRecord;
import app.data.repository.JuzAmmaRepository;

import java.util.List;

/**
 * View model over the Juz Amma records, newest first.
 */
public class AmmaRecordsViewModel extends AndroidViewModel {

    public JuzAmmaRepository repository;
    public LiveData<List<AmmaRecord>> allRecords;

    public AmmaRecordsViewModel(Application application) {
        super(application);
        repository = new JuzAmmaRepository(application);
        // This is the same LiveData object as the repository's records, so observers see its
        // updates directly.
        allRecords = repository.records;
    }
}
