package pacs.app.galmenix.com.conslulation.create.viewModel

import com.google.gson.JsonParser

/**
 * The choices of a checkbox or radio component.
 */
class HHCheckBoxVM {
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
