package pacs.app.galmenix.com.privacy.config

/** Which agreement page to show (its `ref` parameter). */
enum class HHProtocolRef(val value: String) {
    D2D("d2d"),
    INSURANCE("insurance"),
    INSURANCE_PM("insurance_pm")
}
