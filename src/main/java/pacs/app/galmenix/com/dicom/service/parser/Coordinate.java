package pacs.app.galmenix.com.dicom.service.parser;

/**
 * A point in the patient's coordinates (mm), as the DICOM files give their images' positions.
 */
public class Coordinate {
    public final double x, y, z;

    public Coordinate(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
