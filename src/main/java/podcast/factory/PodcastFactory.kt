/*
 * Turns discover entities (articles, channels, episodes, featured shows and timed text) into card
 * models, and formats episode durations and playback progress as localized text through
 * KKApp.appContext resources. A null list gives an empty list, and null fields get defaults such
 * as "", false, 0 or -1. The section builders wrap the mapped lists in PodcastArticlesInfo or
 * PodcastChartInfo with fixed identifiers.
 */
package podcast.factory

import app.card.PodcastArticleItemInfo
import app.card.PodcastArticlesInfo
import app.card.PodcastAuthorInfo
import app.card.PodcastCategoryTag
import app.card.PodcastChannelChartItemInfo
import app.card.PodcastChannelInfo
import app.card.PodcastChartInfo
import app.card.PodcastEpisode
import app.card.PodcastFeaturedInfo
import app.card.PodcastFeaturedItemInfo
import app.card.TranscriptInfo
import com.brivalor.service.R
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UriAction
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.UiHelper
import discover.entity.BannerItem
import discover.entity.CategoryInfo
import discover.entity.NamedItem
import discover.entity.PodcastArticleEntity
import discover.entity.PodcastChannelEntity
import discover.entity.PodcastEpisode as PodcastEpisodeEntity
import discover.entity.PodcastShow
import discover.entity.TimedText

class PodcastFactory {

    companion object {
        /**
         * Passed as both string identifiers of the section that createArticleSection builds.
         */
        const val ARTICLE_TYPE = "Article"

        /**
         * Appends the localized followers label to UiHelper's formatted count, with one space
         * between them.
         */
        fun formatFollowers(count : Int) : String = UiHelper.formatCount(count) + " " + KKApp.appContext.getString(R.string.podcast_channel_followers)

        /**
         * Article section with a localized title; the mapped items are cast to MutableList<Any>,
         * and false is the last argument.
         */
        fun createArticleSection(podcastArticleItemEntityList: List<PodcastArticleEntity>) =
            PodcastArticlesInfo (
                KKApp.appContext.getString(R.string.podcast_article_title),
                ARTICLE_TYPE,
                ARTICLE_TYPE,
                mapArticleItems(podcastArticleItemEntityList) as MutableList<Any>,
                false
            )


        /**
         * A null list yields an empty list; an entity with a null id gets "" and keeps its title
         * and image url, which may be null.
         */
        private fun mapArticleItems(list: List<PodcastArticleEntity>?): MutableList<PodcastArticleItemInfo>{
            val articleInfoList = mutableListOf<PodcastArticleItemInfo>()
            list?.forEach { entity ->
                val actions = mutableListOf<UriAction>()
                // Each action becomes a UriAction built from its uriInfo; when uriInfo is null,
                // all three fields are null but the action is still kept.
                entity.actions?.forEach{ action ->
                    actions.add(UriAction(
                        action.uriInfo?.uri,
                        action.uriInfo?.uriType,
                        action.uriInfo?.uriTarget
                    ))
                }
                articleInfoList.add(
                    PodcastArticleItemInfo(entity.id ?: "", entity.title, entity.image?.url, actions)
                )
           }
            return articleInfoList
        }

        /**
         * Wraps a NamedItem's name as PodcastAuthorInfo, using "" when the item or its name is
         * null; it is used for channel authors.
         */
        private fun mapCategory(entity: NamedItem?) = PodcastAuthorInfo (
            name = entity?.name ?: ""
        )

        /**
         * Never returns null: a null entity gives a placeholder with id and title "", no
         * categories, isFollowed false and totalFollowers -1.
         */
        fun createChannelItem(entity: PodcastChannelEntity?) : PodcastChannelInfo {
            val info = PodcastChannelInfo()
            info.id = entity?.id ?: ""
            info.title = entity?.title ?: ""
            info.author = mapCategory(entity?.author)
            info.categories = mapTags(entity?.categories)
            info.description = entity?.description
            info.image = entity?.image
            info.imageInfo = PhotoUrl(entity?.imageInfo)
            info.url = entity?.url
            info.isFollowed = entity?.isFollowed ?: false
            info.totalFollowers = entity?.totalFollowers ?: -1
            return info
        }

        /**
         * Copies each CategoryInfo's category and name into a tag, keeping input order.
         */
        private fun mapTags(list: List<CategoryInfo>?) : MutableList<PodcastCategoryTag> {
            val tagList = mutableListOf<PodcastCategoryTag>()
            list?.forEach { entity ->
                tagList.add(PodcastCategoryTag(entity.category, entity.name))
            }
            return tagList
        }

        /**
         * A lighter form of createChannelItem for chart rows that skips categories, imageInfo,
         * follow state and follower count.
         */
        private fun mapChannel(entity: PodcastChannelEntity?) : PodcastChannelChartItemInfo {
            val info = PodcastChannelChartItemInfo()
            info.id = entity?.id ?: ""
            info.title = entity?.title ?: ""
            info.author = mapCategory(entity?.author)
            info.description = entity?.description
            info.image = entity?.image
            info.url = entity?.url
            return info
        }

        private fun mapChannels(list: List<PodcastChannelEntity>?) : MutableList<PodcastChannelChartItemInfo> {
            val channelList = mutableListOf<PodcastChannelChartItemInfo>()
            list?.forEach { entity ->
                channelList.add(mapChannel(entity))
            }
            return channelList
        }

        /**
         * Maps every entity through createChannelItem, so null entries become placeholder channels
         * instead of being dropped.
         */
        fun createChannels(list: List<PodcastChannelEntity>?) : MutableList<PodcastChannelInfo> {
            val channelList = mutableListOf<PodcastChannelInfo>()
            list?.forEach { entity ->
                channelList.add(createChannelItem(entity))
            }
            return channelList
        }

        /**
         * Chart section identified by the fixed strings "daily-channels" and "chart", with a
         * localized title and true as the last argument.
         */
        fun createChannelSection(podcastChannelEntityList: List<PodcastChannelEntity>): PodcastChartInfo {
            return PodcastChartInfo(
                "daily-channels",
                "chart",
                KKApp.appContext.getString(R.string.podcast_chart_title),
                mapChannels(podcastChannelEntityList) as MutableList<Any>,
                true)
        }

        /**
         * A null entity or null fields fall back to "", 0, false and a placeholder channel, so the
         * result is a complete PodcastEpisode.
         */
        fun createEpisode(entity: PodcastEpisodeEntity?) : PodcastEpisode {
            val info = PodcastEpisode()
            info.id = entity?.id ?: ""
            info.title = entity?.title ?: ""
            info.description = entity?.description
            // Multiplied by 1000, so 125 becomes 125000; this matches formatPlaybackStatus, which
            // divides by 1000 before it calls the seconds-based formatters.
            info.duration = (entity?.duration ?: 0L) * 1000
            info.url = entity?.url
            info.audio = entity?.audio
            info.image = entity?.image
            info.imageInfo = PhotoUrl(entity?.imageInfo)
            info.explicit = entity?.explicit ?: false
            info.publishedAt = entity?.publishedAt ?: 0
            info.hasPlaylist = entity?.hasPlaylist ?: false
            info.hasTranscript = entity?.hasTranscript ?: false
            info.channel = createChannelItem(entity?.channel)
            info.isPlaying = false
            // Runs after every field is set, so nothing assigned above overwrites what the cache
            // applies.
            PodcastRecentPlayedCached.applyCachedProgress(info)
            return info
        }

        /**
         * Same chart shape as createChannelSection, but with the id "daily-episodes" and an empty
         * title.
         */
        fun createEpisodeSection(podcastEpisodeEntityList: List<PodcastEpisodeEntity>): PodcastChartInfo {
            return PodcastChartInfo(
                "daily-episodes",
                "chart",
                "",
                createEpisodes(podcastEpisodeEntityList) as MutableList<Any>,
                true
            )
        }

        /**
         * Each entity goes through createEpisode, which includes the cached-progress step.
         */
        fun createEpisodes(list: List<PodcastEpisodeEntity>?) : MutableList<PodcastEpisode> {
            val result = mutableListOf<PodcastEpisode>()
            list?.forEach { entity ->
                result.add(createEpisode(entity))
            }
            return result
        }

        /**
         * The show's id is reused as the category, categoryName is fixed to "feature", hasMore is
         * false, and the show's type is passed down to every item.
         */
        fun createFeatured(podcastFeaturedEntity: PodcastShow) : PodcastFeaturedInfo {
            return PodcastFeaturedInfo(
                id = podcastFeaturedEntity.id,
                name = podcastFeaturedEntity.name,
                type = podcastFeaturedEntity.type,
                category = podcastFeaturedEntity.id,
                categoryName = "feature",
                items = mapFeaturedItems(podcastFeaturedEntity.type, podcastFeaturedEntity.items) as MutableList<Any>,
                hasMore = false
            )
        }

        /**
         * The type comes from the parent show, so all items share it; a null id, action or type
         * becomes "", while title, subtitle and image pass through unchanged.
         */
        private fun mapFeaturedItems(type: String?, list: List<BannerItem>?): MutableList<PodcastFeaturedItemInfo> {
            val itemList = mutableListOf<PodcastFeaturedItemInfo>()
            list?.forEach { bannerItem ->
                itemList.add(PodcastFeaturedItemInfo(
                    id = bannerItem.id ?: "",
                    title = bannerItem.title,
                    subtitle = bannerItem.subtitle,
                    image = bannerItem.image,
                    action = bannerItem.action ?: "",
                    type = type ?: ""
                ))
            }
            return itemList
        }

        /**
         * A missing start or end time becomes -1, and missing content becomes "".
         */
        fun createPositions(list: List<TimedText>?): MutableList<TranscriptInfo> {
            val transcriptList = mutableListOf<TranscriptInfo>()
            list?.forEach { timedText ->
                val info = TranscriptInfo()
                info.content = timedText.content ?: ""
                info.startAtMs = timedText.startAtMs ?: -1
                info.endAtMs = timedText.endAtMs ?: -1
                transcriptList.add(info)
            }
            return transcriptList
        }

        /**
         * Shows whole hours plus leftover minutes and drops seconds: 3725 gives "1 <hour> 2
         * <minute>" and 3600 gives "1 <hour>". Only a value under 60 is shown as raw seconds, for
         * example "45 <second>".
         */
        private fun formatDuration(durationSeconds: Long) : String {
            val hour = (durationSeconds / 3600)
            val minute = ((durationSeconds / 60) % 60)
            var result = if (hour > 0) "$hour ${KKApp.appContext.getString(R.string.podcast_episode_hour)}" else ""
            result = if (minute > 0) {
                val space = if (result != "") " " else ""
                "$result$space$minute ${KKApp.appContext.getString(R.string.podcast_episode_minute)}"
            }
            else result
            return if (result == "") "$durationSeconds ${KKApp.appContext.getString(R.string.podcast_episode_second)}" else result
        }

        /**
         * Builds the same hour and minute text as formatDuration inside the left-time format
         * string; under a minute it shows "1 <minute>" instead of seconds, so 30 seconds left
         * reads as one minute left.
         */
        private fun formatRemainingTime(durationSeconds: Long) : String {
            val hour = (durationSeconds / 3600)
            val minute = ((durationSeconds / 60) % 60)
            var result = if (hour > 0) "$hour ${KKApp.appContext.getString(R.string.podcast_episode_hour)}" else ""
            result = if (minute > 0) {
                val space = if (result != "") " " else ""
                "$result$space$minute ${KKApp.appContext.getString(R.string.podcast_episode_minute)}"
            }
            else result
            return if (result == "") KKApp.appContext.getString(R.string.podcast_episode_left_time, "1 ${KKApp.appContext.getString(R.string.podcast_episode_minute)}")
            else KKApp.appContext.getString(R.string.podcast_episode_left_time, result)
        }


        /**
         * Takes milliseconds. A total under one second shows nothing. With at least one second
         * left, an unstarted episode (lastPosition <= 0) shows its full length and a started one
         * shows the time left; otherwise it reads as played. For example, 600000 and 0 give "10
         * <minute>", 600000 and 300000 give five minutes left, and 600000 and 599500 give played.
         */
        fun formatPlaybackStatus(duration: Long, lastPosition: Long) = when {
            duration < 1000 -> ""
            duration - lastPosition >= 1000 && lastPosition <= 0L -> formatDuration((duration - lastPosition) / 1000)
            duration - lastPosition >= 1000 && lastPosition != 0L -> formatRemainingTime((duration - lastPosition) / 1000)
            else -> KKApp.appContext.getString(R.string.podcast_episode_played)
        }

        /**
         * Lazily finds parenthesized timestamps such as "(12:34)" or "(1:02:03)"; group 1 holds
         * the time without parentheses and group 2 the optional trailing seconds.
         */
        fun findTimestamps(description: String): Sequence<MatchResult> {
            return "\\((\\d{1,3}:\\d{2}(:\\d{2}){0,1})\\)".toRegex().findAll(description)
        }
    }
}
