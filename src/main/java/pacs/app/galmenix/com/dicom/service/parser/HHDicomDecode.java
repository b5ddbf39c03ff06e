package pacs.app.galmenix.com.dicom.service.parser;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import pacs.app.galmenix.com.dicom.model.HHDicomFile;

/**
 * Reads DICOM Part 10 files (explicit or implicit VR little endian, uncompressed grey pixels) and
 * renders a frame to a grey bitmap with the linear VOI window.
 */
public class HHDicomDecode {
    private static final String IMPLICIT_LE = "1.2.840.10008.1.2";
    private static final String EXPLICIT_LE = "1.2.840.10008.1.2.1";
    private static final int ITEM = 0xFFFEE000, ITEM_END = 0xFFFEE00D, SEQUENCE_END = 0xFFFEE0DD;

    // 拖动一个像素时窗宽、窗位的变化量
    public float mChangValWidth;
    public float mChangeValCenter;
    private final HHDicomFile mFile;

    /**
     * The drag steps follow the value range of the pixels (1 or more); a file without a window
     * gets one that spans that range.
     */
    public HHDicomDecode(HHDicomFile file) {
        mFile = file;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0, n = file.rows * file.columns * file.frames; i < n; i++) {
            int v = stored(i);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        double a = min * file.slope + file.intercept, b = max * file.slope + file.intercept;
        double range = Math.abs(b - a);
        mChangValWidth = mChangeValCenter = (float) Math.max(1, range / 512);
        if (file.ww < 1) {
            file.ww = (int) Math.max(1, Math.round(range));
            file.wl = (int) Math.round((a + b) / 2);
        }
    }

    /**
     * The current frame with the given window: values up to wl - 0.5 - (ww - 1) / 2 are black, above
     * wl - 0.5 + (ww - 1) / 2 white, linear between.
     */
    public Bitmap image(int ww, int wl) {
        int size = mFile.rows * mFile.columns, base = mFile.frame * size;
        double low = wl - 0.5 - (ww - 1) / 2.0, high = wl - 0.5 + (ww - 1) / 2.0;
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            double x = stored(base + i) * mFile.slope + mFile.intercept;
            int y = x <= low ? 0 : x > high ? 255 : (int) Math.round(((x - (wl - 0.5)) / (ww - 1) + 0.5) * 255);
            if (mFile.inverse)
                y = 255 - y;
            colors[i] = 0xFF000000 | y << 16 | y << 8 | y;
        }
        return Bitmap.createBitmap(colors, mFile.columns, mFile.rows, Bitmap.Config.ARGB_8888);
    }

    private int stored(int i) {
        byte[] p = mFile.pixels;
        int bits = mFile.bitsStored;
        int v = mFile.bitsAllocated == 8 ? p[i] & 0xFF : (p[2 * i] & 0xFF) | (p[2 * i + 1] & 0xFF) << 8;
        v &= (1 << bits) - 1;
        if (mFile.pixelRepresentation == 1 && (v & 1 << (bits - 1)) != 0)
            v -= 1 << bits;
        return v;
    }

    /**
     * @throws IOException (with a message to show) for anything but a complete Part 10 file with
     *                     uncompressed 8- or 16-bit grey pixels in little endian
     */
    public static HHDicomFile parse(byte[] data) throws IOException {
        if (data.length < 132 || !"DICM".equals(new String(data, 128, 4, StandardCharsets.US_ASCII)))
            throw new IOException("不是DICOM文件");
        HHDicomFile f = new HHDicomFile();
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        b.position(132);
        String syntax = null;
        try {
            while (b.remaining() >= 8) {
                int tag = tag(b);
                // The meta group is always explicit VR
                boolean meta = tag >>> 16 == 2;
                if (!meta && !IMPLICIT_LE.equals(syntax) && !EXPLICIT_LE.equals(syntax))
                    throw new IOException("不支持的DICOM传输语法: " + syntax);
                boolean implicit = !meta && IMPLICIT_LE.equals(syntax);
                int len = length(b, implicit);
                if (len == -1) {
                    skip(b, implicit);
                    continue;
                }
                int pos = b.position();
                switch (tag) {
                    case 0x00020010: syntax = text(data, pos, len); break;
                    case 0x00200032: f.position = numbers(data, pos, len, 3); break;
                    case 0x00200037: f.orientation = numbers(data, pos, len, 6); break;
                    case 0x00280030: f.spacing = numbers(data, pos, len, 2); break;
                    case 0x00280004:
                        String colour = text(data, pos, len);
                        if (!colour.startsWith("MONOCHROME"))
                            throw new IOException("不支持的DICOM图像: " + colour);
                        f.inverse = colour.equals("MONOCHROME1");
                        break;
                    case 0x00280008: f.frames = Integer.parseInt(text(data, pos, len)); break;
                    case 0x00280010: f.rows = b.getShort(pos) & 0xFFFF; break;
                    case 0x00280011: f.columns = b.getShort(pos) & 0xFFFF; break;
                    case 0x00280100: f.bitsAllocated = b.getShort(pos) & 0xFFFF; break;
                    case 0x00280101: f.bitsStored = b.getShort(pos) & 0xFFFF; break;
                    case 0x00280103: f.pixelRepresentation = b.getShort(pos) & 0xFFFF; break;
                    case 0x00281050: f.wl = (int) Math.round(Double.parseDouble(text(data, pos, len))); break;
                    case 0x00281051: f.ww = (int) Math.round(Double.parseDouble(text(data, pos, len))); break;
                    case 0x00281052: f.intercept = Double.parseDouble(text(data, pos, len)); break;
                    case 0x00281053: f.slope = Double.parseDouble(text(data, pos, len)); break;
                    case 0x7FE00010: f.pixels = Arrays.copyOfRange(data, pos, pos + len); break;
                }
                b.position(pos + len);
            }
        } catch (BufferUnderflowException | IndexOutOfBoundsException | IllegalArgumentException e) {
            throw new IOException("DICOM文件已损坏", e);
        }
        if (f.bitsStored == 0)
            f.bitsStored = f.bitsAllocated;
        long need = (long) f.rows * f.columns * (f.bitsAllocated / 8) * f.frames;
        if (f.pixels == null || f.rows == 0 || f.columns == 0 || (f.bitsAllocated != 8 && f.bitsAllocated != 16)
                || f.bitsStored > f.bitsAllocated || f.frames < 1 || f.pixels.length < need)
            throw new IOException("DICOM文件没有可显示的图像");
        return f;
    }

    private static int tag(ByteBuffer b) {
        return (b.getShort() & 0xFFFF) << 16 | (b.getShort() & 0xFFFF);
    }

    /** Reads the VR (explicit) and the length; -1 is an undefined length. */
    private static int length(ByteBuffer b, boolean implicit) {
        if (implicit)
            return b.getInt();
        String vr = new String(new char[]{(char) b.get(), (char) b.get()});
        if (vr.matches("O[BDFLVW]|S[QV]|U[CNRTV]")) {
            b.getShort();
            return b.getInt();
        }
        return b.getShort() & 0xFFFF;
    }

    /** Skips a sequence or item of undefined length up to its delimiter; nested values are not kept. */
    private static void skip(ByteBuffer b, boolean implicit) {
        while (true) {
            int tag = tag(b);
            if (tag == ITEM_END || tag == SEQUENCE_END) {
                b.getInt();
                return;
            }
            int len = tag == ITEM ? b.getInt() : length(b, implicit);
            if (len == -1)
                skip(b, implicit);
            else
                b.position(b.position() + len);
        }
    }

    /** The n values of a decimal string, or null when it has another number of them. */
    private static double[] numbers(byte[] data, int pos, int len, int n) {
        String[] values = new String(data, pos, len, StandardCharsets.US_ASCII).trim().split("\\\\");
        if (values.length != n)
            return null;
        double[] out = new double[n];
        for (int i = 0; i < n; i++)
            out[i] = Double.parseDouble(values[i].trim());
        return out;
    }

    /** The first value of a text element, without padding. */
    private static String text(byte[] data, int pos, int len) {
        return new String(data, pos, len, StandardCharsets.US_ASCII).split("\\\\")[0].trim();
    }
}
