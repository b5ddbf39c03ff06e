package pacs.app.galmenix.com.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The media scanner as the platform runs it: each path is reported from a thread of its own. */
@Implements(MediaScannerConnection.class)
public class ShadowScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        new Thread(() -> {
            for (String path : paths) callback.onScanCompleted(path, Uri.parse("content://media/external/images/media/1"));
        }).start();
    }
}
