/*
 * Signs in, opens the fourth tab of the main screen and checks the doctor's name and hospital. It
 * then shares the doctor's page to a chat and to the timeline through the WeChat SDK. Every
 * request passes through a proxy that records it before the real SDK handles it, so the test sees
 * both what was sent and the SDK's failure on a machine without WeChat. A separate test checks
 * that CheckShareUrl removes the mobile number from a URL.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.uikit.widget.ShareBottomSheet;
import pacs.app.galmenix.com.wxapi.CheckShareUrl;

/**
 * instrumentedPackages makes Robolectric instrument the SDK's factory class, so the shadow below
 * can replace its static method.
 */
@Config(shadows = HHUserFragmentTest.ShadowWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
public class HHUserFragmentTest extends AppTest {

    /** The SDK's own API, with every request it is handed kept. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        /**
         * Static and shared by every test in the class, so the share test clears it before
         * clicking.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // @Direct calls the factory's own method rather than this shadow, so creating the real
            // API does not recurse back into createWXAPI.
            IWXAPI api = reflector(Factory.class).createWXAPI(context, appId, checkSignature);
            // Every call goes on to the real API and its return value comes back unchanged;
            // sendReq additionally records its request first, in call order.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                return method.invoke(api, args);
            });
        }

        @ForType(WXAPIFactory.class)
        interface Factory {
            @Static
            @Direct
            IWXAPI createWXAPI(Context context, String appId, boolean checkSignature);
        }
    }

    @Test
    public void tab3ShowsTheDoctorAndSharesHisPageToAChatOrTheTimeline() {
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        awaitAnswers();
        ((QMUITabSegment2) main.findViewById(R.id.hh_tab)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王建国", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("第一人民医院", ((TextView) main.findViewById(R.id.user_hospital)).getText().toString());

        // Clears requests left by earlier tests, so the count of 2 below covers only these two
        // clicks.
        ShadowWXAPIFactory.sent.clear();
        // No WeChat app here: starting it fails as on a phone without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.user_share).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareBottomSheet);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The failed chat share leaves the sheet up, so the timeline button can still be clicked
        // and sends the second request.
        sheet.findViewById(R.id.share_message).performClick();
        sheet.findViewById(R.id.share_timeline).performClick();
        // The SDK answers false and the sheet stays up to say so.
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // The expected scenes follow the click order: the chat first, then the timeline.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        assertEquals(2, ShadowWXAPIFactory.sent.size());
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(i);
            assertEquals(scenes[i], req.scene);
            // The shared page carries the doctor's id and an empty userMobile value.
            assertEquals(server.url() + "/h5/doctor/index.html?doctorid=d1001&userMobile=",
                    ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("王建国医生的个人主页", req.message.title);
            assertEquals("王建国 第一人民医院 心内科 主任医师", req.message.description);
            // The thumbnail must be non-empty and at most 32 × 1024 = 32768 bytes.
            assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
        }
    }

    @Test
    public void checkShareUrlRemovesTheMobileNumberWhereverItStands() {
        // The number is removed both from the path segment and from the userMobile value, and the
        // other parameters keep their places.
        assertEquals("https://h5.example.cn/p/?a=1&userMobile=&b=2",
                CheckShareUrl.Companion.check("https://h5.example.cn/p/13800000001?a=1&userMobile=13800000001&b=2"));
        assertEquals("https://h5.example.cn/p?a=1", CheckShareUrl.Companion.check("https://h5.example.cn/p?a=1"));
        // A URL with no number comes back unchanged, and null comes back as null.
        assertNull(CheckShareUrl.Companion.check(null));
    }
}
