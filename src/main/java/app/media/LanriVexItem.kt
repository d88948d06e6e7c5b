/*
 * Builds one mutable display item from a calendar entry, which holds an UpcomingCalendarEntity or
 * an UpcomingConcertEntity, or from a Program. The data constructors pass their source to a
 * private populate method. That method copies fields, multiplies the start and end times by 1000,
 * and sets itemType to the matching ItemType constant. It also builds a ContentRef carrying the
 * subscription state. The no-argument constructor leaves every field at its default.
 */
package app.media

import api.entity.Program
import com.brivalor.api.implementation.lanrivex.entity.LanriVexCalendar
import com.brivalor.api.implementation.lanrivex.entity.UpcomingCalendarEntity
import com.brivalor.api.implementation.lanrivex.entity.UpcomingConcertEntity
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.service.`object`.ContentRef

class LanriVexItem {

    /**
     * Only populateFromEpisode sets this, so it stays 0 for programs and calendar items.
     */
    @JvmField var sourceId: Int = 0
    /**
     * Holds the host id for programs and msno for calendar items, and stays 0 for episodes.
     */
    @JvmField var entryId: Long = 0
    @JvmField var title: String? = null // name, title
    @JvmField var subtitle: String? = null
    @JvmField var imageUrl: String? = null // avatarUrl, coverPhotoUrl
    @JvmField var shape: String? = null
    /**
     * The source value times 1000, for example 90 becomes 90000.
     */
    @JvmField var startTimeMs: Long = 0
    /**
     * Holds endTime times 1000, on the same scale as startTimeMs.
     */
    var durationMs: Long = 0
    /**
     * Copies the verified flag for programs and calendar items, and is always false for episodes.
     */
    @JvmField var active: Boolean = false
    @JvmField var description: String? = null
    @JvmField var itemType: Int = 0
    @JvmField var info: ContentRef? = null
    var extraData: ChannelInfo? = null
    /**
     * Only programs set this, and they put the program title here, not a host field.
     */
    @JvmField var ownerId: String? = null

    constructor()

    constructor(itemEntity: LanriVexCalendar.CalendarEntry) {
        // Uses lanriVexCal when present, otherwise concert; with neither, all fields keep
        // defaults.
        itemEntity.lanriVexCal?.let { populateFromItem(it) }
                ?: itemEntity.concert?.let { populateFromEpisode(it) }
    }

    constructor(programEntity: Program) {
        populateFromProgram(programEntity)
    }

    private fun populateFromProgram(programEntity: Program) {
        // Inside this block, id, name and avatarUrl are read from the host. Callers keep only
        // programs that have a host.
        val host = programEntity.host!!
        with(host) {
            entryId = id
            title = name
            ownerId = programEntity.title
            shape = ProgramShape.CIRCLE
            imageUrl = avatarUrl
        }
        // Both times are scaled by 1000 to match the Ms field names.
        startTimeMs = programEntity.startTime * 1000
        durationMs = programEntity.endTime * 1000
        active = host.verified
        itemType = ItemType.PROGRAM
        description = programEntity.description
        // The type and id go straight into the constructor, and enabled mirrors the program's
        // subscribed flag.
        info = ContentRef(programEntity.type, programEntity.id).apply {
            enabled = programEntity.subscribed
        }
        // extraData stays null when the program has no channel.
        extraData = programEntity.channel?.let { ChannelInfo(it) }
    }

    private fun populateFromItem(item: UpcomingCalendarEntity) {
        entryId = item.msno
        title = item.name
        shape = item.coverShape
        // imageUrl stays null when there is no cover photo info.
        item.coverPhotoInfo?.let { imageUrl = it.url }
        startTimeMs = item.startTime * 1000
        durationMs = item.endTime * 1000
        active = item.verified
        itemType = ItemType.COMMON
        // When subscribeParams is null, id and type keep ContentRef defaults, but enabled is still
        // set.
        info = ContentRef().apply {
            item.subscribeParams?.let {
                id = it.id
                type = it.type
            }
            enabled = item.isSubscribed
        }
    }
    private fun populateFromEpisode(item: UpcomingConcertEntity) {
        sourceId = item.id
        title = item.title
        subtitle = item.label
        shape = item.coverShape
        item.coverPhotoInfo?.let { imageUrl = it.url }
        startTimeMs = item.startTime * 1000
        durationMs = item.endTime * 1000
        active = false
        itemType = ItemType.EPISODE
        info = ContentRef().apply {
            item.subscribeParams?.let {
                id = it.id
                type = it.type
            }
            enabled = item.isSubscribed
        }
    }

    companion object {
        const val STATUS_UPCOMING = "upcoming"
    }

    object MediaType {
        const val GENERAL = "general"
        const val AUDIO = "audio"
    }

    object ItemType {
        const val COMMON = 0
        const val EPISODE = 1
        const val PROGRAM = 2
    }

    /**
     * Only programs are forced to CIRCLE here, while calendar items copy coverShape from their
     * source.
     */
    object ProgramShape {
        const val CIRCLE = "circle"
        const val SQUARE = "square"
    }
}
