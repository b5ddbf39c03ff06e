package pacs.app.galmenix.com.avchat

/**
 * The process-wide mark of a call in progress: while a call screen is open, another incoming call
 * is not shown.
 */
class HHChatLock {
    companion object {
        @Volatile
        private var sLocked = false

        fun isLock(): Boolean = sLocked

        fun lock() {
            sLocked = true
        }

        fun unlock() {
            sLocked = false
        }
    }
}
