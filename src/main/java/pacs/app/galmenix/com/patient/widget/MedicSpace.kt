package pacs.app.galmenix.com.patient.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** A gap of 10dp above each cell of a record. */
class MedicSpace(context: Context) : RecyclerView.ItemDecoration() {
    private val mSpace = (10 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = mSpace
    }
}
