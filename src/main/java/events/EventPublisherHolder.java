/*
 * Holds one EventPublisher, created when the class loads and shared by every caller.
 */
package events;

public final class EventPublisherHolder {

    public static final EventPublisher publisher = new EventPublisher();
}
