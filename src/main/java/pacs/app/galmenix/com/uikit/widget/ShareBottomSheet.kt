package pacs.app.galmenix.com.uikit.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.databinding.HhShareBottomLayoutBinding
import pacs.app.galmenix.com.wxapi.ShareModel
import pacs.app.galmenix.com.wxapi.WeixinShare

/** The share sheet: the page goes to a WeChat chat or to the timeline; it stays up and says so when WeChat takes nothing. */
class ShareBottomSheet(context: Context, private val model: ShareModel?) : QMUIBottomSheet(context) {
    init {
        val binding: HhShareBottomLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_share_bottom_layout, null, false)
        binding.shareMessage.setOnClickListener { share(ShareType.MESSAGE) }
        binding.shareTimeline.setOnClickListener { share(ShareType.TIMELINE) }
        addContentView(binding.root)
    }

    private fun share(type: ShareType) {
        if (WeixinShare.share(context, model, type)) {
            dismiss()
        } else {
            Toast.makeText(context, R.string.hh_share_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
