/*
 * Drives a live stage session for a view. toggleStage either ends the current stage, asks the view
 * to prompt for overlay permission, or starts stage creation. Creation runs as a coroutine on the
 * main scope: it shows a loading dialog and collects the repository's schedule flow. For each
 * emission it starts the stage, refreshes the view and removes the dialog. Stage state is held by
 * LanriVexLiveController; the presenter keeps only the view and the creation job.
 */
package com.brivalor.lanrivex.presenter

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.provider.Settings
import com.brivalor.domain.repository.BroadcastRepository
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import app.playback.events.NoopListener
import app.playback.events.PlaybackListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.mode.CreateNewStageInfo
import java.util.Locale

class LiveDjPresenter(
    private val channelController: ChannelController,
    private val lanriVexRepository: BroadcastRepository
) : CoroutineScope by MainScope() {

    /**
     * Null until setView is called; after detachView it holds a NoopListener, so later callbacks
     * are dropped.
     */
    private var view: PlaybackListener2? = null
    /**
     * The pending creation job; any earlier job is cancelled before a new one is stored here.
     */
    private var createStageJob: Job? = null

    fun setView(view: PlaybackListener2) {
        this.view = view
    }

    fun stopIfActive() {
        if (LanriVexLiveController.getStageState() == 1) {
            endStage()
        }
    }

    fun detachView() {
        view = NoopListener()
        // A job cancelled here leaves its loading dialog behind, so that dialog is removed once the
        // job has ended: after the fragment transaction that destroyed the view, never inside it.
        createStageJob?.invokeOnCompletion { if (it != null) KKApp.dialogQueue.removeDialog(R.id.notification_progressing_loading) }
        createStageJob?.cancel()
    }

    /**
     * Integer division drops milliseconds. Example: start at 1_000 ms and serverTime 3_726_000
     * gives 3725 s, which is 1 h, 2 min, 5 s, so "01:02:05". Under an hour only minutes and
     * seconds are shown.
     */
    fun formatElapsedTime(serverTime: Long): String {
        val secondPlayed = (serverTime - LanriVexLiveController.getStageStartTime()) / 1000
        val hour = secondPlayed / 3600
        val minute = secondPlayed / 60 % 60
        val second = secondPlayed % 60
        return if (hour > 0) String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
        else String.format(Locale.getDefault(), "%02d:%02d", minute, second)
    }

    fun refreshView() {
        view?.onPositionChanged(LanriVexLiveController.getStageState())
    }

    fun resumeStage() {
        LanriVexLiveController.resumeStage()
    }

    /**
     * Ending takes priority. When the prompt is needed, its preference is switched off first so it
     * is offered only once, and creation is not started on that path.
     */
    fun toggleStage() {
        if (isInStage()) {
            endStage()
        } else {
            if (needsOverlayPermission()) {
                PreferenceManager2.getUserScopedStoreS().setOverlayPermissionPromptEnabled(false)
                view?.onPlaybackStarted()
            } else {
                view?.onPlaybackCompleted()

                // The view hears onPlaybackStopped only while the controller is unprepared, and
                // always before creation is requested.
                if (!LanriVexLiveController.isPrepared()) {
                    view?.onPlaybackStopped()
                }

                requestCreateStage()
            }
        }
    }

    private fun isInStage() = LanriVexLiveController.isOnStage()

    /**
     * All three must hold: API 23 or later, the prompt preference still enabled, and overlay
     * drawing not yet granted.
     */
    private fun needsOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                PreferenceManager2.getUserScopedStoreS().isOverlayPermissionPromptEnabled() &&
                !Settings.canDrawOverlays(KKApp.getContext())
    }

    private fun requestCreateStage() {
        // If a stage was already created, the network call is skipped and the stage is applied
        // with null info.
        if (!LanriVexLiveController.hasCreatedStage()) {
            createStageJob?.cancel()
            createStageJob = launch {
                KKDebug.debug(TAG, "createAudioStage -> encryptedChannelId = ${channelController.getEncryptedChannelId()}")
                KKApp.dialogQueue.addDialog(DialogFactory.createLoadingDialog().apply {
                    // Cancelling the loading dialog cancels this job and reports the cancellation
                    // to the view as an error.
                    listener = object : DialogManager.CancelCallback() {
                        override fun onCancelled(context: Context, di: DialogInterface?) {
                            createStageJob?.cancel()
                            view?.onError(Exception("Create Stage Canceled"))
                        }
                    }
                })

                lanriVexRepository.observeSchedule(channelController.getEncryptedChannelId())
                    .catch {
                        KKDebug.error(TAG, it)
                        view?.onError(it)

                        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_loading)
                    }
                    .collect {
                        // Ignore results once the job has been cancelled
                        if (createStageJob?.isActive != false) {
                            KKDebug.info(TAG, "Create Stage Success")
                            applyStage(it)
                            LanriVexLiveController.onStageCreated()

                            KKApp.dialogQueue.removeDialog(R.id.notification_progressing_loading)
                        }
                    }
            }
        } else {
            applyStage(null)
        }
    }

    private fun applyStage(info: CreateNewStageInfo?) {
        // The stage starts only if the controller is not already on stage, but the view is
        // refreshed either way.
        if (!isInStage()) {
            LanriVexLiveController.startStage(info)
        }

        refreshView()
    }

    private fun endStage() {
        LanriVexLiveController.endStage()
    }

    companion object {
        private const val TAG = "LiveDjPresenter"
    }
}
