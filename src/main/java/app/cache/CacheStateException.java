/*
 * Unchecked exception built from a message alone; callers need not declare or catch it.
 */
package app.cache;

public class CacheStateException extends RuntimeException {

    public CacheStateException(String message) { super(message); }
    
}
