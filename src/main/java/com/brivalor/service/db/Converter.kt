package com.brivalor.service.db

import android.util.LongSparseArray
import androidx.room.TypeConverter
import app.behavior.TrackingParams
import app.behavior.UserBehaviorData
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.QueueItem
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import discover.entity.TimedText
import org.json.JSONObject
import java.util.Date

/**
 * Room column converters of the resume and podcast-download tables: each value is stored as
 * text (JSON) or, for dates, as epoch milliseconds. A null column reads back as the empty value.
 */
class Converter {

    private val gson = Gson()

    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    @TypeConverter
    fun fromTimedTexts(texts: List<TimedText>?): String? = texts?.let { gson.toJson(it) }

    @TypeConverter
    fun toTimedTexts(json: String?): List<TimedText> {
        if (json.isNullOrEmpty()) return emptyList()
        return gson.fromJson(json, object : TypeToken<List<TimedText>>() {}.type) ?: emptyList()
    }

    @TypeConverter
    fun nowPlayingTrackToString(track: MediaTrack?): String? = track?.toJson()?.toString()

    /**
     * A stored track with an "episode" key is a podcast episode; any other is a song.
     */
    @TypeConverter
    fun stringToNowPlayingTrack(json: String?): MediaTrack = readTrack(JSONObject(json ?: "{}"))

    @TypeConverter
    fun trackToString(item: QueueItem?): String? = item?.toJson()?.toString()

    @TypeConverter
    fun stringToTrack(json: String?): QueueItem? {
        if (json.isNullOrEmpty()) return null
        val jsonObject = JSONObject(json)
        val trackJson = jsonObject.optJSONObject("track") ?: JSONObject()
        return QueueItem.fromJson(newTrackFor(trackJson), jsonObject)
    }

    @TypeConverter
    fun trackingsToString(trackings: LongSparseArray<String>?): String? {
        if (trackings == null) return null
        val jsonObject = JSONObject()
        for (i in 0 until trackings.size()) {
            jsonObject.put(trackings.keyAt(i).toString(), trackings.valueAt(i))
        }
        return jsonObject.toString()
    }

    @TypeConverter
    fun stringToTrackings(json: String?): LongSparseArray<String> {
        val trackings = LongSparseArray<String>()
        if (json.isNullOrEmpty()) return trackings
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            trackings.put(key.toLong(), jsonObject.optString(key))
        }
        return trackings
    }

    @TypeConverter
    fun ubDataToString(data: UserBehaviorData?): String? = data?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToUbData(json: String?): UserBehaviorData =
        json?.let { gson.fromJson(it, UserBehaviorData::class.java) } ?: UserBehaviorData()

    @TypeConverter
    fun ubEventToString(params: TrackingParams?): String? = params?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToUbEvent(json: String?): TrackingParams =
        json?.let { gson.fromJson(it, TrackingParams::class.java) } ?: TrackingParams()

    private fun readTrack(trackJson: JSONObject): MediaTrack =
        newTrackFor(trackJson).also { it.parseJson(trackJson) }

    private fun newTrackFor(trackJson: JSONObject): MediaTrack =
        if (trackJson.has("episode")) PlayableEpisode(null, -1) else Track()
}
