/*
 * Holds a subscription change parsed by Gson from snake_case JSON keys, and converts its proration
 * mode text to an integer id and back.
 */
package app.billing.subscription

import com.google.gson.annotations.SerializedName

class SubscriptionChange {
    @SerializedName("product_id")
    var productId = ""

    @SerializedName("proration_mode")
    var prorationMode: String? = null

    @SerializedName("allow_transfer")
    var allowTransfer: Boolean = false

    /**
     * A null or unrecognized mode yields 0; for example "DEFERRED" gives 6.
     */
    fun prorationModeId() = when(prorationMode) {
        MODE_IMMEDIATE_WITH_TIME_PRORATION -> 1
        MODE_IMMEDIATE_WITHOUT_PRORATION -> 3
        MODE_DEFERRED -> 6
        else -> 0
    }

    companion object {
        private const val MODE_IMMEDIATE_WITH_TIME_PRORATION = "IMMEDIATE_WITH_TIME_PRORATION"
        private const val MODE_IMMEDIATE_WITHOUT_PRORATION = "IMMEDIATE_WITHOUT_PRORATION"
        private const val MODE_DEFERRED = "DEFERRED"
        private const val MODE_UNKNOWN_REPLACEMENT = "UNKNOWN_REPLACEMENT_MODE"

        /**
         * Reverses prorationModeId for 1, 3 and 6; any other id, including 0, gives the unknown
         * name.
         */
        fun modeName(id: Int) = when(id) {
            1 -> MODE_IMMEDIATE_WITH_TIME_PRORATION
            3 -> MODE_IMMEDIATE_WITHOUT_PRORATION
            6 -> MODE_DEFERRED
            else -> MODE_UNKNOWN_REPLACEMENT
        }
    }
}
