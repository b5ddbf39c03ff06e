/*
 * Shows one detection group as a row whose tags are laid out in a four-column vertical staggered
 * grid. bindData puts the group view model into the binding, fills the grid from the group's
 * observable item list and registers a list callback. Attaching to and detaching from a window add
 * and remove that same callback object. Any list change is answered by building a new TagAdapter
 * over the whole list.
 */
package pacs.app.galmenix.com.conslulation.create.widget.detection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionGroupVM
import pacs.app.galmenix.com.conslulation.create.widget.immuno.HHImmunoItemView
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag
import pacs.app.galmenix.com.databinding.HhCreateDetectionItemLayoutBinding

class HHDetectionItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Set by initView from the init block, so it is ready before bindData or any window callback
     * can run.
     */
    private lateinit var mBinding: HhCreateDetectionItemLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        // Inflated without attaching, so the root has to be added by hand at the end of initView.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.hh_create_detection_item_layout,
            this, false
        )
        mBinding.selectItem.layoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        addView(mBinding.root)
    }

    fun bindData(vm: HHDetectionGroupVM) {
        mBinding.viewModel = vm
        updateItems(vm.items)
        // The row's one callback is on the list while the row is in a window. Every kind of change
        // rebuilds the adapter from the whole list instead of notifying the changed range.
        vm.items.addOnListChangedCallback(mItemsChanged)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // viewModel stays null until bindData, so a row that never got data registers nothing
        // here.
        mBinding.viewModel?.items?.addOnListChangedCallback(mItemsChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding.viewModel?.items?.removeOnListChangedCallback(mItemsChanged)
    }

    /**
     * Properties initialize in declaration order, so this is still unset while the init block runs
     * and initView must not use it. One shared object is needed so that
     * removeOnListChangedCallback can match what was added.
     */
    private val mItemsChanged = object :
            ObservableList.OnListChangedCallback<ObservableList<HHImmunoTag>>() {
            override fun onChanged(sender: ObservableList<HHImmunoTag>) {
                updateItems(sender)
            }

            override fun onItemRangeChanged(
                sender: ObservableList<HHImmunoTag>,
                positionStart: Int,
                itemCount: Int
            ) {
                updateItems(sender)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<HHImmunoTag>,
                positionStart: Int,
                itemCount: Int
            ) {
                updateItems(sender)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<HHImmunoTag>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                updateItems(sender)
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<HHImmunoTag>,
                positionStart: Int,
                itemCount: Int
            ) {
                updateItems(sender)
            }

        }

    /**
     * A null list does nothing and keeps the current adapter. Otherwise the grid gets a new
     * adapter built over the list passed in.
     */
    fun updateItems(items: ObservableList<HHImmunoTag>?) {
        items?.let {
            mBinding.selectItem.adapter = HHImmunoItemView.TagAdapter(it)
        }
    }
}
