// Stand-in for the Matisse picker (com.galmenix.matisse, not served): the pick is made by Android's
// own picker (ACTION_GET_CONTENT) and its result is read back by obtainResult.
package com.galmenix.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.galmenix.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    // The count asked by the last pick started; Android's picker can't be told a maximum, so
    // obtainResult keeps the first ones.
    private static int sMaxSelectable = 1;

    private final Activity mActivity;
    private Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        mMimeTypes = mimeTypes;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    // Look and feel of the maker's own picker screen: Android's picker has none of these.
    public Matisse countable(boolean countable) { return this; }

    public Matisse capture(boolean capture) { return this; }

    public Matisse showSingleMediaType(boolean single) { return this; }

    public Matisse restrictOrientation(int orientation) { return this; }

    public Matisse thumbnailScale(float scale) { return this; }

    public Matisse imageEngine(ImageEngine engine) { return this; }

    public void forResult(int requestCode) {
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) types[i++] = type.mMimeTypeName;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        sMaxSelectable = mMaxSelectable;
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** The chosen Uris (the ClipData's, else getData()), at most the count the pick asked for. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > sMaxSelectable ? uris.subList(0, sMaxSelectable) : uris;
    }
}
