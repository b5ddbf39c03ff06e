/*
 * Adds a ViewPager2 extension that makes page swipes need a longer drag by scaling the touch slop
 * of the pager's internal RecyclerView, reached through reflection.
 */
package pacs.app.galmenix.com.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Utils {
    companion object{
        // Multiplies the inner RecyclerView's touch slop via reflection so swipes need a longer drag
        fun ViewPager2.reduceDragSensitivity(factor: Int = 4) {
            val recyclerViewField =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView
            val touchSlopField =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            // The current slop is read and multiplied: with the default factor 4, a slop of 8
            // pixels becomes 32, and a second call compounds it to 128.
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * factor
        }
    }
}
