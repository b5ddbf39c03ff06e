package pacs.app.galmenix.com.patient.entity

/** The kinds of cell of a record screen, as adapter item types. */
enum class MedicCellType(val value: Int) {
    BASE(1), INPUT(2), TEXT(3), PHOTO(4), EVALUATE(5)
}
