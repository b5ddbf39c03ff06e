/*
 * Lets the user scan a QR code and send it to the server with the order it belongs to. initView
 * reads the HHScanParam that HHQrUtils.openQr puts in the intent, shows its title and notice, and
 * wires the scan button to scan. scan posts the order id, the scan type's name and the code it
 * read to /api/order/scan. On success the screen shows a toast and closes; on failure it shows the
 * error as a tip.
 */
package pacs.app.galmenix.com.qr;

import android.widget.TextView;
import android.widget.Toast;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;

import qrcamera.QrCamera;

/**
 * Scans the QR code the PC shows (to reply there, or to print) and sends it with the order.
 */
public class HHQrScanAct extends HHActivity {
    static final String PARAM = "scanParam";
    private HHScanParam mParam;

    @Override
    protected int bindContentLayout() {
        return R.layout.hh_qr_scan;
    }

    @Override
    protected void initView() {
        // The extra must be present, because the title, the notice and the later request all read
        // from mParam.
        mParam = (HHScanParam) getIntent().getSerializableExtra(PARAM);
        ((TextView) findViewById(R.id.hh_qr_title)).setText(mParam.mTitle);
        ((TextView) findViewById(R.id.hh_qr_notify)).setText(mParam.mNotifyStr);
        findViewById(R.id.hh_qr_scan).setOnClickListener(v -> scan());
    }

    private void scan() {
        String code = QrCamera.scan();
        // A null result means no code was read, so nothing is sent.
        if (code == null) {
            errorTips(getString(R.string.hh_qr_none));
            return;
        }
        // Guava's ImmutableMap.of throws on a null value, so the order id, type and code must all
        // be set; type is sent as the enum name, pcReply or print.
        HHRequestConfig config = new HHRequestConfig(ImmutableMap.of("orderId", mParam.mOderId,
                "type", mParam.mType.name(), "code", code)) {
            @Override
            public Type parserJsonType() {
                return new TypeToken<HHModel<HHEmptyModel>>() {
                }.getType();
            }

            @Override
            public String serverApiPath() {
                return "/api/order/scan";
            }
        };
        // Each scan sends a new request; the screen stays open after an error so the user can scan
        // again.
        HHNetFetch.request(this, config, data -> {
            Toast.makeText(this, R.string.hh_qr_done, Toast.LENGTH_SHORT).show();
            finish();
        }, error -> errorTips(HHNetErrorHelper.getMessage(error)));
    }
}
