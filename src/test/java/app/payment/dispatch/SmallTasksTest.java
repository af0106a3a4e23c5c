/*
 * Runs single TaskRunnable jobs by id against small targets: job 0 finishes a verified payment,
 * jobs 4, 10 and 17 answer Flutter results, 11 and 12 run and record refreshes, 14 and 15 complete
 * task sources, 16 finishes a job service, and 22 reports a strict-mode violation.
 */
package app.payment.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.PersistableBundle;
import channel.ReplyHolder;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import refresh.*;
import strictmode.StrictModeViolation;

@RunWith(RobolectricTestRunner.class)
public class SmallTasksTest {
    List<Object> log = new ArrayList<>();

    static void run(int id, Object t, Object a) {
        new TaskRunnable(id, t, a).run();
    }

    @Test
    public void verifiedPayment() {
        CFPersistence p = CFPersistence.getInstance();
        p.setContext(RuntimeEnvironment.getApplication());
        CheckoutHost h = new CheckoutHost();
        h.dialog = new VerificationDialog(RuntimeEnvironment.getApplication(), id -> log.add(id + p.store.getString("TXN_STATUS") + h.dialog.isShowing()));
        h.dialog.show();
        run(0, h, new CFDropCheckoutPayment(new CFSession("o1")));
        // The callback sees order id o1 with status SUCCESS already stored and the dialog still
        // showing; the dialog is dismissed only afterwards.
        assertEquals(List.of("o1SUCCESStrue"), log);
        assertFalse(h.dialog.isShowing());
    }

    @Test
    public void resultsAnswered() {
        MethodChannel.Result r = log::add;
        ArrayList<?> l = new ArrayList<>();
        run(4, r, "a");
        run(10, r, l);
        run(17, new ReplyHolder(r), l);
        // A null result is skipped without throwing.
        run(4, null, "b");
        run(10, null, l);
        // A result that throws does not escape the job, so the log holds a, l, l.
        run(10, (MethodChannel.Result) o -> { throw new IllegalStateException(); }, l);
        assertEquals(List.of("a", l, l), log);
    }

    @Test
    public void refreshDone() {
        RefreshRegistry g = new RefreshRegistry();
        g.listeners.add(log::add);
        RefreshRequest[] q = new RefreshRequest[3];
        for (int i = 0; i < 3; i++) {
            RefreshCall.Source s = new RefreshCall.Source();
            s.value = new RefreshState(i == 2);
            RefreshCall c = new RefreshCall(() -> log.add(0), i > 0 ? s : null, i);
            int j = i;
            // onFinished logs whether activeCall already holds the call when it runs.
            g.pendingRequests.add(q[i] = new RefreshRequest(() -> log.add(q[j].activeCall == c)));
            g.requestsByKey.put(i, q[i]);
            run(11, q[i], c);
            run(12, g, q[i]);
        }
        // Each round logs the action's 0, then true from onFinished; job 12 then reports the
        // request and every request already done, so round two adds q[0] after q[1].
        assertEquals(List.of(0, true, q[0], 0, true, q[1], q[0], 0, true, q[2]), log.subList(0, 10));
        // Round three reports q[0] and q[1] in HashSet order.
        assertEquals(Set.of(q[0], q[1]), new HashSet<>(log.subList(10, 12)));
        // All three requests end done; keys 0 and 1, with no source or an inactive one, are
        // removed, while key 2, whose state is active, stays.
        assertEquals(List.of(Set.of(), Set.of(q), Set.of(2)), List.of(g.pendingRequests, g.doneRequests, g.requestsByKey.keySet()));
    }

    @Test
    public void tasksCompleted() {
        TaskCompletionSource<?> a = new TaskCompletionSource<>(), b = new TaskCompletionSource<>();
        run(14, new io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin(), a);
        run(15, "app", b);
        assertTrue(a.getTask().isSuccessful() && b.getTask().isSuccessful());
    }

    @Test
    public void jobFinished() {
        JobInfoSchedulerService s = Robolectric.setupService(JobInfoSchedulerService.class);
        run(16, s, new JobParameters(null, null, 7, new PersistableBundle(), null, null, 0, false, false, false, null, null, null));
        ShadowJobService j = shadowOf(s);
        // Job 16 finishes the job without asking for a reschedule.
        assertTrue(j.getIsJobFinished() && !j.getIsRescheduleNeeded());
    }

    @Test
    public void violationThrown() {
        StrictModeViolation v = new StrictModeViolation("v");
        assertSame(v, assertThrows(StrictModeViolation.class, () -> run(22, "F", v)));
        ShadowLog.LogItem i = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        // Priority 6 is Log.ERROR; the same violation is logged as the throwable and then
        // rethrown.
        assertEquals("6Policy violation with PENALTY_DEATH in F", i.type + i.msg);
        assertSame(v, i.throwable);
    }
}
