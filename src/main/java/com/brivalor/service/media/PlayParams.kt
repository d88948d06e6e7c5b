package com.brivalor.service.media

import android.util.LongSparseArray
import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.behavior.UserBehaviorData
import java.io.Serializable

/**
 * Where a play list came from: its type (1-8 local library, 13 online playlist, 14 album, 15 top
 * hits, 17 song, 22 session error, 30 auto play ...), its key and title, with the behaviour data
 * and tracking fields sent with each play. ResumeParams stores the same fields.
 */
class PlayParams @JvmOverloads constructor(
    @JvmField var type: Int = -1,
    key: Any? = "",
    title: String? = "",
) : Serializable {

    @JvmField
    var key: String = key?.toString() ?: ""

    @JvmField
    var title: String = title ?: ""

    @JvmField
    var subtitle: String = ""

    @JvmField
    var hasNext = false

    @JvmField
    var index = -1

    @JvmField
    var sourceType = ""

    @JvmField
    var sourceId = ""

    /**
     * Tracking string of each track, by track id, as the server sent it with the list.
     */
    @JvmField
    var trackings = LongSparseArray<String>()

    @JvmField
    var trackNames: List<String> = emptyList()

    @JvmField
    var behaviorData = UserBehaviorData()

    @JvmField
    val trackingParams = TrackingParams()

    // Callers name the behaviour data and the tracking object in several ways; each is the same
    // object.
    var eventLogBuilder: UserBehaviorData
        get() = behaviorData
        set(value) { behaviorData = value }
    val source: UserBehaviorData get() = behaviorData
    @JvmField val ubEvent = trackingParams
    @JvmField val trackInfo = trackingParams
    @JvmField val trackingInfo = trackingParams
    @JvmField val sourceInfo = trackingParams
    @JvmField val logSource = trackingParams
    @JvmField val streamEndInfo = trackingParams
    @JvmField val streamEndData = trackingParams

    /**
     * Fills the tracking fields from the behaviour data, as done once before the list is played.
     */
    fun build(): PlayParams {
        trackingParams.applyData(behaviorData, this)
        return this
    }

    fun prepare(): PlayParams = build()

    fun setBehaviorData(data: UserBehaviorData): PlayParams {
        behaviorData = data
        return this
    }

    fun withBehaviorData(data: UserBehaviorData): PlayParams = setBehaviorData(data)

    fun setBehavior(data: UserBehaviorData): PlayParams = setBehaviorData(data)

    fun setBehaviorCriteria(data: UserBehaviorData): PlayParams = setBehaviorData(data)

    fun setUserBehaviorData(data: UserBehaviorData): PlayParams = setBehaviorData(data)

    fun setCriteria(criteria: BehaviorCriteria?): PlayParams {
        behaviorData.setCriteria(criteria)
        return this
    }

    /**
     * A list that continues another one (auto play) takes over its behaviour data and its
     * tracking fields.
     */
    fun setStartPosition(data: UserBehaviorData, tracking: TrackingParams) {
        behaviorData = data
        trackingParams.params.putAll(tracking.params)
        trackingParams.autoPlay = tracking.autoPlay
    }

    fun setTrackNames(names: List<String>?) {
        trackNames = names ?: emptyList()
    }

    /**
     * Mix lists (type 30, auto play) are built by the server and may differ at each load.
     */
    fun isMix(): Boolean = type == 30

    fun getSourceKey(trackId: Long): String? = trackings.get(trackId)
}
