/*
 * Shows a PDF from a URL inside the app: read puts the URL and title in the intent, and onCreate
 * downloads the file on a background thread into the cache. Back on the UI thread, show opens the
 * file with PdfRenderer and hands it to PageAdapter, which renders each page as a bitmap when its
 * row is bound. The renderer is shared by the activity and the adapter and kept in renderer so
 * onDestroy can close it after the list lets go of the adapter. A failed download or an unreadable
 * file ends in a toast and an empty list.
 */
package pacs.app.galmenix.com.pdf.reader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galmenix.com.hhsdk.utils.HHDirUtils
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.databinding.ActivityHhPdfReaderBinding
import pacs.app.galmenix.com.uikit.HHBindActivity
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/** Downloads a PDF and shows its pages one under the other. */
class HHPdfReader : HHBindActivity() {
    companion object {
        const val URL_KEY = "url"
        private const val TITLE_KEY = "title"

        /**
         * Starts the reader. A null or empty title falls back to the default title in onCreate,
         * and a null url ends in the failure toast.
         */
        fun read(context: Context, url: String?, title: String?) {
            val intent = Intent(context, HHPdfReader::class.java)
            intent.putExtra(URL_KEY, url)
            intent.putExtra(TITLE_KEY, title)
            context.startActivity(intent)
        }
    }

    var binding: ActivityHhPdfReaderBinding? = null
    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hh_pdf_reader)
        binding?.let { initActionBar(it.toolbarLayout.toolbar) }
        title = intent.getStringExtra(TITLE_KEY).takeUnless { it.isNullOrEmpty() } ?: getString(R.string.hh_pdf_title)
        binding?.recyclerview?.layoutManager = LinearLayoutManager(this)
        val url = intent.getStringExtra(URL_KEY) ?: ""
        // The cache name comes from the URL's hash, so the same URL is written to the same file
        // each time and a new download overwrites it.
        val file = File(HHDirUtils.getCacheDir(this, "pdf"), "${url.hashCode()}.pdf")
        thread {
            // A null or empty URL makes URL() throw, which lands in the catch as a failed load,
            // like a network or write error.
            val loaded = try {
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                false
            }
            // The download can finish after the screen is closed; the isDestroyed check keeps show
            // from opening a renderer or a toast for a destroyed activity.
            runOnUiThread { if (!isDestroyed) show(file, loaded) }
        }
    }

    private fun show(file: File, loaded: Boolean) {
        try {
            // A failed download goes through the same catch as a file PdfRenderer cannot open, so
            // both end in one toast.
            if (!loaded) throw IllegalStateException()
            val pdf = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            renderer = pdf
            binding?.recyclerview?.adapter = PageAdapter(pdf)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.hh_pdf_load_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is let go first so no row is bound against a renderer that is already
        // closed.
        binding?.recyclerview?.adapter = null
        renderer?.close()
    }

    /** One page a row, drawn at the row's width. */
    class PageAdapter(private val pdf: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Lets the image view take the bitmap's height under WRAP_CONTENT, so each row is as
            // tall as its page.
            image.adjustViewBounds = true
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // PdfRenderer allows one open page at a time, so use closes the page before the next
            // row is bound.
            pdf.openPage(position).use { page ->
                val width = holder.itemView.resources.displayMetrics.widthPixels
                // The height keeps the page's aspect ratio at screen width: a 1080 px screen and a
                // 595 by 842 page give 1080 * 842 / 595 = 1528 px after integer division.
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                // A new ARGB bitmap starts transparent, so it is filled white first to give the
                // page a paper background under what render draws.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
