/*
 * Describes the doctor-detail request that HHGetDoctorInfoDC passes to HHNetFetch.request: its
 * request type, its server path, and the Gson type used to parse the response as HHModel wrapping
 * HHDoctorInfoModel.
 */
package pacs.app.galmenix.com.avchat.data

import app.galmenix.com.hhsdk.model.HHModel
import app.galmenix.com.hhsdk.net.HHRequestConfig
import app.galmenix.com.hhsdk.net.HHRequestType

import com.google.common.collect.ImmutableMap
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import pacs.app.galmenix.com.avchat.data.model.HHDoctorInfoModel

class HHGetDoctorInfoConfig(params: ImmutableMap<String, Any>): HHRequestConfig(params) {
    override fun requestType(): HHRequestType {
        return HHRequestType.family
    }

    override fun serverApiPath(): String {
        return "/expert/famDoctorDetail"
    }

    override fun parserJsonType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would erase.
        return object : TypeToken<HHModel<HHDoctorInfoModel>>(){}.getType()
    }
}
