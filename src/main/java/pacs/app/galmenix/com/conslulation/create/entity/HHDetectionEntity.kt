/*
 * A DETECTION form row. Its view model may stay null, and HHCreateViewModel.filled then counts the
 * row as unfilled.
 */
package pacs.app.galmenix.com.conslulation.create.entity

import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionVM

/**
 * The detection groups.
 */
class HHDetectionEntity(componentId: Int, isMust: Boolean) : HHCreateEntity(DETECTION, componentId, isMust) {
    var mViewModel: HHDetectionVM? = null
}
