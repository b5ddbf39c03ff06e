/*
 * Tests HHDicomDecode and HHDicomViewModel on a DICOM file built in memory, so every expected grey
 * can be worked out by hand. dicom() writes the 128-byte preamble, the DICM marker and a run of
 * data elements in explicit or implicit VR little endian, with element(), text() and le() doing
 * the byte encoding. The tests parse that file, render two windows and both frames, drive the view
 * model's drag gestures on the DICOM file and on a plain bitmap, and check that inputs the decoder
 * cannot show fail with an IOException.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.service.parser.HHDicomDecode;
import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomViewModel;

/**
 * Robolectric supplies Bitmap and MotionEvent, which these tests create and read outside any
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HHDicomDecodeTest {
    // Signed 16-bit, slope 2, intercept -100: values -1024, 0, 40 / 240, 1000, 3000; frame 2 reversed
    private static final short[] STORED = {-462, 50, 70, 170, 550, 1550, 1550, 550, 170, 70, 50, -462};

    /** A 3x2, 2-frame file with window 400/40; a nested window of 999 must not count. */
    static byte[] dicom(boolean implicit, String syntax) {
        // The preamble is 128 zero bytes, so "DICM" lands at offset 128, where a DICOM reader
        // looks for its marker.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[128], 0, 128);
        out.writeBytes("DICM".getBytes(StandardCharsets.US_ASCII));
        // The transfer syntax (0002,0010) is in the file meta group, which stays explicit VR even
        // when the body is implicit, hence false here.
        element(out, false, 0x0002, 0x0010, "UI", text(syntax));
        element(out, implicit, 0x0008, 0x1140, "SQ", null); // undefined length sequence of one item
        out.writeBytes(le(0xE000FFFE, -1));
        // This item carries a Window Center of 999; the parser must walk past the nested item
        // rather than take that value, which the ww and wl assertions check.
        element(out, implicit, 0x0028, 0x1050, "DS", text("999"));
        // Item delimitation (FFFE,E00D) and sequence delimitation (FFFE,E0DD) tags, each with
        // length 0, close the item and then the sequence.
        out.writeBytes(le(0xE00DFFFE, 0, 0xE0DDFFFE, 0));
        element(out, implicit, 0x0028, 0x0004, "CS", text("MONOCHROME2"));
        // Number of Frames is 2, so the 12 stored values split into two frames of 3 x 2.
        element(out, implicit, 0x0028, 0x0008, "IS", text("2"));
        // Rows 2, Columns 3, Bits Allocated 16, Bits Stored 16 and Pixel Representation 1
        // (signed), each as a 2-byte little-endian US value.
        for (int[] us : new int[][]{{0x0010, 2}, {0x0011, 3}, {0x0100, 16}, {0x0101, 16}, {0x0103, 1}})
            element(out, implicit, 0x0028, us[0], "US", new byte[]{(byte) us[1], 0});
        // Window Center and Width each hold two values; the first pair, level 40 and width 400, is
        // the one the parser must take.
        element(out, implicit, 0x0028, 0x1050, "DS", text("40\\300"));
        element(out, implicit, 0x0028, 0x1051, "DS", text("400\\500"));
        // Rescale Intercept -100 and Slope 2 map a stored value s to 2s - 100, e.g. 70 to 40 and
        // -462 to -1024.
        element(out, implicit, 0x0028, 0x1052, "DS", text("-100"));
        element(out, implicit, 0x0028, 0x1053, "DS", text("2"));
        ByteBuffer pixels = ByteBuffer.allocate(STORED.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : STORED)
            pixels.putShort(s);
        // Pixel Data comes last: 24 bytes, two per value for 3 x 2 pixels in 2 frames.
        element(out, implicit, 0x7FE0, 0x0010, "OW", pixels.array());
        return out.toByteArray();
    }

    private static void element(ByteArrayOutputStream out, boolean implicit, int group, int elem, String vr, byte[] value) {
        // A null value means an undefined length, -1, which le() writes as FFFFFFFF.
        int len = value == null ? -1 : value.length;
        // In little endian, group | elem << 16 puts the group's two bytes before the element's,
        // which is the order of a DICOM tag.
        out.writeBytes(le(group | elem << 16));
        // Implicit VR has no VR field and uses a 4-byte length for every element.
        if (implicit)
            out.writeBytes(le(len));
        else {
            out.writeBytes(vr.getBytes(StandardCharsets.US_ASCII));
            // In explicit VR, OW and SQ take two reserved bytes and a 4-byte length; the other VRs
            // used here take a 2-byte length.
            if (vr.matches("OW|SQ")) {
                out.write(new byte[2], 0, 2); // reserved, then a 4-byte length
                out.writeBytes(le(len));
            } else
                out.write(new byte[]{(byte) len, (byte) (len >> 8)}, 0, 2);
        }
        if (value != null)
            out.writeBytes(value);
    }

    private static byte[] text(String s) {
        // DICOM values have even length, so an odd string gets one trailing space, e.g. "2"
        // becomes "2 ".
        return (s.length() % 2 == 0 ? s : s + " ").getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] le(int... ints) {
        // Each int becomes four little-endian bytes, in the order given.
        ByteBuffer b = ByteBuffer.allocate(ints.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : ints)
            b.putInt(i);
        return b.array();
    }

    private static int grey(Bitmap bitmap, int x, int y) {
        // Rendered pixels are grey, so the red channel stands for the grey level.
        return Color.red(bitmap.getPixel(x, y));
    }

    @Test
    public void decodesBothEncodingsAndRendersTheWindow() throws IOException {
        for (boolean implicit : new boolean[]{false, true}) {
            // Syntax 1.2.840.10008.1.2 is implicit VR little endian and 1.2.840.10008.1.2.1 is
            // explicit VR little endian, matching how dicom() writes the body.
            HHDicomFile file = HHDicomDecode.parse(dicom(implicit, implicit ? "1.2.840.10008.1.2" : "1.2.840.10008.1.2.1"));
            // The nested 999 and the second window values are ignored.
            assertEquals(400, file.ww);
            assertEquals(40, file.wl);
            HHDicomDecode decode = new HHDicomDecode(file);
            Bitmap bitmap = decode.image(400, 40);
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());
            // Window 400/40 spans -160..239: -1024 black, 40 mid grey, 240 and above white
            assertArrayEquals(new int[]{0, 102, 128, 255, 255, 255}, greys(bitmap));
            // Window 2000/0 spans -1000..999
            assertArrayEquals(new int[]{0, 128, 133, 158, 255, 255}, greys(decode.image(2000, 0)));
            // Setting frame to 1 makes the same decoder render the second frame, whose values are
            // in reverse order.
            file.frame = 1;
            assertArrayEquals(new int[]{255, 255, 255, 128, 102, 0}, greys(decode.image(400, 40)));
        }
    }

    private static int[] greys(Bitmap bitmap) {
        int[] out = new int[6];
        // Index i walks the 3 x 2 image row by row: x = i % 3, y = i / 3.
        for (int i = 0; i < 6; i++)
            out[i] = grey(bitmap, i % 3, i / 3);
        return out;
    }

    private static MotionEvent at(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void dragChangesWidthAcrossAndLevelDown() throws IOException {
        HHDicomViewModel model = new HHDicomViewModel();
        // getCacheConfig() reads the config stored for this key; it is null until a drag has
        // changed the window.
        model.dicomConfigKey = "dicom_o2001_1";
        model.mDicomFile = HHDicomDecode.parse(dicom(false, "1.2.840.10008.1.2.1"));
        // loadDicomFile() sets up mDicomDecode, whose per-pixel steps the expected values below
        // are computed from.
        model.loadDicomFile();
        float step = model.mDicomDecode.mChangValWidth;
        assertTrue(step > 1);
        assertNull(model.getCacheConfig());

        model.recordGesture(at(MotionEvent.ACTION_DOWN, 100, 100));
        // The first move changes only the width
        Bitmap bitmap = model.doGesture(at(MotionEvent.ACTION_MOVE, 130, 120));
        // With a step of s per pixel, 30 px to the right gives a width of 400 + 30s, truncated to
        // int.
        int ww = (int) (400 + 30 * step);
        assertEquals(ww, model.mDicomFile.ww);
        assertEquals(40, model.mDicomFile.wl);
        assertEquals(3, bitmap.getWidth());
        // The second move is 30 px down with no horizontal change, so only the level moves, by 30
        // times mChangeValCenter.
        model.doGesture(at(MotionEvent.ACTION_MOVE, 130, 150));
        int wl = (int) (40 + 30 * model.mDicomDecode.mChangeValCenter);
        assertEquals(ww, model.mDicomFile.ww);
        assertEquals(wl, model.mDicomFile.wl);
        // mDicomConfig holds the new width but the level 40 from before this move, while
        // getCacheConfig() already has the new level.
        assertEquals(ww, model.mDicomConfig.ww);
        assertEquals(40, model.mDicomConfig.wl);
        assertTrue(model.changeDicomConfig);
        assertEquals(wl, model.getCacheConfig().wl);
        // A wide drag to the left keeps the width at 1
        model.doGesture(at(MotionEvent.ACTION_MOVE, -5000, 150));
        assertEquals(1, model.mDicomFile.ww);
        assertEquals(1, model.getCacheConfig().ww);
    }

    @Test
    public void dragOnPlainImageChangesBrightness() {
        Bitmap image = Bitmap.createBitmap(new int[]{Color.rgb(100, 100, 100), Color.rgb(250, 250, 250)}, 2, 1, Bitmap.Config.ARGB_8888);
        HHDicomViewModel model = new HHDicomViewModel();
        // This model has no DICOM file; doGestureImage() works on the given bitmap alone.
        model.recordGesture(at(MotionEvent.ACTION_DOWN, 10, 50));
        // The first move at the down point only starts the drag.
        model.doGestureImage(at(MotionEvent.ACTION_MOVE, 10, 50), image);
        // 20 px down brightens by 10; 40 px up then darkens by 20
        Bitmap brighter = model.doGestureImage(at(MotionEvent.ACTION_MOVE, 10, 70), image);
        // Brightness changes by half the vertical distance: 20 px down gives +10, so 100 becomes
        // 110 and 250 is capped at 255.
        assertEquals(110, grey(brighter, 0, 0), 4);
        assertEquals(255, grey(brighter, 1, 0), 4);
        // From y 70 up to y 30 is 40 px, or -20, leaving the total at -10, so 100 becomes 90.
        Bitmap darker = model.doGestureImage(at(MotionEvent.ACTION_MOVE, 10, 30), image);
        assertEquals(90, grey(darker, 0, 0), 4);
        // The source bitmap keeps its pixels; the adjusted ones are only in the returned bitmap.
        assertEquals(100, grey(image, 0, 0));
    }

    @Test
    public void refusesWhatItCannotShow() {
        byte[] good = dicom(false, "1.2.840.10008.1.2.1");
        // A PDF header, a zero-filled 300-byte buffer with no DICM marker, a file cut inside its
        // pixel data, and a JPEG transfer syntax.
        byte[][] bad = {
                "%PDF-1.4 not an image".getBytes(StandardCharsets.US_ASCII),
                Arrays.copyOf(new byte[0], 300),
                Arrays.copyOf(good, good.length - 5), // cut inside the pixel data
                dicom(false, "1.2.840.10008.1.2.4.50"), // JPEG
        };
        for (byte[] data : bad) {
            try {
                HHDicomDecode.parse(data);
                fail();
            } catch (IOException e) {
                // Each refusal is an IOException whose message mentions DICOM.
                assertTrue(e.getMessage().contains("DICOM"));
            }
        }
    }
}
