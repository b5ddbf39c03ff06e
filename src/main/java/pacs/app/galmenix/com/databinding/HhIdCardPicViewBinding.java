/*
 * Abstract binding with no variables; the constructor only forwards component and root.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhIdCardPicViewBinding extends PlainBinding {
    protected HhIdCardPicViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
