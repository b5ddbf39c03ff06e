package pacs.app.galmenix.com.dicom.service.parser;

import pacs.app.galmenix.com.dicom.model.HHDicomFile;

/**
 * Where one slice lies in the patient and how it is shown: its image fits the centre of a view of
 * viewWidth x viewHeight.
 */
public class DicomSpaceInfo {
    // The first pixel's centre, the direction along a row and along a column
    final double[] position, rowDir, colDir;
    // Between rows, between columns
    final double rowSpacing, colSpacing;
    final int rows, columns, viewWidth, viewHeight;

    public DicomSpaceInfo(HHDicomFile file, int viewWidth, int viewHeight) {
        position = file.position;
        rowDir = new double[]{file.orientation[0], file.orientation[1], file.orientation[2]};
        colDir = new double[]{file.orientation[3], file.orientation[4], file.orientation[5]};
        rowSpacing = file.spacing[0];
        colSpacing = file.spacing[1];
        rows = file.rows;
        columns = file.columns;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /** View pixels per image pixel. */
    double scale() {
        return Math.min((double) viewWidth / columns, (double) viewHeight / rows);
    }

    double left() {
        return (viewWidth - columns * scale()) / 2;
    }

    double top() {
        return (viewHeight - rows * scale()) / 2;
    }
}
