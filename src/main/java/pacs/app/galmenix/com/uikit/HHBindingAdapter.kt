package pacs.app.galmenix.com.uikit

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list whose rows are a data-binding layout: each row binds its item to the layout's variable.
 */
open class HHBindingAdapter<T>(layoutId: Int, private val variableId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.apply {
            setVariable(variableId, item)
            executePendingBindings()
        }
    }
}
