/*
 * Two user event names; AnalyticsUtil stores the constant's name as it is.
 */
package com.cashfree.pg.core.hidden.analytics;

public enum UserEvents {
    cfevent_payment_processing_error, cfevent_payment_ended
}
