/*
 * Concrete form of the gene-item binding; it adds nothing and only hands component and root to its
 * parent.
 */
package pacs.app.galmenix.com.databinding;

public class HhCreateGeneItemViewBindingImpl extends HhCreateGeneItemViewBinding {
    public HhCreateGeneItemViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
