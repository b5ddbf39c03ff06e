package pacs.app.galmenix.com.dicom.service.parser;

import android.graphics.Point;

import java.util.Map;

/**
 * Between a point of a shown slice and the patient's coordinates, and from a coordinate to the
 * nearest slice.
 */
public class DicomSpace {
    /** The patient coordinate under a point of the view. */
    public static Coordinate get3dCoordinate(Point point, DicomSpaceInfo info) {
        double s = info.scale();
        double column = (point.x - info.left()) / s - 0.5, row = (point.y - info.top()) / s - 0.5;
        double[] p = new double[3];
        for (int i = 0; i < 3; i++)
            p[i] = info.position[i] + column * info.colSpacing * info.rowDir[i] + row * info.rowSpacing * info.colDir[i];
        return new Coordinate(p[0], p[1], p[2]);
    }

    /** The point of the view that shows the coordinate projected onto the slice. */
    public static Point get2DPoint(Coordinate coordinate, DicomSpaceInfo info) {
        double[] d = offset(coordinate, info);
        double s = info.scale();
        double column = dot(d, info.rowDir) / info.colSpacing, row = dot(d, info.colDir) / info.rowSpacing;
        return new Point((int) Math.round(info.left() + (column + 0.5) * s), (int) Math.round(info.top() + (row + 0.5) * s));
    }

    /** The name of the slice whose plane is nearest the coordinate; null when there is none. */
    public static String minLengName(Coordinate coordinate, Map<String, DicomSpaceInfo> spaces) {
        String name = null;
        double min = Double.MAX_VALUE;
        for (Map.Entry<String, DicomSpaceInfo> e : spaces.entrySet()) {
            DicomSpaceInfo info = e.getValue();
            double[] n = {info.rowDir[1] * info.colDir[2] - info.rowDir[2] * info.colDir[1],
                    info.rowDir[2] * info.colDir[0] - info.rowDir[0] * info.colDir[2],
                    info.rowDir[0] * info.colDir[1] - info.rowDir[1] * info.colDir[0]};
            double length = Math.abs(dot(offset(coordinate, info), n));
            if (length < min) {
                min = length;
                name = e.getKey();
            }
        }
        return name;
    }

    private static double[] offset(Coordinate c, DicomSpaceInfo info) {
        return new double[]{c.x - info.position[0], c.y - info.position[1], c.z - info.position[2]};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
