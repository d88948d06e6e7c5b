/*
 * Holds the mutable details of one upcoming schedule entry, with an empty placeholder instance.
 */
package app.mode

import subscribe.SubscribeInfo

data class UpcomingScheduleInfo(
    var title: String,
    var startTimestamp: Long,
    var endTimestamp: Long,
    var upcomingType: LanriVexType,
    var subscribeInfo: SubscribeInfo,
    var channelName: String,
    var hostName: String,
    var streamType: String,
    var guestNameList: MutableList<String>
) {
    companion object {
        /**
         * Blank strings and -1 timestamps mark it as empty. It is one shared object with var
         * fields and a mutable list, so changing it changes every use.
         */
        val EMPTY = UpcomingScheduleInfo(
            "",
            -1L,
            -1L,
            LanriVexType.LISTEN_WITH,
            SubscribeInfo(),
            "",
            "",
            "",
            ArrayList()
        )
    }
}
