/*
 * Tracks refresh requests as pending or done, indexes them by key, and calls every listener when a
 * request is reported.
 */
package refresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/** The pending and finished refresh requests, and the listeners told of each finished one. */
public final class RefreshRegistry {

    /**
     * Plain HashSets and a HashMap, so callers must keep access on one thread or lock around it.
     */
    public final Set<RefreshRequest> pendingRequests = new HashSet<>();
    public final Set<RefreshRequest> doneRequests = new HashSet<>();
    public final Map<Object, RefreshRequest> requestsByKey = new HashMap<>();
    public final List<Consumer<RefreshRequest>> listeners = new ArrayList<>();

    public void notifyDone(RefreshRequest request) {
        // Listeners run in the order they were added; one that throws stops the rest.
        for (Consumer<RefreshRequest> listener : listeners) {
            listener.accept(request);
        }
    }
}
