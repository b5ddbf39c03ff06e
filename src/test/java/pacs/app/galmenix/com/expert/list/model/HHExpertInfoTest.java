/*
 * Checks how HHExpertInfo derives its price view model and type view model from an HHDoctorInfo
 * seeded on the test server. price() compresses the price model into one string, so each case is a
 * single assertion. The tests also change fields of a seeded doctor and build a fresh HHExpertInfo
 * to see the values derived again.
 */
package pacs.app.galmenix.com.expert.list.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import org.junit.Test;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

public class HHExpertInfoTest extends AppTest {

    private HHDoctorInfo seeded(String doctorId) {
        // server.gson deserialises the doctor's stored JSON into the SDK's HHDoctorInfo.
        return server.gson.fromJson(server.find("doctors", "doctorid", doctorId), HHDoctorInfo.class);
    }

    /** Shown price, "起" after it, old price when discounted. */
    private static String price(HHExpertInfo info) {
        HHPriceViewModel model = info.getPriceViewModel();
        // E.g. a minimum of 240 across types reads "240起", and a single type with a discount reads
        // "240 was 300".
        return model.mShowPrice + (model.showMinPrice ? "起" : "") + (model.haveDiscountPrice ? " was " + model.mOldPrice : "");
    }

    @Test
    public void pricesFollowDiscountsTypesAndTheHiddenPrice() {
        // 张明远: normal 300 (240 discounted), video 500.
        HHDoctorInfo zhang = seeded("d1003");
        // Without a type, the lowest price across the types is shown with 起; here the discounted
        // 240 is below the video price 500.
        assertEquals("240起", price(new HHExpertInfo(zhang)));
        assertEquals("240 was 300", price(new HHExpertInfo(zhang, "normal")));
        assertEquals("500", price(new HHExpertInfo(zhang, "video")));
        assertTrue(new HHExpertInfo(zhang).haveDiscount());
        // Offering video alone, its old price is the video price.
        zhang.providetype = "video";
        zhang.videodiscountprice = 400;
        assertEquals("400 was 500", price(new HHExpertInfo(zhang)));

        // 刘洋: normal 400, video 600 (450 discounted), feidao 8000; the lowest is the normal price.
        HHDoctorInfo liu = seeded("d1004");
        assertEquals("400起", price(new HHExpertInfo(liu)));
        assertEquals("450 was 600", price(new HHExpertInfo(liu, "video")));
        assertEquals("8000", price(new HHExpertInfo(liu, "feidao")));
        liu.feidaodiscountprice = 300;
        liu.feidaoprice = 380;
        // The discounted feidao price 300 drops below the normal 400 and becomes the minimum
        // shown.
        assertEquals("300起", price(new HHExpertInfo(liu)));

        // A hidden price shows its alias only, without unit or discount.
        HHDoctorInfo chen = seeded("d1005");
        chen.videodiscountprice = 100;
        // Even with a video discount set, a hidden price shows only its alias.
        HHPriceViewModel hidden = new HHExpertInfo(chen, "video").getPriceViewModel();
        assertEquals("面议", hidden.mShowPrice);
        assertTrue(hidden.hidePrice);
        assertFalse(hidden.haveDiscountPrice);
        assertNull(hidden.mOldPrice);
    }

    @Test
    public void providetypeCodesGiveTheTypesIconsAndTheTypeToConsult() {
        HHExpertTypeView.TypeViewModel liu = new HHExpertInfo(seeded("d1004")).getTypeViewmodel();
        assertTrue(liu.haveMultiTypes);
        // This doctor offers several types, chuzhen among them but not shuzhong, and video is the
        // type to consult.
        assertTrue(liu.mChuzhen.get());
        assertFalse(liu.mShuzhong.get());
        assertEquals("video", liu.getTypeStr());

        HHDoctorInfo li = seeded("d1002");
        HHExpertTypeView.TypeViewModel types = new HHExpertInfo(li).getTypeViewmodel();
        assertFalse(types.haveMultiTypes);
        assertTrue(types.mShuzhong.get());
        assertEquals("normal", types.getTypeStr());
        // With chuzhen listed before it, gene_test is both the type to consult and the normal
        // type.
        li.providetype = "chuzhen,gene_test";
        types = new HHExpertInfo(li).getTypeViewmodel();
        assertEquals("gene_test", types.getTypeStr());
        assertEquals("gene_test", types.getNormalType());
        li.providetype = "chuzhen";
        assertEquals("chuzhen", new HHExpertInfo(li).getTypeViewmodel().getTypeStr());
        // chuzhen alone is the type to consult, yet checkType() returns false for it.
        assertFalse(new HHExpertInfo(li).getTypeViewmodel().checkType());
    }
}
