/*
 * A singleton that uploads queued file paths one at a time as multipart POST requests and reports
 * to registered listeners. upload or addFilePath appends paths to mFiles and calls startUpload,
 * which sends the head of the queue unless a request is already running. The head stays in mFiles
 * while it uploads. The OkHttp callback methods on this class receive the result, record failed
 * paths, clear the busy flag and call uploadNext, which drops the finished path and starts the
 * next one. Each request carries the file name, the number of files waiting behind it and, if
 * bound, the order id.
 */
package pacs.app.galmenix.com.media

import android.text.TextUtils

import app.galmenix.com.hhsdk.net.HHNetConstants

import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback

import java.io.File

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Response

class HHFamilyUploader : Callback<HHUploadResponse>() {
    private val mGson = Gson()
    private val mFiles = ArrayList<String>()
    private val mErrorFiles = ArrayList<String>()
    private var isUploading: Boolean = false
    /**
     * Milliseconds, applied to the connect, write and read timeouts alike; 60000 is one minute,
     * and a change affects only requests started afterwards.
     */
    private var mTimeOut = 60000L
    /**
     * Path of the request in flight; it is still mFiles[0] until uploadNext removes it.
     */
    private var mUploadingPath: String? = null
    private val mListeners = ArrayList<HHUploadListener>()
    private var mOrderId: String? = null

    fun setTimeOutTime(time: Long) {
        mTimeOut = time
    }

    fun bindOrderId(orderId: String?) {
        mOrderId = orderId
    }

    @Synchronized fun clearOrderId() {
        mOrderId = null
    }

    companion object {
        private var mInstance: HHFamilyUploader? = null
        /**
         * Created lazily under the class lock, so every caller shares one queue and one listener
         * list.
         */
        fun getUploader(): HHFamilyUploader {
            synchronized(HHFamilyUploader::class.java) {
                return if (mInstance == null) {
                    mInstance = HHFamilyUploader()
                    return mInstance!!
                } else {
                    mInstance!!
                }
            }
        }
    }

    fun addListener(listener: HHUploadListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: HHUploadListener) {
        mListeners.remove(listener)
    }

    fun upload(list: List<String>?) {
        synchronized(this) {
            list?.apply {
                mFiles.addAll(this)
            }
            startUpload()
        }
    }

    fun addFilePath(path: String) {
        synchronized(this) {
            mFiles.add(path)
            startUpload()
        }
    }

    fun getErrorList(): List<String> {
        return mErrorFiles
    }

    private fun startUpload() {
        // The busy flag keeps a second call from starting a parallel request while the head is
        // still being sent.
        if (mFiles.isEmpty()) return
        if (isUploading) return
        synchronized(this) {
            val filePath = mFiles[0]
            upload(filePath)
        }
    }

    private fun setUploadFlag(flag: Boolean) {
        synchronized(this) {
            isUploading = flag
        }
    }

    private fun upload(path: String) {
        // Parameters are built while this path is still queued, so with three paths queued the
        // request sends last=2.
        val url = HHFamilyUploadConfig(getUploadParam(path)).requestUrl
        mUploadingPath = path
        setUploadFlag(true)
        val builder = OkHttpUtils.postFile()
        builder.mediaType(MediaType.parse("multipart/form-data;charset=utf-8"))
        builder.url(url)
                .headers(HHNetConstants.getRequestHeader())
                .file(File(path))
                .build()
                .connTimeOut(mTimeOut)
                .writeTimeOut(mTimeOut)
                .readTimeOut(mTimeOut)
                .execute(this)
    }

    override fun parseNetworkResponse(response: Response, id: Int): HHUploadResponse {
        val content = response.body()?.string()
        Logger.e(content ?: "")
        return mGson.fromJson(content, HHUploadResponse::class.java)
    }

    override fun onError(call: Call?, e: Exception, id: Int) {
        mListeners.forEach {
            it.onFail(e.message, mUploadingPath)
        }
        // A later successful upload of the same path removes one matching entry from mErrorFiles.
        mUploadingPath?.apply {
            mErrorFiles.add(this)
        }
        setUploadFlag(false)
        uploadNext()
    }

    override fun onResponse(response: HHUploadResponse, id: Int) {
        response.apply {
            // Stamps the parsed response with the local path so listeners can tell which file
            // finished.
            this.filePath = mUploadingPath
            mUploadingPath?.apply {
                mErrorFiles.remove(this)
            }
            mListeners.forEach {
                it.onSuccess(this)
            }
        }
        setUploadFlag(false)
        uploadNext()
    }

    override fun inProgress(progress: Float, total: Long, id: Int) {
        // The fraction is scaled to a whole percent by truncation, e.g. 0.427 becomes 42.
        mListeners.forEach { it.onProgress((progress * 100).toInt(), mUploadingPath) }
    }

    private fun uploadNext() {
        synchronized(this) {
            mUploadingPath?.apply {
                // Removal is by value and drops the first equal entry, which is the head that was
                // just sent.
                mFiles.remove(this)
                mUploadingPath = null
            }
            startUpload()
        }
    }

    private fun getUploadParam(path: String): ImmutableMap<String, Any> {
        // With an empty path no file name, count or order id is sent.
        if (TextUtils.isEmpty(path)) return ImmutableMap.of()
        val file = File(path)
        val builder = ImmutableMap.builder<String, Any>().put("file_name", file.name)
                .put("last", waitCount())
        mOrderId?.apply {
            builder.put("orderId", this)
        }
        return builder.build()
    }

    // Number of files still queued behind the one being uploaded
    private fun waitCount(): Int {
        // Returns 0 rather than -1 when the queue is empty.
        return if (mFiles.isEmpty()) 0 else mFiles.size - 1
    }

}
