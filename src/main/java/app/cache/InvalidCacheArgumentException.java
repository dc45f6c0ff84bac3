/*
 * Extends IllegalArgumentException, so any handler catching that standard exception also catches
 * this one.
 */
package app.cache;

public class InvalidCacheArgumentException extends IllegalArgumentException {

    public InvalidCacheArgumentException(String message) {
        super(message);
    }

}
