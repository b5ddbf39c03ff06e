package pacs.app.galmenix.com.patient.viewModel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import app.galmenix.com.hhsdk.model.HHCaseImageModel

import pacs.app.galmenix.com.patient.data.model.MedicPhotoType
import pacs.app.galmenix.com.patient.data.model.MedicTextModel

/** A written part of the record; content follows its edit box. */
class MedicTextVM(val model: MedicTextModel) {
    val content = ObservableField(model.content)
}

/** The photos of one kind; canAdd while the record is not complete. */
class MedicPhotoVM(val photoType: MedicPhotoType?, val canAdd: Boolean) {
    val images = ObservableArrayList<HHCaseImageModel>().apply { photoType?.images?.let { addAll(it) } }
}
