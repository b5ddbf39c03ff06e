package pacs.app.galmenix.com.avchat.trtc.agora

import android.content.Context

import app.galmenix.com.hhsdk.datacontroller.HHDataController
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener

class GetSTokenDC(context: Context) : HHDataController<STokenModel>(context){

    fun getToken(orderId:String, callback: ((String?)->Unit)?=null){
        request(GetSTokenConfig(orderId), object : HHDataControllerListener{
            override fun onResult(success: Boolean, message: String?) {
                // A failed request calls back with a null token; a successful one may pass null too.
                callback?.invoke(if (success) mData.token else null)
            }

        })
    }

}
