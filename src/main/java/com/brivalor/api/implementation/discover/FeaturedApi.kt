/*
 * Builds a request for a featured-content feed and turns its JSON reply into grouped display
 * cards. Callers set options through chained setters. addExtraParams turns those options, plus the
 * device time zone, into query parameters, and getRequestPath picks the plain or extended
 * endpoint. parseEntity decodes the reply into the nested entity classes and uses getCardType to
 * map each card's format types to a ContentType. parseItems then deserializes that card's items
 * into the matching card class. Groups that end up with no cards are dropped, and the reply's
 * offset is passed on in the result.
 */
package com.brivalor.api.implementation.discover

import android.util.Log
import app.discover.card.ArticleCard
import app.discover.card.BannerCard
import app.discover.card.CardBase
import app.discover.card.ChartCard
import app.discover.card.EventCard
import app.discover.card.JumboCard
import app.discover.card.PlaylistCard
import app.discover.card.RunwayCard
import app.discover.card.TextCard
import app.discover.card.TrackCard
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.commonentity.ExtrasEntity
import com.brivalor.library.utils.KKDebug
import discover.entity.ArticleEntity
import discover.entity.ChartEntity
import discover.entity.EventEntity
import discover.entity.JumboEntity
import discover.entity.LinkEntity
import discover.entity.ContentInfoResponse
import discover.entity.SongListResponse
import discover.entity.RunwayEntity
import discover.entity.TrackEntity
import app.card.CardGroupInfo
import app.card.FeaturedInfo
import app.type.ContentType
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class FeaturedApi(private val featuredUrl: String, private val extended: Boolean = false) : ApiRequest<FeaturedApi, FeaturedInfo>() {
    /**
     * Optional query values set by the setters below; null, or a limit of 0 or less, leaves the
     * parameter out of the request.
     */
    private var algorithm: String? = null
    private var offset: String? = null
    private var limit = 0
    private var availableAudioQuality: String? = null

    /**
     * Every item in the array is decoded with the request's gson into the entity class for the
     * given type and wrapped in one card. Types without a branch, including UNKNOWN_TYPE, yield an
     * empty list, which makes parseEntity skip the group.
     */
    private fun parseItems(items: JsonArray, type: ContentType): MutableList<CardBase> {
        val cardList = ArrayList<CardBase>()
        when (type) {
            ContentType.PLAYLIST_0, ContentType.PLAYLIST_1, ContentType.PLAYLIST_2 -> {
                for (item in items) {
                    val entity: SongListResponse = gson.fromJson(item, SongListResponse::class.java)
                    cardList.add(PlaylistCard(entity))
                }
            }

            ContentType.CHART_0 -> {
                for (item in items) {
                    val entity: ChartEntity = gson.fromJson(item, ChartEntity::class.java)
                    cardList.add(ChartCard(entity))
                }
            }

            ContentType.RUNWAY_0 -> {
                for (item in items) {
                    val entity: RunwayEntity = gson.fromJson(item, RunwayEntity::class.java)
                    cardList.add(RunwayCard(entity))
                }
            }

            ContentType.JUMBO_0 -> {
                for (item in items) {
                    val entity: JumboEntity = gson.fromJson(item, JumboEntity::class.java)
                    cardList.add(JumboCard(entity))
                }
            }

            ContentType.VIDEO_0 -> {
                for (item in items) {
                    val entity: TrackEntity = gson.fromJson(item, TrackEntity::class.java)
                    cardList.add(TrackCard(entity))
                }
            }

            ContentType.ARTICLE_0 -> {
                for (item in items) {
                    val entity: ArticleEntity = gson.fromJson(item, ArticleEntity::class.java)
                    cardList.add(ArticleCard(entity))
                }
            }

            ContentType.EVENT_0 -> {
                for (item in items) {
                    val entity: EventEntity = gson.fromJson(item, EventEntity::class.java)
                    cardList.add(EventCard(entity))
                }
            }

            ContentType.LISTEN_WITH_0 -> {
                for (item in items) {
                    val entity: ContentInfoResponse = gson.fromJson(item, ContentInfoResponse::class.java)
                    cardList.add(TextCard(entity))
                }
            }

            ContentType.LINK_0 -> {
                for (item in items) {
                    val entity: LinkEntity = gson.fromJson(item, LinkEntity::class.java)
                    cardList.add(BannerCard(entity))
                }
            }

            else -> {}
        }
        return cardList
    }

    /**
     * The format types are checked in list order and the first one that equals any ContentType
     * label wins. For example, ["x", "y"] where only "y" matches returns that type. An empty or
     * unmatched list returns UNKNOWN_TYPE.
     */
    private fun getCardType(card: CardEntity): ContentType {
        for (formatType in card.formatTypes) {
            for (type in ContentType.values()) {
                if (type.label == formatType) {
                    return type
                }
            }
        }
        return ContentType.UNKNOWN_TYPE
    }

    // Device's raw UTC offset in the form GMT+hh:mm
    private fun getTimeZone(): String {
        val tz = TimeZone.getDefault()
        val offset = tz.rawOffset
        val absOffset = abs(offset)
        // rawOffset is in milliseconds and ignores daylight saving. For +19800000 ms the hours are
        // 19800000/3600000 = 5 and the minutes are 330 % 60 = 30, giving "GMT+05:30". The sign
        // comes from the original offset, because the digits use its absolute value.
        return String.format(
            Locale.US,
            "GMT%s%02d:%02d",
            if (offset >= 0) {
                "+"
            } else "-",
            absOffset / (1000 * 60 * 60),
            absOffset / (1000 * 60) % 60
        )
    }

    /**
     * Each setter returns this so calls can be chained. A value takes effect only if it is set
     * before addExtraParams reads the fields.
     */
    fun setAlgorithm(algorithm: String): FeaturedApi {
        this.algorithm = algorithm
        return this
    }

    fun setAvailableAudioQuality(availableAudioQuality: String): FeaturedApi {
        this.availableAudioQuality = availableAudioQuality
        return this
    }

    /**
     * With featuredUrl "/featured" and extended true, the path is requestUrl +
     * "/featured/extended".
     */
    override fun getRequestPath(): String {
        return if (extended) {
            requestUrl + featuredUrl + "/extended"
        } else {
            requestUrl + featuredUrl
        }
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    fun setLimit(limit: Int): FeaturedApi {
        this.limit = limit
        return this
    }

    fun setOffset(offset: String): FeaturedApi {
        this.offset = offset
        return this
    }

    override fun getDomainType(): String {
        return "ds"
    }

    /**
     * If gson is null, or the reply has no data or cards, the result still carries the current
     * time, with a null offset and an empty group list.
     */
    override fun parseEntity(gson: Gson?, responseString: String?): FeaturedInfo {
        val featuredEntity = gson?.fromJson(responseString, FeaturedEntity::class.java)
        val groupList = ArrayList<CardGroupInfo>()
        featuredEntity?.data?.cards?.let { cards ->
            for (card in cards) {
                val type = getCardType(card)
                val extras = card.extras
                val cardList = parseItems(card.items, type)
                val group = CardGroupInfo(
                    type,
                    card.header,
                    card.subheader,
                    card.moreUri,
                    extras?.tracking,
                    cardList
                )
                // Groups are kept only when parseItems produced cards, so unknown formats and
                // empty item arrays never reach the result.
                if (group.cardList.isNotEmpty()) {
                    groupList.add(group)
                }
            }
        }
        return FeaturedInfo(
            System.currentTimeMillis(),
            featuredEntity?.data?.offset,
            groupList
        )
    }

    /**
     * The time zone is always added. URL encoding turns "GMT+05:30" into "GMT%2B05%3A30", so the
     * plus sign is not read as a space.
     */
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            paramMap["timezone"] = URLEncoder.encode(getTimeZone(), "utf-8")
            algorithm?.run {
                paramMap["algorithm"] = URLEncoder.encode(this, "utf-8")
            }
            // The offset is added only when it is non-empty, and it is put in without encoding.
            offset?.run {
                if (isNotEmpty()) {
                    paramMap["offset"] = this
                }
            }
            if (limit > 0) {
                paramMap["limit"] = limit.toString()
            }
            availableAudioQuality?.run {
                paramMap["available_audio_quality"] = URLEncoder.encode(this, "utf-8")
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    override fun getCacheTime(): Int {
        return 0
    }

    /**
     * The three classes mirror the JSON reply for Gson: data holds cards and the paging offset.
     * Each card holds its format types, its header texts, a more link, extras with tracking, and
     * raw items that are decoded later according to the resolved type.
     */
    data class FeaturedEntity(@field:SerializedName("data") var data: FeaturedDataEntity)
    data class FeaturedDataEntity(@field:SerializedName("cards") var cards: List<CardEntity> = ArrayList(), @field:SerializedName("offset") var offset: String? = null)
    data class CardEntity(
        @field:SerializedName("format_types") var formatTypes: List<String> = ArrayList(),
        @field:SerializedName("header") var header: String? = null,
        @field:SerializedName("subheader") var subheader: String? = null,
        @field:SerializedName("more_uri") var moreUri: String? = null,
        @field:SerializedName("items") var items: JsonArray,
        @field:SerializedName("extras") var extras: ExtrasEntity? = null
    )
}
