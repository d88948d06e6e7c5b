/*
 * Turns pinch gestures on a RecyclerView into changes of the stored lyrics text size. While
 * pinching is enabled, touches feed a ScaleGestureDetector and then always reach normal
 * RecyclerView handling, so scrolling keeps working. Each scale step multiplies the current size
 * by the gesture factor, snaps it and saves it, and the optional listener hears start, change and
 * end.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.LyricsUtils
import kotlin.jvm.JvmOverloads

class PinchRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var listener: PinchListener? = null
    var isPinchEnable = true

    /**
     * Stays null in the layout editor preview, so touches there skip scaling.
     */
    private var scaleDetector: ScaleGestureDetector? = null

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scale the current lyrics text size and store the snapped result.
            PreferenceManager2.getUserScopedStoreN().setLyricsTextSize(
                LyricsUtils.snapToTableSize(
                    resources,
                    LyricsUtils.getLyricsTextSize(resources) * detector.scaleFactor
                ).toInt()
            )
            listener?.onPinchChanged()
            // Returning true marks the step as consumed, so the next scaleFactor is relative to
            // this event.
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            listener?.onPinchStart()
            // True lets the detector go on delivering onScale for this gesture.
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            listener?.onPinchEnd()
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (this.isPinchEnable) {
            scaleDetector?.onTouchEvent(e)
        }
        return super.onTouchEvent(e)
    }

    interface PinchListener {
        fun onPinchStart()
        fun onPinchEnd()
        fun onPinchChanged()
    }

    init {
        // No detector is built in the editor preview.
        if (!this.isInEditMode) {
            scaleDetector = ScaleGestureDetector(getContext(), scaleListener)
        }
    }
}
