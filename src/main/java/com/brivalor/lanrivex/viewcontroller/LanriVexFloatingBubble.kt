/*
 * Shows a draggable floating overlay window when the live controller reports status 2 while the
 * app is started, and removes it on cancel, on app stop or on destroy. Construction builds the
 * window layout params, inflates the view and wave drawable, computes screen bounds and registers
 * a lifecycle listener, which in turn attaches the status listener on start. Touches drag the
 * window by the finger's raw travel, with moveTo clamping every position to the bounds. On release
 * the window animates horizontally to the nearer screen edge, and a short tap opens the home
 * screen. snapTargetX and snapTargetY hold the position requested whenever the bubble is shown.
 */
package com.brivalor.lanrivex.viewcontroller

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.playback.listener.PlayerStatusAdapter
import com.facebook.keyframes.KeyframesDrawable
import com.facebook.keyframes.KeyframesDrawableBuilder
import com.facebook.keyframes.deserializers.KFImageDeserializer
import com.facebook.keyframes.model.KFImage
import com.brivalor.library.utils.getBitmapFromResource
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.listener.AppLifecycleChecker
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs
import kotlin.math.sqrt

class LanriVexFloatingBubble : View.OnTouchListener {
    private val context = KKApp.appContext
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Attaches the status listener only while the app is started; on stop it detaches it and
     * removes the bubble, so the overlay disappears whenever onStop fires.
     */
    private val lifecycleListener = object : AppLifecycleChecker.AppLifecycleListener {
        override fun onStart() {
            LanriVexLiveController.setListener(lanriVexListener)
        }

        override fun onStop() {
            LanriVexLiveController.clearListener(lanriVexListener)
            hideBubble()
        }
    }
    private val lanriVexListener = object : PlayerStatusAdapter() {
        // Only status value 2 shows the bubble; other values leave it as it is.
        override fun onStatusChanged(status: Int) {
            if (status == 2) {
                showBubble()
            }
        }

        override fun onCancelled() {
            hideBubble()
        }
    }

    private var bubbleView: View? = null
    private var waveImageView: ImageView? = null
    private var waveDrawable: KeyframesDrawable? = null
    /**
     * Assigned in createLayoutParams, which init runs first, before anything reads or writes x and
     * y.
     */
    private lateinit var windowParams: WindowManager.LayoutParams

    /**
     * Position requested when the bubble is shown: initially maxX and 0 from resetSnapTarget, then
     * the edge and height chosen on each touch release.
     */
    private var snapTargetX = 0
    private var snapTargetY = 0
    private var snapAnimator: ValueAnimator? = null

    /**
     * Allowed range for the window origin, set by initBounds; both max values subtract the bubble
     * width from the window size so the whole bubble stays on screen, and maxY subtracts the width
     * as well.
     */
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0
    private var bubbleWidth = 0
    /**
     * Finger and window positions at ACTION_DOWN; each move offsets the window by the finger's
     * travel from these.
     */
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    private var windowXAtDown = 0
    private var windowYAtDown = 0

    /**
     * Order matters: the layout params must exist before any move, and bounds come before
     * resetSnapTarget because it reads maxX; registering the lifecycle listener last means
     * callbacks arrive only after every field is set.
     */
    init {
        createLayoutParams()
        initViews()
        initBounds()
        resetSnapTarget()
        AppLifecycleChecker.addListener(lifecycleListener)
    }

    private fun initBounds() {
        bubbleWidth = context.resources.getDimensionPixelSize(R.dimen.lanrivex_floating_view_width)
        minX = 0
        minY = 0
        // With a 1080 by 1920 window size and a 150 px bubble, maxX is 930 and maxY is 1770.
        maxX = WindowSizeHelper.maxWidth - bubbleWidth
        maxY = WindowSizeHelper.maxHeight - bubbleWidth
    }

    @SuppressLint("InflateParams")
    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_lanrivex_audio_overlay_floating_view, null, false).apply {
                findViewById<ImageView>(R.id.view_bubble)?.apply {
                    setImageBitmap(context.getBitmapFromResource(R.drawable.ic_bubble_microphone_64_active))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // foreground 要留到 API >= 23 才有支援
                        foreground = ContextCompat.getDrawable(context, R.drawable.bg_border_circle_lanrivex_people_icon)
                    }
                }
                waveImageView = findViewById(R.id.view_wave)
                // The root view takes both touch and click; performClick in onTouch forwards short
                // taps to onBubbleClick.
                setOnTouchListener(this@LanriVexFloatingBubble)
                setOnClickListener(this@LanriVexFloatingBubble::onBubbleClick)
                bubbleView = this
                // Runs after waveImageView is found, since createWaveDrawable installs the
                // drawable on it.
                waveDrawable = createWaveDrawable()
            }
    }

    /**
     * Returns null when opening or parsing the asset throws an IOException; the stream is closed
     * either way.
     */
    private fun loadWaveImage(): KFImage? {
        var kfImage: KFImage? = null
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(KEYFRAMES_ASSET_NAME)
            kfImage = KFImageDeserializer.deserialize(inputStream)
        } catch (ioexp: IOException) {
            KKDebug.error(Log.getStackTraceString(ioexp))
        } finally {
            inputStream?.close()
        }
        return kfImage
    }

    private fun onBubbleClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        openHome()
    }

    /**
     * The drawable starts with imageAlpha 0 on the wave view, so it is invisible until the alpha
     * is raised.
     */
    private fun createWaveDrawable(): KeyframesDrawable {
        val kfImage = loadWaveImage()
        return KeyframesDrawableBuilder()
            .withImage(kfImage)
            .build().also { drawable ->
                waveImageView?.apply {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    setImageDrawable(drawable)
                    imageAlpha = 0
                }
            }
    }

    /**
     * From API 26 overlays must use TYPE_APPLICATION_OVERLAY, and older versions use TYPE_PHONE.
     * NOT_FOCUSABLE with NOT_TOUCH_MODAL lets keys and touches outside the bubble reach the
     * windows beneath it. Top-start gravity makes x and y offsets from the top-left corner.
     */
    private fun createLayoutParams() {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        windowParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.RGBA_8888
        ).apply {
            gravity = Gravity.START or Gravity.TOP
        }
    }

    /**
     * Without overlay permission nothing happens. The windowToken and parent check keeps a
     * repeated status 2 from adding the same view twice, and window manager failures are logged,
     * not thrown.
     */
    private fun showBubble() {
        if (!hasOverlayPermission()) { return }
        try {
            bubbleView?.apply {
                if (windowToken == null && parent == null) {
                    windowManager.addView(this, windowParams)
                    updatePosition()
                    startWaveAnimation()
                }
            }
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    private fun openHome() {
        // Implicit intent limited to this app's package; NEW_TASK is required because it is
        // started from the application context, not an activity.
        val intent = Intent("com.brivalor.widget.show_home")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(context.packageName)
        context.startActivity(intent)
    }

    /**
     * Detaches both listeners before hiding, so no later callback can show the bubble again.
     */
    fun destroy() {
        LanriVexLiveController.clearListener(lanriVexListener)
        AppLifecycleChecker.removeListener(lifecycleListener)
        hideBubble()
    }

    private fun hasOverlayPermission(): Boolean {
        // Below API 23 overlay permission is granted at install, so no runtime check is made.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling a running snap animation keeps it from moving the window while the
                // finger drags it.
                snapAnimator?.apply {
                    if (isRunning) {
                        cancel()
                    }
                }
                touchDownRawX = event.rawX
                touchDownRawY = event.rawY
                windowXAtDown = windowParams.x
                windowYAtDown = windowParams.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves are relative to the down position rather than the previous move, so
                // truncation to Int does not accumulate.
                val deltaX = (event.rawX - touchDownRawX).toInt()
                val deltaY = (event.rawY - touchDownRawY).toInt()
                moveTo(windowXAtDown + deltaX, windowYAtDown + deltaY)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // With a screen width of 1080 and a bubble width of 150, the centre is 540 and the
                // half bubble is 75; releasing at x 500 gives 575 > 540, so it snaps right to maxX
                // 930, while x 400 gives 475 and snaps left to 0.
                val centerScreen = WindowSizeHelper.maxWidth / 2
                val centerBubble = bubbleWidth / 2
                val startX = windowParams.x.toFloat()
                val endX = if (startX + centerBubble > centerScreen) {
                    maxX.toFloat()
                } else {
                    minX.toFloat()
                }
                snapTargetX = endX.toInt()
                // Only x animates; the window stays at the height where it was released.
                snapTargetY = windowParams.y

                val va = ValueAnimator.ofFloat(startX, endX)
                va.duration = SNAP_ANIMATOR_DURATION
                va.interpolator = AccelerateInterpolator()
                va.addUpdateListener(this::onSnapAnimationUpdate)
                va.start()

                snapAnimator = va

                val touchUpRawX = event.rawX
                val touchUpRawY = event.rawY
                val distX = abs(touchDownRawX - touchUpRawX)
                val distY = abs(touchDownRawY - touchUpRawY)
                // Finger travel of 3 px across and 4 px down gives 5, below 15, so the release
                // counts as a tap and triggers a click as well as the snap.
                val hypotenuse = sqrt((distX * distX).toDouble() + distY * distY)
                if (hypotenuse < SIMULATED_TOUCH_HYPOTENUSE) {
                    bubbleView?.performClick()
                    return false
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun onSnapAnimationUpdate(animation: ValueAnimator) {
        // Each frame moves the window to the interpolated x and the fixed release y.
        val value = animation.animatedValue as Float
        moveTo(value.toInt(), snapTargetY)
    }

    /**
     * Only a shown view is stopped and removed; removeView failures are logged, not thrown.
     */
    private fun hideBubble() {
        try {
            bubbleView?.apply {
                if (isShown) {
                    stopWaveAnimation()
                    windowManager.removeView(this)
                }
            }
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    private fun resetSnapTarget() {
        snapTargetY = 0
        snapTargetX = maxX
    }

    private fun startWaveAnimation() {
        waveDrawable?.startAnimation()
    }

    private fun stopWaveAnimation() {
        waveDrawable?.apply {
            stopAnimation()
            setFrameProgress(0f)
        }
    }

    private fun updatePosition() {
        moveTo(snapTargetX, snapTargetY)
    }

    /**
     * Ignored while the view isn't shown; otherwise each axis is clamped into its bounds before
     * the layout update, so with maxX 930, x 1000 becomes 930 and x -20 becomes 0.
     */
    private fun moveTo(xx: Int, yy: Int) {
        bubbleView?.apply {
            if (!isShown) {
                return
            }
            var x = xx
            var y = yy
            if (x > maxX) {
                x = maxX
            } else if (x < minX) {
                x = minX
            }
            windowParams.x = x
            if (y > maxY) {
                y = maxY
            } else if (y < minY) {
                y = minY
            }
            windowParams.y = y
            try {
                windowManager.updateViewLayout(this, windowParams)
            } catch (e: Exception) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    companion object {
        private const val KEYFRAMES_ASSET_NAME = "SoundWave"
        /**
         * Length of the snap-to-edge animation in milliseconds.
         */
        private const val SNAP_ANIMATOR_DURATION = 100L

        // Movement below this distance between down and up counts as a click
        private const val SIMULATED_TOUCH_HYPOTENUSE = 15.0
    }
}
