package pacs.app.galmenix.com.media

import app.galmenix.com.hhsdk.net.HHRequestConfig
import app.galmenix.com.hhsdk.net.HHRequestType

import com.google.common.collect.ImmutableMap

import java.lang.reflect.Type

/**
 * The family server's file upload: HHFamilyUploader posts the file itself to its URL, whose query
 * carries file_name, last (files still queued) and the order's id.
 */
class HHFamilyUploadConfig(params: ImmutableMap<String, Any>) : HHRequestConfig(params) {
    /** The answer is read without the envelope (HHFamilyUploader.parseNetworkResponse). */
    override fun parserJsonType(): Type = HHUploadResponse::class.java

    override fun serverApiPath(): String = "/upload/file"

    override fun requestType(): HHRequestType = HHRequestType.family
}
