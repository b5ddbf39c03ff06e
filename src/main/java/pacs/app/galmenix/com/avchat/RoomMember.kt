/*
 * Tracks room members by uuid in an ordered list, with a separate map of per-member video states
 * in which only state 1 counts as video on. add skips duplicates, remove clears both structures,
 * and list order gives member indexes.
 */
package pacs.app.galmenix.com.avchat

class RoomMember {
    var mUserList = arrayListOf<String>()
    var memberVideoState = hashMapOf<String, Int>()

    val memberSize: Int
        get() = mUserList.size

    operator fun contains(uuid: String) = mUserList.contains(uuid)

    fun add(uuid: String) {
        if (!mUserList.contains(uuid)) {
            mUserList.add(uuid)
        }
    }

    fun remove(uuid: String) {
        mUserList.remove(uuid)
        memberVideoState.remove(uuid)
    }

    fun getMemberIndex(uuid: String?): Int {
        // A null or empty uuid returns -1 without searching, the same result as an absent uuid.
        return if (uuid.isNullOrEmpty()) -1 else mUserList.indexOf(uuid)
    }

    fun setVideoState(uuid: String, state: Int) {
        memberVideoState[uuid] = state
    }

    fun isInVideo(uuid: String): Boolean {
        val state = memberVideoState[uuid]
        return state != null && state == 1
    }

    /**
     * The first member in the list is ignored. With list [a, b], a at state 1 still gives true,
     * while b at state 1 gives false.
     */
    fun isAllClose(): Boolean {
        mUserList.forEach {
            val state = memberVideoState[it]
            if (state != null && state == 1) {
                if (mUserList.indexOf(it) != 0)
                    return false
            }
        }
        return true
    }

}
