/*
 * Routes custom instant-message payloads through one process-wide instance. onNewMessage decodes
 * the bytes as UTF-8 JSON into a Body with Gson. A CALL command goes to TRTCInComing.accept with
 * the stored context; any other command goes to the single registered listener, along with the
 * sender id, the parsed body and the raw JSON. Registering a listener replaces the previous one,
 * and clearListener removes it. Decoding and dispatch failures are logged and not rethrown.
 */
package pacs.app.galmenix.com.avchat.trtc.tim;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.avchat.receiver.TRTCInComing;

public class NewMessage {
    private final Context mContext;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static NewMessage instance;
    private OnTimNewMessage mNewMessageListener;

    private NewMessage(Context context) {
        this.mContext = context;
    }

    public void addNewMessageListener(OnTimNewMessage listener) {
        this.mNewMessageListener = listener;
    }

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore the
     * context they pass.
     */
    public static NewMessage getInstance(Context context) {
        synchronized(NewMessage.class) {
            if (instance == null) {
                instance = new NewMessage(context);
            }
            return instance;
        }
    }

    public interface OnTimNewMessage{
        public void onMessage(String senderId, Body body, String data);
    }

    /**
     * With null data the length log is skipped, the String constructor then throws, and the catch
     * block logs the error.
     */
    void onNewMessage(String senderId, byte[] data) {
        parserCustomMessage(senderId, data);
    }

    void init(){
    }

    private void parserCustomMessage(String senderId, byte[] data) {
        try {
            if (data != null) {
                Logger.e("get im data length ---->" + data.length);
            }
            String json = new String(data, "UTF-8");
            Gson gson = new Gson();
            Body body = gson.fromJson(json, Body.class);
            // A null parse result is logged with the raw JSON and dropped, so neither call
            // handling nor the listener runs.
            if (body == null) {
                Logger.e("get new parserCustomMessage  body = null json-->" + json + " elem.getData() size --->" + data.length);
                return;
            }
            Logger.e("Im message ----->" + json);
            // Call commands are always handled here and never reach the listener, even when one is
            // registered.
            if (TextUtils.equals(body.getCommand(), TCommand.CALL.getCommand())){
                TRTCInComing.accept(mContext, body);
            }
            else if (mNewMessageListener != null) {
                Logger.e("call back message listener");
                mNewMessageListener.onMessage(senderId, body ,json);
            }
        } catch (Exception e) {
            Logger.e("parserCustomMessage error:" + e.getMessage());
        }
    }

    public void clearListener() {
        mNewMessageListener = null;
    }
}
