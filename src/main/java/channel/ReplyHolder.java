/*
 * Wraps one MethodChannel.Result in a final field that is fixed at construction and not checked
 * for null.
 */
package channel;

import io.flutter.plugin.common.MethodChannel;

/** The result that a call from Dart is answered through. */
public final class ReplyHolder {

    public final MethodChannel.Result result;

    public ReplyHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
