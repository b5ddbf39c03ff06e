package pacs.app.galmenix.com.patient.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.BR
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.patient.entity.MedicCellEntity
import pacs.app.galmenix.com.patient.entity.MedicCellType

/**
 * The cells both record screens have (the patient, the photos); each cell binds its model, the base
 * cell as its patient, the others as vm.
 */
abstract class MedicAdapter(list: MutableList<MedicCellEntity>) : BaseMultiItemQuickAdapter<MedicCellEntity, BaseViewHolder>(list) {
    init {
        addItemType(MedicCellType.BASE.value, R.layout.hh_patient_medic_base_info)
        addItemType(MedicCellType.PHOTO.value, R.layout.hh_patient_medic_photo_layout)
        addChildClickViewIds(R.id.select_photo)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: MedicCellEntity) {
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.apply {
            setVariable(if (item.itemType == MedicCellType.BASE.value) BR.patient else BR.vm, item.model)
            executePendingBindings()
        }
    }
}

/** A record being written: its parts are edit boxes. */
class WriteAdapter(list: MutableList<MedicCellEntity>) : MedicAdapter(list) {
    init {
        addItemType(MedicCellType.INPUT.value, R.layout.hh_patient_medic_input)
    }
}

/** A written record: its parts are texts, and a cell leads to its evaluations. */
class DetailAdapter(list: MutableList<MedicCellEntity>) : MedicAdapter(list) {
    init {
        addItemType(MedicCellType.TEXT.value, R.layout.hh_patient_medic_detail_text_layout)
        addItemType(MedicCellType.EVALUATE.value, R.layout.hh_patient_complete_section)
    }
}
