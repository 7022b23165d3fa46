/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package app.dao;

public interface AmmaBaseDao {
}
