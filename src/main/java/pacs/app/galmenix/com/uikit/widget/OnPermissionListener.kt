/*
 * Callback run after the start button of PermissionPresent's sheet is tapped.
 */
package pacs.app.galmenix.com.uikit.widget

interface OnPermissionListener {
    fun onNext()
}
