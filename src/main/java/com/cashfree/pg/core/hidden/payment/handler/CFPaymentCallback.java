/*
 * Two outcomes of a payment: a url for a web page, or an error response.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

/** Hears a payment's outcome: a page to open, or an error. */
public interface CFPaymentCallback {
    void onWebPayment(String url);

    void onError(CFErrorResponse error);
}
