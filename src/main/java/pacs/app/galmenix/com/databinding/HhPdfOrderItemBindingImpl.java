/*
 * Concrete binding for the PDF order item layout; it just forwards the component and the root
 * view.
 */
package pacs.app.galmenix.com.databinding;

public class HhPdfOrderItemBindingImpl extends HhPdfOrderItemBinding {
    public HhPdfOrderItemBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
