/*
 * Unchecked exception holding only a message, so methods throwing it need no throws clause.
 */
package app.cache;

public class CacheException extends RuntimeException {

    public CacheException(String message) {
        super(message);
    }
    
}
