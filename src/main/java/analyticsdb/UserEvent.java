/*
 * Immutable mirror of one USER_EVENT row. AnalyticsUtil fills freeRam with available memory in
 * bytes, extraParams with the parameters as JSON text, and timestamp with epoch milliseconds.
 */
package analyticsdb;

/** One user event of the checkout. */
public final class UserEvent {

    public final String id;
    public final String name;
    public final String networkType;
    public final long freeRam;
    public final String extraParams;
    public final long timestamp;

    public UserEvent(String id, String name, String networkType, long freeRam, String extraParams, long timestamp) {
        this.id = id;
        this.name = name;
        this.networkType = networkType;
        this.freeRam = freeRam;
        this.extraParams = extraParams;
        this.timestamp = timestamp;
    }
}
