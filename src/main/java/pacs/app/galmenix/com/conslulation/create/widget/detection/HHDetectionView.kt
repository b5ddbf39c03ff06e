/*
 * Holds a vertical stack of detection-group rows for an HHDetectionVM, with add and remove buttons
 * wired through the layout binding. bindData rebuilds the rows from the view model's group list.
 * The click handlers keep the child views in step with the view model: add appends both a group
 * and its row, and a confirmed remove drops the last row only when the view model reports a
 * deletion. The delete button follows isShowDelete after binding and after a removal, and is made
 * visible after an add.
 */
package pacs.app.galmenix.com.conslulation.create.widget.detection

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionGroupVM
import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionVM
import pacs.app.galmenix.com.databinding.HhCreateDetectionLayoutBinding

class HHDetectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var mBinding: HhCreateDetectionLayoutBinding
    /**
     * Null until bindData. While it is null, add does nothing and a confirmed remove does nothing.
     */
    private var mVM: HHDetectionVM? = null

    /**
     * Public so that the layout can reach both listeners through the mainContext variable.
     */
    val onAddItemClick = object : View.OnClickListener {
        override fun onClick(v: View?) {
            add()
        }
    }
    val onRemoveItemClick = object : View.OnClickListener {
        override fun onClick(v: View?) {
            remove()
        }
    }

    init {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.hh_create_detection_layout,
            this,
            false
        )
        addView(mBinding.root)
        // Gives the layout this view, so its click bindings can use onAddItemClick and
        // onRemoveItemClick.
        mBinding.mainContext = this
    }

    /**
     * A null view model clears mVM but leaves the current rows and the delete button as they are.
     */
    fun bindData(viewModel: HHDetectionVM?) {
        mVM = viewModel
        viewModel?.let {
            // Cleared first so that binding again does not stack duplicate rows.
            mBinding.itemsLayout.removeAllViews()
            mBinding.removeItem.visibility = if (it.isShowDelete) View.VISIBLE else View.GONE
            // One row per group in list order, so child index n shows group n.
            mVM?.mViewModels?.forEach {
                addItemView(it)
            }
        }
    }

    private fun add() {
        mVM?.let {
            // addGroup returns the new group, and its row is appended at the end to keep child
            // order matching group order.
            val vm = it.addGroup()
            addItemView(vm)
            mBinding.removeItem.visibility = View.VISIBLE
        }
    }

    private fun remove() {
        // Nothing changes until the positive button is pressed. Cancel only dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.hh_alert_tips)
            .setMessage(context.getString(R.string.hh_config_delete_detection_group))
            .setPositiveButton(R.string.hh_prep_sure, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    mVM?.let {
                        // When deleteGroup returns false, the rows and the button are left
                        // untouched.
                        if (it.deleteGroup()) {
                            // The deleted group is always the last one
                            val lastIndex = mBinding.itemsLayout.childCount - 1
                            mBinding.itemsLayout.removeViewAt(lastIndex)
                            mBinding.removeItem.visibility =
                                if (it.isShowDelete) View.VISIBLE else View.GONE
                        }
                    }
                }
            })
            .setNegativeButton(R.string.hh_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Each row spans the full width and wraps its height. Its bottom margin is the dp_10 dimension
     * in pixels, truncated to an int.
     */
    private fun addItemView(vm: HHDetectionGroupVM) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = context.resources.getDimension(R.dimen.dp_10).toInt()
        val itemView = HHDetectionItemView(context, null)
        itemView.bindData(vm)
        mBinding.itemsLayout.addView(itemView, params)
    }
}
