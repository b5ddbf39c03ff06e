package pacs.app.galmenix.com.patient.viewModel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.Toast

import app.galmenix.com.hhsdk.datacontroller.HHDataController
import app.galmenix.com.hhsdk.model.HHCaseImageModel

import java.io.File

import pacs.app.galmenix.com.ocr.BDOcr
import pacs.app.galmenix.com.ocr.EditPhotoAct
import pacs.app.galmenix.com.ocr.OnIgnoreListener
import pacs.app.galmenix.com.patient.data.model.CanUpdateState
import pacs.app.galmenix.com.patient.data.request.MedicDetailConfig
import pacs.app.galmenix.com.patient.data.request.MedicSaveConfig
import pacs.app.galmenix.com.patient.data.model.MedicRecordModel
import pacs.app.galmenix.com.patient.entity.MedicCellEntity
import pacs.app.galmenix.com.patient.entity.MedicCellType
import pacs.app.galmenix.com.patient.entity.PhotoCellEntity

/**
 * A record screen's state: the record as cells, the kind of photo being added, and the save. A photo
 * from the camera goes through the privacy check (BDOcr, the editor) before it joins its cell.
 */
class MedicDetailVM(context: Context) : HHDataController<MedicRecordModel>(context), OnIgnoreListener {
    var mCanUpdateState = CanUpdateState.Complete
    val list = mutableListOf<MedicCellEntity>()
    var mRecordId: String? = null
        private set
    var mEditPhotoType = -1
    private var mReleased = false

    fun get(position: Int) = list.getOrNull(position)

    fun loadDetail(recordId: String, cb: (Boolean) -> Unit) {
        mRecordId = recordId
        request(MedicDetailConfig(recordId)) { success, message ->
            if (mReleased) return@request
            if (success) buildCells() else tips(message)
            cb(success)
        }
    }

    private fun buildCells() {
        val record = mData
        mCanUpdateState = CanUpdateState.of(record.state)
        val edit = mCanUpdateState == CanUpdateState.CanEdit
        list.clear()
        list.add(MedicCellEntity(MedicCellType.BASE, record.patient))
        record.texts?.forEach {
            list.add(MedicCellEntity(if (edit) MedicCellType.INPUT else MedicCellType.TEXT, MedicTextVM(it)))
        }
        record.photos?.forEach { list.add(PhotoCellEntity(MedicPhotoVM(it, mCanUpdateState != CanUpdateState.Complete))) }
        if (!edit) list.add(MedicCellEntity(MedicCellType.EVALUATE))
    }

    private fun photoCells() = list.filterIsInstance<PhotoCellEntity>().mapNotNull { it.vm }

    /** The camera's photo goes to the privacy check; the photo the check gives back joins its cell. */
    fun receiverData(data: Intent) {
        val checked = data.getStringExtra(EditPhotoAct.PATH)
        if (checked != null) {
            photoCells().firstOrNull { it.photoType?.type == mEditPhotoType }
                ?.images?.add(HHCaseImageModel().apply { imageurl = checked })
            return
        }
        data.getStringArrayListExtra(ANNCA_PATHS)?.let { BDOcr(this).check(mContext as Activity, it) }
    }

    fun deleteMedia(image: HHCaseImageModel?) {
        photoCells().forEach { it.images.remove(image) }
    }

    /**
     * Sends the written parts and, per kind, the photos kept from the server (by url) and the new
     * ones (the file's bytes, base64).
     */
    fun save(cb: (Boolean) -> Unit) {
        val texts = list.mapNotNull { it.model as? MedicTextVM }.map { mapOf("key" to it.model.key, "content" to it.content.get()) }
        val photos = photoCells().map { vm ->
            val (local, remote) = vm.images.partition { it.imageurl?.startsWith("/") == true }
            mapOf("type" to vm.photoType?.type, "images" to remote.map { it.imageurl },
                "files" to local.map { Base64.encodeToString(File(it.imageurl!!).readBytes(), Base64.NO_WRAP) })
        }
        emptyModelRequest(MedicSaveConfig(mapOf("recordId" to mRecordId, "texts" to texts, "photos" to photos))) { success, message ->
            if (mReleased) return@emptyModelRequest
            tips(if (success) "病历已提交" else message)
            cb(success)
        }
    }

    private fun tips(message: String?) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    /** The screen is gone: answers still on their way are dropped. */
    fun release() {
        mReleased = true
        list.clear()
    }

    companion object {
        /** Where the camera (Annca) puts the paths of what it took. */
        const val ANNCA_PATHS = "io.memfis19.annca.camera_video_file_path"
    }
}
