package app.json.writer;

import com.google.gson.JsonPrimitive;

import a3.g_2;

import e2.c_2;

import app.json.writer.b_2;

import java.util.Iterator;
import java.util.Map;

public final class JsonNameWriter {

    public static  JsonNameWriter instance;

    public static void writeName(final b_2 out) {


        if (out instanceof g_2) {
            final g_2 writer = (g_2) out;
            writer.C(5);
            final Map.Entry entry = (Map.Entry) ((Iterator) writer.E()).next();
            writer.G(entry.getValue());
            writer.G(new JsonPrimitive((String) entry.getKey()));
        } else {
            int p = out.h;
            if (p == 0) {
                p = out.d();
            }
            switch (p) {
                case 13:
                    out.h = 9;
                    return;
                case 12:
                    out.h = 8;
                    return;
                case 14:
                    out.h = 10;
                    return;
                default:
                    throw new IllegalStateException("Expected a name but was " + c_2.A(out.v()) + out.k());
            }
        }
    }

}
