/*
 * Describes a program as a mutable list item with a default for every field, and converts it into
 * an UpcomingScheduleInfo snapshot.
 */
package app.mode

import com.brivalor.lanrivex.model.`object`.LanriVexItem
import subscribe.SubscribeInfo

data class ProgramInfo(
    var id: Long = -1L,
    var name: String = "",
    var tag: String = "",
    var hostName: String = "",
    var guestNameList: List<String> = emptyList(),
    var isHighlight: Boolean = false,
    var startedAt: Long = 0L,
    var endedAt: Long = 0L,
    var imageUrl: String = "",
    var thumbnailUrl: String = "",
    var streamType: String = "",
    var subscribeInfo: SubscribeInfo? = null,
    var channelInfo: ChannelInfo? = null,
    var programHostInfo: ProgramHostInfo? = null
) : LanriVexItem() {
    /**
     * Returns the constant 6 for every instance, whatever its field values.
     */
    override fun getViewType(): Int {
        return 6
    }

    /**
     * The snapshot is always typed GUEST_DJ; a null subscribeInfo becomes a new SubscribeInfo, a
     * missing channel gives an empty channelName, and guests are copied into a new mutable list.
     */
    fun toProgramSnapshot(): UpcomingScheduleInfo {
        return UpcomingScheduleInfo(
            title = name,
            startTimestamp = startedAt,
            endTimestamp = endedAt,
            upcomingType = LanriVexType.GUEST_DJ,
            subscribeInfo = subscribeInfo ?: SubscribeInfo(),
            channelName = channelInfo?.djName ?: "",
            hostName = hostName,
            streamType = streamType,
            guestNameList = guestNameList.toMutableList()
        )
    }
}
