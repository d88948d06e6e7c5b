/*
 * Draws three bars that scale up and down from their base in a looping "now playing" pattern. The
 * constructor reads its size attributes, inflates and sizes the bars, then builds one animator per
 * bar. Callers drive it with updatePlaybackState, restoreAnimations and saveAndStop. These methods
 * share the saved play times and the paused flag, so a stopped animation can resume from the same
 * frame.
 */
package com.brivalor.nowplaying.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivalor.service.BRIVALORService
import com.brivalor.service.preferences.PreferenceManager2
import com.tortenia.brivalor.android.R

class NowPlayingAnimationView : RelativeLayout {

    private lateinit var centerBar: View
    private lateinit var rightBar: View
    private lateinit var leftBar: View

    private var centerAnimator: ObjectAnimator? = null
    private var leftAnimator: ObjectAnimator? = null
    private var rightAnimator: ObjectAnimator? = null

    /**
     * These hold each animator's play time in ms. They are captured when the bars freeze and
     * written back when the bars start again.
     */
    private var playbackPositionCenter: Long = 0
    private var playbackPositionLeft: Long = 0
    private var playbackPositionRight: Long = 0
    /**
     * Set once state 2 has stored the play times, so a repeated state 2 call does not overwrite
     * them with the frozen frame's times.
     */
    private var paused: Boolean = false

    private var barWidth: Int = 0
    private var barMargin: Int = 0
    private var pivotY: Float = 0F

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The order matters. Bar sizes and the pivot come from the attributes, and the animators
        // need the inflated bars as targets. With no attrs, width and margin stay 0.
        attrs?.let { readAttributes(context, it) }
        inflateBars(context)
        createAnimators()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val styledAttrs = intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)
        val a = context.obtainStyledAttributes(attrs, styledAttrs)
        // A missing size reads as -1. For example, 40px wide with no padding gives a bar width of
        // 5 (5.2) and a margin of 9 (9.2). A negative width clamps both to 1.
        val layoutWidth = a.getDimensionPixelSize(0, -1)
        val layoutHeight = a.getDimensionPixelSize(1, -1)
        val width = layoutWidth - paddingStart - paddingEnd

        barWidth = (width * 0.13f).coerceAtLeast(1f).toInt()
        barMargin = (width * 0.23f).coerceAtLeast(1f).toInt()
        // The pivot sits at the bottom inside the padding, so the bars grow upward from their
        // base.
        pivotY = (layoutHeight - paddingBottom.coerceAtLeast(0)).toFloat()
        a.recycle()
    }

    private fun inflateBars(context: Context) {
        val view = View.inflate(context, R.layout.layout_hopping_nowplaying_indicator, this)
        centerBar = view.findViewById(R.id.view_center_nowplaying_bar)
        leftBar = view.findViewById(R.id.view_left_nowplaying_bar)
        rightBar = view.findViewById(R.id.view_right_nowplaying_bar)

        centerBar.layoutParams.width = barWidth
        leftBar.layoutParams.width = barWidth
        rightBar.layoutParams.width = barWidth

        (leftBar.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = barMargin
        (rightBar.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd = barMargin

        centerBar.pivotY = pivotY
        leftBar.pivotY = pivotY
        rightBar.pivotY = pivotY
    }

    /**
     * Cancels, then seeks each animator to its saved time, so the bars stay still at that frame
     * instead of snapping elsewhere.
     */
    private fun resetAnimations() {
        assignTargets()
        centerAnimator?.cancel()
        leftAnimator?.cancel()
        rightAnimator?.cancel()

        centerAnimator?.currentPlayTime = playbackPositionCenter
        leftAnimator?.currentPlayTime = playbackPositionLeft
        rightAnimator?.currentPlayTime = playbackPositionRight
    }

    private fun startAnimators() {
        assignTargets()
        centerAnimator?.let { if (!it.isRunning) it.start() }
        rightAnimator?.let { if (!it.isRunning) it.start() }
        leftAnimator?.let { if (!it.isRunning) it.start() }
    }

    /**
     * Targets are set again before every start or seek, so each animator stays bound to its own
     * bar.
     */
    private fun assignTargets() {
        centerAnimator?.target = centerBar
        leftAnimator?.target = leftBar
        rightAnimator?.target = rightBar
    }

    private fun createAnimators() {
        // In the editor, or when that global setting is true, no animators exist. Every later ?.
        // call then does nothing.
        if (isInEditMode || PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) {
            return
        }
        if (centerAnimator == null || leftAnimator == null || rightAnimator == null) {
            // One holder moves scaleY between 0.4 and 1.0. The 500, 600 and 700 ms durations let
            // the three bars drift out of step.
            val barHeightAnimation = PropertyValuesHolder.ofFloat(RelativeLayout.SCALE_Y, 0.4f, 1.0f)

            centerAnimator = ObjectAnimator.ofPropertyValuesHolder(centerBar, barHeightAnimation).apply {
                duration = 500L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            rightAnimator = ObjectAnimator.ofPropertyValuesHolder(rightBar, barHeightAnimation).apply {
                duration = 600L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            leftAnimator = ObjectAnimator.ofPropertyValuesHolder(leftBar, barHeightAnimation).apply {
                duration = 700L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        }
    }

    /**
     * Player type 1 starts the animators and, if they were paused, seeks them back to the saved
     * times. Type 2 saves the times once, then freezes the bars. Any other type, or no player,
     * changes nothing.
     */
    fun updatePlaybackState() {
        if (isInEditMode || PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) {
            return
        }
        val player = BRIVALORService.getOrCreatePlayer()
        if (player?.playerType == 1) {
            startAnimators()
            if (paused) {
                centerAnimator?.currentPlayTime = playbackPositionCenter
                leftAnimator?.currentPlayTime = playbackPositionLeft
                rightAnimator?.currentPlayTime = playbackPositionRight
                paused = false
            }
        } else {
            val currentPlayer = BRIVALORService.getOrCreatePlayer()
            if (currentPlayer?.playerType == 2) {
                if (!paused) {
                    centerAnimator?.let { playbackPositionCenter = it.currentPlayTime }
                    leftAnimator?.let { playbackPositionLeft = it.currentPlayTime }
                    rightAnimator?.let { playbackPositionRight = it.currentPlayTime }
                    paused = true
                }
                resetAnimations()
            }
        }
    }

    /**
     * Starts and seeks whatever the paused flag says, and leaves the flag as it is.
     */
    fun restoreAnimations() {
        if (isInEditMode || PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) {
            return
        }
        startAnimators()
        centerAnimator?.currentPlayTime = playbackPositionCenter
        leftAnimator?.currentPlayTime = playbackPositionLeft
        rightAnimator?.currentPlayTime = playbackPositionRight
    }

    /**
     * Has no editor or setting check, but with no animators it does nothing. Each call overwrites
     * the saved times, and the paused flag is left unchanged.
     */
    fun saveAndStop() {
        centerAnimator?.let { playbackPositionCenter = it.currentPlayTime }
        leftAnimator?.let { playbackPositionLeft = it.currentPlayTime }
        rightAnimator?.let { playbackPositionRight = it.currentPlayTime }

        resetAnimations()
    }
}
