/*
 * Tests the form's view model HHCreateViewModel and the row builder HHConsulationBuilder without
 * starting any activity. load builds the view model for order o2020, with an optional resubmission
 * kind and fixed department ids, and waits for its load callback. save turns the save callback
 * into a "success message" string, so "true null" means the save succeeded with no message. The
 * first two tests fill rows, check validation with check(), save, and reload or read the stub to
 * confirm what was stored. The others drive the builder's locking rules and the gene and dicom
 * view models directly.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.conslulation.create.entity.*;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.item.data.CheckShowResult;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class HHConsulationBuilderTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        AtomicBoolean done = new AtomicBoolean();
        HHAccount.getInstance(context).login("13800000001", "123456", (success, message) -> done.set(success));
        await(done::get);
    }

    private static HHCreateViewModel load() {
        return load(null);
    }

    private static HHCreateViewModel load(String resubmitAs) {
        // The last two arguments are department ids. The resubmit test expects "sub012" to reach
        // the new order's subDeptId.
        HHCreateViewModel form = new HHCreateViewModel(RuntimeEnvironment.getApplication(), "o2020", resubmitAs, "dep01", "sub012");
        AtomicBoolean done = new AtomicBoolean();
        form.load((success, message) -> done.set(success));
        await(done::get);
        return form;
    }

    /**
     * Compares the exact class, so subclasses do not match. The first matching row is returned.
     */
    private static <E> E row(List<HHCreateEntity> rows, Class<E> kind) {
        for (HHCreateEntity row : rows) {
            if (row.getClass() == kind) return kind.cast(row);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    @Test
    public void theComponentsBecomeRowsThatFilledInAreSavedAndComeBackTheSame() {
        HHCreateViewModel form = load();
        List<HHCreateEntity> rows = form.mEntities;
        // A header before each row: the patient, the aim, then the ten components.
        assertEquals(24, rows.size());
        assertEquals("主诉", ((TypeEntity) rows.get(4)).mViewModel.mTitle);
        assertTrue(((TypeEntity) rows.get(4)).mViewModel.isMust);
        // Index 12 starts the seventh pair, which is the fifth component: the photo row.
        assertEquals("（HE染色切片照片）", ((TypeEntity) rows.get(12)).mViewModel.mDes);
        assertEquals("病理切片请寄往：中心医院病理科（北京市东城区健康路1号）", row(rows, HHTipEntity.class).mTipStr);

        row(rows, HHRadioEntity.class).getMViewModel().toggle("是");
        row(rows, HHCheckBoxEntity.class).mViewModel.toggle("糖尿病");
        row(rows, HHTimeRangeEntity.class).mViewModel.mEnd.set("2024-03-12");
        row(rows, HHImmunoEntity.class).mViewModel.getmItems().get(0).mText.set("ER、Ki-67");
        row(rows, HHDetectionEntity.class).getMViewModel().addGroup().mText.set("EGFR");
        HHGeneViewModel gene = row(rows, HHGeneEntity.class).mViewModel;
        // The listeners are called with a null view, which these listeners accept.
        gene.mTypeFirstClick.onClick(null);
        gene.mBodyNumber.set("B2024-032");
        HHDicomViewModel dicom = row(rows, HHDicomEntity.class).mViewModel;
        dicom.mClickUploader.onClick(null);
        dicom.mInfoViewModel.ct.set(true);
        dicom.mInfoViewModel.mDicomBody.set("胸部");
        // Called before the test writes to mTimes.get(0).
        dicom.mInfoViewModel.checkEmptyTime();
        dicom.mInfoViewModel.mTimes.get(0).mDate.set("2024-03-05");
        dicom.mInfoViewModel.mTimes.get(0).mNumber.set("CT0305");
        // The photo row is looked up by its component id, 105.
        HHPhotoViewModel photo = form.photo(105);
        HHCaseImageModel added = new HHCaseImageModel();
        added.imageurl = "/data/he-2.jpg";
        photo.updateContent(new ArrayList<>(List.of(added)));
        // An image that is still uploading stops validation with this message. updateUpload with
        // the same filePath then marks it done, and check returns null.
        assertEquals("病理图片正在上传，请稍候", form.check());
        HHUploadResponse uploaded = new HHUploadResponse();
        uploaded.filePath = "/data/he-2.jpg";
        uploaded.file_key = "he-2.jpg";
        photo.updateUpload(uploaded);
        assertNull(form.check());

        assertEquals("true null", save(form));

        HHCreateViewModel reloaded = load();
        List<HHCreateEntity> again = reloaded.mEntities;
        assertEquals(List.of("是"), row(again, HHRadioEntity.class).getMViewModel().getChecked());
        // The seed already had the first item checked, so toggling the second leaves both.
        assertEquals(List.of("高血压", "糖尿病"), row(again, HHCheckBoxEntity.class).mViewModel.getChecked());
        // Only the end was set, so the start date loaded from the seed is kept.
        assertEquals("2024-03-01 至 2024-03-12", row(again, HHTimeRangeEntity.class).mViewModel.toString());
        assertEquals("{\"items\":[\"ER、Ki-67\"]}", row(again, HHImmunoEntity.class).mViewModel.getContent());
        // The seeded group is kept and the added group follows it.
        assertEquals("{\"items\":[\"BRCA1、BRCA2\",\"EGFR\"]}", row(again, HHDetectionEntity.class).getMViewModel().jsonResult());
        gene = row(again, HHGeneEntity.class).mViewModel;
        assertTrue(gene.mTypeFirst.get());
        assertEquals("B2024-032", gene.mBodyNumber.get());
        dicom = row(again, HHDicomEntity.class).mViewModel;
        assertTrue(dicom.needDicomInfo.get());
        assertEquals("2024-03-05", dicom.mInfoViewModel.mTimes.get(0).mDate.get());
        // The uploaded image is reloaded as a URL on the stub server, after the seeded image at
        // index 0.
        assertEquals(server.url() + "/files/he-2.jpg", reloaded.photo(105).mThumbnailViewModel.mContent.get(1).imageurl);
        JsonObject patient = server.find("orders", "orderid", "o2020").getAsJsonObject("patient");
        // The patient's image folder is saved as the patient's name followed by a fixed suffix.
        assertEquals("赵玉兰的影像", patient.get("patientdirs").getAsString());
    }

    private static String save(HHCreateViewModel form) {
        // The callback may run later, so the result is held in an AtomicReference and polled until
        // it is set.
        AtomicReference<String> result = new AtomicReference<>();
        form.save((success, message) -> result.set(success + " " + message));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aResubmitSavesTheFormAsANewConsultationOfTheKindAsked() {
        HHCreateViewModel form = load("video");
        ((TextEntity) form.mEntities.get(3)).mViewModel.mContent.set("视频会诊讨论手术方案");
        assertEquals("true null", save(form));
        // The resubmission is saved as a new, unpaid video order with the requested sub-department
        // and the edited aim, while o2020's own aim is left unchanged.
        JsonObject copy = server.find("orders", "orderid", form.mSaved.orderid);
        assertEquals("video", copy.get("provideType").getAsString());
        assertEquals("sub012", copy.getAsJsonObject("orderService").get("subDeptId").getAsString());
        assertEquals("视频会诊讨论手术方案", copy.get("objective").getAsString());
        assertFalse(copy.get("paid").getAsBoolean());
        assertEquals("明确乳腺肿物病理类型及治疗方案", server.find("orders", "orderid", "o2020").get("objective").getAsString());
    }

    @Test
    public void beforeTheFirstReviewOnlyTheListedComponentsCanBeFilled() {
        HHCreateViewModel form = load();
        CheckShowResult result = new CheckShowResult();
        result.visibleIds = new ArrayList<>(List.of("101"));
        // Only component 101 is listed as visible, and canShow keeps its default. Index 0 is the
        // header and index 1 is component 101's row, which stays required.
        List<HHCreateEntity> rows = HHConsulationBuilder.builder(context).convertComponent(form.mOrder, true, result);
        assertTrue(rows.get(1).isMust);
        TypeEntity lockedHeader = (TypeEntity) rows.get(2);
        assertFalse(lockedHeader.mViewModel.isMust);
        // The locked component's header loses its required flag and gets the locked description.
        assertEquals("（第一次诊疗审核通过后开放填写）", lockedHeader.mViewModel.mDes);
        HHRadioEntity radio = row(rows, HHRadioEntity.class);
        assertFalse(radio.isMust);
        radio.getMViewModel().toggle("是");
        // Toggling a locked radio changes nothing, so the loaded answer stays checked.
        assertEquals(List.of("否"), radio.getMViewModel().getChecked());
        HHPhotoEntity photo = row(rows, HHPhotoEntity.class);
        assertTrue(photo.mViewModel.mThumbnailViewModel.isDisable);
        // The disabled photo row answers a tap with a toast instead of opening the picker.
        photo.mViewModel.mSelectImageClick.onClick(null);
        assertEquals("当前诊疗过程完成后才可填写", ShadowToast.getTextOfLatestToast());

        // With canShow set to 1, every component is unlocked again, so the radio becomes required.
        result.canShow = 1;
        rows = HHConsulationBuilder.builder(context).convertComponent(form.mOrder, true, result);
        assertTrue(row(rows, HHRadioEntity.class).isMust);
    }

    @Test
    public void geneSampleTypesKeepTheirBoxAndTheChecksFollowWhatTheGenesNeed() {
        for (String type : new String[] {"Parafifn", "ParafifnSection", "Puncture"}) {
            // Each sample type survives a round trip through getJsonStr.
            String saved = new HHGeneViewModel("{\"geneSampleType\":\"" + type + "\"}", false).getJsonStr();
            assertEquals(type, JsonParser.parseString(saved).getAsJsonObject().get("geneSampleType").getAsString());
        }
        HHGeneViewModel gene = new HHGeneViewModel(null, false);
        HHGeneItemModel tissue = new HHGeneItemModel();
        tissue.needtype = "2";
        tissue.punctureSectionCount = 10;
        HHGeneItemModel blood = new HHGeneItemModel();
        blood.needtype = "1";
        blood.bloodCount = 2;
        // Each tissue gene adds its 10 puncture sections, so two of them make 10 + 10 = 20. The
        // blood gene adds no puncture sections.
        gene.updateSelectGenes(List.of(tissue, tissue, blood));
        assertEquals("穿刺切片(20张)", gene.mPunctureblock.get());
        // The checks fail in a fixed order: sample type, then body number, then EDTA number, then
        // organ. Each value set below moves the check on to the next failure.
        assertEquals(HHCreateErrorCode.geneSampleType, gene.checkData());
        gene.mTypeThirdClick.onClick(null);
        assertEquals(HHCreateErrorCode.geneSerialRegion, gene.checkData());
        gene.mBodyNumber.set("B1");
        assertEquals(HHCreateErrorCode.geneBloodSerial, gene.checkData());
        gene.mEdtaNumber.set("E1");
        assertEquals("请填写原发肿瘤部位", gene.checkData().message(null));
        gene.mOrgan.set("肺");
        assertTrue(gene.canSubmit());
        // Blood only: no sample type is asked.
        gene = new HHGeneViewModel("{\"organRegin\":\"肺\",\"bloodSerial\":\"E2\"}", false);
        gene.updateSelectGenes(List.of(blood));
        assertNull(gene.checkData());
    }

    @Test
    public void theDicomChannelIsOneOfThreeAndTheUploaderNeedsItsExaminations() {
        // Channel "1" selects the uploader with examination info. Each date is joined to its
        // examination number by "￥".
        String info = "{\"dicomUploadChannel\":\"1\",\"dicomDates\":[\"2024-03-05￥CT0305\"],\"dicomRegions\":\"胸部\",\"dicomTypes\":[\"CT\"]}";
        HHDicomViewModel dicom = new HHDicomViewModel(true, info, "YX1001");
        dicom.mustUpload = true;
        assertTrue(dicom.needDicomInfo.get() && !dicom.isSelfUpload.get() && !dicom.noneDicom.get());
        assertTrue(dicom.canSubmitIfMust());
        // The JSON written back is the same as the JSON that was read.
        assertEquals(JsonParser.parseString(info), JsonParser.parseString(dicom.getDicomJson()));
        dicom.mClickNone.onClick(null);
        assertTrue(dicom.noneDicom.get() && !dicom.isSelfUpload.get() && !dicom.needDicomInfo.get());
        // With "none" chosen no dicom is needed, so a row that must upload can't be submitted.
        // Choosing self upload makes it submittable again.
        assertFalse(dicom.needDicom());
        assertFalse(dicom.canSubmitIfMust());
        dicom.mClickSelf.onClick(null);
        assertTrue(dicom.isSelfUpload.get() && !dicom.noneDicom.get() && dicom.canSubmitIfMust());

        // The examinations: a new one only after the last is complete, the last one stays.
        HHDicomInfoViewModel times = dicom.mInfoViewModel;
        // The single loaded examination can't be deleted. Another can be added because it is
        // complete, but a new empty one blocks further adding until its date and number are
        // filled.
        assertFalse(times.canDelTime());
        assertTrue(times.canAddNewTime());
        HHDicomTimeViewModel added = times.addNewTimeModel();
        assertFalse(times.canAddNewTime());
        assertTrue(times.canDelTime());
        added.mDate.set("2024-04-01");
        added.mNumber.set("CT0401");
        assertTrue(times.canAddNewTime());

        // The uploader without the kinds and body region can't be sent.
        dicom = new HHDicomViewModel(true, "{\"dicomUploadChannel\":\"1\"}", "YX1001");
        // The uploader channel without the examination kinds and body region fails the check.
        assertFalse(dicom.checkDataIfHaveInfo());
    }
}
