package pacs.app.galmenix.com.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * What the data-binding compiler writes into the binding of a layout with variables, without the
 * dirty flag of each expression: a new variable, or a change of an observable the last binding
 * registered (updateRegistration), binds the whole layout again.
 */
public abstract class VarBinding extends ViewDataBinding {
    private boolean mDirty = true;

    /** The observable a two-way binding writes into, read from the current variable (may be null). */
    protected interface Field<T> {
        T get();
    }

    protected VarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        bind();
    }

    /** Sets the views from the variables. */
    protected abstract void bind();

    /** android:text="@={field}": the text follows the field, what is typed goes into it. */
    protected static void twoWayText(TextView view, Field<ObservableField<String>> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field.get();
                if (target != null) target.set(s.toString());
            }
        });
    }

    /** android:checked="@={field}". */
    protected static void twoWayCheck(CompoundButton view, Field<ObservableBoolean> field) {
        view.setOnClickListener(v -> {
            ObservableBoolean target = field.get();
            if (target != null) target.set(view.isChecked());
        });
    }

    /** The text of the field, set only when it changed (so the cursor stays). */
    protected static void text(TextView view, ObservableField<String> field) {
        TextViewBindingAdapter.setText(view, field == null ? null : field.get());
    }

    protected static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
