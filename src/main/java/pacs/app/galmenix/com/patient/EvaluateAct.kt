/*
 * Shows the evaluations of one record. The record id comes in the intent extra
 * MedicDetailAct.KeyRecordID, which evaluate puts there when it starts the screen. onCreate binds
 * the layout and wires the recycler to mAdapter. It then requests MedicEvaluateConfig, fills the
 * adapter with the list on success and shows the error message on failure.
 */
package pacs.app.galmenix.com.patient

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.galmenix.com.hhsdk.net.HHNetErrorHelper
import app.galmenix.com.hhsdk.net.HHNetFetch

import com.chad.library.BR

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.databinding.ActivityPatientEvaluateLayoutBinding
import pacs.app.galmenix.com.patient.data.model.MedicEvaluateModel
import pacs.app.galmenix.com.patient.data.request.MedicEvaluateConfig
import pacs.app.galmenix.com.patient.widget.MedicSpace
import pacs.app.galmenix.com.uikit.HHBindActivity
import pacs.app.galmenix.com.uikit.HHBindingAdapter

/** The patients' evaluations of a record. */
class EvaluateAct : HHBindActivity() {
    /**
     * Every item inflates hh_patient_evaluate_item_layout and is bound to the layout variable
     * BR.model.
     */
    private val mAdapter = HHBindingAdapter<MedicEvaluateModel>(R.layout.hh_patient_evaluate_item_layout, BR.model)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityPatientEvaluateLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_evaluate_layout)
        initActionBar(binding.toolbarLayout.toolbar)
        setTitle(R.string.hh_medic_evaluate)
        binding.hhEvaluateRecycler.layoutManager = LinearLayoutManager(this)
        binding.hhEvaluateRecycler.addItemDecoration(MedicSpace(this))
        binding.hhEvaluateRecycler.adapter = mAdapter
        // A missing extra falls back to "", because ImmutableMap.of inside MedicEvaluateConfig
        // throws on a null record id.
        HHNetFetch.request(this, MedicEvaluateConfig(intent.getStringExtra(MedicDetailAct.KeyRecordID) ?: ""),
            { list: ArrayList<MedicEvaluateModel>? -> mAdapter.setList(list) },
            { errorTips(HHNetErrorHelper.getMessage(it)) })
    }

    companion object {
        /**
         * recordId may be null; onCreate then sends "" in its place.
         */
        fun evaluate(context: Context, recordId: String?) {
            context.startActivity(Intent(context, EvaluateAct::class.java).putExtra(MedicDetailAct.KeyRecordID, recordId))
        }
    }
}
