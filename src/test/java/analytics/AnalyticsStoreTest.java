package analytics;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import analyticsdb.*;
import app.payment.dispatch.*;
import com.cashfree.pg.base.d_2;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import executor.SerialExecutor;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsStoreTest {
    AnalyticsRepository repo = new AnalyticsRepository(RuntimeEnvironment.getApplication());

    void run(int job, Object arg) { new TaskRunnable(job, repo, arg).run(); }

    static PaymentEvent ev(String id, long ts) {
        return new PaymentEvent(id, "env", "sdk", "src", "req", "rel", "ctx", ts, null);
    }

    @Test
    public void storesPaymentEventOncePerId() {
        List<Boolean> any = new ArrayList<>();
        run(18, (d_2) any::add);
        run(19, ev("", 1));
        run(18, (d_2) any::add);
        run(19, ev("p", 1));
        run(19, ev("p", 2));
        run(18, (d_2) any::add);
        assertEquals(asList(false, false, true), any);
        assertEquals(1, DatabaseUtils.longForQuery(repo.dbHelper.getReadableDatabase(),
                "SELECT sum(timestamp) FROM PAYMENT_EVENT", null));
    }

    @Test
    public void checkoutAddsUserEventInBackground() throws Exception {
        AnalyticsUtil.setContext(RuntimeEnvironment.getApplication());
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, singletonMap("k", "v"));
        AnalyticsRepository r = AnalyticsUtil.repository;
        FutureTask<?> done = new FutureTask<>(() -> {}, null);
        r.executor.execute(done);
        done.get();
        try (Cursor c = r.dbHelper.getReadableDatabase().rawQuery("SELECT name, extra_params FROM USER_EVENT", null)) {
            assertTrue(c.moveToLast());
            assertEquals("cfevent_payment_ended {\"k\":\"v\"}", c.getString(0) + " " + c.getString(1));
        }
    }

    @Test
    public void handsOldestTwentyWithDetailsAndExtras() {
        for (int i = 0; i < 25; i++) run(19, ev("e" + i, 100 - i));
        SQLiteDatabase db = repo.dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO EVENT_DETAILS VALUES ('e24','k','d'), ('e23','j','x')");
        db.execSQL("INSERT INTO EVENT_EXTRAS VALUES ('e24','x','y')");
        List<PaymentEvent> got = new ArrayList<>();
        run(21, (PaymentEventsCallback) got::addAll);
        assertEquals(20, got.size());
        PaymentEvent f = got.get(0);
        assertEquals("e24 76 env sdk src req rel ctx", String.join(" ", f.id, "" + f.timestamp,
                f.environment, f.sdkVersion, f.source, f.requestId, f.releaseVersion, f.contexts));
        assertEquals(singletonMap("k", "d"), f.details);
        assertEquals(singletonMap("x", "y"), f.extras);
        assertEquals("e5", got.get(19).id);
        assertTrue(got.get(19).details.isEmpty());
    }

    @Test
    public void serialExecutorRunsOneAtATimeInOrderPastFailures() {
        List<String> log = new ArrayList<>();
        List<Runnable> backing = new ArrayList<>();
        SerialExecutor ex = new SerialExecutor(backing::add);
        ex.execute(() -> log.add("a"));
        ex.execute(() -> { throw new IllegalStateException(); });
        ex.execute(() -> log.add("c"));
        assertEquals(1, backing.size());
        backing.get(0).run();
        assertThrows(IllegalStateException.class, backing.get(1)::run);
        backing.get(2).run();
        assertEquals(asList("a", "c"), log);
        ex.execute(() -> log.add("d"));
        assertEquals(4, backing.size());
    }

    @Test
    public void databaseFailuresAreLoggedAsHandled() {
        for (String t : new String[]{"PAYMENT_EVENT", "USER_EVENT"}) repo.dbHelper.getWritableDatabase().execSQL("DROP TABLE " + t);
        List<Object> answers = new ArrayList<>();
        run(18, (d_2) answers::add);
        run(19, ev("p", 1));
        run(20, new UserEvent("u", "n", "wifi", 1, "{}", 1));
        run(21, (PaymentEventsCallback) answers::add);
        assertTrue(answers.isEmpty());
        assertEquals(3, ShadowLog.getLogsForTag("CFAnalyticsDatabase").stream()
                .filter(l -> l.msg.startsWith("Handled Gracefully, message:: ")).count());
    }
}
