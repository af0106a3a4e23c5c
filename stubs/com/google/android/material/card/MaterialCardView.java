// Stand-in for Material's MaterialCardView: a checkable frame whose background shows its state.
package com.google.android.material.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout implements Checkable {

    private boolean checked;

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Always takes the new state, while Material's card ignores setChecked unless
        // setCheckable(true) was called.
        this.checked = checked;
        setBackgroundColor(checked ? Color.rgb(0xD6, 0xCB, 0xF5) : Color.WHITE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
