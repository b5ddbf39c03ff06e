/*
 * Starts the photo editing screen for a chosen image, and keeps a cancellable spinner dialog whose
 * show and dismiss calls log any exception instead of throwing it.
 */
package pacs.app.galmenix.com.ocr

import android.app.Activity
import android.content.Context

import com.kaopiz.kprogresshud.KProgressHUD
import com.orhanobut.logger.Logger

class BDOcr(val listener: OnIgnoreListener) {

    private var mHud : KProgressHUD? = null
    companion object {
        fun init(context : Context){

        }
    }

    private val mKeys = listOf("姓名","手机号","住址","身份证","电话","地址","单位")

    private fun showProgress(context : Context){
        try {
            mHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在检查隐私")
                .setCancellable(true)
            mHud?.show()
        }catch (e : Exception){
            Logger.e("showProgress error:${e.message}")
        }
    }

    private fun dismissProgress(){
        try {
            mHud?.dismiss()
        }catch (e : Exception){
            Logger.e("dismissProgress error:${e.message}")
        }
    }

    /**
     * Only the first path is edited and an empty list opens nothing. The result returns to the
     * calling activity's onActivityResult under EditPhotoAct.REQUEST_CODE.
     */
    fun check(context: Activity, paths :List<String>){
        paths.firstOrNull()?.let {
            EditPhotoAct.start(context,it)
        }
    }

}
