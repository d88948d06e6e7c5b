package com.brivalor.lanrivex.viewcontroller

import android.os.Build
import android.view.PointerIcon
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.model.KFImage
import com.brivalor.service.R
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.TooltipPopup

/**
 * Thin wrapper over LanriVexBubbleView: most members forward to the interface defaults, and this
 * class supplies the view plus the refresh, reset and chatroom-tip behaviour.
 */
class AvatarBubbleController(private val view: View) : LanriVexBubbleView {
    override var popupMenu = TooltipPopup(getContext(), 3)
    override var waveDrawable: KeyframesDrawable? = null
    override var waveImage: KFImage? = null

    init {
        // View.setPointerIcon and PointerIcon.getSystemIcon exist only from API 24 (N), so older
        // devices keep the default pointer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.pointerIcon = PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND)
        }

        waveImage = loadWaveImage()
        waveDrawable = createWaveDrawable()
    }

    override fun formatUnreadCount(count: Int): String = super.formatUnreadCount(count)

    override fun startWaveAnimation() = super.startWaveAnimation()

    override fun stopWaveAnimation() = super.stopWaveAnimation()

    override fun loadWaveImage() = super.loadWaveImage()

    override fun createWaveDrawable() = super.createWaveDrawable()

    override fun getView() = view

    override fun getAvatarView(): ImageView = super.getAvatarView()

    override fun getNumberDotView(): TextView = super.getNumberDotView()

    override fun getMuteView() = super.getMuteView()

    override fun getBubbleImageView() = super.getBubbleImageView()

    override fun isMicrophoneActive() = super.isMicrophoneActive()

    override fun setMicrophoneActive(muted: Boolean) = super.setMicrophoneActive(muted)

    override fun getContext() = super.getContext()

    private fun showBubble() {
        // Runs after refreshBubbleIcon has started or stopped the wave, so muting stops the
        // animation even when there is a signal.
        if (LanriVexLiveController.isMuted()) {
            stopWaveAnimation()
            getMuteView().visibility = View.VISIBLE
        } else {
            getMuteView().visibility = View.GONE
        }
    }

    private fun showChatroomTip() {
        // The tip shows at most once per user scope, because the flag is cleared right after the
        // popup is shown.
        if (PreferenceManager2.getUserScopedStoreS().shouldShowChatroomTip()) {
            popupMenu.showAt(
                anchorView = getAvatarView(),
                text = getContext().getString(R.string.lanrivex_open_chatroom)
            )

            PreferenceManager2.getUserScopedStoreS().setShouldShowChatroomTip(false)
        }
    }

    override fun resetBubble() {
        super.resetBubble()
        // The default reset runs first, then the one-time chatroom tip may be shown.
        showChatroomTip()
    }

    override fun dismissBubble() = super.dismissBubble()

    /**
     * 設定listenWith bubble相關資訊
     * 會用來確認是否有訊號 然後來決定要不要撥放動畫
     * 提供頻道jpg url 會直接load url
     */
    override fun refreshBubbleIcon() {
        if (LanriVexLiveController.hasSignal()) {
            startWaveAnimation()
        } else {
            stopWaveAnimation()
        }
        GlideImageLoader.Factory
                .forContext(getContext())
                .loadUrl(KKApp.channelController.getChannelImageUrl(180))
                .builder
                .withFallback(getContext())
                .loadInto(getAvatarView())

        // Mute handling must come after the signal check so the muted state wins over a running
        // wave.
        showBubble()
        view.contentDescription = getContext().getString(R.string.acc_avatar_bubble)
    }

    override fun setUnreadCount(count: Int) = super.setUnreadCount(count)
}
