// Stand-in for the Flutter Firebase core plugin: completes the task it is given.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseCorePlugin {

    public static void m(TaskCompletionSource taskCompletionSource, String appName) {
        taskCompletionSource.setResult(null);
    }
}
