/*
 * Exposes the holder's item view, view type and adapter position through open methods that
 * subclasses can override.
 */
package pacs.app.galmenix.com.message

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewHolderEx(view: View) : BaseViewHolder(view) {
    open fun itemView(): View {
        return itemView
    }

    open fun itemViewType(): Int {
        return itemViewType
    }

    open fun adapterPosition(): Int {
        return adapterPosition
    }
}
