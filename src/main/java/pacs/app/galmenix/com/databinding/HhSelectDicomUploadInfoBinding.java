/*
 * Typed binding for the DICOM upload info layout, with no members of its own.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhSelectDicomUploadInfoBinding extends PlainBinding {
    protected HhSelectDicomUploadInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
