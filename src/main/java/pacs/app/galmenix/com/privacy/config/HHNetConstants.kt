package pacs.app.galmenix.com.privacy.config

import app.galmenix.com.hhsdk.config.HHConfig
import app.galmenix.com.hhsdk.utils.HHStringUtils

/** The agreement pages' server and the signed parameters they are asked with. */
object HHNetConstants {
    private const val HOST = "https://sec.privacy-service.example"

    /** The server of the `hh.server` setting when it is set, like HHUrl's. */
    fun host(): String = HHConfig.serverHost() ?: HOST

    /** The signed query (without "?") of the map's parameters for the product pid. */
    fun commonParams(map: HashMap<String, Any>, pid: String): String {
        val params = HashMap<String, Any>(map)
        params["pid"] = pid
        params["sdkProductId"] = pid
        params["actionSource"] = HHConfig.ActionSource
        params["random"] = System.currentTimeMillis().toString()
        params["app_version"] = HHConfig.mVersion
        params["sign"] = HHStringUtils.sign(params)
        return HHStringUtils.createLinkString(params, true)
    }
}
