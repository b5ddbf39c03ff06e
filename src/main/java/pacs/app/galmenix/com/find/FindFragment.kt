/*
 * Loads the doctor's records into one adapter that lives as long as the fragment, so a recreated
 * view reattaches to the same rows. onCreateView builds the list. onResume asks the server again,
 * replacing the rows on success or showing the error as a toast.
 */
package pacs.app.galmenix.com.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.galmenix.com.hhsdk.net.HHNetErrorHelper
import app.galmenix.com.hhsdk.net.HHNetFetch

import com.chad.library.BR

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.patient.MedicDetailAct
import pacs.app.galmenix.com.patient.data.model.MedicRecordModel
import pacs.app.galmenix.com.patient.data.request.MedicListConfig
import pacs.app.galmenix.com.patient.widget.MedicSpace
import pacs.app.galmenix.com.uikit.HHBindingAdapter

/**
 * Tab 0 of the main screen: the signed-in doctor's patient records, fresh each time the tab shows; a
 * record opens it.
 */
class FindFragment : Fragment() {
    companion object {
        fun create(): FindFragment = FindFragment()
    }

    private val mAdapter = HHBindingAdapter<MedicRecordModel>(R.layout.hh_patient_list_item_layout, BR.model)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root is the RecyclerView itself, so it is the fragment's whole view.
        val list = inflater.inflate(R.layout.hh_find_fragment, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.addItemDecoration(MedicSpace(inflater.context))
        list.adapter = mAdapter
        // Opens the tapped record's detail screen by its recordId.
        mAdapter.setOnItemClickListener { _, _, position -> MedicDetailAct.detail(requireContext(), mAdapter.getItem(position).recordId) }
        return list
    }

    override fun onResume() {
        super.onResume()
        HHNetFetch.request(requireContext(), MedicListConfig(), { records: ArrayList<MedicRecordModel>? ->
            if (isAdded) mAdapter.setList(records)
        }, { if (isAdded) Toast.makeText(context, HHNetErrorHelper.getMessage(it), Toast.LENGTH_SHORT).show() })
    }
}
