/*
 * Keeps a text view and sets a typeface on it whenever one is handed to applyTypeface.
 */
package font;

import android.graphics.Typeface;
import android.widget.TextView;

/** Puts a loaded typeface on its text view. */
public final class FontCallback {

    public final TextView textView;

    public FontCallback(TextView textView) {
        this.textView = textView;
    }

    public void applyTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
