package pacs.app.galmenix.com.expert.list.view;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;

/**
 * The price of each consult type the expert offers (null for one not offered), as the list shows a
 * single type's price.
 */
public class HHDetailPriceViewModel {
    public HHPriceViewModel normal;
    public HHPriceViewModel video;
    public HHPriceViewModel feidao;

    public HHDetailPriceViewModel(HHDoctorInfo doctor) {
        HHExpertTypeView.TypeViewModel types = new HHExpertInfo(doctor).getTypeViewmodel();
        normal = types.mNormal.get() ? new HHExpertInfo(doctor, "normal").getPriceViewModel() : null;
        video = types.mVideo.get() ? new HHExpertInfo(doctor, "video").getPriceViewModel() : null;
        feidao = types.mFeidao.get() ? new HHExpertInfo(doctor, "feidao").getPriceViewModel() : null;
    }
}
