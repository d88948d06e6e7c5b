package com.brivalor.lanrivex.viewcontroller

import android.content.Context
import android.os.Build
import android.view.PointerIcon
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.model.KFImage
import com.brivalor.lanrivex.viewcontroller.LanriVexBubbleView.LanriVexBubbleViewDefaults
import com.brivalor.service.R
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.TooltipPopup

class LanriVexBubblePresenter(override val view: View) : LanriVexBubbleView {
    override val context: Context
        get() = LanriVexBubbleViewDefaults.getViewContext(this)
    override val avatarView: ImageView
        get() = LanriVexBubbleViewDefaults.findAvatarView(this)
    override val bubbleImageView: ImageView
        get() = LanriVexBubbleViewDefaults.findBubbleView(this)
    override val muteView: View
        get() = LanriVexBubbleViewDefaults.findMuteView(this)
    override val numberDotView: TextView
        get() = LanriVexBubbleViewDefaults.findNumberDotView(this)
    override var isMicrophoneActive: Boolean = false
        set(value) {
            field = value
            refreshBubbleIcon()
            view.visibility = View.VISIBLE
            showChatroomTip()
        }
    override var popupMenu: TooltipPopup = TooltipPopup(context, 3)

    override var waveImage: KFImage? = null
    override var waveDrawable: KeyframesDrawable? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.pointerIcon = PointerIcon.getSystemIcon(context, 1002)
        }
        waveImage = loadWaveImage()
        waveDrawable = createWaveDrawable()
    }

    private fun showChatroomTip() {
        if (!isMicrophoneActive && PreferenceManager2.getUserScopedStoreS().shouldShowChatroomTip()) {
            popupMenu.showAt(avatarView, context.getString(R.string.lanrivex_open_chatroom))
            PreferenceManager2.getUserScopedStoreS().setShouldShowChatroomTip(false)
        }
    }

    override fun stopWaveAnimation() {
        LanriVexBubbleViewDefaults.stopWaveAnimation(this)
    }

    override fun dismissBubble() {
        LanriVexBubbleViewDefaults.showBubble(this)
        view.visibility = View.GONE

        KKApp.lanriVexComponent.onBubbleDismissed()
    }

    override fun startWaveAnimation() {
        LanriVexBubbleViewDefaults.startWaveAnimation(this)
    }

    override fun setUnreadCount(unreadCount: Int) {
        LanriVexBubbleViewDefaults.setUnreadCount(this, unreadCount)
    }

    override fun refreshBubbleIcon() {
        if (LanriVexLiveController.isActive()) {
            startWaveAnimation()
        } else {
            stopWaveAnimation()
        }

        var newRes = com.tortenia.brivalor.android.R.drawable.ic_bubble_chatroom_64
        view.contentDescription = context.getString(R.string.acc_chat_room_bubble)
        if (isMicrophoneActive) {
            newRes = if (LanriVexLiveController.isActive()
            ) {
                com.tortenia.brivalor.android.R.drawable.ic_bubble_microphone_64_active
            } else {
                com.tortenia.brivalor.android.R.drawable.ic_bubble_microphone_64
            }
            view.contentDescription = context.getString(R.string.acc_microphone_bubble)
        }
        val drawable = VectorDrawableCompat.create(context.resources, newRes, null)
        avatarView.setImageDrawable(drawable)
    }

    override fun createWaveDrawable(): KeyframesDrawable = LanriVexBubbleViewDefaults.createWaveDrawable(this)

    override fun formatUnreadCount(unreadCount: Int) = LanriVexBubbleViewDefaults.formatCount(this, unreadCount)

    override fun resetBubble() {
        LanriVexBubbleViewDefaults.resetBubble(this)
    }

    override fun loadWaveImage() = LanriVexBubbleViewDefaults.loadWaveImage(this)
}
