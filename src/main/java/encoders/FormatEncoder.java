/*
 * Decodes image bytes, crops, scales and optionally rotates the bitmap, then compresses it in the
 * chosen format. For JPEG output with metadata kept, exifSegment copies the source's EXIF APP1
 * segment and uprightOrientation resets its orientation when the pixels were turned. encode then
 * splices that segment in right after the new file's start marker.
 */
package encoders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Re-encodes image bytes in one format; JPEG output can keep the source's EXIF segment.
 */
public class FormatEncoder {

    public final Bitmap.CompressFormat format;

    public FormatEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    /**
     * Decodes data, cuts it from (left, top) to its far corner, scales that to width x height, turns
     * it clockwise by rotate degrees and writes it to out at quality. Throws
     * IllegalArgumentException when data is no image.
     */
    public void encode(Context ctx, byte[] data, OutputStream out, int width, int height, int left,
            int top, int rotate, boolean keepMetadata, int quality) throws IOException {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) {
            throw new IllegalArgumentException("Not an image");
        }
        // Crops from (left, top) to the bottom-right corner. A 400x300 source with left 40 and top
        // 30 gives 360x270, which is then stretched to width x height.
        Bitmap cut = Bitmap.createBitmap(source, left, top, source.getWidth() - left,
                source.getHeight() - top);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, width, height, true);
        if (rotate != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(rotate);
            // The output size follows the turn: rotate 90 with width 100 and height 50 yields a
            // 50x100 bitmap.
            scaled = Bitmap.createBitmap(scaled, 0, 0, width, height, turn, true);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        scaled.compress(format, quality, buffer);
        byte[] encoded = buffer.toByteArray();
        byte[] exif = keepMetadata && format == Bitmap.CompressFormat.JPEG ? exifSegment(data) : null;
        if (exif != null && rotate != 0) {
            // The pixels are already turned, so a viewer must not turn them again by the old
            // orientation value.
            uprightOrientation(exif);
        }
        if (exif == null || encoded.length < 2) {
            out.write(encoded);
        } else {
            // SOI, then the source's APP1, then the rest of the new JPEG
            out.write(encoded, 0, 2);
            out.write(exif);
            out.write(encoded, 2, encoded.length - 2);
        }
    }

    /** Sets an APP1 segment's orientation entry, if it has one, to normal: the pixels stand upright. */
    static void uprightOrientation(byte[] app1) {
        boolean bigEndian = app1[10] == 'M';
        // In the EXIF layout the TIFF header starts at 10, after the marker, the length and the
        // six-byte Exif header. Bytes 14 to 17 hold the first IFD's offset, counted from that
        // header.
        int ifd = 10 + number(app1, 14, 4, bigEndian);
        int entries = ifd >= 10 && ifd + 2 <= app1.length ? number(app1, ifd, 2, bigEndian) : 0;
        // Each IFD entry is 12 bytes: tag, type, count, and a value field whose first two bytes
        // receive the SHORT value 1.
        for (int entry = ifd + 2; entry < ifd + 2 + 12 * entries && entry + 12 <= app1.length; entry += 12) {
            if (number(app1, entry, 2, bigEndian) == 0x0112) {
                app1[entry + 8] = (byte) (bigEndian ? 0 : 1);
                app1[entry + 9] = (byte) (bigEndian ? 1 : 0);
            }
        }
    }

    private static int number(byte[] bytes, int at, int length, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            // Example: the bytes 01 12 read big-endian give 0x0112, and read little-endian give
            // 0x1201.
            value |= (bytes[at + i] & 0xFF) << 8 * (bigEndian ? length - 1 - i : i);
        }
        return value;
    }

    /** The first APP1 "Exif" segment of a JPEG, marker included, or null. */
    static byte[] exifSegment(byte[] jpeg) {
        int i = 2;
        while (i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF) {
            int marker = jpeg[i + 1] & 0xFF;
            // The segment length is big-endian and counts its own two bytes, so a length of 16 at
            // i = 2 gives end = 20.
            int end = i + 2 + number(jpeg, i + 2, 2, true);
            // The scan stops at start-of-scan, where entropy-coded data follows, or when a length
            // runs past the array.
            if (marker == 0xDA || end > jpeg.length) {
                return null;
            }
            if (marker == 0xE1 && end >= i + 8 && jpeg[i + 4] == 'E' && jpeg[i + 5] == 'x') {
                return Arrays.copyOfRange(jpeg, i, end);
            }
            i = end;
        }
        return null;
    }
}
