/*
 * Abstract binding with no variables, built on PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhMyQrLayoutBinding extends PlainBinding {
    protected HhMyQrLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
