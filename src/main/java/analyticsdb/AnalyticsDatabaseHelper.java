/*
 * Opens the analytics SQLite file at schema version 1. On first open it creates four tables:
 * payment events and user events, each keyed by a text _id, and two key-value tables that point
 * back to an event through event_id.
 */
package analyticsdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The analytics database: payment and user events, and the details and extras of each payment
 * event.
 */
public final class AnalyticsDatabaseHelper extends SQLiteOpenHelper {

    public AnalyticsDatabaseHelper(Context context) {
        super(context, "cf_analytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PAYMENT_EVENT (_id TEXT PRIMARY KEY, environment TEXT, sdk_version TEXT, "
                + "release_version TEXT, source TEXT, request_id TEXT, contexts TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE USER_EVENT (_id TEXT PRIMARY KEY, name TEXT, network_type TEXT, "
                + "free_ram INTEGER, extra_params TEXT, timestamp INTEGER)");
        // Has no key or uniqueness constraint, so one event can store the same key twice; the map
        // built by AnalyticsRepository then keeps only one of them.
        db.execSQL("CREATE TABLE EVENT_DETAILS (event_id TEXT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE EVENT_EXTRAS (event_id TEXT, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
