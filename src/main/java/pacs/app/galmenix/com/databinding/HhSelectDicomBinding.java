/*
 * Holds the views of the DICOM upload choice: three radio buttons for the channel, a tips label,
 * and an info block with five kind check boxes, a body field and buttons to add or remove
 * examinations. The constructor looks up every view by id, and a bindable HHDicomViewModel sits in
 * mViewModel for the subclass to bind.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomViewModel;

public abstract class HhSelectDicomBinding extends VarBinding {
    public final RadioButton dicomNone;
    public final RadioButton dicomSelf;
    public final RadioButton dicomUploader;
    public final TextView dicomTips;
    /** What the uploader needs: the kinds, the body region and the examinations (dicomTimes). */
    public final LinearLayout dicomInfo;
    public final CheckBox[] dicomTypes;
    public final EditText dicomBody;
    public final LinearLayout dicomTimes;
    public final Button dicomAddTime;
    public final Button dicomDelTime;

    @Bindable
    protected HHDicomViewModel mViewModel;

    protected HhSelectDicomBinding(Object component, View root) {
        // There are 10 local fields: the subclass registers five model observables plus one for
        // each kind check box.
        super(component, root, 10);
        dicomNone = root.findViewById(R.id.dicom_none);
        dicomSelf = root.findViewById(R.id.dicom_self);
        dicomUploader = root.findViewById(R.id.dicom_uploader);
        dicomTips = root.findViewById(R.id.dicom_tips);
        dicomInfo = root.findViewById(R.id.dicom_info);
        // The order ct, mr, dsa, pet, other must match the order of the ObservableBoolean array
        // that the subclass pairs with these boxes by index.
        dicomTypes = new CheckBox[] {root.findViewById(R.id.dicom_ct), root.findViewById(R.id.dicom_mr),
                root.findViewById(R.id.dicom_dsa), root.findViewById(R.id.dicom_pet), root.findViewById(R.id.dicom_other)};
        dicomBody = root.findViewById(R.id.dicom_body);
        dicomTimes = root.findViewById(R.id.dicom_times);
        dicomAddTime = root.findViewById(R.id.dicom_add_time);
        dicomDelTime = root.findViewById(R.id.dicom_del_time);
    }

    public abstract void setViewModel(HHDicomViewModel viewModel);
}
