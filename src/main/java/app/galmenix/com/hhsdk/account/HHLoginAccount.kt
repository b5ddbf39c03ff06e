/*
 * Holds a serializable login account and builds a display string of the name and phone number.
 */
package app.galmenix.com.hhsdk.account

import java.io.Serializable

class HHLoginAccount: Serializable {
    var name: String? = null
    var phoneNumber: String? = null
    var uuid: Long = 0
    var password: String? = null

    private fun encryptName(): String{
        // A name longer than one character has its first character masked, so "Anna" becomes
        // "*nna"; a one-character name is kept, and a null name gives "".
        return if(name != null && name!!.length > 1) {
            name!!.replaceRange(IntRange(0, 0), "*")
        }else name ?: ""
    }

    fun showAccount(): String {
        return encryptName() + " " + phoneNumber
    }
}
