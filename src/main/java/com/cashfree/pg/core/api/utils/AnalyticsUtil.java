/*
 * Builds a UserEvent from the device's current network type and available memory plus the given
 * parameters, then hands it to the repository's executor so the write happens off the caller's
 * thread. setContext must run before addEvent, because addEvent otherwise dereferences a null
 * context and repository.
 */
package com.cashfree.pg.core.api.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;

import analytics.AnalyticsRepository;
import analyticsdb.UserEvent;

import app.payment.dispatch.TaskRunnable;
import app.prefs.PrefsCipherHolder;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Records the checkout's user events in the analytics database.
 */
public final class AnalyticsUtil {

    public static Context context;
    public static AnalyticsRepository repository;

    public static void setContext(Context context) {
        // The application context outlives any activity, so this static field never keeps the
        // calling activity alive.
        AnalyticsUtil.context = context.getApplicationContext();
        if (repository == null) {
            repository = new AnalyticsRepository(AnalyticsUtil.context);
        }
    }

    public static void addEvent(UserEvents event, Map params) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        String networkType = String.join(",", PrefsCipherHolder.getNetworkTypes(
                connectivity.getNetworkCapabilities(connectivity.getActiveNetwork())));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        context.getSystemService(ActivityManager.class).getMemoryInfo(memory);
        UserEvent userEvent = new UserEvent(UUID.randomUUID().toString(), event.name(), networkType,
                memory.availMem, new JSONObject(params).toString(), System.currentTimeMillis());
        repository.executor.execute(new TaskRunnable(20, repository, userEvent));
    }
}
