package subscribe

/**
 * @property type
 * @property id
 * @property isSubscribed is un-subscribe by default
 */
data class SubscribeInfo(var type: String = "",
                         var id: Long = -1,
                         var isSubscribed: Boolean = false)
