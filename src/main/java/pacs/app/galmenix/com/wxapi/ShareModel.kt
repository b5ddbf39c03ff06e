package pacs.app.galmenix.com.wxapi

import android.graphics.Bitmap

/** A web page to share: its url, title (tips), description and thumbnail (the launcher icon when null). */
class ShareModel(
        var url: String? = null,
        var tips: String? = null,
        var des: String? = null,
        var icon: Bitmap? = null)
