/*
 * Shows a full-screen dialog for an EventCard, either as a looping video with a thumbnail, a mute
 * toggle and a countdown-gated skip button, or as a background image with a title, a subtitle and
 * an action button. setConfig stores the card before onCreate. onCreate registers a volume
 * receiver and schedules an auto close. onViewCreated picks video or image mode from whether
 * footer is empty, applies insets, and collects the view model flows that drive muting, thumbnail
 * hiding, the countdown and the skip button. Every button path ends in handleButtonAction, which
 * reports the button and removes the dialog from the app's dialog queue.
 */
package com.brivalor.ui.leadingpage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivalor.api.implementation.tracking.LeadingPageReportApi
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.library.dialog.KKDialogFragment
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.`object`.EventCard
import com.brivalor.ui.`object`.NotificationDialog
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.DialogMediaLeadingPageBinding
import com.yqritc.scalablevideoview.ScalableType
import app.audio2.AppType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.discover.ProtocolAction

class LeadingPageMediaDialogFragment : KKDialogFragment<DialogObjectBase<DialogBuilder.AlertBuilder>>() {
    private lateinit var binding: DialogMediaLeadingPageBinding
    private val viewModel by viewModel<LeadingPageMediaViewModel>()
    /**
     * Set only in setConfig and null until then; hasVideo, setup, button handling and the
     * auto-close timer all read it.
     */
    private var leadingPageInfo: EventCard? = null
    /**
     * Assigned only in the prepared listener and cleared in onDestroy, so while it is null the
     * pause, start and volume calls do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Cancelling the pending auto close first keeps the timer from running handleButtonAction
     * again after the user has already tapped.
     */
    private val onActionClickListener = View.OnClickListener {
        mainHandler.removeCallbacks(hideThumbnailRunnable)
        handleButtonAction(leadingPageInfo?.actionButton)
    }

    private val onCloseClickListener = View.OnClickListener {
        mainHandler.removeCallbacks(hideThumbnailRunnable)
        handleButtonAction(leadingPageInfo?.closeButton)
    }

    /**
     * Posted from onCreate after closeButton.autoCloseMs; when it fires it behaves exactly like
     * tapping close.
     */
    private val hideThumbnailRunnable = Runnable {
        handleButtonAction(leadingPageInfo?.closeButton)
    }

    /**
     * Null when the fragment has no context, in which case the receiver reads a volume of -1.
     */
    private val audioManager: AudioManager? by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, both only when hasVideo() is true.
     */
    private val systemMediaVolumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == VOLUME_CHANGED_ACTION_NAME) {
                // -1 stands for a missing AudioManager, and the <= 0 test below treats it as
                // muted.
                val systemMediaVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
                KKDebug.debug(TAG, "systemMediaVolume = $systemMediaVolume")

                try {
                    // Volume changes are ignored before the player is prepared and while it is
                    // paused, so the mute state only follows the system volume during playback.
                    if (mediaPlayer?.isPlaying == true) {
                        viewModel.setVideoMute(systemMediaVolume <= 0)
                    }
                } catch (e: Exception) {
                    KKDebug.warning(TAG, e.stackTraceToString())
                }
            }
        }
    }

    /**
     * Runs once the video view has prepared its player. It keeps the player, loops it, starts it
     * muted, sizes the action button for phone or tablet, shows the sound toggle and passes the
     * player to viewModel.hideVideoThumbnail.
     */
    private val onPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        mediaPlayer = mp
        mp.isLooping = true
        // 先開啟靜音
        viewModel.setVideoMute(true)

        // Phone crops the video to fill the view. Any other value fits the video to the center and
        // derives the button width from the video's size.
        if (KKApp.logoutReason == AppType.PHONE) {
            setVideoCenterCrop()
        } else {
            setVideoViewSizeOfTablet(mp)
        }

        mp.start()

        binding.layoutSound.visibility = View.VISIBLE
        viewModel.hideVideoThumbnail(mp)
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call a
     * completion listener.
     */
    private val onErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        KKDebug.error(TAG, "Video Error in what = $what, extra = $extra")
        true
    }

    /**
     * Driven by muteFlow. The icon changes even while mediaPlayer is still null, so the toggle
     * shows the intended state before playback starts.
     */
    private fun setVideoMuteSound(isMute: Boolean) {
        KKDebug.debug(TAG, "setVideoMuteSound -> isMute = $isMute")
        if (isMute) {
            try {
                mediaPlayer?.setVolume(0f, 0f)
            } catch (e: Exception) {
                KKDebug.warning(TAG, e.stackTraceToString())
            }
            binding.viewSound.setImageResource(AppResources.drawable.ic_sound_off)
        } else {
            try {
                mediaPlayer?.setVolume(1f, 1f)
            } catch (e: Exception) {
                KKDebug.warning(TAG, e.stackTraceToString())
            }
            binding.viewSound.setImageResource(AppResources.drawable.ic_sound_on)
        }
    }

    /**
     * Covers the video area with the eventBackground image until playback hides it. The button
     * width is taken from the thumbnail's drawn width.
     */
    private fun loadVideoThumbnail() {
        KKDebug.info(TAG, "setVideoThumbnail")
        if (context == null) {
            KKDebug.warning(TAG, "setVideoThumbnail -> context is null")
            return
        }

        binding.viewThumbnail.visibility = View.VISIBLE
        KKDebug.debug(TAG, "leadingPageInfo?.eventBackground = ${leadingPageInfo?.eventBackground}")
        GlideImageLoader.factory
            .forContext(requireContext())
            .loadUrl(leadingPageInfo?.eventBackground!!)
            .builder
            .setCallback(object : ResourceCallbackTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap) {
                    try {
                        // If the image arrives after playback has started, it is dropped so a
                        // finished thumbnail does not cover the running video.
                        if (mediaPlayer?.isPlaying == true) {
                            KKDebug.warning(TAG, "Video is playing")
                            return
                        }
                        KKDebug.info(TAG, "Load thumbnail success")
                        binding.viewThumbnail.setImageBitmap(resource)
                        // Posting waits for layout, so the imageMatrix already reflects the new
                        // bitmap when computeImageWidth reads it.
                        binding.viewThumbnail.post {
                            val thumbnailWidth = computeImageWidth(binding.viewThumbnail)
                            val buttonMaxWidth = (thumbnailWidth * BUTTON_WIDTH_RATIO).toInt()
                            setActionButtonWidth(binding.buttonAction, buttonMaxWidth)
                        }
                    } catch (e: Exception) {
                        KKDebug.warning(TAG, e.stackTraceToString())
                    }
                }
            })
    }

    /**
     * Example: a maxWidth of 1080 gives an action button 756 pixels wide.
     */
    private fun setVideoCenterCrop() {
        binding.viewVideo.setScalableType(ScalableType.CENTER_CROP)
        binding.viewVideo.invalidate()

        val maxWidth = WindowSizeHelper.maxWidth
        val actionButtonMaxWidth = (maxWidth * BUTTON_WIDTH_RATIO).toInt()
        setActionButtonWidth(binding.buttonAction, actionButtonMaxWidth)
    }

    /**
     * Example: a view height of 1200 and a 1920x1080 video give 1200 / (1080 / 1920) ≈ 2133. With
     * a window width of 1600 this is clamped to 1600, so the button is 1120 wide.
     */
    private fun setVideoViewSizeOfTablet(mediaPlayer: MediaPlayer?) {
        if (mediaPlayer == null) {
            KKDebug.warning(TAG, "setVideoViewSizeOfTablet -> mediaPlayer is null")
            return
        }

        try {
            binding.viewVideo.setScalableType(ScalableType.FIT_CENTER)
            binding.viewVideo.invalidate()
        } catch (e: Exception) {
            KKDebug.error(TAG, e.stackTraceToString())
        }

        // If the read throws, the value stays 0, and computeVideoWidth then falls back to the
        // default button width.
        var videoWidth = 0
        try {
            videoWidth = mediaPlayer.getVideoWidth()
        } catch (e: Exception) {
            KKDebug.error(TAG, e.stackTraceToString())
        }

        var videoHeight = 0
        try {
            videoHeight = mediaPlayer.getVideoHeight()
        } catch (e: Exception) {
            KKDebug.error(TAG, e.stackTraceToString())
        }

        val videoRealWidth = computeVideoWidth(videoWidth, videoHeight)
        KKDebug.debug(TAG, "setVideoViewSizeOfTablet -> videoWidth = $videoRealWidth")

        val windowWidth = WindowSizeHelper.currentWidth.toFloat()
        // if the video is wider than the window, use the window width
        val finalVideoWidth = if (videoRealWidth > windowWidth) windowWidth else videoRealWidth
        val actionButtonMaxWidth = (finalVideoWidth * BUTTON_WIDTH_RATIO).toInt()
        KKDebug.debug(TAG, "setVideoViewSizeOfTablet -> actionButtonWidth = $actionButtonMaxWidth")

        setActionButtonWidth(binding.buttonAction, actionButtonMaxWidth)
    }

    /**
     * Maps the view model's state to the views: mute goes to volume and icon, the hide signal goes
     * to the thumbnail and mask, seconds go to the countdown label, and visibility swaps the
     * countdown for the skip button.
     */
    private fun collectFlows() {
        viewModel.muteFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { mute ->
            setVideoMuteSound(mute)
        }
        viewModel.hideThumbnailSignalFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            hideVideoThumbnail()
        }
        viewModel.countdownSecondsFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { seconds ->
            context?.let {
                binding.layoutCountdownContainer.visibility = View.VISIBLE
                binding.labelCountdown.text =
                    it.getString(ResourceIds.string.leading_page_skip_until_seconds).format(seconds)
            }
        }
        viewModel.closeButtonVisibleFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.layoutCountdownContainer.visibility = View.GONE
                binding.layoutSkipContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On phone, CENTER_CROP fills the window, so the window's max width is the visible width.
     * Otherwise the width is read from the scale. Example: an intrinsic width of 1000 at scaleX
     * 0.8 gives 800.
     */
    private fun computeImageWidth(view: ImageView): Int {
        if (KKApp.logoutReason == AppType.PHONE) {
            return WindowSizeHelper.maxWidth
        }

        val matrix = view.imageMatrix
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val scaleX = matrixValues[Matrix.MSCALE_X]

        // fit center 的圖片寬度是由圖片縮放比例來計算，而不能由實際的寬度 * w 來計算
        // 計算公式是: intrinsicWidth * scaleX
        return (view.drawable.intrinsicWidth * scaleX).toInt()
    }

    /**
     * Returns 0 when detached, which leaves a button given this default at width 0.
     */
    private fun getDefaultActionButtonWidth(): Float {
        if (context == null) {
            KKDebug.warning(TAG, "getDefaultActionButtonWidth -> context is null")
            return 0f
        }
        return requireContext().resources.getDimension(AppResources.dimen.action_button_default_width)
    }

    private fun getImageScaleType(): ImageView.ScaleType {
        // 只有手機版需要 CENTER_CROP，平板需要 FIT_CENTER
        return if (KKApp.logoutReason == AppType.PHONE) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
    }

    /**
     * For fit-center the shown width equals the view height times the video's width/height ratio.
     * If either dimension is 0, the default button width is returned instead, and the caller still
     * multiplies it by 0.7.
     */
    private fun computeVideoWidth(videoWidth: Int, videoHeight: Int): Float {
        val viewHeight = binding.viewVideo.height
        val videoRealWidth = if (videoWidth != 0 && videoHeight != 0) {
            viewHeight / (videoHeight.toFloat() / videoWidth) // fit center
        } else {
            getDefaultActionButtonWidth()
        }
        return videoRealWidth
    }

    /**
     * Hides the mask together with the thumbnail, revealing the video. The view check protects the
     * binding once the view is gone.
     */
    private fun hideVideoThumbnail() {
        KKDebug.info(TAG, "hideVideoThumbnail")

        if (view == null) {
            KKDebug.warning(TAG, "hideVideoThumbnail -> getView is null")
            return
        }

        binding.viewVideoMask.visibility = View.GONE
        binding.viewThumbnail.visibility = View.GONE
    }

    /**
     * Video mode is chosen whenever footer is non-empty, and setupVideoPlayer uses footer as the
     * data source.
     */
    private fun hasVideo(): Boolean {
        return !leadingPageInfo?.footer.isNullOrEmpty()
    }

    /**
     * Reports the event and button ids, then opens a browser for "url" and "url_parameter" or runs
     * a protocol action for "native". Any other type, such as "hardware_back" from logEvent, is
     * only reported.
     */
    private fun handleButtonAction(buttonInfo: EventCard.EventButton?) {
        if (isAdded && buttonInfo != null && leadingPageInfo != null) {
            LeadingPageReportApi(leadingPageInfo!!.eventId, buttonInfo.buttonId).start()

            when (buttonInfo.type) {
                "url", "url_parameter" -> {
                    context?.let { WebBrowserUtil.browseSimple(requireContext(), buttonInfo.link!!) }
                }

                "native" -> {
                    ProtocolAction(requireActivity())
                        .setPageToken(buttonInfo.link)
                        .execute()
                }
            }
        } else {
            KKDebug.warning(
                TAG,
                "Fragment is not added, buttonInfo is null -> ${buttonInfo == null}, " +
                    "leadingPageInfo is null -> ${leadingPageInfo == null}"
            )
        }

        // Runs on every path, even when nothing was reported, so every button, timer or back path
        // dismisses the leading page.
        KKApp.dialogQueue.removeDialog(ResourceIds.id.notification_leading_page)
    }

    /**
     * The mask and action button stay hidden until the prepared listener sizes the button, which
     * also makes it visible, and shows the sound layout.
     */
    private fun setupVideoPlayer() {
        binding.viewVideoMask.visibility = View.VISIBLE
        binding.buttonAction.visibility = View.GONE // 先設定為不可見
        binding.layoutSound.visibility = View.GONE // 先設定為不可見

        KKDebug.debug(TAG, "videoUrl = ${leadingPageInfo?.footer}")
        binding.viewVideo.setDataSource(leadingPageInfo?.footer!!)
        binding.viewVideo.h(onPreparedListener)
        binding.viewVideo.setOnErrorListener(onErrorListener)
    }

    private fun setupContent() {
        if (hasVideo()) {
            setupVideoMode()
        } else {
            setupImageMode()
        }
    }

    /**
     * Tablet passes 0 so the default dimension applies until loadBackgroundImage's callback
     * measures the image.
     */
    private fun setButtonWidth() {
        if (KKApp.logoutReason == AppType.PHONE) {
            val maxWidth = WindowSizeHelper.maxWidth
            val actionButtonMaxWidth = (maxWidth * BUTTON_WIDTH_RATIO).toInt()
            setActionButtonWidth(binding.leadingPageContent.buttonText, actionButtonMaxWidth)
        } else {
            setActionButtonWidth(binding.leadingPageContent.buttonText, 0)
        }
    }

    /**
     * Every call also sets the view to VISIBLE, and this is how buttonAction appears once the
     * video is prepared.
     */
    private fun setActionButtonWidth(view: View, viewWidth: Int) {
        // 寬度不大於 0 時使用預設寬度
        val finalViewWidth = if (viewWidth <= 0) getDefaultActionButtonWidth().toInt() else viewWidth
        KKDebug.debug(TAG, "setActionButtonWidth -> viewWidth = $finalViewWidth")

        val layoutParams = view.layoutParams
        layoutParams.width = finalViewWidth
        view.layoutParams = layoutParams

        view.visibility = View.VISIBLE
    }

    /**
     * Phone uses the max height and other types use the current height. Runs on resume and on
     * every configuration change.
     */
    private fun updateWindowLayout() {
        val width = WindowSizeHelper.currentWidth
        val height = if (KKApp.logoutReason == AppType.PHONE) {
            WindowSizeHelper.maxHeight
        } else {
            WindowSizeHelper.currentHeight
        }
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Also runs again after a configuration change so the button width follows the image's new
     * scale.
     */
    private fun loadBackgroundImage() {
        // 圖片比例(縮放)不同，需要重新設定 action button 的 max width
        if (context == null) {
            KKDebug.warning(TAG, "setImageInImageMode -> context is null")
            return
        }

        GlideImageLoader.factory
            .forContext(requireContext())
            .loadUrl(leadingPageInfo?.eventBackground!!)
            .builder
            .setCallback(object : ResourceCallbackTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap) {
                    KKDebug.info(TAG, "setImageInImageMode...Load image success")
                    binding.viewBackground.setImageBitmap(resource)
                    binding.viewBackground.post {
                        val viewWidth = computeImageWidth(binding.viewBackground)
                        val actionButtonMaxWidth = (viewWidth * BUTTON_WIDTH_RATIO).toInt()
                        setActionButtonWidth(binding.leadingPageContent.buttonText, actionButtonMaxWidth)
                    }
                }
            })
    }

    /**
     * setButtonWidth runs before the displayType branch, so the branch's visibility settings take
     * effect afterwards.
     */
    private fun setupImageMode() {
        binding.viewBackground.scaleType = getImageScaleType()
        loadBackgroundImage()

        setButtonWidth()
        binding.layoutCloseContainer.setOnClickListener(onCloseClickListener)
        binding.layoutCloseContainer.visibility = View.VISIBLE

        binding.layoutImage.visibility = View.VISIBLE
        binding.leadingPageContent.title.text = leadingPageInfo?.eventTitle ?: ""
        binding.leadingPageContent.subtitle.text = leadingPageInfo?.eventSubtitle ?: ""

        // set button action
        val actionButton = leadingPageInfo?.actionButton
        if (actionButton != null) {
            // 2 shows only the icon and 3 shows only the text button. Other values change neither
            // view here.
            when (actionButton.displayType) {
                2 -> {
                    binding.leadingPageContent.buttonIcon.visibility = View.VISIBLE
                    binding.leadingPageContent.buttonText.visibility = View.GONE
                    binding.leadingPageContent.buttonIcon.setOnClickListener(onActionClickListener)
                }

                3 -> {
                    binding.leadingPageContent.buttonIcon.visibility = View.GONE
                    binding.leadingPageContent.buttonText.visibility = View.VISIBLE
                    binding.leadingPageContent.buttonText.text = actionButton.title ?: ""
                    binding.leadingPageContent.buttonText.setOnClickListener(onActionClickListener)
                }
            }
        } else {
            binding.leadingPageContent.buttonIcon.visibility = View.GONE
            binding.leadingPageContent.buttonText.visibility = View.GONE
        }
    }

    private fun setupInsets() {
        // Phone pads the media container, so the background still reaches under the system bars.
        // Returning the insets unchanged lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 手機版將 padding 設定給影片或圖片的 container，平板設定給 root
            val content = if (KKApp.logoutReason == AppType.PHONE) {
                if (hasVideo()) {
                    binding.layoutVideoContainer
                } else {
                    binding.layoutImageContainer
                }
            } else {
                binding.layoutRoot
            }
            content.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
            )

            insets // 回傳原始 insets
        }
    }

    private fun setupVideoMode() {
        binding.viewThumbnail.scaleType = getImageScaleType()
        // Countdown and skip stay hidden until the flows emit a countdown or a visible close
        // button.
        binding.layoutCountdownContainer.visibility = View.GONE
        binding.layoutSkipContainer.visibility = View.GONE
        binding.layoutVideo.visibility = View.VISIBLE
        binding.layoutCountdownContainer.setOnClickListener(null)
        binding.layoutSkipContainer.setOnClickListener(onCloseClickListener)

        // A missing timestamp counts as 0. At 0 or below, the dialog can be cancelled at once;
        // above 0 it cannot be cancelled by the system.
        val visibleUntilSecond = leadingPageInfo?.timestamp ?: 0L
        KKDebug.debug(TAG, "visibleUntilSecond = ${visibleUntilSecond}")
        viewModel.countdownToShowVideoModeCloseButton(visibleUntilSecond)

        dialog?.setCancelable(visibleUntilSecond <= 0L)
        loadVideoThumbnail()

        // set video controller
        binding.layoutSound.visibility = View.GONE
        binding.layoutSound.setOnClickListener { viewModel.toggleVideoMuteSound() }
        binding.buttonAction.text = leadingPageInfo?.actionButton?.title ?: ""
        binding.buttonAction.setOnClickListener(onActionClickListener)

        setupVideoPlayer()
    }

    /**
     * When the card has a close button, a synthetic button carrying the close button's id and type
     * "hardware_back" is reported and the dialog is removed without opening anything. Otherwise
     * the base behavior applies.
     */
    override fun logEvent() {
        if (leadingPageInfo?.closeButton != null) {
            mainHandler.removeCallbacks(hideThumbnailRunnable)
            val buttonInfo = EventCard.EventButton()
            buttonInfo.buttonId = leadingPageInfo!!.closeButton.buttonId
            buttonInfo.type = "hardware_back"
            handleButtonAction(buttonInfo)
        } else {
            super.logEvent()
        }
    }

    override fun setConfig(config: DialogObjectBase<DialogBuilder.AlertBuilder>?) {
        super.setConfig(config)
        // The config must be a NotificationDialog, or the cast throws. This has to run before
        // onCreate, because onCreate and every later step read leadingPageInfo.
        val notificationDialog = config as NotificationDialog
        leadingPageInfo = notificationDialog.eventCard
        // Marks the dialog for full-screen display whenever a config is set.
        config.fullscreen = true
    }

    /**
     * Only tablet video is measured again, after a post so the video view has its new height.
     * Phone video only updates the window size, and image mode reloads the image.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        KKDebug.info(TAG, "onConfigurationChanged")

        updateWindowLayout()

        if (hasVideo()) {
            if (KKApp.logoutReason == AppType.TABLET) {
                binding.viewVideo.post {
                    loadVideoThumbnail()
                    setVideoViewSizeOfTablet(mediaPlayer)
                    hideVideoThumbnail()
                }
            }
        } else {
            loadBackgroundImage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KKDebug.info(TAG, "onCreate")

        // Registration depends on leadingPageInfo, so setConfig must have run first. onDestroy
        // unregisters under the same check.
        if (hasVideo()) {
            requireContext().registerReceiver(
                systemMediaVolumeReceiver,
                IntentFilter(VOLUME_CHANGED_ACTION_NAME)
            )
        }

        val closeButtonInfo = leadingPageInfo?.closeButton
        // An autoCloseMs of 0 or less disables the timer. For example, 5000 closes the dialog
        // after five seconds.
        if (closeButtonInfo != null && closeButtonInfo.autoCloseMs > 0) {
            mainHandler.removeCallbacks(hideThumbnailRunnable)
            mainHandler.postDelayed(hideThumbnailRunnable, closeButtonInfo.autoCloseMs.toLong())
        }
    }

    /**
     * binding is assigned here, so nothing may touch binding before this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogMediaLeadingPageBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroy() {
        KKDebug.info(TAG, "onDestroy")

        mainHandler.removeCallbacks(hideThumbnailRunnable)

        if (hasVideo()) {
            // Clearing the reference makes any later pause, start or volume call a no-op.
            mediaPlayer = null
            context?.unregisterReceiver(systemMediaVolumeReceiver)
        }

        super.onDestroy()
    }

    override fun onPause() {
        try {
            // Pausing here pairs with the start in onResume, which resumes the looping video where
            // it stopped.
            mediaPlayer?.pause()
        } catch (e: Exception) {
            KKDebug.warning(TAG, e.stackTraceToString())
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KKDebug.info(TAG, "onResume")

        updateWindowLayout()

        try {
            // Before preparation the player is null and nothing happens, because the prepared
            // listener starts it.
            mediaPlayer?.start()
        } catch (e: Exception) {
            KKDebug.warning(TAG, e.stackTraceToString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KKDebug.info(TAG, "onViewCreated")

        // 內容可見性的初始化
        setupContent()
        // 安全避讓區域的初始化
        setupInsets()
        // 任何 viewModel 裡的 flow 收集
        collectFlows()
    }

    companion object {
        private const val TAG = "LeadingPageMediaDialog"
        private const val VOLUME_CHANGED_ACTION_NAME = "android.media.VOLUME_CHANGED_ACTION"
        /**
         * Action buttons take 70% of the visible media width.
         */
        private const val BUTTON_WIDTH_RATIO = 0.7f
    }
}
