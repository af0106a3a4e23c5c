// Stand-in for com.google.android.material.appbar.AppBarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import R.y0_2;

public class AppBarLayout extends LinearLayout {

    public y0_2 g;
    public Drawable r;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return g != null ? g.a.a.getSystemWindowInsetTop() : 0;
    }
}
