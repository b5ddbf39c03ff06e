package pacs.app.galmenix.com.dicom.model;

/**
 * One DICOM file as HHDicomDecode.parse read it: the image attributes, the raw pixel data of all
 * frames, and the window width/level and frame now shown.
 */
public class HHDicomFile {
    public int rows;
    public int columns;
    public int bitsAllocated;
    public int bitsStored;
    // 0: unsigned, 1: signed (two's complement)
    public int pixelRepresentation;
    public double slope = 1;
    public double intercept;
    // 当前窗宽、窗位; the file's own until changed
    public int ww;
    public int wl;
    // 帧数; each frame is a slice
    public int frames = 1;
    // 当前显示的帧
    public int frame;
    // MONOCHROME1: the lowest value is white
    public boolean inverse;
    // Little endian, frame after frame
    public byte[] pixels;
    // Where the image lies in the patient (mm): its first pixel, the directions of its rows and
    // columns, and the spacing between rows and between columns; null when the file has none
    public double[] position;
    public double[] orientation;
    public double[] spacing;
}
