package pacs.app.galmenix.com.avchat.trtc.agora

/**
 * Values mix lower and upper case, so string comparisons must match case exactly.
 */
enum class SWCommand(val command:String) {
//    返回呼叫
    CALL("call"),
//    超时取消
    CANCEL("cancel"),
//    接听
    ACCEPT("ACCEPT"),
//    患者拒绝
    REJECT_wmp("REJECT_wmp"),
//    医生拒绝
    REJECT("REJECT"),
//    打断
    INTERRUPT("interrupt"),
//    忙线
    BUSY("busy"),
//    切换至音频
    SWITCH_TO_AUDIO("SWITCH_TO_AUDIO"),
    SWITCH_TO_VIDEO("SWITCH_TO_VIDEO"),
}
