/*
 * Backs the insurance form. The constructor fills the observable fields from an order model stored
 * as JSON, and the layout binds to those fields and click listeners. The user picks either the
 * decline option or the accept option. Declining skips validation and calls the owner's callback
 * at once. Accepting requires all four fields to be filled and a successful server save before the
 * callback runs. mNext is not set here; the owning screen assigns it after construction and before
 * any click.
 */
package pacs.app.galmenix.com.insurance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.utils.HHDateUtils;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.util.Calendar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.pay.request.HHOrderPayCheckRequest;
import pacs.app.galmenix.com.uikit.HHUIViewModel;
import pacs.app.galmenix.com.user.HHUserRoute;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;

public class InsuranceVM extends HHUIViewModel {
    public final ObservableBoolean mProtocol = new ObservableBoolean(true);
    /**
     * mUnCheck (declined) and mCheck (accepted) form an exclusive pair. Both start false, so the
     * user must choose one before the next button does anything but show a tip.
     */
    public final ObservableBoolean mUnCheck = new ObservableBoolean(false);
    public final ObservableBoolean mCheck = new ObservableBoolean(false);
    public final ObservableField<String> mFeidaoName = new ObservableField<>();
    public final View.OnClickListener mUnCheckClick = v -> onUnCheck();
    public final View.OnClickListener mCheckClick = v -> onCheck();
    public final View.OnClickListener mProtocolClick = v -> HHUserRoute.protocol(mContext, HHProtocolDataController.ProtocolType.insurance);
    public final View.OnClickListener mPmClick = v -> HHUserRoute.protocol(mContext, HHProtocolDataController.ProtocolType.insurancePm);
    public final View.OnClickListener mDateClick =  v -> showDatePicker();
    public final ObservableField<String> mDate = new ObservableField<>();
    public final ObservableField<String> mCardId = new ObservableField<>();
    public final ObservableField<String> mPhone = new ObservableField<>();
    public final View.OnClickListener mNextClick = v -> next();
    public String mOrderId;

    /**
     * The order model is handed over through shared preferences under "hh_order_model", not
     * through the intent extras; the intent keeps it for the screen made again (a turned phone).
     */
    InsuranceVM(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            // An extra already on the intent takes priority over the stored preference. The value
            // is then written onto the intent and the preference is emptied, so the stored model
            // is consumed once and a re-created screen reads the extra instead.
            String modelJson = intent.hasExtra("hh_order_model") ? intent.getStringExtra("hh_order_model")
                    : HHSharedPreferences.getValue("hh_order_model");
            intent.putExtra("hh_order_model", modelJson);
            HHSharedPreferences.putString("hh_order_model", "");
            // Gson returns null for null or empty JSON, which the check below turns into an empty
            // form.
            HHConsulationModel model = new Gson().fromJson(modelJson, HHConsulationModel.class);
            // Nothing stored (a screen restored after the process ended) leaves the form empty.
            if (model == null) return;
            mOrderId = model.orderid;
            mFeidaoName.set(model.feidaoName);
            mDate.set(model.feidaoTime);
            if (model.patient != null) {
                mCardId.set(model.patient.patientCardId);
                mPhone.set(model.patient.patientphone);
            }
        }
    }

    /**
     * The two handlers keep at most one of the pair true. Tapping one always clears the other.
     */
    private void onUnCheck() {
        mUnCheck.set(true);
        mCheck.set(false);
    }

    private void onCheck() {
        mUnCheck.set(false);
        mCheck.set(true);
    }

    private void showDatePicker(){

        // The dialog opens on the current date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(mContext, 0,
                (datePicker, year, month, day) -> {
                    // DatePicker months are zero-based, hence the +1, and nothing is zero-padded:
                    // month index 2 and day 5 produce "…-3-5".
                    mDate.set(year + "-" + (month + 1) + "-" + day);
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        //设置可以选的最小日期是当前时间.
        dateDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dateDialog.show();
    }

    /**
     * canNext runs first and short-circuits, so checkData only runs once the accept option is
     * chosen. Declined means canNext is false and mUnCheck is true, so the flow continues without
     * saving. If nothing is chosen, or a field is empty, only a tip is shown.
     */
    private void next() {
        if (!canNext() || !checkData()) {
            if (mUnCheck.get())
                mNext.next();
            return;
        }
        saveInfo();
    }

    private void saveInfo() {
        showProgress();
        // The phone goes in the separate params map and the other fields go in the body. Guava's
        // ImmutableMap.of rejects null values, which is one reason checkData must pass first. The
        // progress indicator is dismissed on both outcomes before branching.
        new InsuranceDC(mContext).save(ImmutableMap.of("patientPhone", mPhone.get()), body(), (success, message) -> {
            dismissProgress();
            if (success)
                mNext.next();
            else
                errorTips(message);
        });
    }

    /**
     * The tip appears only when neither option is picked. The return value is true only for the
     * accept option, so a decline also returns false.
     */
    private boolean canNext() {
        boolean chosen = mUnCheck.get() || mCheck.get();
        if (!chosen)
            errorTips(mContext.getString(R.string.hh_insurance_notify_check));
        return mCheck.get();
    }

    /**
     * Fields are checked in the order name, card id, date, phone. Only the first empty one is
     * reported and the rest are not examined.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mFeidaoName.get()))
            errorTips(R.string.hh_insurance_empty_name);
        else if (TextUtils.isEmpty(mCardId.get()))
            errorTips(R.string.hh_insurance_empty_cardid);
        else if (TextUtils.isEmpty(mDate.get()))
            errorTips(R.string.hh_insurance_empty_date);
        else if (TextUtils.isEmpty(mPhone.get()))
            errorTips(R.string.hh_insurance_empty_phone);
        else
            return true;
        return false;
    }

    private ImmutableMap<String, Object> body() {
        // The date string, taken from the picker or the stored model, is parsed, divided by 1000,
        // and sent as text.
        long feidaoTime = HHDateUtils.timeStr2Long(mDate.get()) / 1000;
        return ImmutableMap.of("orderId", mOrderId, "feidaoName", mFeidaoName.get(),
                "feidaoTime", String.valueOf(feidaoTime), "patientCardId", mCardId.get());
    }

    /**
     * Wraps the single request this form makes: save sends an HHOrderPayCheckRequest built from
     * the params and body, and reports the outcome to the listener.
     */
    private class InsuranceDC extends HHDataController<HHEmptyModel> {

        InsuranceDC(Context context) {
            super(context);
        }

        void save(ImmutableMap<String, Object> params, ImmutableMap<String, Object> body, HHDataControllerListener listener) {
            request(new HHOrderPayCheckRequest(params, body), listener);
        }
    }
}
