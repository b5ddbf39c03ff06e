package app.galmenix.com.hhsdk.account;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.cache.HHCacheFile;
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

/**
 * The signed-in doctor: login, auto-login with the kept token, logout, and the accounts signed in
 * before on this device.
 */
public class HHAccount {
    private static final String ACCOUNTS = "hh_login_accounts";
    /** How many accounts the login history keeps, the latest first. */
    private static final int MAX_ACCOUNTS = 5;
    private static HHAccount sInstance;

    private final Context mContext;
    private HHDoctorInfo mDoctorInfo;

    private HHAccount(Context context) {
        mContext = context.getApplicationContext();
        HHLoginModel model = HHAccountCache.getLoginModel();
        mDoctorInfo = model == null ? null : model.doctor;
    }

    public static synchronized HHAccount getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HHAccount(context);
        }
        return sInstance;
    }

    /** Run by the Application at start: reads the session kept from the last run. */
    public static synchronized void init(Context context) {
        sInstance = new HHAccount(context);
    }

    public HHDoctorInfo getmDoctorInfo() {
        return mDoctorInfo;
    }

    public boolean isLogin() {
        return mDoctorInfo != null && !TextUtils.isEmpty(HHAccountCache.getToken());
    }

    /** True when the doctor of that id is the signed-in one. */
    public static boolean isLoginDoctor(String doctorId) {
        HHAccount account = sInstance;
        return account != null && account.mDoctorInfo != null && !TextUtils.isEmpty(doctorId)
                && doctorId.equals(account.mDoctorInfo.doctorid);
    }

    public void login(String phone, String password, HHDataControllerListener listener) {
        HHLoginConfig config = new HHLoginConfig(HHLoginConfig.LOGIN, ImmutableMap.of("phone", phone, "password", password));
        HHNetFetch.request(mContext, config, (HHLoginModel model) -> {
            save(model);
            addAccount(phone, password, model);
            listener.onResult(true, null);
        }, error -> listener.onResult(false, HHNetErrorHelper.getMessage(error)));
    }

    /** Renews the doctor's info with the kept token; a refused token reaches the 401 observer. */
    public void autoLogin() {
        HHNetFetch.request(mContext, new HHLoginConfig(HHLoginConfig.AUTO_LOGIN, null), this::save, null);
    }

    public void logout() {
        mDoctorInfo = null;
        HHAccountCache.clear();
    }

    private void save(HHLoginModel model) {
        HHAccountCache.setLoginModel(model);
        mDoctorInfo = model.doctor;
    }

    /** The accounts signed in before, the latest first. */
    @SuppressWarnings("unchecked")
    public ArrayList<HHLoginAccount> getLoginAccounts() {
        Object accounts = HHCacheFile.readObject(mContext, ACCOUNTS);
        return accounts == null ? new ArrayList<>() : (ArrayList<HHLoginAccount>) accounts;
    }

    private void addAccount(String phone, String password, HHLoginModel model) {
        ArrayList<HHLoginAccount> accounts = getLoginAccounts();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (phone.equals(accounts.get(i).getPhoneNumber())) {
                accounts.remove(i);
            }
        }
        HHLoginAccount account = new HHLoginAccount();
        account.setName(model.doctor == null ? null : model.doctor.name);
        account.setPhoneNumber(phone);
        account.setUuid(model.uuid);
        account.setPassword(password);
        accounts.add(0, account);
        while (accounts.size() > MAX_ACCOUNTS) {
            accounts.remove(accounts.size() - 1);
        }
        HHCacheFile.saveObject(mContext, ACCOUNTS, accounts);
    }
}
