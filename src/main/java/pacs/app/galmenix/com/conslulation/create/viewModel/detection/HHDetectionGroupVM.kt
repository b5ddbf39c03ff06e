package pacs.app.galmenix.com.conslulation.create.viewModel.detection

import androidx.databinding.ObservableList
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoItemViewModel
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag

/**
 * One detection group: the doctor writes the names, the tags follow them.
 */
class HHDetectionGroupVM(text: String?) : HHImmunoItemViewModel(text) {
    val items: ObservableList<HHImmunoTag> get() = mItems
}
