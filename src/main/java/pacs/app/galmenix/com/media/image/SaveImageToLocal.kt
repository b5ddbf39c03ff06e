package pacs.app.galmenix.com.media.image

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object SaveImageToLocal {
    /** Writes the bitmap to path as a JPEG; false when it could not be written. */
    fun bitmapSaveFile(bitmap: Bitmap, path: String): Boolean = try {
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        false
    }
}
