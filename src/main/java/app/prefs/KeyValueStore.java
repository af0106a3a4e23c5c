/*
 * String get and put by key, bulk removal by an array of keys, and a separate removal for the
 * transaction id.
 */
package app.prefs;

/**
 * A key-value store of the payment SDK; PrefsCipherHolder gives the plain and the encrypted one.
 */
public interface KeyValueStore {

    String getString(String key);

    void putString(String key, String value);

    void remove(String[] keys);

    /** Removes the stored transaction id. */
    void removeTxnId();
}
