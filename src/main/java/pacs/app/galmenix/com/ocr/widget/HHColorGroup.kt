package pacs.app.galmenix.com.ocr.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import pacs.app.galmenix.com.R

/**
 * The brush colours (R.array.hh_edit_photo_colors), one round button each ringed in white, the chosen one
 * thicker; the first (black, the brush's colour until another is chosen) is chosen.
 */
class HHColorGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    private val mColors = resources.getIntArray(R.array.hh_edit_photo_colors)

    init {
        orientation = HORIZONTAL
        val size = (32 * resources.displayMetrics.density).toInt()
        mColors.forEach { color ->
            addView(RadioButton(context).apply {
                id = generateViewId()
                buttonDrawable = null
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), dot(color, size / 8))
                    addState(intArrayOf(), dot(color, size / 16))
                }
            }, LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
        check(getChildAt(0).id)
    }

    private fun dot(color: Int, ring: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setStroke(ring, Color.WHITE)
    }

    /** The colour of the chosen button. */
    fun getCheckColor(): Int = mColors[indexOfChild(findViewById(checkedRadioButtonId))]
}
