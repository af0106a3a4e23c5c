// Stand-in for the Flutter Firebase sign-in plugin: completes the task it is given.
package io.flutter.plugins.firebase.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAuthPlugin {

    public static void M(FlutterFirebaseAuthPlugin plugin, TaskCompletionSource taskCompletionSource) {
        taskCompletionSource.setResult(null);
    }
}
