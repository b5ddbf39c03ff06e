package pacs.app.galmenix.com.conslulation.create.viewModel

import androidx.databinding.BaseObservable
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * The choices of a checkbox or radio component: the options are the component's attributes (a
 * list of texts), the chosen ones are kept as a JSON array of texts.
 */
class HHCheckBoxVM(attributes: Any?, text: String?) : BaseObservable() {
    val options: List<String> = (attributes as? List<*>)?.map { it.toString() } ?: emptyList()
    val checked = ArrayList<String>()
    private var checkBox = true
    /** A locked component: its choices can't be changed. */
    var disable = false

    init {
        if (!text.isNullOrEmpty()) {
            try {
                JsonParser.parseString(text).asJsonArray.forEach { checked.add(it.asString) }
            } catch (e: RuntimeException) {
                checked.add(text)
            }
        }
    }

    fun setIsCheckBox(isCheckBox: Boolean) {
        checkBox = isCheckBox
    }

    fun isCheckBox() = checkBox

    /** A tap on an option: a check box turns it on or off, a radio chooses it alone. */
    fun toggle(option: String) {
        if (disable) return
        if (checkBox) {
            if (!checked.remove(option)) checked.add(option)
        } else {
            checked.clear()
            checked.add(option)
        }
        notifyChange()
    }

    /** Null when nothing is chosen. */
    fun json(): String? = if (checked.isEmpty()) null else Gson().toJson(checked)

    companion object {
        /** The chosen options (a JSON array of texts) joined with "、"; other text as it is. */
        fun detail(text: String?): String? {
            if (text.isNullOrEmpty() || !text.trim().startsWith("[")) return text
            return try {
                JsonParser.parseString(text).asJsonArray.joinToString("、") { it.asString }
            } catch (e: RuntimeException) {
                text
            }
        }
    }
}
