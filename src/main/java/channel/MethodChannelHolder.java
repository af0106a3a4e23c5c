/*
 * Immutable pair whose two public final fields are fixed by the constructor; nothing checks them
 * for null.
 */
package channel;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

/** A context and the method channel to the Dart side. */
public final class MethodChannelHolder {

    public final Context context;
    public final MethodChannel methodChannel;

    public MethodChannelHolder(Context context, MethodChannel methodChannel) {
        this.context = context;
        this.methodChannel = methodChannel;
    }
}
