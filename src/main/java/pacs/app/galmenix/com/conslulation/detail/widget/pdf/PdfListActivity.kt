/*
 * Opens case files as PDFs. A single file goes straight to the reader, and any other count goes to
 * a list screen. forwardPdfList passes the list as a serializable intent extra under fileListKey.
 * onCreate sets up the toolbar and a divided vertical list. initData then reads the extra back,
 * keeps only the HHCaseImageModel entries and hands them to a PdfListAdapter, whose item clicks
 * open the chosen file through read.
 */
package pacs.app.galmenix.com.conslulation.detail.widget.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.galmenix.com.hhsdk.model.HHCaseImageModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.databinding.ActivityPdfListBinding
import pacs.app.galmenix.com.pdf.reader.HHPdfReader
import pacs.app.galmenix.com.uikit.HHBindActivity

class PdfListActivity : HHBindActivity() {
    companion object {
        private const val fileListKey = "fileList"

        fun read(context: Context, url: String, title: String?) {
            // Drop the query string before opening the file
            HHPdfReader.read(context, url.substringBeforeLast("?"), title)
        }

        fun forwardPdfList(context: Context, list: ArrayList<HHCaseImageModel>) {
            // Only a size of exactly one skips the list. An empty list still starts the list
            // screen, which then shows no rows.
            if (list.size == 1) {
                read(context, list[0].imageurl, list[0].imagedesc)
            } else {
                val intent = Intent(context, PdfListActivity::class.java)
                // ArrayList is Serializable, so this stores it as a serializable extra. initData
                // reads it back with getSerializableExtra.
                intent.putExtra(fileListKey, list)
                context.startActivity(intent)
            }
        }
    }

    var binding: ActivityPdfListBinding? = null
    /**
     * Shared with the adapter as its data, so a clicked position indexes straight into this list.
     */
    val list = ArrayList<HHCaseImageModel>()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must run first, because initData sets the adapter on the binding's
        // recyclerview.
        initViews()
        initData()
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_list)
        binding?.let { initActionBar(it.toolbarLayout.toolbar) }
        val layoutManager = LinearLayoutManager(this)
        binding?.recyclerview?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding?.recyclerview?.layoutManager = layoutManager
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    private fun initData() {
        // A missing extra is null and fails the ArrayList check, leaving the list empty. Elements
        // of any other type are skipped.
        val files = intent.getSerializableExtra(fileListKey)
        if (files is ArrayList<*>) {
            files.forEach {
                if (it is HHCaseImageModel) {
                    list.add(it)
                }
            }
        }
        val adapter = PdfListAdapter()
        adapter.data = list
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                list[position].let { read(this@PdfListActivity, it.imageurl, it.imagedesc) }
            }
        })
        binding?.recyclerview?.adapter = adapter
    }
}
