/*
 * Abstract binding for a detection editor: a container for item rows, a remove button, an add
 * button and an HHDetectionView variable, read back through getMainContext. The zero passed to
 * VarBinding means no observables are registered.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.widget.detection.HHDetectionView;

public abstract class HhCreateDetectionLayoutBinding extends VarBinding {
    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final Button removeItem;

    public final Button addItem;

    @Bindable
    protected HHDetectionView mMainContext;

    protected HhCreateDetectionLayoutBinding(Object bindingComponent, View root, LinearLayout itemsLayout, Button removeItem, Button addItem) {
        super(bindingComponent, root, 0);
        this.itemsLayout = itemsLayout;
        this.removeItem = removeItem;
        this.addItem = addItem;
    }

    public abstract void setMainContext(HHDetectionView mainContext);

    public HHDetectionView getMainContext() {
        return mMainContext;
    }
}
