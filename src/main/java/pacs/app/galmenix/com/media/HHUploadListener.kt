package pacs.app.galmenix.com.media

/**
 * Told of every file HHFamilyUploader sends (each listener hears all of them: match by path).
 */
interface HHUploadListener {
    fun onSuccess(response: HHUploadResponse)

    fun onFail(msg: String?, path: String?)

    /** 0-100 of the file at path sent. */
    fun onProgress(percent: Int, path: String?)
}
