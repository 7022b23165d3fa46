package app.dao;

//Data access object for JUZ AMMA STUDENTS
public interface StudentDao {
}
