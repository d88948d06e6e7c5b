/*
 * Runs a dialog fragment that starts, shows and stops a live DJ stage. The presenter reports each
 * stage state through onPositionChanged, which first clears every timer, animator and view group
 * and then shows one group for the new state. The start path checks the microphone-related
 * permissions, may show a one-time tips dialog, requests anything missing in a chain and only then
 * asks the presenter to toggle the stage. Lifecycle hooks build the views in onCreateView, hand
 * the view to the presenter in onViewCreated, listen to the live controller between onStart and
 * onStop, and release timers and animations in onDestroy. Error and reminder dialogs are added to
 * KKApp.dialogQueue rather than shown directly.
 */
package com.brivalor.lanrivex.customUI

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.KeyframesDrawableBuilder
import com.facebook.keyframes.deserializers.KFImageDeserializer
import com.facebook.keyframes.model.KFImage
import com.brivalor.kt.extensions.showToast
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager.CancelCallback
import com.brivalor.library.dialog.DialogManager.ClickCallback
import com.brivalor.library.dialog.DialogManager.DismissCallback
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.presenter.LiveDjPresenter
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.controller.PermissionController
import com.brivalor.service.R
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.databinding.DialogDjLiveControlBarBinding
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.get
import app.lanrivex.error.CreateStageException
import app.playback.listener.ListCallback
import app.playback.listener.PlayerStatusAdapter
import app.audio2.AppType
import app.playback.events.PlaybackListener2

/**
 * Dialog for starting, following and stopping a live DJ session.
 */
class LiveDjDialog : BaseDialogFragment(), PlaybackListener2 {
    /**
     * Null until onCreateView inflates it, and every use is a safe call, so a state callback that
     * arrives before inflation changes no view.
     */
    private var binding: DialogDjLiveControlBarBinding? = null
    /**
     * Countdown for the prepare phase (state 1). cancelTimers cancels it and sets it to null along
     * with the two fields below.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Timer and task that refresh the elapsed-time label once per second while live (state 2). A
     * new pair is created on every entry to that state.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Parsed from the asset once; loadSoundWave returns early when this is already set, so a
     * recreated view reuses it.
     */
    private var soundWave: KFImage? = null
    private var keyframesDrawable: KeyframesDrawable? = null
    /**
     * Endless rotations of viewLoading (finish group) and viewLoadingPrepare (prepare group). They
     * are built in onCreateView, started by their state and cancelled by stopAllAnimations.
     */
    private var micSpinAnimator: ObjectAnimator? = null
    private var loadingSpinAnimator: ObjectAnimator? = null

    /**
     * Built when the fragment is constructed; the second argument is resolved through Koin's get.
     */
    private var presenter: LiveDjPresenter = LiveDjPresenter(KKApp.channelController, get())
    /**
     * Registered only between onStart and onStop. When the live controller reports ready, the
     * presenter refreshes the view so it matches the current stage.
     */
    private val liveListener: PlayerStatusAdapter = object : PlayerStatusAdapter() {
        override fun onReady() {
            presenter.refreshView()
        }
    }
    private val startClickListener = View.OnClickListener { view ->
        onStartButtonClicked(view)
    }

    private val stopClickListener = View.OnClickListener { view ->
        onStopButtonClicked(view)
    }

    /**
     * Must run after loadSoundWave, since the drawable is built from soundWave. The bubble draws
     * on a software layer, and imageAlpha 0 keeps the image invisible even while showTimer
     * animates it.
     */
    private fun setupKeyframes() {
        keyframesDrawable = KeyframesDrawableBuilder()
            .withImage(soundWave)
            .build()
        binding?.viewBubble?.let { bubble ->
            bubble.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            bubble.setImageDrawable(keyframesDrawable)
            bubble.imageAlpha = 0
        }
    }

    /**
     * Disables cancel so repeated taps do nothing until resetViews enables it again on the next
     * state change. Timers are cancelled here as well, so a pending countdown cannot resume the
     * stage even if no new state arrives.
     */
    private fun onStopButtonClicked(view: View?) {
        binding?.buttonCancel?.isEnabled = false
        presenter.stopIfActive()
        cancelTimers()
    }

    /**
     * After permissions are granted, the stage is toggled only on API 28 (P) or newer; older
     * devices get a reminder toast and nothing else happens.
     */
    private fun onStartButtonClicked(view: View?) {
        requestMicPermission {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                presenter.toggleStage()
            } else {
                requireContext().showToast(requireContext().getString(R.string.audio_dj_upgrade_app_remind))
            }
        }
    }

    private fun requestMicPermission(onGranted: () -> Unit) {
        // On API 31+ the check covers RECORD_AUDIO, READ_PHONE_STATE and the Bluetooth
        // permissions; below that it covers only RECORD_AUDIO.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE") + PermissionController.getBluetoothPermissions()
        } else {
            arrayOf("android.permission.RECORD_AUDIO")
        }
        if (PermissionController.hasAllPermissions(
                requireContext(),
                permissions
            )
        ) {
            // Everything is already held, so the action runs at once with no tips and no prompts.
            onGranted.invoke()
        } else {
            // Requests run only after the first-open tips dialog is dismissed, or at once if the
            // tips were shown before. The three requests are chained: microphone, then phone
            // state, then nearby devices. Each step starts from the previous callback's onLoading,
            // and onGranted runs only from the last one. onListUpdated does nothing, so a step
            // that reports only there ends the chain.
            showFirstOpenTips {
                val activity = requireActivity()
                PermissionController.requestRecordAudioWithDialog(
                    activity,
                    KKApp.appContext.getString(R.string.alert_permission_mic_denied_title),
                    KKApp.appContext.getString(R.string.alert_permission_mic_denied_dj_message),
                    object : ListCallback {
                        override fun onListUpdated(group: ArrayList<String?>?) {}

                        override fun onLoading() {
                            PermissionController.requestPhoneStatePermission(
                                requireActivity(),
                                object : ListCallback {
                                    override fun onListUpdated(group: ArrayList<String?>?) {}

                                    override fun onLoading() {
                                        PermissionController.requestNearbyDevicesPermission(
                                            requireActivity(),
                                            object : ListCallback {
                                                override fun onListUpdated(group: ArrayList<String?>?) {}

                                                override fun onLoading() {
                                                    onGranted.invoke()
                                                }
                                            }
                                        )
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Each field is null-checked and cleared, so repeated calls do nothing extra. The task is
     * cancelled before its timer.
     */
    private fun cancelTimers() {
        countDownTimer?.cancel()
        countDownTimer = null
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * State 3: shows the finish group and spins its mic indicator.
     */
    private fun showStageVisible() {
        binding?.groupFinishLive?.visibility = View.VISIBLE
        startMicAnimator()
    }

    /**
     * One full turn every 1000 ms, repeated forever. A null interpolator makes the rotation
     * linear.
     */
    private fun initMicAnimator() {
        micSpinAnimator = ObjectAnimator.ofFloat(binding?.viewLoading, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = null
            duration = 1000
        }
    }

    private fun initLoadingAnimator() {
        loadingSpinAnimator = ObjectAnimator.ofFloat(binding?.viewLoadingPrepare, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = null
            duration = 1000
        }
    }

    /**
     * A missing or unreadable asset is logged and leaves soundWave null. The finally block closes
     * the stream even when deserialization throws, and logs a failure to close on its own.
     */
    private fun loadSoundWave() {
        if (soundWave != null) return

        var inputStream: InputStream? = null
        try {
            inputStream = requireContext().assets.open("SoundWave")
            soundWave = KFImageDeserializer.deserialize(inputStream)
        } catch (e: IOException) {
            KKDebug.error(Log.getStackTraceString(e))
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    private fun bindClickListeners() {
        binding?.buttonCancel?.setOnClickListener(stopClickListener)
        binding?.buttonStartLive?.setOnClickListener(startClickListener)
        // The stop-live button shares the start listener, so it also goes through the permission
        // check and toggleStage, not stopIfActive.
        binding?.buttonStopLive?.setOnClickListener(startClickListener)
    }

    /**
     * State 1: shows the prepare group with its spinner, then resumes the stage once the countdown
     * ends.
     */
    private fun showCountdown() {
        binding?.groupPrepareLive?.visibility = View.VISIBLE
        startLoadingAnimator()
        // Fires onFinish once after 1500 ms and leaves onTick empty. cancelTimers cancels it, so a
        // state change during the countdown keeps the stage from being resumed.
        countDownTimer = object : CountDownTimer(1500, 500) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                // The spinner is stopped before resuming; the state change that follows also runs
                // resetViews.
                cancelLoadingAnimator()
                presenter.resumeStage()
            }
        }.apply { start() }
    }

    /**
     * State 2: shows the stop group, starts the keyframes animation and ticks the elapsed-time
     * label.
     */
    private fun showTimer() {
        binding?.groupStopLive?.visibility = View.VISIBLE
        startKeyframesAnimation()
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread. The text is computed there from the
                // current wall-clock time, and only the assignment is posted to the UI thread,
                // because views may be touched only on the main thread.
                val formatElapsedTime = presenter.formatElapsedTime(System.currentTimeMillis())
                getBaseActivity().runOnUiThread {
                    binding?.labelTimer?.text = formatElapsedTime
                }
            }
        }
        try {
            // Timer(true) uses a daemon thread. The first run is immediate, then one every 1000
            // ms. scheduleAtFixedRate throws IllegalStateException for an already scheduled or
            // cancelled task or timer; that case is only logged, and the label stays unchanged.
            timer = Timer(true).apply { scheduleAtFixedRate(timerTask, 0, 1000) }
        } catch (e: IllegalStateException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Leaves no group visible and all three buttons enabled, so the caller shows exactly one
     * group. Example: going from state 1 to 2 cancels the countdown first, so its onFinish never
     * calls resumeStage.
     */
    private fun resetViews() {
        cancelTimers()
        stopAllAnimations()
        binding?.run {
            groupStartLive?.visibility = View.GONE
            groupPrepareLive?.visibility = View.GONE
            groupStopLive?.visibility = View.GONE
            groupFinishLive?.visibility = View.GONE
            buttonStartLive?.isEnabled = true
            buttonStopLive?.isEnabled = true
            buttonCancel?.isEnabled = true
        }
    }

    private fun startMicAnimator() {
        micSpinAnimator?.start()
    }

    private fun showIdleGroup() {
        binding?.groupStartLive?.visibility = View.VISIBLE
    }

    private fun startLoadingAnimator() {
        loadingSpinAnimator?.start()
    }

    private fun startKeyframesAnimation() {
        keyframesDrawable?.startAnimation()
    }

    private fun cancelMicAnimator() {
        micSpinAnimator?.cancel()
    }

    private fun cancelLoadingAnimator() {
        loadingSpinAnimator?.cancel()
    }

    private fun stopKeyframesAnimation() {
        keyframesDrawable?.stopAnimation()
    }

    private fun showFirstOpenTips(onDismiss: () -> Unit) {
        if (PreferenceManager2.getUserScopedStoreS().isFirstOpenTipsPending) {
            // Queued under the notification_audio_dj_first_open id. The dismiss callback continues
            // the permission flow.
            KKApp.dialogQueue.addDialog(DialogFactory.createCustomViewDialog(R.id.notification_audio_dj_first_open, View.inflate(context, com.tortenia.brivalor.android.R.layout.dialog_audio_dj_tips, null).apply {
                findViewById<View>(com.tortenia.brivalor.android.R.id.button_submit).setOnClickListener { view: View? -> onTipSubmitClicked(view) }
            }, object : DismissCallback() {
                override fun onDismissed(context: Context, di: DialogInterface?) {
                    onDismiss()
                }
            }))
            // The flag is cleared as soon as the dialog is queued, not when the user closes it, so
            // later taps skip the tips.
            PreferenceManager2.getUserScopedStoreS().markFirstOpenTipsShown()
        } else {
            onDismiss()
        }
    }

    private fun onTipSubmitClicked(view: View?) {
        // Removes the tips dialog from the queue by the same id it was added with.
        KKApp.dialogQueue.removeDialog(R.id.notification_audio_dj_first_open)
    }

    private fun stopAllAnimations() {
        stopKeyframesAnimation()
        cancelLoadingAnimator()
        cancelMicAnimator()
    }

    override fun onPositionChanged(state: Int) {
        // Values outside 0 to 3 leave every group hidden after the reset.
        resetViews()
        // 0: start group, 1: prepare countdown, 2: live with timer, 3: finish group
        when (state) {
            0 -> showIdleGroup()
            1 -> showCountdown()
            2 -> showTimer()
            3 -> showStageVisible()
        }
    }

    /**
     * Positive opens the overlay-permission settings on API 23+ only and leaves the stage as it
     * is. Negative or cancelling the dialog calls toggleStage.
     */
    override fun onPlaybackStarted() {
        KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_show_audio_overlay_setting)
            .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
            .setMessage(KKApp.appContext.getString(R.string.give_overlay_permission_for_audio_dj))
            .setPositiveButton(KKApp.appContext.getString(R.string.go_to_settings), object : ClickCallback() {
                override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                    }
                }
            }).setNegativeButton(KKApp.appContext.getString(R.string.cancel), object : ClickCallback() {
                override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                    presenter.toggleStage()
                }
            }).setCancelListener(object : CancelCallback() {
                override fun onCancelled(context: Context, di: DialogInterface?) {
                    presenter.toggleStage()
                }
            }).build())
    }

    /**
     * Blocks both stage buttons until resetViews or onError enables them again.
     */
    override fun onPlaybackCompleted() {
        binding?.buttonStartLive?.isEnabled = false
        binding?.buttonStopLive?.isEnabled = false
    }

    /**
     * Always enables the stage buttons again. For a CreateStageException, a quota or maintenance
     * failure shows a notice with the server's message, and ClientNotSupport offers an upgrade.
     * Any other failure state is only logged, and other errors show a generic notice.
     */
    override fun onError(error: Throwable) {
        KKDebug.error(error)
        binding?.buttonStartLive?.isEnabled = true
        binding?.buttonStopLive?.isEnabled = true
        if (error is CreateStageException) {
            when (val description = error.state) {
                is LanriVexRemoteDataSource.CreateStageFailed.StageQuotaExceeded -> KKApp.dialogQueue
                    .addDialog(DialogFactory.createDjFollowingNotice(description.message))

                is LanriVexRemoteDataSource.CreateStageFailed.ClientNotSupport -> {
                    KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_brivalor_recommend_upgrade)
                        .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                        .setMessage(description.message)
                        .setPositiveButton(KKApp.appContext.getString(R.string.update_now), object : ClickCallback() {
                            override fun onClicked(
                                context: Context,
                                di: DialogInterface?,
                                which: Int
                            ) {
                                // Opens the store page for this package via a market URI. The app
                                // exits only if the browser intent succeeds; a failure is only
                                // logged.
                                WebBrowserUtil.browseByIntent(context, "market://details?id=" + context.packageName, object : WebBrowserUtil.BrowseListener {
                                    override fun onFailure() {
                                        KKDebug.error("showFailedToOpenGooglePlayDialog")
                                    }

                                    override fun onSuccess() {
                                        KKApp.exitApplication()
                                    }
                                })
                            }
                        })
                        .setNegativeButton(KKApp.appContext.getString(R.string.not_this_time), null)
                        .build())
                }

                is LanriVexRemoteDataSource.CreateStageFailed.ServerMaintenance -> KKApp.dialogQueue
                    .addDialog(DialogFactory.createDjFollowingNotice(description.message))

                else -> KKDebug.error("It does not has this type error in Broadcast mode")
            }
        } else {
            KKApp.dialogQueue
                .addDialog(DialogFactory.createDjFollowingNotice(requireContext().getString(R.string.lanrivex_cannot_enable_live_broadcast)))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the window size after rotation or any other configuration change.
        applyDialogWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BottomDialog style applies to every window this fragment creates.
        setStyle(STYLE_NORMAL, com.tortenia.brivalor.android.R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflation must come first, because the listeners, animators and bubble below all target
        // views in the binding.
        binding = DialogDjLiveControlBarBinding.inflate(inflater)
        bindClickListeners()
        loadSoundWave()
        initMicAnimator()
        initLoadingAnimator()
        setupKeyframes()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached first, then any timer thread and animators still running are
        // stopped so none outlives the fragment.
        presenter.detachView()
        cancelTimers()
        stopAllAnimations()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal, by button, back or outside touch, asks the presenter to stop an active
        // stage.
        presenter.stopIfActive()
    }

    override fun onStart() {
        super.onStart()
        // Listener first, then a refresh, so state changes that happened while stopped are picked
        // up.
        LanriVexLiveController.addListener(liveListener)
        presenter.refreshView()
    }

    override fun onStop() {
        super.onStop()
        LanriVexLiveController.removeListener(liveListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets this view only once the binding exists, since its callbacks update
        // binding views.
        presenter.setView(this)
    }

    override fun applyDialogWidth() {
        // Returns without change when the dialog has no window yet.
        val dialogWindow = requireDialog().window ?: return
        val lp = dialogWindow.attributes
        // On the LARGE_SCREEN branch the base width is kept, with the window centered at a fixed
        // height from dimens. Otherwise it docks at the bottom at full width, and its height is
        // max height minus max width. For example, 2400 and 1080 give a height of 1320.
        if (KKApp.logoutReason >= AppType.LARGE_SCREEN) {
            super.applyDialogWidth()
            lp.gravity = Gravity.CENTER
            lp.height = resources.getDimension(com.tortenia.brivalor.android.R.dimen.lanrivex_live_dj_height).toInt()
        } else {
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = WindowSizeHelper.maxHeight - WindowSizeHelper.maxWidth
        }
        // Setting the attributes back is needed for the window to apply the changed fields.
        dialogWindow.attributes = lp
    }

    override fun onPlaybackStopped() {
        requireContext().showToast(requireContext().getString(R.string.lanrivex_live_dj_mute_music))
    }
}
