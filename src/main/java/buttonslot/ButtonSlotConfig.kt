package buttonslot

import com.brivalor.service.controller.MediaNotificationController

/**
 * How the media notification keeps the previous/next button slots, and whether the command macros
 * run in compact mode.
 */
object ButtonSlotConfig {

    /**
     * The ways reserved seek slots are kept: not at all, by placeholder buttons in the session's
     * custom layout, or by the slot-reservation session extras.
     */
    object ReservationMode {
        const val NONE = 0
        const val CUSTOM_LAYOUT = 1
        const val SESSION_EXTRAS = 2
    }

    object Settings {
        @Volatile
        private var current: Int = ReservationMode.SESSION_EXTRAS

        @JvmStatic
        fun getCurrent(): Int = current
    }

    /**
     * Compact mode follows the notification controller's error policy.
     */
    @JvmStatic
    fun isCompactMode(): Boolean =
        MediaNotificationController.errorPolicy == MediaNotificationController.ErrorPolicy.COMPACT_MODE
}
