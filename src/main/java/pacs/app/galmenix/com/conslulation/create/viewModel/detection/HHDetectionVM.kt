package pacs.app.galmenix.com.conslulation.create.viewModel.detection

import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoViewModel

/**
 * The detection groups of a component, kept as HHImmunoModel's JSON (one entry of items per
 * group). There is always one group to fill.
 */
class HHDetectionVM {
    val mViewModels = ArrayList<HHDetectionGroupVM>()

    /** More than one group: the last can go. */
    val isShowDelete: Boolean get() = mViewModels.size > 1

    fun loadData(text: String?) {
        mViewModels.clear()
        HHImmunoViewModel.items(text).forEach { mViewModels.add(HHDetectionGroupVM(it)) }
        if (mViewModels.isEmpty()) addGroup()
    }

    fun addGroup(): HHDetectionGroupVM = HHDetectionGroupVM(null).also { mViewModels.add(it) }

    /** The last group goes, unless it is the only one. */
    fun deleteGroup(): Boolean {
        if (!isShowDelete) return false
        mViewModels.removeAt(mViewModels.size - 1)
        return true
    }

    fun jsonResult(): String? = HHImmunoViewModel.json(mViewModels)
}
