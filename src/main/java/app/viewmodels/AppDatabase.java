/*
 * A view model despite its name: it builds a StudentRepository and exposes that repository's
 * students LiveData for screens to observe.
 */
package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.model.AmmaStudent;
import app.data.repository.StudentRepository;

import java.util.List;

/**
 * View model over the Juz Amma students, sorted by name.
 */
public class AppDatabase extends AndroidViewModel {

    /**
     * Public so that listeners can reach repository.dao for inserts, as SaveAmmaStudentListener
     * does.
     */
    public StudentRepository repository;
    public LiveData<List<AmmaStudent>> allStudents;

    public AppDatabase(Application application) {
        super(application);
        repository = new StudentRepository(application);
        allStudents = repository.students;
    }
}
