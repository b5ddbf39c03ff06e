package pacs.app.galmenix.com.patient.data.model

/**
 * What the doctor may still do with a record: write it, add photos to it, or nothing (complete).
 */
enum class CanUpdateState(val value: Int) {
    CanEdit(0), CanUpdate(1), Complete(2);

    companion object {
        fun of(value: Int) = values().firstOrNull { it.value == value } ?: Complete
    }
}
