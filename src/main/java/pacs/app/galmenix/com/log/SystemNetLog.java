/*
 * Forwards sendPoint calls unchanged to HHPointNet.send.
 */
package pacs.app.galmenix.com.log;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

public class SystemNetLog {
    public static void sendPoint(Context context, ImmutableMap<String, Object> param) {
        HHPointNet.send(context, param);
    }
}
