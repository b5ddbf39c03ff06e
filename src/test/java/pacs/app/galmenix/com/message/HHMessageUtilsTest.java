/*
 * Checks how HHMessageUtils.getMessageList turns consultation asks into typed message rows. Small
 * helpers build text, voice and image asks, each from one of two doctor ids. A doctor is signed in
 * first, so each row can be placed on the signed-in doctor's side or on the other's. The one test
 * compares every row's item type in order, the recall text, the dicom type and the rows where the
 * edit-time link is appended.
 */
package pacs.app.galmenix.com.message;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;

public class HHMessageUtilsTest extends AppTest {

    /**
     * The status and contentType fields choose the kind of message; the name is picked from the id
     * so that recall text can be checked.
     */
    private static HHOrderAskModel ask(String doctorId, int status, String contentType, String comments) {
        HHOrderAskModel ask = new HHOrderAskModel();
        ask.doctor = new HHDoctorInfo();
        ask.doctor.doctorid = doctorId;
        ask.doctor.name = doctorId.equals("d1001") ? "王建国" : "李晓梅";
        ask.status = status;
        ask.contentType = contentType;
        ask.comments = comments;
        return ask;
    }

    private static HHOrderAskModel voice(String doctorId) {
        HHOrderAskModel ask = ask(doctorId, 0, null, null);
        // A voice ask carries only a sound path, with no type or text.
        ask.contentSound = "/files/voice-m3004.amr";
        return ask;
    }

    private static HHOrderAskModel image(String doctorId, String contentType) {
        HHOrderAskModel ask = ask(doctorId, 0, contentType, "CT");
        // One empty image model is enough to make an image ask; a dicom contentType gives it a
        // different row type.
        ask.caseImageList = new ArrayList<>(List.of(new HHCaseImageModel()));
        return ask;
    }

    @Test
    public void eachKindOfMessageGetsItsRowOnItsSide() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicBoolean in = new AtomicBoolean();
        // The login has to finish before rows are built, because the rows are placed by comparing
        // each sender with the signed-in doctor.
        HHAccount.getInstance(context).login("13800000001", server.find("doctors", "phone", "13800000001").get("password").getAsString(),
                (ok, msg) -> in.set(ok));
        await(in::get);
        // Mine (d1001) on the right, the expert's (d1002) on the left.
        ArrayList<HHOrderAskModel> asks = new ArrayList<>(List.of(
                ask("d1001", 0, null, "文字"), ask("d1002", 0, null, "文字"),
                voice("d1001"), voice("d1002"),
                image("d1001", null), image("d1002", null), image("d1002", "dicom"),
                ask("d1002", 0, "redo", "撤回的话"), ask("d1002", 1, null, "通知"), ask("d1002", 2, null, "专家修改了会诊"),
                ask("d1002", 0, "immund", null), ask("d1001", 0, "videotime", "视频时间"), ask("d1002", 0, "videotime", "视频时间"),
                ask("d1001", 0, "videofinish", "视频结束"), ask("d1002", 0, "pay", "请付款"), ask("d1002", 0, "file", null),
                // A kind this app does not know, with nothing in it.
                ask("d1002", 0, "sticker", null)));
        // Only the two videotime asks get showUpdateProvideTime, so whether the link is added
        // depends on the sender alone.
        asks.get(11).showUpdateProvideTime = true;
        asks.get(12).showUpdateProvideTime = true;
        List<HHMessageMultiEntity> rows = HHMessageUtils.getMessageList(asks, context);
        // One row per ask, kept in ask order. The same kind from the two sides gets different
        // types (6 and 1 for text). The unknown sticker kind falls back to 7, the type also given
        // to the recalled and status-1 asks.
        assertEquals(List.of(6, 1, 4, 3, 2, 5, 5, 7, 7, 10, 12, 14, 13, 16, 17, 18, 7),
                rows.stream().map(HHMessageMultiEntity::getItemType).collect(Collectors.toList()));
        // The recall row builds its text from the sender's name instead of showing the withdrawn
        // words.
        assertEquals("李晓梅撤回了一条消息", rows.get(7).getModel().mContent);
        assertEquals(HHMessageType.dicom, rows.get(6).getModel().mType);
        // The sender may change his video time: the link is added to his own row only.
        assertEquals("视频时间" + HHMessageUtils.EDIT_TIME, rows.get(11).getModel().mContent);
        assertEquals("视频时间", rows.get(12).getModel().mContent);
    }
}
