/*
 * Checks JSON helpers under Robolectric: SingleCheckProvider caching, JsonNameWriter.writeName on
 * stream and tree readers, QuickCheckoutResponse parsing and writing, its Base64 form for an
 * SdkLogRequest, and the PaymentModeSwitchMap tables.
 */
package app.json.writer;

import static org.junit.Assert.*;

import a3.g_2;
import android.util.Base64;
import app.di.scoped.SingleCheckProvider;
import com.cashfree.pg.ui.hidden.checkout.*;
import com.google.gson.JsonPrimitive;
import java.util.*;
import javax.inject.Provider;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdklog.SdkLogRequest;

@RunWith(RobolectricTestRunner.class)
public class JsonModelsTest {

    @Test
    public void singleCheckCallsOnceAndRejectsRecursiveOtherValue() {
        int[] n = {0};
        Provider p = SingleCheckProvider.of(() -> "v" + n[0]++);
        assertEquals("v0", p.get());
        // The supplier runs once; the second get returns the cached v0 and leaves n at 1.
        assertEquals("v0", p.get());
        Provider[] r = {null};
        // Trace: n is 1, so the outer call takes the recursive branch and bumps n to 2; the inner
        // call sees 2 and returns in, then the outer call produces in! instead, which makes get
        // throw.
        r[0] = SingleCheckProvider.of(() -> n[0]++ == 1 ? r[0].get() + "!" : "in");
        assertThrows(IllegalStateException.class, r[0]::get);
    }

    @Test
    public void writeNameTurnsNextNameIntoValue() {
        String[] in = {"{\"a\":1}", "{'a':1}", "{a:1}", "{}"};
        // Expected peeked values after writeName for a double-quoted, a single-quoted and an
        // unquoted name.
        int[] kind = {9, 8, 10};
        for (int i = 0; i < 3; i++) {
            JsonReader r = new JsonReader(in[i]);
            r.beginObject();
            JsonNameWriter.writeName(r);
            assertEquals(kind[i], r.peeked);
        }
        g_2 t = new g_2(Collections.singletonMap("k", 7).entrySet().iterator());
        JsonNameWriter.writeName(t);
        assertEquals("k", ((JsonPrimitive) t.E()).getAsString());
        // Over one map entry, the tree reader gives the key k as a string primitive and leaves 7
        // at stack index 1.
        assertEquals(7, t.stack.get(1));
        JsonReader e = new JsonReader(in[3]);
        e.beginObject();
        // An empty object has no name, so the message gives the reader's position and path.
        assertEquals("Expected a name but was END_OBJECT at line 1 column 3 path $",
                assertThrows(IllegalStateException.class, () -> JsonNameWriter.writeName(e)).getMessage());
    }

    @Test
    public void readersRejectEachOtherToken() {
        String[] in = {"[", "]", "'s'", "false", "null", "-1", " "};
        String[] tok = {"BEGIN_ARRAY", "END_ARRAY", "STRING", "BOOLEAN", "NULL", "NUMBER", "END_DOCUMENT"};
        for (int i = 0; i < in.length; i++) {
            JsonReader r = new JsonReader(in[i]);
            assertTrue(assertThrows(IllegalStateException.class, () -> JsonNameWriter.writeName(r))
                    .getMessage().startsWith("Expected a name but was " + tok[i] + " at"));
        }
        g_2 t = new g_2(Collections.emptyIterator());
        // An exhausted iterator throws as well.
        assertThrows(IllegalStateException.class, () -> JsonNameWriter.writeName(t));
    }

    @Test
    public void quickCheckoutParsesAndWritesBack() throws Exception {
        QuickCheckoutResponse r = new QuickCheckoutResponse();
        // org.json accepts the unquoted keys and values; the X entry is dropped, and code 0 is
        // left out when written back, as the expected string shows.
        r.fromJSONObject(new JSONObject("{quickCheckout:[{name:A,code:12,paymentMode:CARD},"
                + "{paymentMode:X},{id:i,code:0,paymentMode:UPI_INTENT}]}"));
        String a = "[{\"name\":\"A\",\"code\":12,\"paymentMode\":\"CARD\"},{\"id\":\"i\",\"paymentMode\":\"UPI_INTENT\"}]";
        assertEquals("{\"quickCheckout\":" + a + "}", r.toJSON().toString());
        // toMap holds the array as a JSON string, and an option's own map turns code 12 into "12".
        assertEquals(Map.of("quickCheckout", a), r.toMap());
        assertEquals(Map.of("name", "A", "code", "12", "paymentMode", "CARD"),
                ((List<QuickCheckoutOption>) r.data).get(0).toMap());
    }

    @Test
    public void sdkLogRequestIsSentAsUnwrappedBase64() throws Exception {
        // The 103-character log encodes to 140 Base64 characters, past the 76 at which Android's
        // default flag breaks lines, so the check for no newline has something to catch.
        String log = "{\"logs\":[\"" + "e".repeat(90) + "\"]}";
        QuickCheckoutResponse r = new QuickCheckoutResponse(new SdkLogRequest(new JSONObject(log).getJSONArray("logs")));
        JSONObject o = r.toJSON();
        assertEquals(1, o.length());
        assertFalse(o.getString("data").contains("\n"));
        assertEquals(log, new String(Base64.decode(o.getString("data"), 0)));
        // This form has no map.
        assertNull(r.toMap());
    }

    @Test
    public void switchMapTablesHoldTheirLabels() {
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6},
                PaymentModeSwitchMap.$SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes);
        // Pins the generated lookup tables as stored.
        assertArrayEquals(new int[] {1, 4, 0, 2, 3, 6, 5, 0}, PaymentModeSwitchMap.errorTypes);
    }
}
