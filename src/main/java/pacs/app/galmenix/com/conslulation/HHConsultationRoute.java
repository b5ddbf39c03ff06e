package pacs.app.galmenix.com.conslulation;

import android.content.Context;
import android.content.Intent;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.dicom.HHDicomAct;
import pacs.app.galmenix.com.media.image.HHImageBrowser;
import pacs.app.galmenix.com.media.image.ImageDataHolder;

/**
 * The ways into the consultation screens.
 */
public class HHConsultationRoute {

    /** The detail of a consultation. */
    public static void forward(Context context, String orderId) {
        Intent intent = new Intent();
        // The issue "Consultation detail" brings the screen back.
        intent.setClassName(context, "pacs.app.galmenix.com.conslulation.HHConsulationDetailAct");
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /** The browser over the images, opened on the one at index. */
    public static void forwardImageBrowser(Context context, ArrayList<HHCaseImageModel> images, int index) {
        ImageDataHolder.getInstance().setData(images);
        Intent intent = new Intent(context, HHImageBrowser.class);
        intent.putExtra(HHImageBrowser.HH_IMAGE_BROWSER_INDEX, index);
        context.startActivity(intent);
    }

    /** The viewer of the order's DICOM series. */
    public static void forward2Dicom(Context context, String orderId) {
        HHDicomAct.start(context, orderId);
    }
}
