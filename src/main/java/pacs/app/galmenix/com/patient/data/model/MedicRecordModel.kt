package pacs.app.galmenix.com.patient.data.model

import app.galmenix.com.hhsdk.model.HHCaseImageModel

/**
 * A patient record as the server gives it: its patient, its written parts and its photos by kind;
 * state is a CanUpdateState value.
 */
class MedicRecordModel {
    var recordId: String? = null
    var title: String? = null
    var createTime: String? = null
    var state = 0
    var patient: MedicPatientModel? = null
    var texts: ArrayList<MedicTextModel>? = null
    var photos: ArrayList<MedicPhotoType>? = null
}

class MedicPatientModel {
    var name: String? = null
    var sex: String? = null
    var age = 0
}

/** A written part of the record (complaint, diagnosis...): key names it to the server. */
class MedicTextModel {
    var key: String? = null
    var name: String? = null
    var content: String? = null
}

/** A kind of photo of the record (reports, prescriptions...) and its photos. */
class MedicPhotoType {
    var type = 0
    var name: String? = null
    var images: ArrayList<HHCaseImageModel>? = null
}

/** A patient's evaluation of the record's treatment. */
class MedicEvaluateModel {
    var name: String? = null
    var content: String? = null
    var time: String? = null
}
