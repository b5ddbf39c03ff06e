/*
 * Checks the header rows that HHConsDetailDataSource builds for a seeded order. source() signs in
 * as the order's requester, waits for the login callback, reads the order's JSON from the test
 * server and turns it into the model the data source takes. rows() flattens convertEntity() into
 * strings, so each test compares the whole header in one list assertion, with getTipAddress()
 * checked alongside it.
 */
package pacs.app.galmenix.com.conslulation.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderMultiEntity;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/** The detail header's rows of two seeded orders of different kinds, for their requester. */
public class HHConsDetailDataSourceTest extends AppTest {

    private HHConsDetailDataSource source(String orderId) {
        AtomicBoolean done = new AtomicBoolean();
        // The login result arrives through a callback, so await() polls the flag; the data source
        // is built only after the account is signed in.
        HHAccount.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
        // The order is looked up in the test server's store by its orderid and deserialised with a
        // plain Gson into the same model the data source takes.
        HHConsulationModel order = new Gson().fromJson(server.find("orders", "orderid", orderId), HHConsulationModel.class);
        return new HHConsDetailDataSource(RuntimeEnvironment.getApplication(), order);
    }

    /** Each row as "type:text", a grid as its tiles' "title/type". */
    private static List<String> rows(HHConsDetailDataSource source) {
        List<String> rows = new ArrayList<>();
        for (HHConsHeaderMultiEntity row : source.convertEntity()) {
            StringBuilder text = new StringBuilder(row.getItemType() + ":");
            if (row.getItemType() == 0) text.append(row.getModel().mInfo.mContent);
            // Only the part before the first "  |" is kept; in the seeded orders nothing visible
            // comes before it, so these rows read "1:" after trim.
            if (row.getItemType() == 1) text.append(row.getModel().mText.substring(0, row.getModel().mText.indexOf("  |")));
            if (row.getItemType() == 2) {
                for (HHConsHeaderImageModel tile : row.getModel().mImgList) text.append(tile.mTitle).append('/').append(tile.mType).append(' ');
            }
            // trim() drops the space left after the last tile of a grid.
            rows.add(text.toString().trim());
        }
        return rows;
    }

    @Test
    public void aNormalOrderWithRecordsImagesPdfAndDicom() {
        HHConsDetailDataSource source = source("o2001");
        // Record tiles (HISINFO, NORMAl, PDF) share one grid, the DICOM study gets a grid of its
        // own, and the type-1 row comes last.
        assertEquals(List.of("0:张秀英 女 62岁 13900001111", "0:咨询目的: 明确肺部结节性质，给出下一步诊疗建议",
                "0:主诉: 体检发现右肺结节2周", "0:CT影像: 胸部CT平扫",
                "2:门诊病历/HISINFO CT影像/NORMAl CT影像PDF/PDF", "2:DICOM/DICOM", "1:"), rows(source));
        assertEquals("病理切片请寄往：中心医院病理科（北京市东城区健康路1号）", source.getTipAddress());
    }

    @Test
    public void aSurgeryDateThatIsNoObjectIsLeftOutOfTheHeader() {
        JsonObject date = new JsonObject();
        date.addProperty("type", "feidaoinfo");
        date.addProperty("text", "2026-12-28");
        // The added component's text is a plain string rather than an object, so the header must
        // skip it instead of adding a row for it.
        server.find("orders", "orderid", "o2006").getAsJsonObject("orderComponent").getAsJsonArray("componentBaseList").add(date);
        assertEquals(List.of("0:周敏 女 58岁 13900006666", "0:咨询目的: 邀请专家手术指导", "0:主诉: 冠脉三支病变", "1:"),
                rows(source("o2006")));
    }

    @Test
    public void anIntraoperativePathologyOrderWithItsPathologyOnly() {
        HHConsDetailDataSource source = source("o2008");
        assertEquals(List.of("0:郑红 女 50岁 13900008888", "0:咨询目的: 术中冰冻病理会诊", "0:主诉: 乳腺肿物切除术中",
                "2:病理信息/BINGLI", "1:"), rows(source));
        // An order with only pathology has no tip address, so getTipAddress() returns null.
        assertNull(source.getTipAddress());
    }
}
