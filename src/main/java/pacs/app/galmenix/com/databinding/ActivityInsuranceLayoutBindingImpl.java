/*
 * Binds the insurance form to an InsuranceVM, and binds three text fields both ways. The
 * constructor maps the layout's views into fixed slots, clears their tags and marks everything
 * dirty. setViewModel and the six watched observables set bits in mDirtyFlags. executeBindings
 * reads and clears those bits, then pushes checked state, visibility, texts and click listeners
 * into the views. The three inverse listeners carry the user's edits back into the model's fields.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.insurance.InsuranceVM;

public class ActivityInsuranceLayoutBindingImpl extends ActivityInsuranceLayoutBinding {
    /**
     * Holds views found by resource id rather than by binding tag; the toolbar goes to slot 11,
     * past the tagged views in slots 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 11);
    }

    // views: buy, don't buy, the form, surgery name, date, card id, phone, the two agreements, next
    @NonNull
    private final RadioButton mboundView1;
    @NonNull
    private final RadioButton mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final Button mboundView10;

    // android:text="@={viewModel.mFeidaoName}", "@={viewModel.mCardId}", "@={viewModel.mPhone}"
    private final InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the EditText's current text into mFeidaoName; when no view model is set, the
            // edit is dropped and exists only in the view.
            if (mViewModel != null) mViewModel.mFeidaoName.set(TextViewBindingAdapter.getTextString(mboundView4));
        }
    };
    private final InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) mViewModel.mCardId.set(TextViewBindingAdapter.getTextString(mboundView6));
        }
    };
    private final InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) mViewModel.mPhone.set(TextViewBindingAdapter.getTextString(mboundView7));
        }
    };

    /**
     * mapBindings walks the root and fills a 12-slot array: indexes 0 to 10 come from the layout's
     * binding tags, and index 11 comes from sViewsWithIds.
     */
    public ActivityInsuranceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityInsuranceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are reserved, one for each observable that executeBindings registers
        // under indices 0 to 5.
        super(bindingComponent, root, 6, (Toolbar) bindings[11]);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        // The tags were needed only so mapBindings could place each view; clearing slots 0 to 10
        // frees them, and every one of these slots must hold a View for the cast.
        for (int i = 0; i <= 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Tags the root with this binding, so the binding can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial value with bit 0x80 alone, so the first pass attaches the
        // three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit; executeBindings uses it only to attach text watchers,
            // because field values are rewritten on every pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to consume it.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel belongs to this layout; any other id returns false and leaves the
        // binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((InsuranceVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InsuranceVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 makes the next pass rebind all six click listeners to the new model.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its viewModel property changed, to match the
        // @Bindable field.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Local fields 0-5: mCheck, mUnCheck, mFeidaoName, mDate, mCardId, mPhone; any change binds again.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableBoolean notify with BR._all on set, and returning true
        // asks ViewDataBinding to rebind; any other field id is ignored. Example: a change to
        // mDate (index 3) sets bit 1L << 3 = 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every observable below is null. Registrations 0 to 5 are dropped, both
        // radio buttons are unchecked, the form is hidden and the four texts are cleared.
        InsuranceVM vm = mViewModel;
        ObservableBoolean check = vm == null ? null : vm.mCheck;
        ObservableBoolean unCheck = vm == null ? null : vm.mUnCheck;
        ObservableField<String> name = vm == null ? null : vm.mFeidaoName;
        ObservableField<String> date = vm == null ? null : vm.mDate;
        ObservableField<String> cardId = vm == null ? null : vm.mCardId;
        ObservableField<String> phone = vm == null ? null : vm.mPhone;
        // Re-registering on every pass moves the listeners onto the current model's observables;
        // each index matches its bit in onFieldChange.
        updateRegistration(0, check);
        updateRegistration(1, unCheck);
        updateRegistration(2, name);
        updateRegistration(3, date);
        updateRegistration(4, cardId);
        updateRegistration(5, phone);
        // When mCheck is true, mboundView1 is checked and mboundView3 is shown. When it is false
        // or null, the box is unchecked and the form gets GONE, so it takes up no space.
        boolean checked = check != null && check.get();
        CompoundButtonBindingAdapter.setChecked(this.mboundView1, checked);
        CompoundButtonBindingAdapter.setChecked(this.mboundView2, unCheck != null && unCheck.get());
        this.mboundView3.setVisibility(checked ? View.VISIBLE : View.GONE);
        // TextViewBindingAdapter.setText skips text equal to what is already shown, so an edit
        // that returns here through the inverse listener does not reset the field or loop.
        TextViewBindingAdapter.setText(this.mboundView4, name == null ? null : name.get());
        TextViewBindingAdapter.setText(this.mboundView5, date == null ? null : date.get());
        TextViewBindingAdapter.setText(this.mboundView6, cardId == null ? null : cardId.get());
        TextViewBindingAdapter.setText(this.mboundView7, phone == null ? null : phone.get());
        // Listeners are swapped only when the view model itself was replaced (bit 0x40); a null
        // model clears all six.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(vm == null ? null : vm.mCheckClick);
            this.mboundView2.setOnClickListener(vm == null ? null : vm.mUnCheckClick);
            this.mboundView5.setOnClickListener(vm == null ? null : vm.mDateClick);
            this.mboundView8.setOnClickListener(vm == null ? null : vm.mProtocolClick);
            this.mboundView9.setOnClickListener(vm == null ? null : vm.mPmClick);
            this.mboundView10.setOnClickListener(vm == null ? null : vm.mNextClick);
        }
        // Watchers are attached on a full refresh (bit 0x80). They read mViewModel when they fire,
        // so they follow later model changes without being attached again.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
        }
    }

    /**
     * Bits 0 to 5 stand for the watched observables, 0x40 for the view model and 0x80 for a full
     * refresh. Every access happens under the lock on this object.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
