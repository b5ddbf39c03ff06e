package pacs.app.galmenix.com.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object HHImageLoader {
    /** Loads the image into the view (scaled by its scale type), the placeholder until it arrives; no view, nothing. */
    fun commonLoad(url: String?, view: ImageView?, placeholderRes: Int) {
        view ?: return
        Glide.with(view.context).load(url).apply(RequestOptions().placeholder(placeholderRes)).into(view)
    }
}
