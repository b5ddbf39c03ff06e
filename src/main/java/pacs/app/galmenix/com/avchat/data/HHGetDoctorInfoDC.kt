/*
 * Fetches a doctor's details by uuid. It puts the uuid in an immutable params map and sends it
 * with HHGetDoctorInfoConfig through HHNetFetch.request. The optional callback then gets the
 * parsed model on success, or null on error.
 */
package pacs.app.galmenix.com.avchat.data

import android.content.Context

import app.galmenix.com.hhsdk.datacontroller.HHDataController
import app.galmenix.com.hhsdk.net.HHNetFetch

import com.android.volley.Response
import com.google.common.collect.ImmutableMap

import pacs.app.galmenix.com.avchat.data.model.HHDoctorInfoModel

/**
 * 获取医生信息
 */
class HHGetDoctorInfoDC(val context: Context): HHDataController<HHDoctorInfoModel>(context) {

    fun getDoctorInfo(uuid: String, callback:((HHDoctorInfoModel?) -> Unit)?){
        val params = ImmutableMap.of<String, Any>("doctorUuid", uuid)
        // With a null callback the request still runs and its result is dropped. A callback can't
        // tell an error from a null model.
        HHNetFetch.request(context, HHGetDoctorInfoConfig(params), Response.Listener<HHDoctorInfoModel> { if(null != callback) callback(it) }, Response.ErrorListener { if(null != callback) callback(null) })
    }
}
