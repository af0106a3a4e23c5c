/*
 * Classifies the next token of an in-memory JSON string without fully reading it. doPeek moves pos
 * past separators, stores a kind in peeked and returns it; peek maps that kind through TOKENS;
 * beginObject consumes an opening brace. A peeked kind stays cached until a consumer sets peeked
 * back to 0.
 */
package app.json.writer;

/**
 * A small streaming JSON reader over a string. peeked is the peeked kind (0 when none is
 * peeked), with the numbers: 1 {, 2 }, 3 [, 4 ], 5 true, 6 false, 7 null, 8 '...', 9 "...",
 * 10 unquoted string, 12 'name', 13 "name", 14 unquoted name, 16 number, 17 end of input.
 */
public class JsonReader {

    /** Token of each peeked kind: 1 BEGIN_ARRAY ... 10 END_DOCUMENT. */
    private static final int[] TOKENS = {0, 3, 4, 1, 2, 8, 8, 9, 6, 6, 6, 6, 5, 5, 5, 7, 7, 10};

    public final String in;
    /**
     * Index of the next unread character. doPeek moves it past brackets but leaves it on the first
     * character of strings, literals and numbers.
     */
    public int pos;
    public int peeked;
    /** True right after an object opens or a value ends in one, where a name comes next. */
    public boolean nameNext;

    public JsonReader(String in) {
        this.in = in;
    }

    public void beginObject() {
        if (peeked == 0) {
            doPeek();
        }
        if (peeked != 1) {
            throw new IllegalStateException("Expected BEGIN_OBJECT but was " + e2.c_2.A(peek()) + locationString());
        }
        peeked = 0;
        nameNext = true;
    }

    /** Peeks the next kind, without consuming a name or value. */
    public int doPeek() {
        // Commas and colons are skipped like whitespace, so their placement is never checked.
        while (pos < in.length() && " \t\r\n,:".indexOf(in.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos == in.length()) {
            return peeked = 17;
        }
        char c = in.charAt(pos);
        int bracket = "{}[]".indexOf(c);
        if (bracket >= 0) {
            pos++;
            return peeked = bracket + 1;
        }
        if (nameNext) {
            return peeked = c == '"' ? 13 : c == '\'' ? 12 : 14;
        }
        if (c == '"' || c == '\'') {
            return peeked = c == '"' ? 9 : 8;
        }
        // This is a prefix test only, so input such as trueish is still peeked as 5.
        if (in.startsWith("true", pos) || in.startsWith("false", pos) || in.startsWith("null", pos)) {
            return peeked = c == 't' ? 5 : c == 'f' ? 6 : 7;
        }
        return peeked = c == '-' || Character.isDigit(c) ? 16 : 10;
    }

    /** The token of the next kind. */
    public int peek() {
        return TOKENS[peeked == 0 ? doPeek() : peeked];
    }

    public String locationString() {
        return " at line 1 column " + (pos + 1) + " path $";
    }
}
