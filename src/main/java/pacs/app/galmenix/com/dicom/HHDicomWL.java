/*
 * Holds a window width and window level as two mutable ints.
 */
package pacs.app.galmenix.com.dicom;

/**
 * 窗宽(ww)、窗位(wl)
 */
public class HHDicomWL {
    public int ww;
    public int wl;

    public HHDicomWL(int ww, int wl) {
        this.ww = ww;
        this.wl = wl;
    }
}
