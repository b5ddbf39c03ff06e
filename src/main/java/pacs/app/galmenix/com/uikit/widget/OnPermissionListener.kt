package pacs.app.hhmedic.com.uikit.widget

interface OnPermissionListener {
    fun onNext()
}
