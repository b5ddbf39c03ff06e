/*
 * Typed binding for the PDF order item layout, with no fields of its own.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhPdfOrderItemBinding extends PlainBinding {
    protected HhPdfOrderItemBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
