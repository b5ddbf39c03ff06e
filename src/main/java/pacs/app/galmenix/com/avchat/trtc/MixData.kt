package pacs.app.galmenix.com.avchat.trtc

/**
 * What a TRTC cloud mix is made of: the order, the local user and the room (empty when none).
 */
class MixData(val orderId: String?, val userId: String, val doctorUuid: String?, roomId: String?) {
    val roomId: String = roomId ?: ""
}

/** A tile of the mix, in pixels. */
data class Position(val x: Int, val y: Int, val width: Int, val height: Int)
