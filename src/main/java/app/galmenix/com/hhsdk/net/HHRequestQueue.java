/*
 * Lazily builds one Volley RequestQueue and keeps it in a static field, so every request shares
 * it.
 */
package app.galmenix.com.hhsdk.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class HHRequestQueue {
    private static RequestQueue mApplicationQueue;

    public static RequestQueue getApplicationQueue(Context context) {
        if (mApplicationQueue == null) {
            // Uses the application context when there is one, so the static queue does not hold on
            // to an Activity.
            mApplicationQueue = Volley.newRequestQueue(context.getApplicationContext()!=null?context.getApplicationContext():context);
        }
        return mApplicationQueue;
    }
}
