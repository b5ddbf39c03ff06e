/*
 * Declares the doctor header binding: six public views (photo, name, title, hospital, department
 * and share) that the subclass passes in, and a bindable HHDoctorInfo held in mModel. getModel
 * reads the model back, and setModel is left abstract for the subclass.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

public abstract class HhUserHeaderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView userPhoto;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userTitle;
    @NonNull
    public final TextView userHospital;
    @NonNull
    public final TextView userDepartment;
    @NonNull
    public final TextView userShare;

    @Bindable
    protected HHDoctorInfo mModel;

    /**
     * The views are stored exactly as they are passed, so the subclass must give them in this
     * parameter order.
     */
    protected HhUserHeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView userPhoto,
            TextView userName, TextView userTitle, TextView userHospital, TextView userDepartment, TextView userShare) {
        super(bindingComponent, root, localFieldCount);
        this.userPhoto = userPhoto;
        this.userName = userName;
        this.userTitle = userTitle;
        this.userHospital = userHospital;
        this.userDepartment = userDepartment;
        this.userShare = userShare;
    }

    public abstract void setModel(@Nullable HHDoctorInfo model);

    @Nullable
    public HHDoctorInfo getModel() {
        return mModel;
    }
}
