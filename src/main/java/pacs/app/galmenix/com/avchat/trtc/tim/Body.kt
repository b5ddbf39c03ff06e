/*
 * Serializable signalling payload: command and orderId are fixed at construction, uuid is filled
 * in by Signalling.createBody, and source defaults to expert.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import java.io.Serializable

internal class Body(command: String, orderId: String) : Serializable {

    var command: String = command
    var orderId: String = orderId
    var uuid: Long = 0
    var doctorId: String? = null
    var source: String = "expert"
}
