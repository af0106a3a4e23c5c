/*
 * Pairs a Flutter method call with its result, so the code handling the call can answer it through
 * reply.
 */
package imagecompress;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * One image compression call from Dart and the result that answers it.
 */
public class ImageRequest {

    public final MethodCall call;
    public final MethodChannel.Result result;

    public ImageRequest(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    /** Answers the call with value. */
    public void reply(Object value) {
        // Each call should be answered once.
        result.success(value);
    }
}
