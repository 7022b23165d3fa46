/*
 * Builds a TasmeeRepository and exposes its records LiveData, a list of NewRecord, under the name
 * allStudents.
 */
package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.model.NewRecord;
import app.data.repository.TasmeeRepository;

import java.util.List;

/**
 * View model over the students of student_table, sorted by name.
 */
public class StudentViewModel extends AndroidViewModel {

    public TasmeeRepository repository;
    public LiveData<List<NewRecord>> allStudents;

    public StudentViewModel(Application application) {
        super(application);
        repository = new TasmeeRepository(application);
        // Holds the repository's own LiveData object, not a copy, so updates reach observers of
        // allStudents.
        allStudents = repository.records;
    }
}
