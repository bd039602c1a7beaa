/*
 * AsyncHttpClient calls it on the main thread with exactly one of e and result non-null.
 */
package unnamed;

/**
 * Gets the body of a finished request as a String, or the exception that ended it.
 */
public interface JsonCallback {

    void onCompleted(Exception e, Object result);
}
