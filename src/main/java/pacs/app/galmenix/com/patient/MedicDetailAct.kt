/*
 * Shows one medical record, loaded by id through MedicDetailVM. Depending on the record's update
 * state, it shows either an editable form or a read-only detail list. Photo cells open the camera
 * once permission is granted. Captured media and edited photos arrive in onActivityResult and go
 * to the view model, which also gets delete and record events from EventBus. Before each capture,
 * the view model's edit photo type is set from the tapped cell or from a record event.
 */
package pacs.app.galmenix.com.patient

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yanzhenjie.permission.AndPermission

import io.github.memfis19.annca.Annca
import io.github.memfis19.annca.internal.configuration.AnncaConfiguration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.application.HHAppUtils
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEvent
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType
import pacs.app.galmenix.com.databinding.ActivityPatientWriteMedicLayoutBinding
import pacs.app.galmenix.com.ocr.EditPhotoAct
import pacs.app.galmenix.com.patient.adapter.DetailAdapter
import pacs.app.galmenix.com.patient.adapter.WriteAdapter
import pacs.app.galmenix.com.patient.data.model.CanUpdateState
import pacs.app.galmenix.com.patient.entity.MedicCellEntity
import pacs.app.galmenix.com.patient.entity.MedicCellType
import pacs.app.galmenix.com.patient.entity.PhotoCellEntity
import pacs.app.galmenix.com.patient.viewModel.MedicDetailVM
import pacs.app.galmenix.com.patient.widget.MedicSpace
import pacs.app.galmenix.com.uikit.HHBindActivity

class MedicDetailAct : HHBindActivity() {

    private var mBinding: ActivityPatientWriteMedicLayoutBinding? = null

    /**
     * Created on first use with this activity, and released in onDestroy.
     */
    private val mVM by lazy {
        MedicDetailVM(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_patient_write_medic_layout)
        // Keeps the keyboard hidden on entry and pans the layout instead of resizing it when the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initView()
        initData()
    }

    private fun initView(){
        title = ""
        // Pairs with the unregister call in onDestroy. handleEvent gets events only while
        // registered.
        EventBus.getDefault().register(this)
        initActionBar(mBinding?.toolbarLayout?.toolbar)
        mBinding?.hhWriteRecycler?.addItemDecoration(MedicSpace(this))
        mBinding?.hhWriteRecycler?.layoutManager = LinearLayoutManager(this)
        mBinding?.submit?.setOnClickListener {
            showProgress()
            // The progress dialog is dismissed whatever the result, but the screen closes only
            // when save reports true.
            mVM.save { result ->
                dismissProgress()
                if (result) finish()
            }
        }
    }

    private fun initData(){
        intent.getStringExtra(KeyRecordID).also {
            // A missing or empty id shows an error and finishes. return@also leaves only the also
            // block, which is enough because nothing follows it in initData.
            if (TextUtils.isEmpty(it)){
                errorTips("病历id不可为空")
                finish()
                return@also
            }
            showProgress()
            // it is non-empty here. bindUI is skipped when the load fails, which leaves the list
            // with no adapter.
            it?.let {
                mVM.loadDetail(it){result ->
                    dismissProgress()
                    if (result) {
                        bindUI()
                    }
                }
            }
        }
    }

    private fun bindUI(){
        // CanEdit shows the writable form. Every other state shows the detail list, and
        // editControl then hides the bottom layout only for Complete.
        if (mVM.mCanUpdateState == CanUpdateState.CanEdit){
            title = "填写病历"
            editBind()
        } else {
            title = "病历详情"
            detailBind()
            editControl()
        }
    }

    private fun editBind(){
        val adapter = WriteAdapter(mVM.list)
        addChildClick(adapter)
        mBinding?.hhWriteRecycler?.adapter = adapter
    }

    private fun detailBind(){
        val adapter = DetailAdapter(mVM.list)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = mVM.get(position)
            // Only an EVALUATE row opens the evaluation screen, for the record id the view model
            // holds.
            if (item?.itemType == MedicCellType.EVALUATE.value) {
                EvaluateAct.evaluate(this,mVM.mRecordId)
            }
        }
        addChildClick(adapter)
        mBinding?.hhWriteRecycler?.adapter = adapter
    }

    private fun addChildClick(adapter: BaseMultiItemQuickAdapter<MedicCellEntity, BaseViewHolder>){
        // Both adapters share this handler, and only the select_photo child view reacts.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.select_photo -> filterTakePhoto(position)
                else -> {}
            }
        }
    }

    private fun filterTakePhoto(position : Int){
        mVM.get(position).also {
            if (it?.itemType != MedicCellType.PHOTO.value) {
                return@also
            }

            // The tapped cell's photo type is stored before the camera opens, so the view model
            // has it when results arrive. It falls back to -1 when the cell has no vm or photo
            // type.
            mVM.mEditPhotoType = (it as PhotoCellEntity).vm?.photoType?.type ?: -1
            takePhoto()
        }
    }

    private fun editControl(){
        val isShow = (mVM.mCanUpdateState != CanUpdateState.Complete)

        mBinding?.bottomLayout?.visibility = if (isShow){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun takePhoto(){
        // Asks for storage and camera permissions at runtime. If they are denied, it shows the
        // camera permission alert instead of opening the camera.
        AndPermission.with(this).runtime()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
            .onGranted { doTakePhoto() }
            .onDenied { HHAppUtils.Permission.alert(this,R.string.hh_permission_camera) }
            .start()
    }

    private fun doTakePhoto(){
        val builder = AnncaConfiguration.Builder(this, CAPTURE_MEDIA)
        builder.setMediaQuality(14)
        // Camera permission is checked again just before launch, with the same alert if it is not
        // granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            HHAppUtils.Permission.alert(this,R.string.hh_permission_camera)
            return
        }
        // The builder was given CAPTURE_MEDIA, which is the request code onActivityResult accepts
        // for captured media.
        Annca(builder.build()).launchCamera()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HHCreateEvent){
        when(event.mType){
            HHCreateEventType.delMedia -> mVM.deleteMedia(event.delImage)
            // A record event sets the photo type straight from the event's component id,
            // overriding any value set by filterTakePhoto.
            HHCreateEventType.record -> mVM.mEditPhotoType = event.componentId
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the camera or from EditPhotoAct that carry an intent reach
        // the view model. Both kinds go through receiverData.
        if (resultCode != RESULT_OK || (requestCode != CAPTURE_MEDIA && requestCode != EditPhotoAct.REQUEST_CODE) || data == null){
            return
        }
        mVM.receiverData(data)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Unregisters first, so no event reaches the view model after it is released.
        EventBus.getDefault().unregister(this)
        mVM.release()
    }

    companion object{
        const val CAPTURE_MEDIA = 368
        const val KeyRecordID = "recordId"
        /**
         * recordId may be null, and initData then shows the error and closes the screen.
         */
        fun detail(context : Context,recordId : String?){
            val intent = Intent(context,MedicDetailAct::class.java)
            intent.putExtra(KeyRecordID,recordId)
            context.startActivity(intent)
        }
    }
}
