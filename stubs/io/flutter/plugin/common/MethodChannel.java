package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter engine's method channel: keeps each call it would send to Dart.
 */
public class MethodChannel {

    public final List<Object[]> sent = new ArrayList<>();

    public void invokeMethod(String method, Object arguments) {
        sent.add(new Object[]{method, arguments});
    }

    /** The answer to one call from Dart. */
    public interface Result {
        void success(Object result);
    }
}
