/*
 * Concrete binding for the DICOM upload info layout that only forwards its component and root
 * view.
 */
package pacs.app.galmenix.com.databinding;

public class HhSelectDicomUploadInfoBindingImpl extends HhSelectDicomUploadInfoBinding {
    public HhSelectDicomUploadInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
