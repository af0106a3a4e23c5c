/*
 * Exercises the image request reached through TaskRunnable job 3. run packs positional arguments
 * into a compressWithList MethodCall, passes it along with a callback that collects answers, and
 * requires exactly one answer. The source is a 200 x 300 bitmap, so the results show resizing,
 * cutting by left and top, EXIF-driven turning and EXIF keeping. They also cover encoding and
 * quality per format, and a null answer for unknown formats or undecodable data.
 */
package imagecompress;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;

import app.payment.dispatch.TaskRunnable;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {

    /** Job 3 on: data, width, height, left, top, read exif, format, keep metadata, quality. */
    private static byte[] run(Object... args) {
        List<Object> answers = new ArrayList<>();
        MethodCall call = new MethodCall("compressWithList", Arrays.asList(args));
        new TaskRunnable(3, new ImageRequest(call, answers::add), RuntimeEnvironment.getApplication()).run();
        assertEquals(1, answers.size());
        return (byte[]) answers.get(0);
    }

    /** 200 x 300, red, green from (50, 100) on; as PNG, or as JPEG with EXIF orientation 6. */
    private static byte[] source(boolean jpeg) {
        int[] pixels = new int[200 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major, so i % 200 is x and i / 200 is y. x >= 50 and y >= 100 makes a
            // 150 x 200 green block at the bottom right.
            pixels[i] = i % 200 >= 50 && i / 200 >= 100 ? 0xFF00FF00 : 0xFFFF0000;
        }
        Bitmap b = Bitmap.createBitmap(pixels, 200, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = out.toByteArray();
        if (jpeg) { // after SOI: APP1 "Exif", big-endian TIFF, one entry: Orientation SHORT 6
            out.reset();
            // The inserted segment goes right after the first two bytes, before everything the
            // encoder wrote.
            out.write(bytes, 0, 2);
            out.writeBytes(new byte[]{-1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                    0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0});
            out.write(bytes, 2, bytes.length - 2);
        }
        return out.toByteArray();
    }

    private static Bitmap assertSize(int w, int h, byte[] bytes) {
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        return b;
    }

    @Test
    public void encodesEachFormatAtAskedSizeAndQuality() {
        // The array is indexed by format number; index 2 stays null because format 2 is not run
        // here.
        byte[][] out = new byte[4][];
        for (int format : new int[]{0, 1, 3}) {
            out[format] = run(source(false), 40, 60, 0, 0, false, format, false, 90);
            assertSize(40, 60, out[format]);
        }
        assertArrayEquals(new byte[]{-1, -40, -1}, Arrays.copyOf(out[0], 3));
        assertEquals(-119 + "PNG", out[1][0] + new String(out[1], 1, 3));
        // Quality 10 must give fewer bytes than quality 90 for format 0.
        assertTrue(run(source(false), 40, 60, 0, 0, false, 0, false, 10).length < out[0].length);
    }

    @Test
    public void cutsFromLeftAndTop() {
        // Whatever is taken from left 50 and top 100 lies wholly in the green block, so both
        // corners must be green.
        Bitmap out = assertSize(30, 40, run(source(false), 30, 40, 50, 100, false, 1, false, 100));
        assertEquals(0xFF00FF00, out.getPixel(0, 0));
        assertEquals(0xFF00FF00, out.getPixel(29, 39));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy mode draws no turned pixels
    public void exifQuarterTurnRotatesOnlyWhenRead() {
        for (boolean read : new boolean[]{true, false}) {
            // The asked 40 x 60 size holds whether or not the quarter turn is applied. Green is
            // compared above 200 rather than exactly because the source went through JPEG.
            Bitmap out = assertSize(40, 60, run(source(true), 40, 60, 0, 0, read, 1, false, 100));
            // the source's green corner shows at the bottom left once turned, else at the bottom right
            assertEquals(read, Color.green(out.getPixel(0, 59)) > 200);
            assertEquals(!read, Color.green(out.getPixel(39, 59)) > 200);
        }
    }

    @Test
    public void keepMetadataKeepsJpegExif() throws Exception {
        for (boolean keep : new boolean[]{true, false}) {
            byte[] out = run(source(true), 40, 60, 0, 0, false, 0, keep, 90);
            // Without keep, the output has no orientation tag and reads as the default 0 given to
            // getAttributeInt; with keep, the source's 6 survives.
            assertEquals(keep ? 6 : 0, orientation(out));
        }
        // pixels turned upright keep the rest of the EXIF, marked normal
        assertEquals(1, orientation(run(source(true), 40, 60, 0, 0, true, 0, true, 90)));
    }

    private static int orientation(byte[] jpeg) throws Exception {
        return new ExifInterface(new ByteArrayInputStream(jpeg))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }

    @Test
    public void answersNullForMissingFormatOrNoImage() {
        for (int format : new int[]{2, 9}) {
            // Formats 2 and 9 answer null even for a valid image.
            assertNull(run(source(false), 40, 60, 0, 0, false, format, false, 90));
        }
        // Robolectric's BitmapFactory shadow otherwise makes a bitmap out of any bytes. With this
        // turned off, the text decodes to null and the request answers null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(run("no image".getBytes(), 40, 60, 0, 0, false, 0, false, 90));
    }
}
