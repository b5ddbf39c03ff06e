// Stand-in for Annca (io.github.memfis19.annca, not served): the camera is a device, so this asks
// the device's camera app (ACTION_IMAGE_CAPTURE) for a photo in a file of the app's cache.
package io.github.memfis19.annca;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

public class Annca {
    // The extra the result is read under: the taken files' paths, a String ArrayList.
    private static final String EXTRA_FILE_PATH = "io.memfis19.annca.camera_video_file_path";

    private final AnncaConfiguration mConfiguration;

    public Annca(AnncaConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * Starts the capture for the configuration's request code. The request carries the file to
     * write as EXTRA_OUTPUT and, under the result extra, its path: a camera run answers with
     * these extras once the file is written.
     */
    public void launchCamera() {
        File dir = new File(mConfiguration.getActivity().getCacheDir(), "annca");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                .putStringArrayListExtra(EXTRA_FILE_PATH, paths);
        mConfiguration.getActivity().startActivityForResult(intent, mConfiguration.getRequestCode());
    }
}
