package i1;

/**
 * A key-value store of the payment SDK; PrefsCipherHolder gives the plain and the encrypted one.
 */
public interface a_2 {

    String l(String key);

    void putString(String key, String value);

    void f(String[] keys);

    /** Removes the stored transaction id. */
    void j();
}
