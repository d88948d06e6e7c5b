/*
 * Builds analytics events with DiscoverEventLogBuilder and hands each one to
 * EventLogController.recordEvent, grouped into nested objects by screen area: runway and jumbo
 * cards, category runways, sub-tabs, and podcast content. Every method creates a fresh builder,
 * fills action, object, source, tab and ordering fields, sets version "1.1", and records one
 * event, so calls share no state and may come in any order. The card methods choose their fields
 * by the card's runtime type and content type, and addCardInfo holds the jumbo rules that click
 * and impression logging share. logEpisodePlay also sends a second event through
 * AppsFlyerController.
 */
package com.brivalor.ui.behavior

import app.card.CardGroupInfo
import app.card.PodcastEpisode
import app.discover.card.CardBase
import app.discover.card.JumboCard
import app.discover.card.RunwayCard
import app.eventlog.builders.DiscoverEventLogBuilder
import app.type.ContentType
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.RunwayData
import com.brivalor.service.`object`.eventlog.AppsFlyerLogBuilder
import java.util.HashMap

object DiscoverEventLogger {
    /**
     * Screen name that logArticleClick and logChannelTypeClick pass to the DiscoverEventLogBuilder
     * constructor; the other podcast methods pass a fixed string or the caller's screen name.
     */
    const val discover = "Discover"
    const val hashTagList = "Hash tag list"
    const val moreList = "More list"
    object RunwayCardEventLogger {
        /**
         * Tab click with an empty content type and no object or source fields, so only the tab
         * name varies between events.
         */
        @JvmStatic
        fun logTabClick(tabName: String) {
            val builder = DiscoverEventLogBuilder().apply {
                setAction("Click")
                setVersion("1.1")
                setContentType("")
                setTabName(tabName)
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Logs a card click. Each branch calls markClick(order) before setting its card-specific
         * fields, and the tab, card order, format label and version set after the branches are the
         * same for every card type. JumboCard is tested before RunwayCard. Any other card,
         * including a null cardBase, falls to the last branch, where the null-safe calls pass null
         * for the headline, link and content type.
         */
        @JvmStatic
        fun logRunwayCardEvent(tabName: String?, cardBase: CardBase?, cardOrder: Int, order:Int, formatType: ContentType) {
            val builder = DiscoverEventLogBuilder().apply {

                if (cardBase is JumboCard) {
                    markClick(order)
                    addCardInfo(this, cardBase)
                } else if (cardBase is RunwayCard) {
                    markClick(order)
                    // Runway cards always report source type "cms2" with an empty source id, and
                    // their link as the object id.
                    setSourceType("cms2")
                    setSourceId("")
                    setObjectType("runway")
                    setObjectId(cardBase.link)
                    setContentType(cardBase.contentType)
                } else {
                    markClick(order)
                    // Other cards use their headline as the object type, so the object type
                    // follows the card text instead of being a fixed label.
                    setObjectType(cardBase?.headline)
                    setObjectId(cardBase?.link)
                    setContentType(cardBase?.contentType)
                }
                setTabName(tabName)
                addCardOrder(cardOrder)
                // formatType is reduced to its label string.
                setFormatTypeId(formatType.label)
                setVersion("1.1")
            }

            EventLogController.recordEvent(builder.build())
        }

        /**
         * Logs a tap on a card group's "more" entry. The object id is the group's moreUri and the
         * group's tracking value is passed through; both are null when cardGroupInfo is null.
         */
        @JvmStatic
        fun logMoreClick(tabName: String?, cardGroupInfo: CardGroupInfo?, cardOrder: Int, formatType: ContentType) {
            val builder = DiscoverEventLogBuilder().apply {
                setAction("Click")
                setObjectType("more")
                setObjectId(cardGroupInfo?.moreUri)
                setTabName(tabName)
                // The content type comes from the first card of the group. It is null when the
                // group or its cards are null, or when the card list is empty.
                setContentType(cardGroupInfo?.cardList?.firstOrNull()?.contentType)
                addCardOrder(cardOrder)
                setTracking(cardGroupInfo?.tracking)
                setFormatTypeId(formatType.label)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Logs a card impression. Only four cases record anything: a RunwayCard, a JumboCard, a
         * content type of "sponsored_playlist" or "session_playlist", or a content type of
         * "article"; any other card returns without an event. The type checks come first, so a
         * RunwayCard whose content type is "article" is logged as a runway, not as a headline.
         * Unlike the click method, no branch calls markClick, and each branch sets the order with
         * setOrder.
         */
        @JvmStatic
        fun logRunwayCardImpression(tabName: String?, cardBase: CardBase, cardOrder: Int, order: Int, formatType: ContentType) {
            if (cardBase is RunwayCard) {
                val builder = DiscoverEventLogBuilder().apply {
                    setAction("Impression")
                    setSourceType("cms2")
                    setSourceId("")
                    setObjectType("runway")
                    setObjectId(cardBase.link)
                    setContentType(cardBase.contentType)
                    setTabName(tabName)
                    addCardOrder(cardOrder)
                    setOrder(order)
                    setFormatTypeId(formatType.label)
                    setVersion("1.1")
                }
                EventLogController.recordEvent(builder.build())
            } else if (cardBase is JumboCard) {
                val builder = DiscoverEventLogBuilder().apply {
                    // addCardInfo runs first, so the tab, content type and ordering fields below
                    // are set after the jumbo fields it chose.
                    addCardInfo(this, cardBase)
                    setAction("Impression")
                    setTabName(tabName)
                    setContentType(cardBase.contentType)
                    addCardOrder(cardOrder)
                    setOrder(order)
                    setFormatTypeId(formatType.label)
                    setVersion("1.1")
                }
                EventLogController.recordEvent(builder.build())
            } else if (listOf("sponsored_playlist", "session_playlist").contains(cardBase.contentType)) {
                val builder = DiscoverEventLogBuilder().apply {
                    setAction("Impression")
                    setObjectType("online-playlist")
                    setObjectId(cardBase.link)
                    setTabName(tabName)
                    setContentType(cardBase.contentType)
                    addCardOrder(cardOrder)
                    setOrder(order)
                    setFormatTypeId(formatType.label)
                    setVersion("1.1")
                }
                EventLogController.recordEvent(builder.build())
            } else if (cardBase.contentType == "article") {
                val builder = DiscoverEventLogBuilder().apply {
                    setAction("Impression")
                    setObjectType("headline")
                    setObjectId(cardBase.link)
                    setTabName(tabName)
                    setContentType(cardBase.contentType)
                    // Article impressions call addEmptyCardOrder instead of passing cardOrder, so
                    // the cardOrder argument is not used in this branch.
                    addEmptyCardOrder()
                    setOrder(order)
                    setFormatTypeId(formatType.label)
                    setVersion("1.1")
                }
                EventLogController.recordEvent(builder.build())
            }
        }

        /**
         * Fills the source, object and content fields for a jumbo card, for both click and
         * impression logging. isSpecialLink is checked before hasDescription, so a special link
         * that also has a description still gets source type "rewind".
         */
        private fun addCardInfo(builder: DiscoverEventLogBuilder, jumbo: JumboCard) {

            if (jumbo.isSpecialLink()) {
                builder.setSourceType("rewind")
                builder.setSourceId("")
                // Among special links, only the content type "playlist_of_the_year" maps to
                // "online-playlist"; every other special link is reported as "ranking".
                builder.setObjectType(if (jumbo.contentType == "playlist_of_the_year") {
                    "online-playlist"
                } else {
                    "ranking"
                })
                builder.setObjectId(jumbo.link)
                builder.setContentType(jumbo.contentType)

            } else if (jumbo.hasDescription()) {
                builder.setSourceType("cms2")
                // With a description, the description becomes the source id, and the headline, not
                // contentType, is sent as the content type.
                builder.setSourceId(jumbo.description)
                builder.setObjectType("jumbo")
                builder.setObjectId(jumbo.link)
                builder.setContentType(jumbo.headline)
            } else {
                // Jumbos with neither a special link nor a description get source type
                // "alternate".
                builder.setSourceType("alternate")
                builder.setSourceId("")
                builder.setObjectType("jumbo")
                builder.setObjectId(jumbo.link)
                builder.setContentType(jumbo.contentType)
            }
        }
    }

    object CategoryRunwayEventLogger {
        fun logCategoryRunwayClick(categoryId: String, runwayItem: RunwayData, order: Int, formatType: String) {
            val builder = DiscoverEventLogBuilder()
            builder.setAction("Click")
            builder.setSourceType("cms2")
            builder.setSourceId(categoryId)
            builder.setObjectType("category-runway")
            // The runway item's title, not an id, is sent as the object id.
            builder.setObjectId(runwayItem.title)
            builder.setTabName("category")
            builder.setContentType("runway")
            builder.setOrder(order)
            // formatType arrives here as a plain string, not as a ContentType label.
            builder.setFormatTypeId(formatType)
            builder.setVersion("1.1")
            EventLogController.recordEvent(builder.build())
        }

        fun logCategoryRunwayImpression(categoryId: String, runwayItem: RunwayData, order: Int, formatType: String) {
            val builder = DiscoverEventLogBuilder()
            builder.setAction("Impression")
            builder.setSourceType("cms2")
            builder.setSourceId(categoryId)
            builder.setObjectType("category-runway")
            builder.setObjectId(runwayItem.title)
            builder.setTabName("category")
            builder.setContentType("runway")
            builder.setOrder(order)
            builder.setFormatTypeId(formatType)
            builder.setVersion("1.1")
            EventLogController.recordEvent(builder.build())
        }
    }

    /**
     * Sub-tab click with fixed source type "headline" and an empty source id and content type; no
     * tab name is set.
     */
    object SubTabEventLogger {
        @JvmStatic
        fun logSubTabClick(id: String) {
            val builder = DiscoverEventLogBuilder().apply {
                setAction("Click")
                setObjectType("sub-tab")
                setObjectId(id)
                setSourceType("headline")
                setSourceId("")
                setContentType("")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }
    }

    /**
     * Podcast and article events. Unlike the card loggers, these pass a screen name to the
     * DiscoverEventLogBuilder constructor: the discover constant, a fixed string, or the caller's
     * screenName.
     */
    object PodcastEventLogger {

        @JvmStatic
        fun logArticleClick(
            tabName: String?,
            articleId: String,
            position: Int
        ) {
            val builder = DiscoverEventLogBuilder(discover).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("article")
                setObjectId(articleId)
                // The position is sent as given, converted to a string. No offset is added here,
                // unlike logEpisodePlay.
                setObjectOrder(position.toString())
                setSourceType("article")
                setSourceId("")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logPodcastClick(
            screenName: String,
            tabName: String?,
            podcastId: String?,
            position: Int,
            sourceId: String?,
            sourceType: String?
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("podcast")
                setObjectId(podcastId)
                setObjectOrder(position.toString())
                setSourceType(sourceType)
                setSourceId(sourceId)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logEpisodeClick(
            screenName: String,
            tabName: String?,
            episodeId: String?,
            position: Int,
            sourceId: String?,
            sourceType: String?
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("episode")
                setObjectId(episodeId)
                setObjectOrder(position.toString())
                setSourceType(sourceType)
                setSourceId(sourceId)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Topic clicks always report source type "feature" and source id "feature-topics"; the
         * caller supplies only the screen, tab, topic and position.
         */
        @JvmStatic
        fun logTopicClick(
            screenName: String,
            tabName: String?,
            topicId: String?,
            position: Int
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("topic")
                setObjectId(topicId)
                setObjectOrder(position.toString())
                setSourceType("feature")
                setSourceId("feature-topics")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logPodcastFollowingClick(podcastId: String?) {
            val builder = DiscoverEventLogBuilder("Podcast following").apply {
                setAction("Click")
                setObjectType("podcast")
                setObjectId(podcastId)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Uses the action "Action" with only the tab and source type set; no object fields are
         * sent.
         */
        @JvmStatic
        fun logEpisodeMusicNoticeAction(
            screenName: String,
            tabName: String
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Action")
                setTabName(tabName)
                setSourceType("episode with music notice")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logChannelTypeClick(
            tabName: String?,
            channelType: String?
        ) {
            val builder = DiscoverEventLogBuilder(discover).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("channel type list")
                setObjectId(channelType)
                setSourceType("")
                setSourceId("")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }
        /**
         * Subscription clicks put the episode id in the source id and leave the object id empty.
         * logEpisodeSkip records the same object and source fields under the action "Skip".
         */
        @JvmStatic
        fun logSubscriptionClick(
            screenName: String,
            tabName: String?,
            episodeId: String
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Click")
                setTabName(tabName)
                setObjectType("subscription")
                setObjectId("")
                setSourceType("episode with music")
                setSourceId(episodeId)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }


        @JvmStatic
        fun logEpisodeFollowSwitch(
            screenName: String,
            episodeId: String,
            isFollowed: Boolean
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Switch")
                setSourceType("episode")
                setSourceId(episodeId)
                setObjectType("collect podcast")
                // The follow state is carried in the object id as "on" or "off", whereas
                // logPodcastFollowSwitch carries it with setSwitchTo.
                setObjectId(if (isFollowed) "on" else "off")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Records a play event and then an AppsFlyer "Play" event for the same episode.
         * contentPair.first is the content type and contentPair.second is the content type id.
         */
        @JvmStatic
        fun logEpisodePlay(
            tabName: String?,
            sourceId: String?,
            episodeInfo: PodcastEpisode,
            episodeIndex: Int,
            screenName: String?,
            contentPair: Pair<String, String>
        ) {

            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Play")
                setSourceType("podcast")
                setSourceId(sourceId)
                // Episodes that have a playlist are reported as "episode with music".
                setObjectType(if (episodeInfo.hasPlaylist) "episode with music" else "episode")
                setObjectId(episodeInfo.id)
                // episodeIndex is zero-based and the logged order is one-based: index 0 is sent as
                // "1" and index 4 as "5".
                setObjectOrder((episodeIndex + 1).toString())
                setContentType(contentPair.first)
                setContentTypeId(contentPair.second)
                setTabName(tabName)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
            // For appsflyer
            val param: HashMap<String, Any> = HashMap()
            param["object id"] = episodeInfo.id
            AppsFlyerController.logEvent2(AppsFlyerLogBuilder("Play").appendValue("episode").build(), param)
        }

        @JvmStatic
        fun logEpisodeSeek(
            tabName: String?,
            sourceId: String?,
            episodeId: String?,
            screenName: String?
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Seek")
                setSourceType("podcast")
                setSourceId(sourceId)
                setObjectType("episode")
                setObjectId(episodeId)
                setTabName(tabName)
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        /**
         * Logs a skip on the music-notice tab; like logEpisodeMusicNoticeAction, it sets only the
         * tab and source type.
         */
        @JvmStatic
        fun logEpisodeSkipTab(
            screenName: String,
            tabName: String
        ) {
            val builder = DiscoverEventLogBuilder(screenName).apply {
                setAction("Skip")
                setTabName(tabName)
                setSourceType("episode with music notice")
                setVersion("1.1")
            }
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logEpisodeSkip(
            screenName: String,
            episodeId: String
        ) {
            val builder = DiscoverEventLogBuilder(screenName).setAction("Skip")
                .setObjectType("subscription")
                .setObjectId("")
                .setSourceType("episode with music")
                .setSourceId(episodeId)
                .setVersion("1.1")
            EventLogController.recordEvent(builder.build())
        }

        @JvmStatic
        fun logPodcastFollowSwitch(objectId: String?, isFollowed: Boolean) {
            // The screen name is fixed to "Podcast channel more" and the action is "Switch
            // following". The object id is the podcast id, and the follow state goes through
            // setSwitchTo.
            val builder = DiscoverEventLogBuilder("Podcast channel more").setAction("Switch following")
                .setObjectType("podcast")
                .setObjectId(objectId)
                .setSwitchTo(if (isFollowed) "on" else "off")
                .setVersion("1.1")
            EventLogController.recordEvent(builder.build())
        }
    }
}
