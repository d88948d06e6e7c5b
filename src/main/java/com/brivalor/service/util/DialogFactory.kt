/*
 * Builds every dialog the app shows as a DialogBuilder: plain reminders, progress spinners,
 * checkbox and text-input forms, and dialogs wrapped around inflated custom views. Each builder is
 * tagged with a view id from ResourceIds, and the click handlers inside custom views close their
 * own dialog by passing that same id to KKApp.dialogQueue.removeDialog. Texts are resolved from
 * KKApp.appContext when a builder is created, and text colours follow DarkModeHelper.isNightMode
 * at that moment. Changing the cache path takes three steps: the single-choice list, an optional
 * confirmation added to the queue, then applyCachePathChange, which pauses downloads, resets the
 * library, clears cover cache, notifies the listener and resumes.
 */
package com.brivalor.service.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.audio2.AppType
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.ResourceIds
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.AuthToken
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.KKEditTextBuilder
import com.brivalor.ui.util.WebBrowserUtil

/**
 * Singleton with no state besides instance, so every call builds a fresh view tree and builder;
 * nothing is cached between dialogs.
 */
object DialogFactory {
    /**
     * The factory itself, as Java callers reach it.
     */
    @JvmField
    val instance = this

    /**
     * Called from applyCachePathChange only after the library reset and cover cache clear, and
     * before any paused download is resumed.
     */
    interface CachePathChangeListener {
        fun onCachePathSelected(context: Context, cachePath: AuthToken)
    }

    /**
     * Used by createCheckboxSelectDialog: onItemCheckChanged gets the 0-based position of the
     * entry in the entries array, onPositiveClick fires on the positive button, and onDismiss
     * fires only when the dialog is cancelled, not after the positive button.
     */
    interface CheckboxDialogListener {
        fun onPositiveClick(context: Context)
        fun onItemCheckChanged(context: Context, index: Int, isChecked: Boolean)
        fun onDismiss(context: Context)
    }

    /**
     * Receives the edit field's text as it is when the confirm button is clicked.
     */
    interface TextInputListener {
        fun onTextConfirmed(context: Context, text: String)
    }

    /**
     * Single confirm button with no callback; the message is whatever the caller passes, and the
     * id is the same one createDjFollowingDialog uses.
     */
    fun createDjFollowingNotice(shouldExit: CharSequence?): DialogBuilder {
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_dj_is_following)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(shouldExit)
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    /**
     * With the default null listener the progress dialog is built with auto-dismiss off.
     */
    fun createLoadingDialog(cancelListener: DialogManager.CancelCallback? = null): DialogBuilder {
        return createProgressDialog(
            ResourceIds.ViewIds.notification_progressing_loading,
            KKApp.appContext.getString(ResourceIds.StringIds.loading),
            cancelListener
        )
    }

    fun createLyricsEditorAlertDialog(
        message: String,
        confirmListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // One OK button that runs confirmListener; there is no title and no negative button.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_lyrics_editor_alert)
            .setMessage(message)
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.ok), confirmListener)
            .build()
    }

    fun createLyricsEditorCompleteDialog(
        isUploadEnable: Boolean,
        uploadListener: DialogManager.ClickCallback?,
        saveLrcListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // The save-lyrics button is always present, as the negative button.
        val builder =
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_lyrics_editor_complete)
                .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.lyrics_editor_complete_msg))
                .setNegativeButton(
                    KKApp.appContext.getString(ResourceIds.StringIds.lyrics_editor_save_lyrics),
                    saveLrcListener
                )

        // The upload button is added only when isUploadEnable is true, so with false the dialog
        // offers saving alone.
        if (isUploadEnable) {
            builder.setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.lyrics_editor_upload),
                uploadListener
            )
        }
        return builder.build()
    }

    fun createLyricsLoadTmpFileDialog(confirmListener: DialogManager.ClickCallback?): DialogBuilder {
        // OK runs confirmListener; the start-over button has no callback of its own.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_lyrics_editor_load_tmp_file)
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.lyrics_editor_load_tmp_file))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.ok), confirmListener)
            .setNegativeButton(
                KKApp.appContext.getString(ResourceIds.StringIds.lyrics_editor_start_over),
                null
            )
            .build()
    }

    /**
     * Full-width tutorial overlay: tapping its root layout and cancelling the dialog both turn the
     * show-tutorial preference off, so either way of leaving it keeps it from coming back.
     */
    fun createLyricsTutorialDialog(): DialogBuilder {
        // Inflated with no parent; inside apply, this is the new view, and the click handler is
        // set before the view is handed to the builder.
        val dialogView = View.inflate(KKApp.appContext, ResourceIds.LayoutIds.dialog_lyrics_tutorial, null).apply {
            findViewById<ConstraintLayout>(ResourceIds.ViewIds.layout_dialog)
                .setOnClickListener { onLyricsTutorialDismissed(it) }
        }
        // Cancelable is set so the cancel listener below can run on back press or outside touch.
        val builder = DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_lyrics_tutorial_pinch)
            .setCancelable(true)
            .setCustomView(dialogView)

        // A PHONE value picks the full-screen dialog theme; any other value gets the AppCompat
        // MinWidth dialog theme. createCustomViewDialog makes the same choice.
        if (KKApp.logoutReason == AppType.PHONE) {
            builder.setTheme(ResourceIds.StyleIds.Theme_AppCompat_DayNight_Dialog_FullScreen)
        } else {
            builder.setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth)
        }
        // Cancelling clears the same preference as tapping the layout, without an explicit queue
        // removal.
        builder.setCancelListener(object: DialogManager.CancelCallback() {
            override fun onCancelled(context: Context, dialog: DialogInterface?) {
                PreferenceManager2.userScopedStoreS.setShowLyricsTutorial(false)
            }
        })

        return builder.build()
    }

    /**
     * Removes the dialog by the same id the tutorial builder was given, then turns the tutorial
     * preference off; the tapped view is not used.
     */
    private fun onLyricsTutorialDismissed(v: View) {
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_lyrics_tutorial_pinch)
        PreferenceManager2.userScopedStoreS.setShowLyricsTutorial(false)
    }

    fun createNeedLoginDialog(
        positiveButtonOnClickListener: DialogManager.ClickCallback?,
        negativeButtonOnClickListener: DialogManager.ClickCallback?,
        cancelListener: DialogManager.CancelCallback?
    ): DialogBuilder {
        // Both buttons and the cancel path get the caller's own callbacks, so each may be null
        // independently.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_need_to_login)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_need_to_login))
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.go_online),
                positiveButtonOnClickListener
            )
            .setNegativeButton(
                KKApp.appContext.getString(ResourceIds.StringIds.cancel),
                negativeButtonOnClickListener
            )
            .setCancelListener(cancelListener)
            .build()
    }

    fun createNetworkConnectionLostDialog(confirmListener: DialogManager.ClickCallback?): DialogBuilder {
        // Single confirm button running confirmListener.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_connection_lost)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_network_connection_lost))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .build()
    }

    fun createNetworkUnstableDialog(): DialogBuilder {
        // Single OK button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_check_network_connection)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_network_unstable_mih))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.ok), null)
            .build()
    }

    fun createNetworkUnstableVideoDialog(
        confirmListener: DialogManager.ClickCallback?,
        cancelListener: DialogManager.CancelCallback?
    ): DialogBuilder {
        // Confirm and cancel each run their own caller callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_unstable_video)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_network_unstable_video))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setCancelListener(cancelListener)
            .build()
    }

    fun createNoSdCardDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_no_sd_card)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_no_sd_card))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createPermissionDeniedDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButtonOnClickListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // Title and message come from the caller; only the go-to-settings button has a callback,
        // cancel has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_permission_denied)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.go_to_settings),
                positiveButtonOnClickListener
            )
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createPlayMvFailedDialog(
        confirmListener: DialogManager.ClickCallback?,
        cancelListener: DialogManager.CancelCallback?
    ): DialogBuilder {
        // Confirm and cancel each run their own caller callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_play_mv_failed)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_play_mv_failed))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setCancelListener(cancelListener)
            .build()
    }

    fun createPlaylistEmptyDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_playlist_is_empty)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_playlist_is_empty))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createPlaylistNotExistDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_playlist_not_exist)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_playlist_not_exist))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    /**
     * Shared spinner builder behind the loading, sending and validating-login dialogs; the
     * caller's id is what later identifies the dialog.
     */
    fun createProgressDialog(
        id: Int,
        message: CharSequence? = null,
        cancelListener: DialogManager.CancelCallback? = null
    ): DialogBuilder {
        val dialogView = View.inflate(KKApp.appContext, ResourceIds.LayoutIds.layout_progress_dialog, null).apply {
            // Null or empty message falls back to the loading string: message "" shows the loading
            // text, message "Saving" shows "Saving".
            findViewById<TextView>(ResourceIds.ViewIds.message)
                .text = if (message != null && message.isNotEmpty()) {
                message
            } else {
                KKApp.appContext.getString(ResourceIds.StringIds.loading)
            }

            // Same TextView looked up again; white text at night, black by day.
            findViewById<TextView>(ResourceIds.ViewIds.message)
                .setTextColor(if (DarkModeHelper.isNightMode()) Color.WHITE else Color.BLACK)
        }

        // The icon value is passed only on API 24 and above; below that null is passed.
        val icon = if (Build.VERSION.SDK_INT >= 24) 1_000 else null

        // Auto-dismiss is on exactly when a cancel listener is supplied, so createLoadingDialog()
        // with no argument is built with it off.
        return DialogBuilder.AlertBuilder(id)
            .setAutoDismiss(cancelListener != null)
            .setIconResId(icon)
            .setCancelListener(cancelListener)
            .setCustomView(dialogView)
            .build()
    }

    /**
     * Rating prompt whose three buttons all remove the dialog by notification_rate_on_google_play;
     * rate also logs a screen and opens the store page, and feedback opens the feedback page.
     */
    fun createRateDialog(activity: Activity?): DialogBuilder {
        val dialogView = View.inflate(KKApp.appContext, ResourceIds.LayoutIds.layout_notification_rate_on_google_play, null).apply {
            findViewById<View>(ResourceIds.ViewIds.button_rate).setOnClickListener {
                onRateClicked(activity, it)
            }

            findViewById<View>(ResourceIds.ViewIds.button_send_feedback).setOnClickListener {
                onSendFeedbackClicked(it)
            }

            findViewById<View>(ResourceIds.ViewIds.button_close).setOnClickListener {
                onRateCloseClicked(it)
            }

            // The button strip gets the opposite of the text rule: black background at night,
            // white by day.
            findViewById<View>(ResourceIds.ViewIds.layout_button_list).setBackgroundColor(
                if (DarkModeHelper.isNightMode()) Color.BLACK else Color.WHITE
            )
        }

        // The rounded border drawable is loaded only when an activity is given; with null, setIcon
        // receives null.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_rate_on_google_play)
            .setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
            .setCustomView(dialogView)
            .setIcon(activity?.let { AppCompatResources.getDrawable(it, ResourceIds.Drawables.bg_border_white_rounded_10dp) })
            .build()
    }

    private fun onRateClicked(activity: Activity?, v: View) {
        FirebaseAnalyticsUtils.setCurrentScreen(activity, "Rating Invitation")
        WebBrowserUtil.browse(KKApp.appContext, "market://details?id=" + KKApp.appContext.packageName)
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_rate_on_google_play)
    }

    private fun onSendFeedbackClicked(v: View) {
        // The page URL is the API endpoint's wsUrl followed by /software?source=rating, read when
        // the button is clicked.
        WebBrowserUtil.browse(KKApp.appContext, BaseApi.apiInfo.endpoint.wsUrl + "/software?source=rating")
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_rate_on_google_play)
    }

    private fun onRateCloseClicked(v: View) {
        // Only removes the prompt; no browsing or logging.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_rate_on_google_play)
    }

    fun createRemoveCollectionDialog(
        okOnClickListener: DialogManager.ClickCallback?,
        cancelOnClickListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // Confirm and cancel buttons each run their own caller callback; the title and texts are
        // the uncollect strings.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_playlist_is_empty)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.remove_collection))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.uncollect_item_description))
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.uncollect_item_confirm),
                okOnClickListener
            )
            .setNegativeButton(
                KKApp.appContext.getString(ResourceIds.StringIds.uncollect_item_cancel),
                cancelOnClickListener
            )
            .build()
    }

    /**
     * Adapts two lambdas into ClickCallbacks for createRemoveCollectionDialog; the dialog and
     * which values are dropped.
     */
    fun createRemoveCollectionDialogWithActions(
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ): DialogBuilder {
        return createRemoveCollectionDialog(
            object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    positiveAction.invoke()
                }
            },
            object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    negativeAction.invoke()
                }
            }
        )
    }

    /**
     * Single-choice list of storage locations with the current cache path preselected; picking one
     * either applies it at once or queues a confirmation first.
     */
    fun createSelectCachePathDialog(
        changeListener: CachePathChangeListener?,
        cancelListener: DialogManager.CancelCallback?
    ): DialogBuilder {
        // Directories and option labels are read once here, and the click handler indexes both
        // with the same which, so the two lists must match in order and length.
        val storageDirs = CacheUtils.getStorageDirs(KKApp.appContext)
        // A current path that is not in the list gives -1, which is raised to 0: dirs [A, B] with
        // cachePath C preselect A.
        val index = storageDirs.indexOfFirst {
            it == PreferenceManager2.userScopedStoreN.cachePath
        }.coerceAtLeast(0)
        val storageOptions = CacheUtils.getStorageOptions(KKApp.appContext)
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_select_cache_path)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.select_cache_path_title))
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .setSingleChoiceItems(storageOptions?.let { arrayOf<CharSequence>(*it) }, index, object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    // Any open no-space or low-space storage warning is removed as soon as a row
                    // is picked.
                    KKApp.dialogQueue.apply {
                        removeDialog(ResourceIds.ViewIds.notification_no_sd_card_space)
                        removeDialog(ResourceIds.ViewIds.notification_low_sd_card_space)
                    }

                    // Directories and the current index are read again at click time, so the size
                    // check and comparison use the current state, not the state at build time.
                    val dirs = CacheUtils.getStorageDirs(context)
                    val currentIndex = dirs.indexOfFirst {
                        it == PreferenceManager2.userScopedStoreN.cachePath
                    }.coerceAtLeast(0)
                    // The chosen path pairs storageDirs[which] from build time with its label.
                    val cachePath = AuthToken(storageDirs[which], storageOptions[which].toString())
                    // A null libraryManager counts as zero tracks, so the change is applied
                    // without confirmation.
                    val tracksInOtherDir = KKApp.libraryManager?.getDownloadedTracksFiltered()?.size ?: 0

                    // Switching to another storage with downloaded tracks needs a confirmation first
                    if (tracksInOtherDir > 0 && dirs.size > 1 && which != currentIndex) {
                        // With 3 downloaded tracks, 2 dirs, current index 0: picking row 1 asks
                        // first, picking row 0 applies directly; with 0 tracks or only 1 dir it
                        // always applies directly.
                        confirmCachePathChange(changeListener, cachePath)
                    } else {
                        // Also reached when the user reselects the current location, which still
                        // resets the library and clears cover cache.
                        applyCachePathChange(context, changeListener, cachePath)
                    }
                }
            })
            .setCancelListener(cancelListener)
            .build()
    }

    /**
     * Queues a second dialog; only its positive button applies the change, and cancel leaves the
     * cache path as it was.
     */
    private fun confirmCachePathChange(changeListener: CachePathChangeListener?, cachePath: AuthToken) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_re_download_all_file)
                .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_switch_cache_path))
                .setPositiveButton(
                    KKApp.appContext.getString(ResourceIds.StringIds.confirm_change),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            applyCachePathChange(context, changeListener, cachePath)
                        }
                    }
                )
                .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
                .build()
        )
    }

    /**
     * Order matters: downloads are paused before the library reset so nothing is written during
     * it, and resumed only after the listener has switched the path.
     */
    private fun applyCachePathChange(
        context: Context,
        changeListener: CachePathChangeListener?,
        cachePath: AuthToken
    ) {
        // apply returns the Boolean itself, so needResume records whether a download was running
        // before pause was called.
        val needResume = KKApp.downloader.isDownloading().apply {
            if (this) {
                KKApp.downloader.pause()
            }
        }

        // Skipped when libraryManager is null; cover cache is cleared regardless.
        KKApp.libraryManager?.reset(true)
        CacheUtils.clearCoverCache()
        changeListener?.onCachePathSelected(context, cachePath)

        // Downloads that were not running before the change stay stopped.
        if (needResume) {
            KKApp.downloader.resume()
        }
    }

    /**
     * The Runnable is always wrapped in a non-null CancelCallback, so this spinner is built with
     * auto-dismiss on even when cancelListener is null; a null Runnable just does nothing on
     * cancel.
     */
    fun createSendingProgressDialog(cancelListener: Runnable?): DialogBuilder {
        return createProgressDialog(
            ResourceIds.ViewIds.notification_progressing_sending,
            KKApp.appContext.getString(ResourceIds.StringIds.progress_sending),
            object : DialogManager.CancelCallback() {
                override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
                    cancelListener?.run()
                }
            }
        )
    }

    /**
     * Cancelable dialog around a caller-built view; the caller's id identifies it and the dismiss
     * callback may be null.
     */
    fun createCustomViewDialog(
        id: Int,
        customView: View,
        dismissListener: DialogManager.DismissCallback? = null
    ): DialogBuilder {

        val builder = DialogBuilder.AlertBuilder(id)
            .setCancelable(true)
            .setCustomView(customView)

        // On PHONE the slide-in-up animation is started on the view right away, before the dialog
        // is built or shown.
        if (KKApp.logoutReason == AppType.PHONE) {
            // Animation for full screen dialog
            customView.startAnimation(
                AnimationUtils.loadAnimation(KKApp.appContext, ResourceIds.AnimRes.slide_in_up)
            )

            builder.setTheme(ResourceIds.StyleIds.Theme_AppCompat_DayNight_Dialog_FullScreen)
        } else {
            builder.setTheme(androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth)
        }

        // Passed through even when null.
        builder.setOnDismissCallback(dismissListener)
        return builder.build()
    }

    fun createStopFollowToContinueDialog(confirmListener: DialogManager.ClickCallback?): DialogBuilder {
        // Confirm runs confirmListener; cancel has no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_stop_follow_to_continue)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_stop_follow_to_continue))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createStopFollowToOnAirDialog(
        onAirAudioNoticeConfirmListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // The broadcasting button runs the caller's callback; keep-following has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_stop_follow_to_on_air)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_stop_follow_to_on_air))
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.lanrivex_broadcasting),
                onAirAudioNoticeConfirmListener
            )
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.keep_following), null)
            .build()
    }

    fun createStopNowPlayingToOnAirDialog(
        onAirAudioNoticeConfirmListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // The stay-on-air button runs the caller's callback; the next-time button has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_stop_nowplaying_audio_to_on_air)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_stop_nowplaying_audio_to_on_air))
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.stay_on_air),
                onAirAudioNoticeConfirmListener
            )
            .setNegativeButton(
                KKApp.appContext.getString(ResourceIds.StringIds.go_on_air_next_time),
                null
            )
            .build()
    }

    /**
     * Without a listener the spinner is built with auto-dismiss off.
     */
    fun createValidatingLoginDialog(listener: DialogManager.CancelCallback? = null): DialogBuilder {
        return createProgressDialog(
            ResourceIds.ViewIds.notification_progressing_validating_login,
            KKApp.appContext.getString(ResourceIds.StringIds.progress_validating_login),
            listener
        )
    }

    fun createAdditionalFeesDialog(confirmListener: DialogManager.ClickCallback?): DialogBuilder {
        // The network-alert OK button runs confirmListener; cancel has no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_additional_fees_with_video)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_additional_network_fees_with_video))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.ok_network_alert), confirmListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createAllSongsDownloadingDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_all_songs_downloading)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_all_songs_downloaded))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createAllSongsDownloadedDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_all_songs_downloaded)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_all_songs_downloading))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    /**
     * Form with one checkbox per entry plus a hint label; empty entries produce no checkboxes,
     * only the hint and the positive button.
     */
    fun createCheckboxSelectDialog(
        id: Int,
        title: CharSequence?,
        hint: CharSequence?,
        entries: Array<CharSequence>,
        positiveButton: CharSequence,
        listener: CheckboxDialogListener?
    ): DialogBuilder {
        // The hint may be null, which leaves the label empty.
        val dialogView = View.inflate(KKApp.appContext, ResourceIds.LayoutIds.dialog_checkbox_select, null).apply {
            findViewById<TextView>(ResourceIds.ViewIds.label_text).text = hint
            findViewById<TextView>(ResourceIds.ViewIds.label_text).setTextColor(
                if (DarkModeHelper.isNightMode()) Color.WHITE else Color.BLACK
            )

            val layout = findViewById<LinearLayout>(ResourceIds.ViewIds.layout_checkbox)
            // Checkboxes are added in array order, so the index reported back matches the position
            // in entries.
            for (i in entries.indices) {
                // Built with the application context and added to the layout first, then given its
                // text, focus, 18sp text size and checkbox drawable.
                val checkBox = CheckBox(KKApp.appContext).apply {
                    layout.addView(this)
                    text = entries[i]
                    isFocusable = true
                    setTextColor(if (DarkModeHelper.isNightMode()) Color.WHITE else Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setButtonDrawable(ResourceIds.Drawables.selector_ic_checkbox)
                }

                // Each listener captures its own i, so toggling the third box reports index 2.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckboxChanged(listener, checkBox, i, buttonView, isChecked)
                }
            }
        }

        // Positive calls onPositiveClick and cancel calls onDismiss; the listener may be null, in
        // which case both do nothing.
        return DialogBuilder.AlertBuilder(id)
            .setTitle(title)
            .setCustomView(dialogView)
            .setPositiveButton(
                positiveButton,
                object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        listener?.onPositiveClick(context)
                    }
                }
            )
            .setCancelListener(object : DialogManager.CancelCallback() {
                override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
                    listener?.onDismiss(context)
                }
            })
            .build()
    }

    /**
     * Forwards the index and new state with the checkbox's context; buttonView is not used.
     */
    private fun onCheckboxChanged(
        listener: CheckboxDialogListener?,
        checkBox: CheckBox,
        i: Int,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        listener?.onItemCheckChanged(checkBox.context, i, isChecked)
    }

    fun createCplAvoidFeatureDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_cpl_avoid_feature)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.cpl_syncing_avoid_feature))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createDeleteDuplicateTracksDialog(
        playlist: CplPlaylist,
        positiveClickListener: DialogManager.ClickCallback
    ): DialogBuilder {
        // The playlist name is formatted into the prompt string; confirm runs the required
        // callback and cancel has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_delete_duplicate_tracks)
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.duplicate_songs_prompt, playlist.name))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), positiveClickListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createDjFollowingDialog(
        shouldExit: CharSequence?,
        confirmListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // Confirm runs confirmListener; cancel has no callback; same id as
        // createDjFollowingNotice.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_dj_is_following)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(shouldExit)
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createMyboxDjDifferentTerritoryDialog(confirmListener: DialogManager.ClickCallback?): DialogBuilder {
        // Confirm runs confirmListener; cancel has no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_mybox_dj_in_different_territory)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_dj_in_different_territory))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createDownloadAllDialog(
        warnings: CharSequence?,
        confirmListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // The caller's warnings text is the message; confirm-download runs confirmListener.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_download_all)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(warnings)
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm_download), confirmListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    /**
     * The hint, the edit text and the clear button all live in dialogView, and KKEditTextBuilder
     * wraps that same view.
     */
    fun createEditPlaylistNameDialog(
        id: Int,
        title: CharSequence?,
        hint: CharSequence?,
        initialText: CharSequence?,
        inputListener: TextInputListener?,
        cancelOnClickListener: DialogManager.ClickCallback?
    ): DialogBuilder {
        // Hint label and edit field get night-mode colours, and the clear button empties the
        // field.
        val dialogView = View.inflate(KKApp.appContext, ResourceIds.LayoutIds.dialog_edit_playlist_name, null).apply {
            findViewById<TextView>(ResourceIds.ViewIds.label_text).text = hint
            findViewById<TextView>(ResourceIds.ViewIds.label_text).setTextColor(
                if (DarkModeHelper.isNightMode()) Color.WHITE else Color.BLACK
            )

            (findViewById<View>(ResourceIds.ViewIds.text_edit) as EditText).setTextColor(
                if (DarkModeHelper.isNightMode()) Color.WHITE else Color.BLACK
            )

            // Inside apply, this is dialogView, so clearing searches the field within this
            // dialog's own view.
            findViewById<View>(ResourceIds.ViewIds.button_clear_text).setOnClickListener {
                clearEditText(this, it)
            }
        }

        // Seeded with initialText as a String; a null initialText passes null.
        val editTextBuilder = KKEditTextBuilder(dialogView).apply {
            setText(initialText?.toString())
        }

        return DialogBuilder.AlertBuilder(id)
            .setCustomView(dialogView)
            .setTitle(title)
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.confirm),
                object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        // The text is read at click time, so everything typed after the dialog was
                        // built is included.
                        inputListener?.onTextConfirmed(context, editTextBuilder.text)
                    }
                }
            )
            .setNegativeButton(
                KKApp.appContext.getString(ResourceIds.StringIds.cancel),
                object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        // The negative button forwards to cancelOnClickListener.onClicked with the
                        // dialog and which values it received.
                        cancelOnClickListener?.onClicked(context, dialog, which)
                    }
                }
            )
            .setCancelListener(object : DialogManager.CancelCallback() {
                override fun onCancelled(context: Context, dialogInterface: DialogInterface?) {
                    // Cancelling reuses the negative callback with which 0, so callers get the
                    // same call for the cancel button and for dismissal by cancel.
                    cancelOnClickListener?.onClicked(context, dialogInterface, 0)
                }
            })
            .build()
    }

    /**
     * Sets the field found in dialogView to an empty string; the clicked view is not used.
     */
    private fun clearEditText(dialogView: View, v: View) {
        dialogView.findViewById<EditText>(ResourceIds.ViewIds.text_edit).setText("")
    }

    fun createEmptyPlaylistNameDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_empty_playlist_name)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_empty_playlist_name))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createErrorDialog(): DialogBuilder {
        // Single confirm button with no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_error)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_error_please_retry))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    /**
     * The reminder with the given message, as the Listen With bubble shows a refused join or a
     * broken channel.
     */
    fun createMessageDialog(message: String?): DialogBuilder {
        // Uses the notification_error id, the same as createErrorDialog; a null message is passed
        // as is.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_error)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(message)
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), null)
            .build()
    }

    fun createFailedToOpenGooglePlayDialog(
        confirmListener: DialogManager.ClickCallback?,
        cancelListener: DialogManager.CancelCallback?
    ): DialogBuilder {
        // Confirm and cancel each run their own caller callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_failed_to_open_google_play)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_failed_to_open_google_play))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), confirmListener)
            .setCancelListener(cancelListener)
            .build()
    }

    fun createFeedbackNetworkErrorDialog(): DialogBuilder {
        // No title; the dismiss button has no callback.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_feedback_network_error)
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.feedback_network_error))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.dismiss), null)
            .build()
    }

    fun createFollowingDjErrorDialog(id: DialogManager.ClickCallback?): DialogBuilder {
        // The parameter named id is the click callback for the action button; cancel has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_following_dj_error)
            .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.api_error_message))
            .setPositiveButton(
                KKApp.appContext.getString(ResourceIds.StringIds.api_error_action_button_message),
                id
            )
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }

    fun createClearTracksNotListedDialog(positiveClickListener: DialogManager.ClickCallback): DialogBuilder {
        // No title; confirm runs the required callback and cancel has none.
        return DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_clear_tracks_not_listed)
            .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.clear_songs_prompt))
            .setPositiveButton(KKApp.appContext.getString(ResourceIds.StringIds.confirm), positiveClickListener)
            .setNegativeButton(KKApp.appContext.getString(ResourceIds.StringIds.cancel), null)
            .build()
    }
}
