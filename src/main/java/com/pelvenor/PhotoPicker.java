/*
 * Opens the Matisse picker from an activity in three setups: photos only, photos plus MP4, or a
 * single MP4. Every setup uses PhotoGlideEngine for thumbnails, turns off camera capture and locks
 * the picker to portrait. Results return to the activity under the request code given to
 * forResult.
 */
package com.pelvenor;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.galmenix.matisse.Matisse;
import com.galmenix.matisse.MimeType;

public class PhotoPicker {

    /**
     * Request codes the calling activity checks to tell which picker result has arrived.
     */
    public static final int REQUEST_CODE_IMAGE = 10001;
    public static final int REQUEST_CODE_VIDEO = 10002;

    /**
     * Up to nine PNG or JPEG files; countable(true) numbers each pick in selection order.
     */
    public static void picker(Activity activity) {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .capture(false)
                .maxSelectable(9)
                .showSingleMediaType(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new PhotoGlideEngine(activity.getApplicationContext()))
                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * Reports under REQUEST_CODE_IMAGE like picker, so a result with that code may hold both
     * photos and MP4s.
     */
    public static void forImageAndVideo(Activity activity) {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.MP4))
                .countable(true)
                .capture(false)
                .maxSelectable(9)
                .showSingleMediaType(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.65f)
                .imageEngine(new PhotoGlideEngine(activity.getApplicationContext()))
                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * Limited to a single MP4, and the only setup reported under REQUEST_CODE_VIDEO.
     */
    public static void video(Activity activity) {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.MP4))
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new PhotoGlideEngine(activity.getApplicationContext()))
                .forResult(REQUEST_CODE_VIDEO);
    }
}
