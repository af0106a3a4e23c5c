// Stand-in for Gson's JsonToken names, tokens kept as ints 1 to 10.
package e2;

public final class c_2 {

    private static final String[] NAMES = {"BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME",
            "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"};

    public static String A(int token) {
        return NAMES[token - 1];
    }
}
