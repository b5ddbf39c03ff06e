package pacs.app.galmenix.com.privacy.config

/** The extras of the agreement screen. */
enum class HHRouteKeys(val key: String) {
    TITLE("hh_title"),
    PID("hh_pid"),
    REF("hh_ref")
}
