package pacs.app.galmenix.com.privacy.utils

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

object HHStatusBarHelper {
    /** Dark status-bar text and icons, for a light page. */
    fun setStatusBarDarkMode(activity: Activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }
}
