/*
 * Runs one order action per launch, chosen by the Kind name in the intent. onCreate inflates that
 * kind's layout and makes visible the widgets the kind reads. It then waits either for the submit
 * button or, for the list kinds, for a row tap. submit and the list taps gather the form fields
 * into a map, send adds the order id and posts it to the kind's server path, and done returns
 * RESULT_OK. ADD_DICOM hands the order to HHAddDicom instead. Launch it through start, because
 * onCreate needs the kind, order id and extra that start writes.
 */
package pacs.app.galmenix.com.conslulation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import billing.Billing;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomViewModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.HHAddDicom;

/**
 * The small screens the detail screen opens for an order: evaluate the reply, ask for a receipt,
 * give feedback, pay, invite or change the expert, discuss in the MDT team, add the DICOM series.
 * Each sends its form to the server and finishes with RESULT_OK.
 */
public class HHOrderActionAct extends AppCompatActivity {
    /**
     * Each kind carries its layout, its toolbar title and the server path that send posts to.
     * ADD_DICOM has no path because its rows go through HHAddDicom, not send.
     */
    enum Kind {
        EVALUATION(R.layout.activity_hhevaluation, R.string.hh_action_evaluation, "/api/order/evaluate"),
        RECEIPT(R.layout.activity_hhreceipt, R.string.hh_action_receipt, "/api/order/receipt"),
        FEEDBACK(R.layout.activity_hhconsulation_feedback, R.string.hh_action_feedback, "/api/order/feedback"),
        PAY(R.layout.activity_hhpay, R.string.hh_action_pay, "/api/order/paid"),
        INVITE(R.layout.hh_order_action, R.string.hh_action_invite, "/api/order/invite"),
        CHANGE(R.layout.hh_order_action, R.string.hh_action_change, "/api/order/changeExpert"),
        DISCUSS(R.layout.hh_order_action, R.string.hh_action_discuss, "/api/order/discuss"),
        ADD_DICOM(R.layout.hh_order_action, R.string.hh_action_dicom, null);

        final int layout;
        final int title;
        final String path;

        Kind(int layout, int title, String path) {
            this.layout = layout;
            this.title = title;
            this.path = path;
        }
    }

    static final String KIND = "kind";
    static final String ORDER_ID = "orderId";
    /** The extra text of the kind: the price to pay, the provide type of the new expert, the team. */
    static final String EXTRA = "extra";

    private Kind mKind;
    private String mOrderId;
    private RatingBar mRating;
    private EditText mText;
    private EditText mText2;
    /**
     * Filled once by loadExperts in the same order as the list rows, so a tapped row's position
     * indexes the expert it shows.
     */
    private final ArrayList<HHDoctorInfo> mExperts = new ArrayList<>();

    /**
     * The kind travels as its name and onCreate rebuilds it with Kind.valueOf. A negative
     * requestCode, such as the receipt's -1, means the caller gets no result back.
     */
    static void start(Activity activity, Kind kind, String orderId, String extra, int requestCode) {
        Intent intent = new Intent(activity, HHOrderActionAct.class)
                .putExtra(KIND, kind.name()).putExtra(ORDER_ID, orderId).putExtra(EXTRA, extra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKind = Kind.valueOf(getIntent().getStringExtra(KIND));
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        String extra = getIntent().getStringExtra(EXTRA);
        setContentView(mKind.layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mKind.title);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so these calls must keep this
        // order. The up arrow just finishes, without a result.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView info = findViewById(R.id.hh_action_info);
        mRating = findViewById(R.id.hh_action_rating);
        mText = findViewById(R.id.hh_action_text);
        mText2 = findViewById(R.id.hh_action_text2);
        Button submit = findViewById(R.id.hh_action_submit);
        ListView list = findViewById(R.id.hh_action_list);
        switch (mKind) {
            case EVALUATION:
                show(mRating, mText);
                mText.setHint(R.string.hh_action_evaluation_hint);
                break;
            case RECEIPT:
                show(mText, mText2);
                mText.setHint(R.string.hh_action_receipt_title);
                mText2.setHint(R.string.hh_action_receipt_tax);
                break;
            case FEEDBACK:
            case DISCUSS:
                show(mText);
                // The team line appears only when an extra is given: the discussion passes the
                // other members' names, while feedback passes none.
                if (extra != null) show(info).setText(getString(R.string.hh_action_team, extra));
                break;
            case PAY:
                // The route passes a price only when the order's price is above zero, so a free or
                // unpriced order shows the general payment text.
                show(info).setText(extra == null ? getString(R.string.hh_action_pay_info) : getString(R.string.hh_action_price, extra));
                submit.setText(R.string.hh_action_pay);
                break;
            case INVITE:
            case CHANGE:
                // Tapping an expert sends at once with only the expert id; send adds the order id.
                show(list).setOnItemClickListener((parent, view, position, id) -> send(param("expertid", mExperts.get(position).doctorid)));
                // For CHANGE the extra is the provide type of the new expert. INVITE passes none,
                // which loadExperts sends as an empty string.
                loadExperts(list, extra);
                break;
            case ADD_DICOM:
                show(list).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        getResources().getStringArray(R.array.hh_add_dicom_channel)));
                list.setOnItemClickListener((parent, view, position, id) -> addDicom(position));
                break;
        }
        // Kinds that show the list act on a row tap, so the submit button is hidden for them and
        // shown for the rest.
        submit.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(v -> submit());
    }

    private static <V extends View> V show(V view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }

    private static void show(View... views) {
        for (View view : views) view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a mutable map, because send adds the order id to it.
     */
    private static Map<String, String> param(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        switch (mKind) {
            case EVALUATION:
                params.put("star", String.valueOf(mRating.getRating()));
                params.put("comment", mText.getText().toString());
                break;
            case RECEIPT:
                params.put("title", mText.getText().toString());
                params.put("taxNo", mText2.getText().toString());
                break;
            case FEEDBACK:
            case DISCUSS:
                params.put("content", mText.getText().toString());
                break;
            case PAY:
                String price = getIntent().getStringExtra(EXTRA);
                // The route's price string is parsed to a float, or 0 when there is none. Only
                // after Billing reports the payment does the order go to the paid path, carrying
                // just its id; otherwise the screen stays open with a toast.
                Billing.pay(this, mOrderId, price == null ? 0 : Float.parseFloat(price), paid -> {
                    if (paid) send(params);
                    else Toast.makeText(this, R.string.hh_action_unpaid, Toast.LENGTH_SHORT).show();
                });
                // Returning here keeps the request from going out before the payment answers.
                return;
        }
        send(params);
    }

    private void send(Map<String, String> params) {
        // Every request carries the order id, set last so it overrides any same key from the form.
        params.put("orderId", mOrderId);
        // The reply's data is not read: any success returns RESULT_OK, and any error is shown as a
        // toast while the screen stays open.
        HHNetFetch.request(this, config(mKind.path, params, new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType()), data -> done(), error -> errorTips(HHNetErrorHelper.getMessage(error)));
    }

    private void loadExperts(ListView list, String provideType) {
        Map<String, String> params = param("orderId", mOrderId);
        params.put("provideType", provideType == null ? "" : provideType);
        HHNetFetch.request(this, config("/api/order/experts", params, new TypeToken<HHModel<ArrayList<HHDoctorInfo>>>() {
        }.getType()), (Response.Listener<ArrayList<HHDoctorInfo>>) experts -> {
            // The rows are built from this same list in the same order, which keeps list positions
            // and mExperts indices aligned.
            mExperts.addAll(experts);
            ArrayList<String> rows = new ArrayList<>();
            for (HHDoctorInfo expert : experts) rows.add(expert.getDoctorInfo());
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }, error -> errorTips(HHNetErrorHelper.getMessage(error)));
    }

    /** Row 0: the doctor uploads the series himself; row 1: the hospital's imaging staff do. */
    private void addDicom(int position) {
        // The upload is made in the name of the signed-in doctor, as a DAsk reply on this order.
        HHAddDicom dicom = new HHAddDicom(this, mOrderId, HHAccount.getInstance(this).getmDoctorInfo().doctorid);
        dicom.mReplyType = HHReplyType.DAsk;
        dicom.mDicomjson = position == 0 ? HHDicomViewModel.selfDicomJson() : "{\"dicomUploadChannel\":\"1\"}";
        dicom.send((success, msg) -> {
            if (success) done();
            else errorTips(msg);
        });
    }

    private void done() {
        Intent data = new Intent();
        // Evaluation also hands back the rating given, as a float "star" extra; the other kinds
        // return an empty intent.
        if (mKind == Kind.EVALUATION) data.putExtra("star", mRating.getRating());
        setResult(RESULT_OK, data);
        finish();
    }

    private void errorTips(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a one-off request config with the given path, parser type and params.
     */
    private static HHRequestConfig config(String path, Map<String, String> params, Type type) {
        return new HHRequestConfig(params) {
            @Override
            public Type parserJsonType() {
                return type;
            }

            @Override
            public String serverApiPath() {
                return path;
            }
        };
    }
}
