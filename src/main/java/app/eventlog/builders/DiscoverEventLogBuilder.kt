/*
 * Builds Discover event logs from the tab, capsule and card a user acted on. addCardInfo is the
 * main path. It fills object type and a resolved object id, source type and id, and content type
 * from the card, then adds card order, tab and capsule fields, and curator name. viewMore,
 * switchTab and viewAddPlaylistMenu set their action plus their own fields. Every input is
 * nullable; a null input skips its fields instead of failing.
 */
package app.eventlog.builders

import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.PlayableCard
import com.brivalor.discover.model.page.Capsule
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.service.`object`.RunwayData
import com.brivalor.service.`object`.eventlog.KKEventLogBuilder
import java.util.regex.Pattern

/**
 * The screen name defaults to "Discover", but a caller can pass any value, including null, which
 * goes to setScreenName unchanged.
 */
class DiscoverEventLogBuilder(screenName: String? = "Discover") : KKEventLogBuilder<DiscoverEventLogBuilder>() {
    init {
        setScreenName(screenName)
    }
    private fun addCapsuleId(capsuleId: String?): DiscoverEventLogBuilder {
        eventLog.putString("capsule id", capsuleId)
        return this
    }

    private fun addCapsuleName(capsuleName: String?): DiscoverEventLogBuilder {
        eventLog.putString("capsule name", capsuleName)
        return this
    }

    fun addCardOrder(order: Int): DiscoverEventLogBuilder {
        // -1 means "no order", so the key is left out entirely. addEmptyCardOrder writes the key
        // with an empty value instead.
        if (order != -1) {
            eventLog.putString("card order", order)
        }
        return this
    }

    private fun addContentType(card: DiscoverCard?): DiscoverEventLogBuilder {
        card?.let {
            eventLog.putString("content type", it.contentType)
        }
        return this
    }

    fun addRunwayContentType(runwayData: RunwayData?): DiscoverEventLogBuilder {
        runwayData?.let {
            // The value is always "runway" and only depends on runwayData being non-null. It
            // shares the "content type" key with addContentType, so whichever of the two runs last
            // wins.
            eventLog.putString("content type", "runway")
        }
        return this
    }

    private fun addCuratorName(card: DiscoverCard?): DiscoverEventLogBuilder {
        card?.page?.let {
            // A curator name is logged only for pages not flagged as artist pages.
            if (!it.isArtist) {
                eventLog.putString("curator name", it.name)
            }
        }
        return this
    }

    fun addEmptyCardOrder(): DiscoverEventLogBuilder {
        eventLog.putString("card order", "")
        return this
    }

    fun addCardInfo(tab: DiscoverTab?, capsule: Capsule?, card: DiscoverCard?, order: Int): DiscoverEventLogBuilder {
        addItemDetails(card)
        // For cards that PlayableCard.isEventCard accepts, or whose cardType is 6, the subtitle is
        // also logged as the playlist name.
        if (card != null && (PlayableCard.isEventCard(card) || card.cardType == 6)) {
            setPlaylistName(card.subtitle)
        }
        addCardOrder(order)
        addPageInfo(tab, capsule)
        addCuratorName(card)
        return this
    }


    private fun resolveContentId(card: DiscoverCard?): String {
        // use card title as id first
        card?.title?.let {
            // The title is trimmed of every character up to and including the space, so a title
            // such as "  " counts as empty and falls through to the URL lookup.
            if (it.trim { c -> c <= ' ' }.isNotEmpty()) {
                return it
            }
        }

        // otherwise take the id from a song-list click URL
        var id = ""
        card?.clickUrl?.let {
            Pattern.compile("^kkbox://song-list/(.+)\$").matcher(it).let { m ->
                if (m.matches()) {
                    m.group(1)?.let { name ->
                        id = name
                    }
                }
            }
        }
        return id
    }
    fun addPageInfo(tab: DiscoverTab?, capsule: Capsule?): DiscoverEventLogBuilder {
        tab?.let {
            setTabName(it.title)
        }
        capsule?.let {
            addCapsuleName(it.title)
            addCapsuleId(it.id)
        }
        return this
    }

    fun addContentInfo(card: DiscoverCard?): DiscoverEventLogBuilder {
        card?.let {
            setObjectType(it.typeLabel)
            setObjectId(resolveContentId(it))
        }
        return this
    }

    fun viewMore(sectionName: String?): DiscoverEventLogBuilder {
        setAction("View more")
        setSectionName(sectionName)
        return this
    }

    fun switchTab(from: DiscoverTab?, to: DiscoverTab?): DiscoverEventLogBuilder {
        setAction("Switch tab")
        setSourceType("tab")
        // A null source tab is logged as "Initial", for example on a first selection with nothing
        // to switch from.
        setSourceId(from?.title ?: "Initial")
        setSwitchTo(to?.title)
        return this
    }

    fun viewAddPlaylistMenu(card: DiscoverCard?): DiscoverEventLogBuilder {
        setAction("View add playlist menu")
            .addSourceInfo(card)
            .addContentInfo(card)
        return this
    }

    private fun addItemDetails(card: DiscoverCard?): DiscoverEventLogBuilder {
        // Content info, source info and then content type are written in this order, all from the
        // same card.
        return this.addContentInfo(card).addSourceInfo(card)
            .addContentType(card)
    }

    private fun addSourceInfo(card: DiscoverCard?): DiscoverEventLogBuilder {
        card?.let {
            setSourceType(it.displayType)
            setSourceId(it.displayTitle)
        }
        return this
    }


}
