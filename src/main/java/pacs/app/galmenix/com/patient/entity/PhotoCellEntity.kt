package pacs.app.galmenix.com.patient.entity

import pacs.app.galmenix.com.patient.viewModel.MedicPhotoVM

/** The cell of one kind of photo. */
class PhotoCellEntity(val vm: MedicPhotoVM?) : MedicCellEntity(MedicCellType.PHOTO, vm)
