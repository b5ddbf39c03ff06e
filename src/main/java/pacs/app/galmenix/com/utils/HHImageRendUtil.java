/*
 * Loads a drawable resource or a URL into an ImageView with Glide, cropped to a circle by
 * circleCropTransform. The two overloads differ only in their source.
 */
package pacs.app.galmenix.com.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Round pictures (avatars).
 */
public class HHImageRendUtil {
    public static void rendRadiusImage(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void rendRadiusImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
