/*
 * Lists the signalling commands with the exact strings placed in Body.command. Casing and suffixes
 * vary per constant, so callers must use getCommand rather than the enum name.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

/**
 * 定义信令
 */
internal enum class TCommand(private val command: String) {
    CALL("call"),
    CANCEL("cancel"),
    ACCEPT("ACCEPT"),
    REJECT_wmp("REJECT_wmp"),
    REJECT("REJECT"),
    INTERRUPT("interrupt"),
    BUSY("busy"),
    SWITCH_TO_AUDIO("SWITCH_TO_AUDIO"),
    SWITCH_TO_VIDEO("SWITCH_TO_VIDEO"),
    SWITCH_TO_VIDEO_WMP("SWITCH_TO_VIDEO_SYNC_wmp"),
    SWITCH_TO_AUDIO_WMP("SWITCH_TO_AUDIO_SYNC_wmp"),
    SWITCH_TO_VIDEO_AGORA("SWITCH_TO_VIDEO_SYNC_agora"),
    SWITCH_TO_AUDIO_AGORA("SWITCH_TO_AUDIO_SYNC_agora"),
    USER_NEW_UPLOAD("uploadPic");

    /**
     * Returns the wire value, for example cancel for CANCEL and SWITCH_TO_VIDEO_SYNC_wmp for
     * SWITCH_TO_VIDEO_WMP.
     */
    fun getCommand(): String = command
}
