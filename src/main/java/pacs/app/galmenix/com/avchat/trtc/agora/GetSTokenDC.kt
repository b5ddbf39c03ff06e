package pacs.app.galmenix.com.avchat.trtc.agora

import android.content.Context

import app.galmenix.com.hhsdk.datacontroller.HHDataController
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener

class GetSTokenDC(context: Context) : HHDataController<STokenModel>(context){

    fun getToken(orderId:String, callback: ((String?)->Unit)?=null){
        request(GetSTokenConfig(orderId), object : HHDataControllerListener{
            override fun onResult(success: Boolean, message: String?) {
                // The callback runs only on success, so a failed request never calls back; the
                // token passed may still be null.
                if(success){
                    callback?.invoke(mData.token)
                }
            }

        })
    }

}
