/*
 * Ways a call can end, reported through OnRTCListener.onHangup.
 */
package pacs.app.galmenix.com.avchat.trtc

enum class HangupType {
    Cancel,
    HangUp,
    OTHER_HANGUP,
    OnRefuse,
    OnBusy,
    OnOtherCancel,
    ToCalling
}
