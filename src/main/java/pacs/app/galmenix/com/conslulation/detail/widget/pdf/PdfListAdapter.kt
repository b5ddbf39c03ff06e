package pacs.app.galmenix.com.conslulation.detail.widget.pdf

import androidx.databinding.DataBindingUtil
import app.galmenix.com.hhsdk.model.HHCaseImageModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.databinding.PdfListItemBinding

/**
 * Binds each case file to a list row that shows only a display name. onItemViewHolderCreated
 * attaches a data binding to each new row view once, and convert fetches that binding again to set
 * the name text from name.
 */
class PdfListAdapter : BaseQuickAdapter<HHCaseImageModel, BaseViewHolder>(R.layout.pdf_list_item) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Binding at creation is what lets convert find a binding with getBinding. A row without
        // one is skipped there.
        DataBindingUtil.bind<PdfListItemBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: HHCaseImageModel) {
        val binding = DataBindingUtil.getBinding<PdfListItemBinding>(holder.itemView)
        binding?.let {
            it.name.text = name(item)
        }
    }

    // Uses the description, or else the file name from the url without query and extension
    fun name(item: HHCaseImageModel): String {
        item.imagedesc?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        return item.imageurl?.substringBeforeLast("?")?.substringAfterLast("/")?.substringBeforeLast(".") ?: ""
    }

}
