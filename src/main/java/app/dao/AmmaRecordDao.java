package app.dao;

//Data access object for JUZ AMMA RECORDS
public interface AmmaRecordDao {
}
