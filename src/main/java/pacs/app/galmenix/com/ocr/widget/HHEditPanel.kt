package pacs.app.galmenix.com.ocr.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The editing tools under the photo: hidden until the photo is open for editing.
 */
class HHEditPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun openForEdit() {
        visibility = VISIBLE
    }
}
