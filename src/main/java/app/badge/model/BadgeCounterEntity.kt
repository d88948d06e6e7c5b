/*
 * Gson model for one badge counter. It holds an identifier, type, title and image, the current and
 * achieved values, the update time, optional metadata, an action link and a submitted flag.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

/**
 * Only meta has a default value, so every other property must be passed when this class is
 * constructed directly.
 */
data class BadgeCounterEntity(
    @SerializedName("id")
    var id: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("image_url")
    var imageUrl: String,

    @SerializedName("current")
    var current: CounterValueEntity,

    @SerializedName("achieved")
    var achieved: CounterValueEntity,

    @SerializedName("updated_at")
    var updatedAt: Long,

    @SerializedName("meta")
    var meta: List<CounterMetaEntity>? = null,

    @SerializedName("action_url")
    var actionUrl: String,

    @SerializedName("is_submitted")
    var isSubmitted: Boolean
)
