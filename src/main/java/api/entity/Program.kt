package api.entity

import com.brivalor.api.implementation.lanrivex.entity.Channel
import com.brivalor.api.implementation.lanrivex.entity.ChannelMember
import com.google.gson.annotations.SerializedName

/**
 * Gson entity for one LanriVex program. Times arrive in seconds. host and channel stay null when
 * the keys are absent.
 */
class Program {
    @JvmField @SerializedName("id") var id: Long = 0
    @JvmField @SerializedName("type") var type: String? = null
    @JvmField @SerializedName("title") var title: String? = null
    @JvmField @SerializedName("subtitle") var subtitle: String? = null
    @JvmField @SerializedName("description") var description: String? = null
    @JvmField @SerializedName("tags") var tags: ArrayList<String>? = null
    @JvmField @SerializedName("live") var live: Boolean = false
    @JvmField @SerializedName("start_time") var startTime: Long = 0
    @JvmField @SerializedName("end_time") var endTime: Long = 0
    @JvmField @SerializedName("cover_url") var coverUrl: String? = null
    @JvmField @SerializedName("image_url") var imageUrl: String? = null
    @JvmField @SerializedName("channel_name") var channelName: String? = null
    @JvmField @SerializedName("is_subscribed") var subscribed: Boolean = false
    @JvmField @SerializedName("host") var host: ChannelMember? = null
    @JvmField @SerializedName("channel") var channel: Channel? = null
}
