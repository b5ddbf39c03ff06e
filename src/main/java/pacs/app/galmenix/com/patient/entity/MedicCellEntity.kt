package pacs.app.galmenix.com.patient.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A cell of a record screen and what its layout binds (the patient or the cell's view model). */
open class MedicCellEntity(type: MedicCellType, val model: Any? = null) : MultiItemEntity {
    override val itemType = type.value
}
