/*
 * Shows an image passed in by path and lets the user draw over it with a brush whose colour
 * follows a colour group, then returns a path to the caller. Closing hands back the original path
 * unchanged. Saving writes the drawn result to a new file and hands back that path instead. Both
 * outcomes report RESULT_OK, so the caller can tell them apart only by the returned path.
 */
package pacs.app.galmenix.com.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.application.HHAppUtils
import pacs.app.galmenix.com.databinding.ActivityEditPhotoLayoutBinding
import pacs.app.galmenix.com.uikit.HHBindActivity
import pacs.app.galmenix.com.utils.HHImageLoader
import pacs.app.galmenix.com.utils.HImageUtils

class EditPhotoAct : HHBindActivity() {

    private var mBinding: ActivityEditPhotoLayoutBinding? = null

    private var mEdit: PhotoEditor? = null
    /**
     * Read from the starter intent in loadImage and handed back unchanged when the user closes
     * without saving.
     */
    private var mOrgPath : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_photo_layout)
        mBinding?.hhClose?.setOnClickListener {
            finishWithPath(mOrgPath)
        }
        mBinding?.btnUndo?.setOnClickListener {
            mEdit?.undo()
        }
        mBinding?.selectColorGroup?.setOnCheckedChangeListener { _, _ ->
            selectColor()
        }
        mBinding?.saveBtn?.setOnClickListener {
            doSave()
        }
        loadImage()
        // The editor is built only when the binding and the edit view exist. Otherwise mEdit stays
        // null, and undo, colour changes and save do nothing.
        if (mBinding != null && mBinding?.hhPhotoEdit != null){
            initEdit()
        }
        mBinding?.editParent?.openForEdit()
    }

    private fun loadImage(){
        mOrgPath = intent.getStringExtra("path")
        HHImageLoader.commonLoad(mOrgPath,
            mBinding?.hhPhotoEdit?.source,
            R.drawable.hh_loading_icon)
    }

    private fun initEdit(){
        mEdit = PhotoEditor.Builder(this,mBinding!!.hhPhotoEdit)
            .build()
        // Brush mode is on from the start, so touches draw at once with a default ShapeBuilder
        // until a colour is picked.
        mEdit?.setBrushDrawingMode(true)
        val brushBuilder = ShapeBuilder()
        mEdit?.setShape(brushBuilder)
    }

    private fun selectColor(){
        mBinding?.selectColorGroup?.let {
            val color = it.getCheckColor()
            // A fresh ShapeBuilder replaces the whole shape, so only the colour is set and other
            // brush settings go back to their defaults.
            mEdit?.setShape(ShapeBuilder().withShapeColor(color))
        }
    }

    private fun doSave(){
        // The target path is made before the permission check. Without storage permission the
        // method returns with no save and no message from here.
        val path = HImageUtils.createImagePath(this)
        if (!HHAppUtils.Permission.storage(this)){
            return
        }
        showProgress()
        mEdit?.saveAsFile(path,object : PhotoEditor.OnSaveListener{
            override fun onSuccess(imagePath: String) {
                dismissProgress()
                // Returns path, the file that was asked for, rather than the imagePath given to
                // the callback.
                finishWithPath(path)
            }

            override fun onFailure(exception: Exception) {
                dismissProgress()
                errorTips("图片保存失败:${exception.message}")
            }

        })
    }

    private fun finishWithPath(path : String?){
        val intent = Intent()
        path?.let {
            intent.putExtra(PATH,it)
        }
        // RESULT_OK is set even when path is null, and in that case the result intent has no PATH
        // extra.
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    companion object{
        /**
         * The caller's onActivityResult gets the edited path under this request code.
         */
        const val REQUEST_CODE = 122223
        const val PATH = "hh.edit.photo.path"
        fun start(context: Activity,path : String?){
            val intent = Intent(context,EditPhotoAct::class.java)
            // Read back in loadImage under the same "path" key. A null path leaves the extra out,
            // so the editor loads null.
            path?.let {
                intent.putExtra("path",path)
            }
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
