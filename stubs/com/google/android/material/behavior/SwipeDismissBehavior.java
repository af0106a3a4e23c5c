// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior.
package com.google.android.material.behavior;

import android.view.View;

import G2.f_2;

public class SwipeDismissBehavior {

    // swipe direction: 0 start to end, 1 end to start, 2 any
    public int d;
    public f_2 b;

    /** Whether the view can be swiped away. */
    public boolean a(View view) {
        return true;
    }
}
