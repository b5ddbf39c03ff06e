/*
 * Concrete binding for the upload image list item that only forwards its component and root view.
 */
package pacs.app.galmenix.com.databinding;

public class HhUploadImageListItemBindingImpl extends HhUploadImageListItemBinding {
    public HhUploadImageListItemBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
