/*
 * Turns a list of photos into a row of square, centre-cropped images. Tapping one opens the image
 * browser on the whole list at that photo's index.
 */
package pacs.app.galmenix.com.patient.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import app.galmenix.com.hhsdk.model.HHCaseImageModel

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.conslulation.HHConsultationRoute
import pacs.app.galmenix.com.utils.HHImageLoader

/** A row of a cell's photos; a photo opens the image browser on it. */
class MedicPhotoGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setImages(images: List<HHCaseImageModel>?) {
        removeAllViews()
        // 64dp in pixels: at density 3 that is 192px, with a 24px gap after each photo.
        val size = (64 * resources.displayMetrics.density).toInt()
        // A null list leaves the row empty after removeAllViews.
        images?.forEachIndexed { index, image ->
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                HHImageLoader.commonLoad(image.imageurl, this, R.drawable.hh_loading_icon)
                // The index is the photo's position in the list given to setImages.
                setOnClickListener { HHConsultationRoute.forwardImageBrowser(context, ArrayList(images), index) }
            }, LayoutParams(size, size).apply { marginEnd = size / 8 })
        }
    }
}
