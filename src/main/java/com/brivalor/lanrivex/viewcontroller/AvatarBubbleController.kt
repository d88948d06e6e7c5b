/*
 * Drives an avatar bubble view for a live listening session: the constructor sets a hand pointer
 * on API 24 and later and loads the wave image before building its drawable, and most members
 * forward to LanriVexBubbleViewDefaults with this controller as the argument. refreshBubbleIcon
 * starts or stops the wave from the signal state, loads the channel image into the avatar, then
 * lets the mute state override the wave. resetBubble runs the default reset and then may show a
 * one-time chatroom tooltip, whose flag lives in the user-scoped preference store.
 */
package com.brivalor.lanrivex.viewcontroller

import android.content.Context
import android.os.Build
import android.view.PointerIcon
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.model.KFImage
import com.brivalor.lanrivex.viewcontroller.LanriVexBubbleView.LanriVexBubbleViewDefaults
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
class AvatarBubbleController(override val view: View) : LanriVexBubbleView {
    override var popupMenu = TooltipPopup(context, 3)
    override var waveDrawable: KeyframesDrawable? = null
    override var waveImage: KFImage? = null

    init {
        // PointerIcon and View.setPointerIcon exist only from API 24, so older devices keep the
        // default pointer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        }

        // The image is assigned before the drawable is created, so waveImage is already set when
        // createWaveDrawable runs.
        waveImage = loadWaveImage()
        waveDrawable = createWaveDrawable()
    }

    override fun formatUnreadCount(count: Int): String = LanriVexBubbleViewDefaults.formatCount(this, count)

    override fun startWaveAnimation() = LanriVexBubbleViewDefaults.startWaveAnimation(this)

    override fun stopWaveAnimation() = LanriVexBubbleViewDefaults.stopWaveAnimation(this)

    override fun loadWaveImage() = LanriVexBubbleViewDefaults.loadWaveImage(this)

    override fun createWaveDrawable() = LanriVexBubbleViewDefaults.createWaveDrawable(this)

    override val avatarView: ImageView
        get() = LanriVexBubbleViewDefaults.findAvatarView(this)

    override val numberDotView: TextView
        get() = LanriVexBubbleViewDefaults.findNumberDotView(this)

    override val muteView: View
        get() = LanriVexBubbleViewDefaults.findMuteView(this)

    override val bubbleImageView: ImageView
        get() = LanriVexBubbleViewDefaults.findBubbleView(this)

    override var isMicrophoneActive: Boolean
        get() = LanriVexBubbleViewDefaults.isDefaultMuted(this)
        set(muted) = LanriVexBubbleViewDefaults.onMicrophoneChanged(this, muted)

    override val context: Context
        get() = LanriVexBubbleViewDefaults.getViewContext(this)

    /**
     * Runs after the wave was started or stopped by signal: when the live session is muted the
     * wave is stopped anyway and the mute badge shown, otherwise the badge is hidden.
     */
    private fun showBubble() {
        if (LanriVexLiveController.isMuted()) {
            stopWaveAnimation()
            muteView.visibility = View.VISIBLE
        } else {
            muteView.visibility = View.GONE
        }
    }

    private fun showChatroomTip() {
        if (PreferenceManager2.getUserScopedStoreS().shouldShowChatroomTip()) {
            popupMenu.showAt(
                anchorView = avatarView,
                text = context.getString(R.string.lanrivex_open_chatroom)
            )

            // Clearing the flag right after showing makes the tip appear once per user store; if
            // the flag is already false nothing is shown.
            PreferenceManager2.getUserScopedStoreS().setShouldShowChatroomTip(false)
        }
    }

    override fun resetBubble() {
        LanriVexBubbleViewDefaults.resetBubble(this)
        showChatroomTip()
    }

    override fun dismissBubble() = LanriVexBubbleViewDefaults.showBubble(this)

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
        // The avatar gets the channel image for size argument 180, loaded without a transition
        // animation.
        GlideImageLoader.Factory
                .forContext(context)
                .loadUrl(KKApp.channelController.getChannelImageUrl(180))
                .builder
                .dontAnimate(context)
                .loadInto(avatarView)

        showBubble()
        view.contentDescription = context.getString(R.string.acc_avatar_bubble)
    }

    override fun setUnreadCount(count: Int) = LanriVexBubbleViewDefaults.setUnreadCount(this, count)
}
