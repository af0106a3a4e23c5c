/*
 * Hands each published event to every subscriber, in the order they subscribed, on the caller's
 * thread.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Hands each checkout event to its subscribers. */
public final class EventPublisher {

    /**
     * Copy-on-write, so a subscribe made while an event is being delivered does not change the
     * loop already running.
     */
    public final List<Consumer<PublishedEvent>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Consumer<PublishedEvent> subscriber) {
        subscribers.add(subscriber);
    }

    public void publishEvent(PublishedEvent event) {
        for (Consumer<PublishedEvent> subscriber : subscribers) {
            // An exception from one subscriber ends the loop, and later subscribers miss that
            // event.
            subscriber.accept(event);
        }
    }
}
