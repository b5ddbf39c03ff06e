/*
 * Implements the picker library's image-loading interface on Glide. Each call becomes one Glide
 * request built from one of three option sets. Every request goes through the application context
 * stored at construction, and the context argument each method receives is ignored. Thumbnails are
 * decoded as square, center-cropped bitmaps, so GIF thumbnails show a still frame. Full images and
 * GIFs are loaded at the caller's width and height.
 */
package com.pelvenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galmenix.matisse.engine.ImageEngine;

public class PhotoGlideEngine implements ImageEngine {

    /**
     * Passed to every Glide.with call, so requests follow the application's lifetime rather than
     * that of the screen that asked for them.
     */
    Context applicationContext;

    public PhotoGlideEngine(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Both override dimensions take the same value, so resize 200 gives a 200x200 cropped bitmap.
     * RGB_565 needs two bytes per pixel instead of four but has no alpha.
     */
    private RequestOptions getNormalOptions(int size, Drawable placeholder) {
        return new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(size, size)
                .placeholder(placeholder)
                ;
    }

    private RequestOptions getOptions(int width, int height) {
        return new RequestOptions()
                .override(width, height)
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH);
    }

    /**
     * No decode format is set here, unlike the other two option sets, so GIF frames keep Glide's
     * default format.
     */
    private RequestOptions getGifOptions(int width, int height) {
        return new RequestOptions()
                .override(width, height)
                .priority(Priority.NORMAL);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(applicationContext)
                .asBitmap()
                .load(uri)
                .apply(getNormalOptions(resize, placeholder))
                .addListener(new RequestListener<Bitmap>() {
                    // Returning false from both callbacks leaves Glide's normal handling in place:
                    // the image is set on success and the failure is handled as usual on error.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Same request as loadThumbnail without the listener. Because of asBitmap, only one still
        // frame of the GIF is shown.
        Glide.with(applicationContext)
                .asBitmap()
                .load(uri)
                .apply(getNormalOptions(resize, placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(applicationContext)
                .load(uri)
                .apply(getOptions(resizeX, resizeY))
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif makes Glide decode an animated drawable, matching supportAnimatedGif returning
        // true.
        Glide.with(applicationContext)
                .asGif()
                .apply(getGifOptions(resizeX, resizeY))
                .load(uri)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
