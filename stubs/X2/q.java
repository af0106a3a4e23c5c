// Stand-in for Gson's JsonPrimitive (renamed q), string form only.
package X2;

public final class q {

    public final String value;

    public q(String value) {
        this.value = value;
    }
}
