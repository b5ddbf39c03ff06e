package pacs.app.galmenix.com.uikit.widget

/** Where a share goes: a WeChat chat (MESSAGE) or the timeline. */
enum class ShareType {
    MESSAGE, TIMELINE
}
