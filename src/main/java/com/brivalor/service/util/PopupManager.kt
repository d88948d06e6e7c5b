/*
 * Decides whether a popup should appear at a given moment and runs the action registered for it.
 * Actions live in a concurrent map that a PopupRegistrar fills through registerPopups. showPopup
 * runs the action for a moment, so popups can only show once registration has happened.
 * shouldShowPopup reads dates and shown flags from the popup-moment preferences, plus the
 * in-memory firstPlayShown flag, and returns true for moments it has no rule for.
 */
package com.brivalor.service.util

import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent

object PopupManager : KoinComponent {
    enum class PopupMoment {
        LEADING_PAGE_TEXT,
        LEADING_PAGE_MEDIA,
        FREE_TRIAL,
        FREE_TRIAL_DOWNLOAD,
        FREE_TRIAL_BE_A_DJ,
        FREE_TRIAL_LIVE,
        FREE_TRIAL_CHROMECAST,
        PROMOTION_LISTEN_WITH_DJ,
        SP_NOT_LICENSED,
        AFTER_PLAYING_SHORTEN_SONG,
        EXPIRED_MEMBERSHIP_PLAY_MUSIC,
        VALID_HIFI_USER_FIRST_PLAY_HIFI,
        VISITOR_FIRST_PLAY,
        VISITOR_PREMIUM_FIRST_PLAY,
        VISITOR_UNAUTHORIZED_FUNCTION,
        VISITOR_PREMIUM_UNAUTHORIZED_FUNCTION,
        PLAY_NOW_ENJOY_THE_BRAND_NEW_FOR_YOU
    }

    /**
     * The registrar receives this same map and may add or replace entries, and each moment holds
     * at most one action.
     */
    private val popupActions = ConcurrentHashMap<PopupMoment, Runnable>()
    /**
     * Returned negated for VISITOR_FIRST_PLAY.
     */
    var firstPlayShown = false

    fun shouldShowPopup(moment: PopupMoment): Boolean {
        when (moment) {
            // Shows at most once per calendar day. With no stored date it returns true; otherwise
            // only DAY_OF_YEAR is compared, so a stored day 64 with today at 64 gives false, and
            // today at 65 gives true.
            PopupMoment.AFTER_PLAYING_SHORTEN_SONG -> {
                val popupTimestamp: Date = PreferenceManager2
                    .getPopUpMomentPreference()
                    .getShortenSongPlayDate()
                    ?: return true
                // Both calendars take the default locale and the default time zone, so the day
                // boundary follows the device settings.
                val cal = Calendar.getInstance(Locale.getDefault())
                val popupCal = Calendar.getInstance(Locale.getDefault())
                popupCal.time = popupTimestamp
                return !(popupCal[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR])
            }
            // Same day-of-year rule, keyed on the stored first-play date instead of the
            // shortened-song date.
            PopupMoment.EXPIRED_MEMBERSHIP_PLAY_MUSIC -> {
                val popupTimestamp: Date = PreferenceManager2
                    .getPopUpMomentPreference()
                    .getFirstPlayDate()
                    ?: return true
                val cal = Calendar.getInstance(Locale.getDefault())
                val popupCal = Calendar.getInstance(Locale.getDefault())
                popupCal.time = popupTimestamp
                return !(popupCal[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR])
            }
            PopupMoment.VALID_HIFI_USER_FIRST_PLAY_HIFI -> {
                // This moment and the brand-new moment use flags read from the popup-moment
                // preferences. VISITOR_FIRST_PLAY instead uses firstPlayShown, a field of this
                // object that starts false.
                return !PreferenceManager2.getPopUpMomentPreference().isValidHifiFirstPlayingDialogShown()
            }
            PopupMoment.VISITOR_FIRST_PLAY -> {
                return !firstPlayShown
            }
            PopupMoment.PLAY_NOW_ENJOY_THE_BRAND_NEW_FOR_YOU -> {
                return !PreferenceManager2.getPopUpMomentPreference().isEnjoyBrandNewDialogShown()
            }
            else -> {
            }
        }
        // Every other moment, including all free-trial ones, has no condition here and gets true.
        return true
    }

    fun showPopup(moment: PopupMoment) {
        KKDebug.info("show pop-up dialog : moment = $moment")
        // A moment with no registered action is skipped silently, after the log line has been
        // written.
        val runnable = popupActions[moment]
        if (runnable != null) {
            runnable.run()
        }
    }

    /**
     * The live map is handed over, so entries the registrar puts for moments already present
     * replace the earlier actions.
     */
    fun registerPopups(factory: PopupRegistrar) {
        factory.populate(popupActions)
    }

    interface PopupRegistrar {
        fun populate(actions: ConcurrentHashMap<PopupMoment, Runnable>);
    }
}
