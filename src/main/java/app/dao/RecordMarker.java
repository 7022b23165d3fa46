/*
 * Declares an empty interface with no methods to implement.
 */
package app.dao;

public interface RecordMarker {

}
