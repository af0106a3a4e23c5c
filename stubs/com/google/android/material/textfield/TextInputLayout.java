// Stand-in for Material's TextInputLayout: a field with an error line shown under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    public final TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(errorView);
    }

    public void setError(CharSequence error) {
        // Only sets the text, while Material's setError also shows the error line for non-empty
        // text and hides it for empty text.
        errorView.setText(error);
    }

    public void setErrorEnabled(boolean enabled) {
        errorView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }
}
