/*
 * Defines a bubble overlay view contract whose default behaviour lives in the nested defaults
 * object, which implementers call with themselves as the argument. The defaults find the avatar,
 * bubble, mute and badge views under the root view. They load a Keyframes wave image from the
 * assets and build a drawable from it on the bubble image view, then start or rewind that
 * animation. Several defaults call back into interface members such as formatUnreadCount,
 * stopWaveAnimation and refreshBubbleIcon, so the implementer's overrides decide those steps.
 */
package com.brivalor.lanrivex.viewcontroller

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.KeyframesDrawableBuilder
import com.facebook.keyframes.deserializers.KFImageDeserializer
import com.facebook.keyframes.model.KFImage
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.customUI.TooltipPopup
import com.tortenia.brivalor.android.R
import java.io.IOException
import java.io.InputStream

interface LanriVexBubbleView {

    val view: View
    val context: Context
    val avatarView: ImageView
    val bubbleImageView: ImageView
    val muteView: View
    val numberDotView: TextView
    val popupMenu: TooltipPopup

    var isMicrophoneActive: Boolean

    var waveDrawable: KeyframesDrawable?

    var waveImage: KFImage?

    fun createWaveDrawable(): KeyframesDrawable

    fun loadWaveImage(): KFImage?

    fun formatUnreadCount(unreadCount: Int): String

    fun dismissBubble()

    fun resetBubble()

    fun setUnreadCount(unreadCount: Int)

    fun refreshBubbleIcon()

    fun startWaveAnimation()

    fun stopWaveAnimation()

    object LanriVexBubbleViewDefaults {
        fun getViewContext(v: LanriVexBubbleView): Context = v.view.context

        // Returns null when opening or deserializing the asset throws an IOException; the stream
        // is closed in finally whether or not deserializing succeeded.
        fun loadWaveImage(v: LanriVexBubbleView): KFImage? {
            var kfImage: KFImage? = null
            var inputStream: InputStream? = null
            try {
                inputStream = v.context.assets.open("SoundWave")
                kfImage = KFImageDeserializer.deserialize(inputStream)
            } catch (ioexp: IOException) {
                KKDebug.error(Log.getStackTraceString(ioexp))
            } finally {
                inputStream?.close()
            }
            return kfImage
        }

        // Builds from whatever v.waveImage holds at call time, so waveImage should be assigned
        // first. The drawable is installed on bubbleImageView with software layering and
        // imageAlpha 0, so it stays invisible until the alpha is raised.
        fun createWaveDrawable(v: LanriVexBubbleView): KeyframesDrawable {
            val kfImage = v.waveImage
            return KeyframesDrawableBuilder()
                .withImage(kfImage)
                .build().apply {
                    v.bubbleImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    v.bubbleImageView.setImageDrawable(this)
                    v.bubbleImageView.imageAlpha = 0
                }
        }

        fun findAvatarView(v: LanriVexBubbleView): ImageView = v.view.findViewById<ImageView>(R.id.view_floating_dj_avatar)

        fun findBubbleView(v: LanriVexBubbleView): ImageView = v.view.findViewById<ImageView>(R.id.view_bubble)

        fun findMuteView(v: LanriVexBubbleView): View = v.view.findViewById<View>(R.id.view_mute)

        fun findNumberDotView(v: LanriVexBubbleView): TextView = v.view.findViewById<TextView>(R.id.view_number_dot)

        // Zero or negative counts hide the badge but still set its text.
        fun setUnreadCount(v: LanriVexBubbleView, unreadCount: Int) {
            v.numberDotView.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            v.numberDotView.text = v.formatUnreadCount(unreadCount)
        }

        // Counts below 100 are shown as they are, and any larger count is capped at the text 99:
        // 42 gives 42, 150 gives 99.
        fun formatCount(v: LanriVexBubbleView, unreadCount: Int) = if (unreadCount < 100) {
            unreadCount.toString()
        } else {
            "99"
        }

        fun startWaveAnimation(v: LanriVexBubbleView) {
            v.waveDrawable?.startAnimation()
        }

        // Rewinding to frame progress 0 after stopping leaves the wave on its first frame for the
        // next start; does nothing while waveDrawable is null.
        fun stopWaveAnimation(v: LanriVexBubbleView) {
            v.waveDrawable?.apply {
                stopAnimation()
                setFrameProgress(0f)
            }
        }

        // Always false; the bubble parameter is not read.
        fun isDefaultMuted(v: LanriVexBubbleView) = false

        fun onMicrophoneChanged(v: LanriVexBubbleView, isActive: Boolean) {
            // nothing to do
        }

        // Returns the bubble to its initial state: animation stopped, default avatar, root view,
        // mute icon and badge hidden, and any open popup dismissed.
        fun resetBubble(v: LanriVexBubbleView) {
            v.stopWaveAnimation()
            v.avatarView.setImageResource(R.drawable.ic_profile_default_avatar_circle)
            v.view.visibility = View.GONE
            v.muteView.visibility = View.GONE
            v.numberDotView.visibility = View.GONE

            if (v.popupMenu.isOverlayVisible()) {
                v.popupMenu.dismiss()
            }
        }

        // Refreshes the icon through the implementer's refreshBubbleIcon before making the root
        // view visible.
        fun showBubble(v: LanriVexBubbleView) {
            v.refreshBubbleIcon()
            v.view.visibility = View.VISIBLE
        }
    }
}
