package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_tutorial_42".
 */
class TutorialPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: TutorialPreferences? = null

        fun forUser(context: Context, userKey: String): TutorialPreferences {
            val fileName = "pref_tutorial_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = TutorialPreferences(context, fileName)
            }
            return instance!!
        }
    }

    // The theme red point: raised while the theme tutorial is pending or new themes came back,
    // cleared when the tutorial is dismissed.
    fun isThemeNew(): Boolean = preferences.getBoolean("key_theme_new", false)

    val isTutorialShown: Boolean
        get() = isThemeNew()

    fun setTutorialPending(pending: Boolean) = preferences.edit().putBoolean("key_theme_new", pending).apply()

    fun setThemeAvailable(available: Boolean) = setTutorialPending(available)

    fun isAutoPlayTipShown(): Boolean = preferences.getBoolean("key_auto_play_tip_shown", false)

    fun setAutoPlayTipShown(shown: Boolean) = preferences.edit().putBoolean("key_auto_play_tip_shown", shown).apply()

    fun shouldShowChatroomTip(): Boolean = preferences.getBoolean("key_show_chatroom_tip", true)

    fun setShouldShowChatroomTip(show: Boolean) = preferences.edit().putBoolean("key_show_chatroom_tip", show).apply()

    fun isOverlayPermissionPromptEnabled(): Boolean = preferences.getBoolean("key_overlay_permission_prompt", true)

    fun setOverlayPermissionPromptEnabled(enabled: Boolean) = preferences.edit().putBoolean("key_overlay_permission_prompt", enabled).apply()

    // True until the audio DJ first-open tips have been queued once.
    val isFirstOpenTipsPending: Boolean
        get() = preferences.getBoolean("key_first_open_tips_pending", true)

    fun markFirstOpenTipsShown() = preferences.edit().putBoolean("key_first_open_tips_pending", false).apply()

    fun setEpisodeCollectTooltipShown(shown: Boolean) = preferences.edit().putBoolean("key_episode_collect_tooltip_shown", shown).apply()

    // Cleared once the lyrics pinch tutorial has been dismissed or cancelled.
    fun setShowLyricsTutorial(show: Boolean) = preferences.edit().putBoolean("key_show_lyrics_tutorial", show).apply()

    fun isShowLyricsTutorial(): Boolean = preferences.getBoolean("key_show_lyrics_tutorial", true)

    // The artist club's join tooltip and its membership tip, each kept away once dismissed.
    fun isJoinToolTipDismissed(): Boolean = preferences.getBoolean("key_artist_club_join_tooltip_dismissed", false)

    fun setJoinToolTipDismissed(dismissed: Boolean) = preferences.edit().putBoolean("key_artist_club_join_tooltip_dismissed", dismissed).apply()

    fun isMembershipTipDismissed(): Boolean = preferences.getBoolean("key_artist_club_membership_tip_dismissed", false)

    fun setMembershipTipDismissed(dismissed: Boolean) = preferences.edit().putBoolean("key_artist_club_membership_tip_dismissed", dismissed).apply()
}
