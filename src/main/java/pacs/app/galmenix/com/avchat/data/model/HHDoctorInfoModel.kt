/*
 * Serializable doctor details, parsed as the data of the doctor-detail response.
 */
package pacs.app.galmenix.com.avchat.data.model

import java.io.Serializable

class HHDoctorInfoModel: Serializable {
    var hasAid = false
    var login: HHDoctorInfoLoginModel? = null
}
