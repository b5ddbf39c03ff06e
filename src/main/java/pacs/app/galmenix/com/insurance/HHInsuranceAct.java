/*
 * Hosts the insurance form screen. It binds the layout to an InsuranceVM built from the launching
 * intent and registers itself as that model's continuation callback. When the model calls next,
 * the screen opens payment for the model's order with request code 100. A successful result from
 * that payment is passed back to this screen's own caller before it closes.
 */
package pacs.app.galmenix.com.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.databinding.ActivityInsuranceLayoutBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.uikit.HHUIViewModel;

public class HHInsuranceAct extends HHBindActivity implements HHUIViewModel.OnNext {
    private InsuranceVM mViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, and pan mode shifts the window instead of resizing
        // it when a form field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityInsuranceLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_layout);
        mViewModel = new InsuranceVM(this, getIntent());
        // This must be set before any click reaches the model, because both of the model's
        // continue paths call mNext.
        mViewModel.mNext = this;
        binding.setViewModel(mViewModel);
        initActionBar(binding.toolbar);
    }

    @Override
    public void next() {
        HHConsultationRoute.pay(this, mViewModel.mOrderId, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment started in next uses code 100. Any other request, or a payment that
        // does not return RESULT_OK, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
