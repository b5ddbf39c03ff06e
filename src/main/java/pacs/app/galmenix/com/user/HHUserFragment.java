/*
 * Builds the profile tab as a FrameLayout that holds one data-bound header for the doctor taken
 * from the account, with the photo loaded by Glide and a share button. A tap asks the server for
 * the doctor page's URL and, on success, opens a ShareBottomSheet with a title made from the
 * doctor's name. A failed request shows the error helper's message as a toast. Both callbacks
 * check isAdded() first.
 */
package pacs.app.galmenix.com.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.bumptech.glide.Glide;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhUserHeaderLayoutBinding;
import pacs.app.galmenix.com.uikit.widget.ShareBottomSheet;
import pacs.app.galmenix.com.wxapi.CheckShareUrl;
import pacs.app.galmenix.com.wxapi.ShareModel;

/**
 * Tab 3 of the main screen: the signed-in doctor's header, whose share sends the doctor's page.
 */
public class HHUserFragment extends Fragment {

    public static HHUserFragment newInstance() {
        return new HHUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // Attached to page (true), so page holds the header and is the view the fragment returns.
        HhUserHeaderLayoutBinding header = DataBindingUtil.inflate(inflater, R.layout.hh_user_header_layout, page, true);
        HHDoctorInfo doctor = HHAccount.getInstance(inflater.getContext()).getmDoctorInfo();
        header.setModel(doctor);
        // Runs the binding now, so the header's views are filled before the view is returned and
        // not on a later frame.
        header.executePendingBindings();
        // With no doctor, Glide gets a null model and the placeholder photo stays.
        Glide.with(this).load(doctor == null ? null : doctor.SqureUrl()).placeholder(R.drawable.hh_user_photo).into(header.userPhoto);
        header.userShare.setOnClickListener(v -> shareDoctorPage(doctor));
        return page;
    }

    /** The server gives the page's URL; it is cleaned of the doctor's mobile number before the sheet shares it. */
    private void shareDoctorPage(HHDoctorInfo doctor) {
        HHNetFetch.request(requireContext(), new HHDoctorPageConfig(), (String url) -> {
            // The answer can arrive after the fragment has left its activity, and requireContext()
            // would then throw, so the sheet is only shown while the fragment is added.
            if (isAdded()) {
                new ShareBottomSheet(requireContext(), new ShareModel(CheckShareUrl.Companion.check(url),
                        getString(R.string.hh_share_doctor_page, doctor.name), doctor.getDoctorInfo(), null)).show();
            }
        }, error -> {
            // The same guard applies here: an error that arrives after the fragment is gone shows
            // nothing.
            if (isAdded()) {
                Toast.makeText(requireContext(), HHNetErrorHelper.getMessage(error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
