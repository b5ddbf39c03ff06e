/*
 * Typed binding for the upload image list item layout, with no members of its own.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhUploadImageListItemBinding extends PlainBinding {
    protected HhUploadImageListItemBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
