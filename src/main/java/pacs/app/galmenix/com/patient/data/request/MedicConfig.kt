/*
 * Request configs for patient records. Each one gives a server path and the Gson type of its
 * reply, wrapped in HHModel. The list request passes null parameters. Detail and evaluate pass a
 * one-entry recordId map, and save passes only a body.
 */
package pacs.app.galmenix.com.patient.data.request

import app.galmenix.com.hhsdk.model.HHEmptyModel
import app.galmenix.com.hhsdk.model.HHModel
import app.galmenix.com.hhsdk.net.HHRequestConfig

import com.google.common.collect.ImmutableMap
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import pacs.app.galmenix.com.patient.data.model.MedicEvaluateModel
import pacs.app.galmenix.com.patient.data.model.MedicRecordModel

/** The signed-in doctor's patient records. */
class MedicListConfig : HHRequestConfig(null) {
    /**
     * The anonymous TypeToken subclass keeps the generic arguments that erasure would drop.
     */
    override fun parserJsonType(): Type = object : TypeToken<HHModel<ArrayList<MedicRecordModel>>>() {}.type

    override fun serverApiPath() = "/api/patient/record/list"
}

/** One record, whole. */
class MedicDetailConfig(recordId: String) : HHRequestConfig(ImmutableMap.of("recordId", recordId)) {
    /**
     * recordId is a non-null String, which ImmutableMap.of requires.
     */
    override fun parserJsonType(): Type = object : TypeToken<HHModel<MedicRecordModel>>() {}.type

    override fun serverApiPath() = "/api/patient/record/detail"
}

/** Saves a record's written parts and photos, the body as MedicDetailVM.save builds it. */
class MedicSaveConfig(body: Any) : HHRequestConfig(null, body) {
    /**
     * The save reply carries no data, only whether it succeeded.
     */
    override fun parserJsonType(): Type = object : TypeToken<HHModel<HHEmptyModel>>() {}.type

    override fun serverApiPath() = "/api/patient/record/save"
}

/** The patients' evaluations of a record. */
class MedicEvaluateConfig(recordId: String) : HHRequestConfig(ImmutableMap.of("recordId", recordId)) {
    override fun parserJsonType(): Type = object : TypeToken<HHModel<ArrayList<MedicEvaluateModel>>>() {}.type

    override fun serverApiPath() = "/api/patient/record/evaluate"
}
