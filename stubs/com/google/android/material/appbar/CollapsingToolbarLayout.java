// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;

import R.y0_2;

public class CollapsingToolbarLayout extends FrameLayout {

    public y0_2 y;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }
}
