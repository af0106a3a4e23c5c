/*
 * Immutable pair of url and error. CFPaymentHandler treats any non-null error as a failure and
 * then ignores the url.
 */
package com.cashfree.pg.core.hidden.payment.model.response;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

/** The server's answer to a payment: the url to open, or an error. */
public final class PaymentResponse {

    public final String url;
    public final CFErrorResponse error;

    public PaymentResponse(String url, CFErrorResponse error) {
        this.url = url;
        this.error = error;
    }
}
