/*
 * Handles a name token in one of two ways. For a g_2, it calls C(5), takes the next Map.Entry from
 * the iterator returned by E(), and passes G the entry's value and then its String key as a
 * JsonPrimitive. For any other reader, it rewrites the peeked state.
 */
package app.json.writer;

import com.google.gson.JsonPrimitive;

import a3.g_2;

import e2.c_2;

import java.util.Iterator;
import java.util.Map;

public final class JsonNameWriter {

    public static  JsonNameWriter instance;

    public static void writeName(final JsonReader out) {


        if (out instanceof g_2) {
            final g_2 writer = (g_2) out;
            writer.C(5);
            final Map.Entry entry = (Map.Entry) ((Iterator) writer.E()).next();
            writer.G(entry.getValue());
            writer.G(new JsonPrimitive((String) entry.getKey()));
        } else {
            int p = out.peeked;
            if (p == 0) {
                p = out.doPeek();
            }
            // Only these three codes are accepted, and each is swapped for its paired code. Any
            // other state throws, with the reader's location.
            switch (p) {
                case 13:
                    out.peeked = 9;
                    return;
                case 12:
                    out.peeked = 8;
                    return;
                case 14:
                    out.peeked = 10;
                    return;
                default:
                    throw new IllegalStateException("Expected a name but was " + c_2.A(out.peek()) + out.locationString());
            }
        }
    }

}
