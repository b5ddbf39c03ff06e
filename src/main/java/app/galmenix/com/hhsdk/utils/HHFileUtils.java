/*
 * File helpers for uploads and media. copyFile copies a content or file URI into the "upload"
 * cache folder, using the extension found by getRealFilePath, and returns the new absolute path.
 * copyFiles repeats this for a list. saveBitmap writes a JPEG into a "bitmap" cache folder that
 * fileIsExist creates when needed. isVideo checks a path's extension against a fixed list.
 * Failures are logged and returned as null or false rather than thrown.
 */
package app.galmenix.com.hhsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.common.io.Closeables;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HHFileUtils {
    public static List<String> copyFiles(Context context, List<Uri> uris) {
        // A null context or list gives null, but an empty list gives an empty list.
        if (context == null || uris == null) return null;
        List<String> files = new ArrayList<>();
        for (Uri u : uris) {
            String path = copyFile(context, u);
            // URIs that fail to copy are skipped, so the result can be shorter than the input and
            // no longer matches it position by position.
            if (path != null) {
                files.add(path);
            }
        }
        return files;
    }

    public static String copyFile(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String extension = null;
        try {
            String realPath = getRealFilePath(context, uri);
            Logger.i("HHFileUtils realPath - " + realPath);
            // If the real path is null or has no dot, this throws. The exception is caught and
            // extension stays null, so the copy gets ".png". For "/sdcard/a.jpg" the extension is
            // ".jpg".
            extension = realPath.substring(realPath.lastIndexOf("."));
        } catch (Exception ex) {
            Logger.e("copyFile exception - " + ex.getMessage());
        }
        InputStream input = null;
        FileOutputStream fout = null;
        try {
            String fileDir = HHDirUtils.getCacheDir(context, "upload");
            // Without a cache folder, nothing is opened and null is returned.
            if (fileDir == null) return null;
            File fileUploadDir = new File(fileDir);
            // The file is named by the current nanosecond time, e.g. "1234.jpg", inside the
            // "upload" cache folder: files copied within one millisecond get names of their own.
            File tempFile = new File(fileUploadDir.getAbsolutePath()
                    + File.separator + System.nanoTime() + (extension == null ? ".png" : extension));
            Logger.i("copy File - " + tempFile.getAbsolutePath());
            input = context.getContentResolver().openInputStream(uri);
            // The resolver can return null for a provider that has no stream; that is treated as a
            // failed copy.
            if (input == null) return null;
            fout = new FileOutputStream(tempFile);
            byte[] buffer = new byte[4096];
            Logger.e("start copy file");
            int readCount = 0;
            // The copy runs in 4096-byte chunks until read returns -1. Only readCount bytes of
            // each chunk are written, so a short final read adds no stale bytes.
            while ((readCount = input.read(buffer)) != -1) {
                fout.write(buffer, 0, readCount);
            }
            input.close();
            fout.flush();
            fout.close();
            Logger.e("end copy file");
            return tempFile.getAbsolutePath();
        } catch (Exception e) {
            Logger.e("copy file exception - " + e.getMessage());
            // On any failure both streams are closed without rethrowing. Passing true makes Guava
            // log and swallow an IOException from closing fout, and null is returned.
            Closeables.closeQuietly(input);
            try {
                Closeables.close(fout, true);
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    /**
     * Scheme-less and file URIs return their path. Content URIs return the DATA column of the
     * first row. Other schemes, empty cursors, cursors without that column and failed queries
     * return null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                // Only the DATA column is requested, and it is read from the first row.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                Logger.i("HHFileUtils cursor- " + cursor);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        Logger.i("HHFileUtils cursor- index" + index);
                        if (index > -1) {
                            cursor.moveToFirst();
                            data = cursor.getString(index);
                            Logger.i("HHFileUtils cursor- data" + data);
                        }
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                Logger.e("getRealFilePath exception - " + ex.getMessage());
            }
        }
        return data;
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String picture_name) {
        // The bitmap folder sits under the cache directory that HHDirUtils gives, and fileIsExist
        // creates it if it is missing.
        String cacheFile = HHDirUtils.getCacheDirectory(context, false).getAbsolutePath() + "/bitmap/";
        if (fileIsExist(cacheFile)) {
            File f = new File(cacheFile, picture_name);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                if (null != fos) {
                    // The bitmap is saved as JPEG at quality 80 whatever the name's extension. A
                    // file with the same name is overwritten.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    // The finally block still closes the stream before this path is returned. An
                    // IOException skips the return, so the method ends with null.
                    return f.getAbsolutePath();
                }
            } catch (IOException e) {
                Logger.i("takePhoto saveException - " + e.getMessage());
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                        fos = null;
                    }
                } catch (IOException e) {
                    Logger.i("takePhoto closeException - " + e.getMessage());
                }
            }
        }
        return null;
    }

    public static boolean fileIsExist(String strFile) {
        File file = new File(strFile);
        // Returns true for any existing path, file or directory. Otherwise it tries to create the
        // directory tree and returns whether that worked.
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    public static boolean isVideo(String path) {
        try {
            // A null path or a path with no dot throws here (lastIndexOf gives -1 and
            // substring(-1) fails), and the catch makes the result false.
            int dotIndex = path.lastIndexOf(".");
            String extension = path.substring(dotIndex);
            // The extension is trimmed and lowercased, so "clip.MP4 " gives ".mp4" and matches.
            extension = extension.trim().toLowerCase();
            return TextUtils.equals(extension, ".mp4") ||
                    TextUtils.equals(extension, ".mpeg") ||
                    TextUtils.equals(extension, ".mpg") ||
                    TextUtils.equals(extension, ".m4v") ||
                    TextUtils.equals(extension, ".mov") ||
                    TextUtils.equals(extension, ".3gp") ||
                    TextUtils.equals(extension, ".3gpp") ||
                    TextUtils.equals(extension, ".3g2") ||
                    TextUtils.equals(extension, ".3gpp2") ||
                    TextUtils.equals(extension, ".mkv") ||
                    TextUtils.equals(extension, ".webm") ||
                    TextUtils.equals(extension, ".ts") ||
                    TextUtils.equals(extension, ".avi");
        } catch (Exception ex) {
            Logger.e("isVideo exception - " + ex.getMessage());
        }
        return false;
    }
}
