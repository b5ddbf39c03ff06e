/*
 * Connects the DICOM views to an HHDicomViewModel. The constructor links each kind check box and
 * the body field both ways through suppliers. Each supplier looks up the current model's
 * observable when it is called, so the links follow later setViewModel calls. bind() re-registers
 * ten observables by index and copies their values into the views. With no model it clears the
 * kind registrations and unchecks the boxes, and leaves the other views untouched.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.chad.library.BR;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomInfoViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomViewModel;

/**
 * The upload channel (none, self, the hospital's uploader when it has one), the tips of a self
 * upload and, for the uploader, the examinations' kinds and body region.
 */
public class HhSelectDicomBindingImpl extends HhSelectDicomBinding {
    public HhSelectDicomBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root);
        for (int i = 0; i < dicomTypes.length; i++) {
            // This is a copy of i, because the lambda can capture only effectively final locals.
            int type = i;
            twoWayCheck(dicomTypes[i], () -> mViewModel == null ? null : types(mViewModel.mInfoViewModel)[type]);
        }
        twoWayText(dicomBody, () -> mViewModel == null ? null : mViewModel.mInfoViewModel.mDicomBody);
        invalidateAll();
    }

    private static ObservableBoolean[] types(HHDicomInfoViewModel info) {
        // The order matches dicomTypes, so index i pairs box i with its flag.
        return new ObservableBoolean[] {info.ct, info.mr, info.dsa, info.pet, info.other};
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((HHDicomViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHDicomViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHDicomViewModel model = mViewModel;
        updateRegistration(0, model == null ? null : model.noneDicom);
        updateRegistration(1, model == null ? null : model.isSelfUpload);
        updateRegistration(2, model == null ? null : model.needDicomInfo);
        updateRegistration(3, model == null ? null : model.mTips);
        updateRegistration(4, model == null ? null : model.mInfoViewModel.mDicomBody);
        // Without a model, five nulls unregister slots 5 to 9 and uncheck every box.
        ObservableBoolean[] types = model == null ? new ObservableBoolean[5] : types(model.mInfoViewModel);
        for (int i = 0; i < types.length; i++) {
            // Slots 5 to 9 follow the five fixed slots and fill the 10 fields that the base
            // declares.
            updateRegistration(5 + i, types[i]);
            dicomTypes[i].setChecked(types[i] != null && types[i].get());
        }
        if (model == null) return;
        dicomNone.setChecked(model.noneDicom.get());
        dicomSelf.setChecked(model.isSelfUpload.get());
        dicomUploader.setChecked(model.needDicomInfo.get());
        dicomNone.setOnClickListener(model.mClickNone);
        dicomSelf.setOnClickListener(model.mClickSelf);
        dicomUploader.setOnClickListener(model.mClickUploader);
        // haveUploader is not registered, so a change to it shows only on a later bind.
        show(dicomUploader, model.haveUploader);
        text(dicomTips, model.mTips);
        show(dicomTips, model.isSelfUpload.get());
        show(dicomInfo, model.needDicomInfo.get());
        text(dicomBody, model.mInfoViewModel.mDicomBody);
    }
}
