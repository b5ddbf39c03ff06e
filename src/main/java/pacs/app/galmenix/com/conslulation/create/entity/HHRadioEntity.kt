/*
 * A RADIO form row that shares the checkbox view model. json() is null until an option is chosen,
 * and mViewModel must be assigned before either is used.
 */
package pacs.app.galmenix.com.conslulation.create.entity

import pacs.app.galmenix.com.conslulation.create.viewModel.HHCheckBoxVM

/**
 * One choice of several.
 */
class HHRadioEntity(componentId: Int, isMust: Boolean) : HHCreateEntity(RADIO, componentId, isMust) {
    lateinit var mViewModel: HHCheckBoxVM

    fun json(): String? = mViewModel.json()
}
