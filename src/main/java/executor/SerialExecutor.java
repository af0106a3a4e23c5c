/*
 * Queues commands and hands them to the backing executor one at a time, each wrapped in a
 * TaskRunnable; the test serialInOrder checks that finishing a wrapper hands on the next command,
 * even when its command throws.
 */
package executor;

import app.payment.dispatch.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its commands one at a time, in order, on the backing executor.
 */
public final class SerialExecutor implements Executor {

    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * The wrapper now running on the backing executor, or null when the queue is idle.
     */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new TaskRunnable(13, this, command));
        // Only an idle executor starts the next task; otherwise the new one waits until the
        // running wrapper finishes.
        if (active == null) {
            scheduleNext();
        }
    }

    /**
     * Synchronized with execute, so tasks and active always change together.
     */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
