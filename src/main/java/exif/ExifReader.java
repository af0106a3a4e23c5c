/*
 * Reads an image's EXIF orientation tag from a stream and turns it into a clockwise rotation in
 * degrees.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream.
 */
public class ExifReader {

    /**
     * Read by rotationDegrees and not closed here.
     */
    public final InputStream in;

    public ExifReader(InputStream in) {
        this.in = in;
    }

    /** The clockwise turn the orientation asks for: 0, 90, 180 or 270. */
    public int rotationDegrees() throws IOException {
        // A stream with no orientation tag falls back to ORIENTATION_NORMAL, which gives 0;
        // reading the stream can throw IOException.
        int orientation = new ExifInterface(in).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Mirrored and transposed orientations also land here and give 0.
            default:
                return 0;
        }
    }
}
