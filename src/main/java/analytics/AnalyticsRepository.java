/*
 * Reads the key and value rows of one event from the analytics tables into a map, through the
 * database helper this object owns. Both query methods share queryPairs and differ only in the
 * table they read. Each repository also holds a serial executor over one background thread for
 * work that should not run on the caller's thread.
 */
package analytics;

import android.content.Context;
import android.database.Cursor;

import analyticsdb.AnalyticsDatabaseHelper;

import executor.SerialExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The analytics database and the one background thread its reads and writes run on.
 */
public final class AnalyticsRepository {

    public final AnalyticsDatabaseHelper dbHelper;
    /**
     * Wraps a single-thread executor, so the jobs it runs all share one background thread.
     */
    public final SerialExecutor executor = new SerialExecutor(Executors.newSingleThreadExecutor());

    public AnalyticsRepository(Context context) {
        this.dbHelper = new AnalyticsDatabaseHelper(context);
    }

    public Map<String, String> queryEventDetails(String eventId) {
        return queryPairs("EVENT_DETAILS", eventId);
    }

    public Map<String, String> queryEventExtras(String eventId) {
        return queryPairs("EVENT_EXTRAS", eventId);
    }

    /**
     * Runs synchronously on the calling thread, and the projection order makes column 0 the key
     * and column 1 the value. A key repeated for the event keeps the last row's value, and no rows
     * give an empty map.
     */
    private Map<String, String> queryPairs(String table, String eventId) {
        Map<String, String> pairs = new HashMap<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query(table, new String[]{"key", "value"},
                "event_id = ?", new String[]{eventId}, null, null, null)) {
            while (cursor.moveToNext()) {
                pairs.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return pairs;
    }
}
