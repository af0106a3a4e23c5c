/*
 * Immutable carrier of one checkout event: an int type, the order id and an error response, each
 * set once in the constructor.
 */
package events;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

/** A checkout event for the app that opened checkout. */
public final class PublishedEvent {

    public final int type;
    public final String orderId;
    public final CFErrorResponse error;

    public PublishedEvent(int type, String orderId, CFErrorResponse error) {
        this.type = type;
        this.orderId = orderId;
        this.error = error;
    }
}
