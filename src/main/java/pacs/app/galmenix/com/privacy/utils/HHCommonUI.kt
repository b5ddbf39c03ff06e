package pacs.app.galmenix.com.privacy.utils

import android.webkit.WebView

object HHCommonUI {
    /** The agreement pages run scripts and keep DOM storage. */
    fun configWeb(web: WebView?) {
        web?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }
}
