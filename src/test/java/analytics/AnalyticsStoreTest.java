/*
 * Runs AnalyticsRepository jobs directly through TaskRunnable under Robolectric and checks the
 * SQLite tables with raw queries. Job 19 stores a payment event, job 18 answers a BooleanCallback,
 * and job 21 hands stored events to a PaymentEventsCallback.
 */
package analytics;

import static org.junit.Assert.*;

import analyticsdb.PaymentEvent;
import app.payment.dispatch.*;
import com.cashfree.pg.base.BooleanCallback;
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
    List<Object> got = new ArrayList<>();

    void run(int job, Object arg) { new TaskRunnable(job, repo, arg).run(); }

    String q(String sql) { return android.database.DatabaseUtils.stringForQuery(repo.dbHelper.getWritableDatabase(), sql, null); }

    void sql(String sql) { repo.dbHelper.getWritableDatabase().execSQL(sql); }

    static PaymentEvent ev(String id, long ts) { return new PaymentEvent(id, "en", "sd", "so", "rq", "re", "cx", ts, null); }

    @Test
    public void oncePerId() {
        run(19, ev("", 1));
        run(18, (BooleanCallback) got::add);
        run(19, ev("p", 1));
        run(19, ev("p", 2));
        run(18, (BooleanCallback) got::add);
        // Only the second job 18 reports true; the sum of 1 shows that just the first p row is
        // stored, while the second p and the event with no id leave the table unchanged.
        assertEquals(List.of(false, true), got);
        assertEquals("1", q("SELECT sum(timestamp) FROM PAYMENT_EVENT"));
    }

    @Test
    public void userEvent() throws Exception {
        AnalyticsUtil.setContext(RuntimeEnvironment.getApplication());
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, Map.of("k", "v"));
        repo = AnalyticsUtil.repository;
        // A no-op task queued behind the write; waiting on it lets the query see the row, given
        // that the executor runs tasks in order.
        var done = new FutureTask<>(() -> {}, 0);
        repo.executor.execute(done);
        done.get();
        assertEquals("cfevent_payment_ended{\"k\":\"v\"}", q("SELECT name || extra_params FROM USER_EVENT ORDER BY rowid DESC"));
    }

    @Test
    public void oldestTwenty() {
        // Timestamps fall from 99 to 75, so e24, at 75, is the oldest.
        for (int i = 0; i < 25; i++) run(19, ev("e" + i, 99 - i));
        sql("INSERT INTO EVENT_DETAILS VALUES ('e24','k','d'), ('e23','j','x')");
        sql("INSERT INTO EVENT_EXTRAS VALUES ('e24','x','y')");
        run(21, (PaymentEventsCallback) got::addAll);
        var f = (PaymentEvent) got.get(0);
        assertEquals("e24 75 en sd so rq re cx {k=d} {x=y}", String.join(" ", f.id, "" + f.timestamp, f.environment,
                f.sdkVersion, f.source, f.requestId, f.releaseVersion, f.contexts, "" + f.details, "" + f.extras));
        // Job 21 returns 20 of the 25 rows with e24 first, its detail and extra rows attached; the
        // e23 detail row stays with e23.
        assertEquals(20, got.size());
    }

    @Test
    public void serialInOrder() {
        List<Runnable> backing = new ArrayList<>();
        var ex = new SerialExecutor(backing::add);
        ex.execute(() -> got.add("a"));
        ex.execute(() -> { throw new IllegalStateException(); });
        ex.execute(() -> got.add("c"));
        // backing collects wrappers instead of running them, so only the first command has been
        // handed on so far.
        assertEquals(1, backing.size());
        backing.get(0).run();
        assertThrows(IllegalStateException.class, backing.get(1)::run);
        // The throwing wrapper still hands on the third command, so c runs after a.
        backing.get(2).run();
        assertEquals(List.of("a", "c"), got);
    }

    @Test
    public void failuresHandled() {
        sql("DROP TABLE PAYMENT_EVENT");
        run(18, (BooleanCallback) got::add);
        run(19, ev("p", 1));
        run(21, (PaymentEventsCallback) got::add);
        assertTrue(got.isEmpty());
        // With the table dropped, each of the three jobs fails without calling its callback and
        // logs one line starting with Handled.
        assertEquals(3, ShadowLog.getLogsForTag("CFAnalyticsDatabase").stream().filter(l -> l.msg.startsWith("Handled")).count());
    }
}
