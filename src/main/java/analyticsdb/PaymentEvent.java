/*
 * Mirrors one PAYMENT_EVENT row and carries its details and extras maps alongside. The row fields
 * are final, while details and extras can be replaced after construction.
 */
package analyticsdb;

import java.util.Map;

/** One stored payment event. */
public final class PaymentEvent {

    public final String id;
    public final String environment;
    public final String sdkVersion;
    public final String source;
    public final String requestId;
    public final String releaseVersion;
    public final String contexts;
    public final long timestamp;
    public Map<String, String> details;
    /**
     * The constructor leaves this null, so it must be assigned before use, for example from
     * AnalyticsRepository.queryEventExtras.
     */
    public Map<String, String> extras;

    public PaymentEvent(String id, String environment, String sdkVersion, String source, String requestId,
                        String releaseVersion, String contexts, long timestamp, Map<String, String> details) {
        this.id = id;
        this.environment = environment;
        this.sdkVersion = sdkVersion;
        this.source = source;
        this.requestId = requestId;
        this.releaseVersion = releaseVersion;
        this.contexts = contexts;
        this.timestamp = timestamp;
        this.details = details;
    }
}
