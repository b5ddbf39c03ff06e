/*
 * Removes the mobile-number value from a share url before sharing; a null or empty url, a url
 * without the key, or a parse exception returns the input unchanged.
 */
package pacs.app.galmenix.com.wxapi

import android.net.Uri
import android.text.TextUtils
import com.orhanobut.logger.Logger

class CheckShareUrl {
    companion object{
        private val PRIVATE_KEY = "userMobile"
        // Removes the value of the mobile number query parameter from a shared url
        fun check(url: String?): String?{
            try {
                if(!TextUtils.isEmpty(url) && url != null && url.contains(PRIVATE_KEY)){
                    val uri = Uri.parse(url)
                    val mobile = uri?.getQueryParameter(PRIVATE_KEY);
                    if(mobile != null){
                        // For a url ending in "?userMobile=123&id=5" the result ends in
                        // "?userMobile=&id=5": the parameter name stays and only the value text is
                        // removed.
                        return url.replace(mobile,"")
                    }
                }
            }catch (e: Exception){
                Logger.e("CheckShareUrl error:${e?.message}")
                return url
            }
            return url
        }
    }
}
