/*
 * Writes a bitmap as a JPEG named by the current millisecond into a cache subdirectory, then asks
 * the media scanner to index it so galleries can show it. save2Gallery shows a loading dialog and
 * writes the file. It then opens a scanner connection, and once connected, onMediaScannerConnected
 * scans the saved path. The scan callback posts the success toast to the main thread and closes
 * the connection. onlySave writes the file without dialog or scan and returns its path, or null.
 * Both share mPath, so a new save before a scan finishes replaces the path that is scanned.
 */
package pacs.app.galmenix.com.media.image

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

import app.galmenix.com.hhsdk.utils.HHDirUtils

import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import java.io.File

class Save(val context: Context) : MediaScannerConnection.MediaScannerConnectionClient {
    private val DIR = "HHDoctor"
    private var mHud: QMUITipDialog? = null
    private var mPath: String? = null
    private var mConnection: MediaScannerConnection? = null
    /**
     * The file name is the current time in milliseconds. The loading dialog closes when the media
     * scan finishes, or at once with an error if writing fails.
     */
    fun save2Gallery(bitmap: Bitmap) {
        try {
            showLoading()
            mPath = "${dir()}/${System.currentTimeMillis()}.jpeg"
            // A false result from the writer ends here with the failure toast, and no scan is
            // started.
            if (!SaveImageToLocal.bitmapSaveFile(bitmap, mPath!!)) return saveFailed()
            refreshGallery()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
            saveFailed()
        }
    }

    fun saveFailed() {
        dismiss()
        tips("保存失败")
    }

    private fun dir(): String {
        val path = HHDirUtils.getCacheDir(context, DIR)
        val file = File(path ?: "")
        // mkdir creates only the final directory level.
        if (!file.exists()) file.mkdir()
        return file.absolutePath
    }

    private fun refreshGallery() {
        // Kept in a field so the scan callback can disconnect it.
        mConnection = MediaScannerConnection(context, this)
        mConnection?.connect()
    }

    fun onlySave(bitmap: Bitmap): String? {
        try {
            Logger.e("do save image")
            mPath = "${dir()}/${System.currentTimeMillis()}.jpeg"
            if (SaveImageToLocal.bitmapSaveFile(bitmap, mPath!!)) {
                return mPath
            }
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
        return null
    }

    override fun onMediaScannerConnected() {
        // scanFile is static and starts its own scan, so the connection opened in refreshGallery
        // serves only to reach this point.
        MediaScannerConnection.scanFile(context, arrayOf(mPath), arrayOf("image/jpeg", "image/png", "image/jpg")) { _, _ ->
            // The scanner answers on a thread of its own; the dialog and the toast need the main one.
            Handler(Looper.getMainLooper()).post { saveSuccess() }
            // Runs on the scanner thread, not the posted one.
            mConnection?.disconnect()
            mConnection = null
        }
    }

    internal fun saveSuccess() {
        dismiss()
        tips("保存成功")
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
    }

    fun showLoading() {
        try {
            // A dialog already showing is reused, so repeated saves do not stack dialogs.
            if (mHud != null && mHud!!.isShowing) return
            mHud = QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create()
            mHud?.apply {
                setCancelable(true)
                show()
            }
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    private fun dismiss() {
        try {
            mHud?.dismiss()
            // Cleared so the next showLoading builds a fresh dialog.
            mHud = null
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    private fun tips(tips: String) {
        try {
            // Any failure to show the toast is swallowed, so a save never fails because of it.
            val toast = Toast.makeText(context, tips, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Exception) {
        }

    }
}
