/*
 * An ImageView whose static showImage decodes a byte array and shows the result. The two-argument
 * constructor lets layouts inflate it.
 */
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows an image downloaded from the network. */
public class CFNetworkImageView extends ImageView {

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the downloaded bytes and shows them. */
    public static void showImage(CFNetworkImageView view, byte[] bytes) {
        // decodeByteArray returns null for bytes that are no image, and setting that null clears
        // the view.
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
