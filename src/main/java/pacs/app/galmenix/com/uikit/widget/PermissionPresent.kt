/*
 * Builds a bottom sheet that explains which permissions the app needs, with each true flag
 * revealing its matching row in the inflated layout. show is the one-call path; build returns the
 * sheet without showing it. Outside taps do not close the sheet, and the start button dismisses
 * it, then calls the listener.
 */
package pacs.app.galmenix.com.uikit.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import pacs.app.galmenix.com.R

class PermissionPresent(
        private val context: Context,
        private val camera: Boolean = false,
        private val audio: Boolean = false,
        private val location: Boolean,
        private val storage: Boolean = false,
        private val listener: OnPermissionListener? = null){
    private var mDialog:FocusBottomSheet?=null
    /**
     * Each call makes a new sheet and replaces mDialog, so the start button dismisses whatever
     * sheet mDialog holds when it is clicked.
     */
    fun build():QMUIBottomSheet?{
        mDialog = FocusBottomSheet(context)
        mDialog?.addContentView(buildViews())
        return mDialog
    }

    companion object{
        /**
         * location has no default, so callers must pass it; the other flags default to false.
         */
        fun show(
                context: Context,
                camera: Boolean = false,
                audio: Boolean = false,
                location: Boolean,
                storage: Boolean = false,
                listener: OnPermissionListener? = null){
            PermissionPresent(context = context,
                camera = camera,
                audio = audio,
                location= location,
                storage = storage,
                listener = listener).build()?.show()


        }
    }

    private fun buildViews():View{
        val content = LayoutInflater.from(context).inflate(R.layout.hp_permission_des_dialog_layout, null)

        // A flag only ever sets VISIBLE; a false flag leaves the row as the layout declares it.
        if(camera){
            content.findViewById<View>(R.id.permission_video).visibility = View.VISIBLE
        }

        if(audio){
            content.findViewById<View>(R.id.permission_audio).visibility = View.VISIBLE
        }

        if(location){
            content.findViewById<View>(R.id.permission_location).visibility = View.VISIBLE
        }

        if(storage){
            content.findViewById<View>(R.id.permission_storage).visibility = View.VISIBLE
        }
        content.findViewById<Button>(R.id.start).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismissing first closes the sheet before the listener runs; with no listener,
                // the button only closes it.
                mDialog?.dismiss()
                listener?.onNext()
            }
        })
        return content
    }
}
