/*
 * Shows the current track's lyrics in a floating system overlay window that the user can drag up
 * and down, and keeps that window in step with the player. The init block builds the layout params
 * and views, tries to attach the overlay and registers three listeners; destroy removes the same
 * three. Player, lifecycle and mute callbacks decide when attachOverlay and detachOverlay add or
 * remove the window. Attaching starts a timer that posts scrollToCurrentLine to the main thread
 * twice a second, and detaching cancels it. Incoming lyrics pass through mergeLyricsLines before
 * they reach the list adapter, and a tap swaps the lyrics bar for the playback controls.
 */
package com.brivalor.ui.viewcontroller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.PointF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.playback.listener.MuteEventAdapter
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.FloatLyricsService
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.FloatLyricsController
import com.brivalor.service.listener.AppLifecycleChecker
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.LyricsContent
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.FloatLyricsListAdapter
import com.tortenia.brivalor.android.R
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class FloatLyricsViewController(private val context: Context) {
    /**
     * Root of the inflated layout; it is the view added to and removed from the window manager,
     * and it stays null if inflation returned null.
     */
    private var floatView: View?
    private var controlBar: View? = null
    private var lyricsBar: View? = null
    private var prevButton: View? = null
    private var pauseButton: View? = null
    private var nextButton: View? = null
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    /**
     * True while floatView is added to the window manager; attachOverlay and detachOverlay check
     * it first, which is why both can simply invert it.
     */
    private var attached = false
    private var emptyLyricsLabel: TextView? = null
    private var trackInfoLabel: TextView? = null
    private var lyricsList: RecyclerView? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var lyricsAdapter: FloatLyricsListAdapter? = null
    private var layoutManager: LyricsLayoutManager? = null
    /**
     * toggleControlBar reads this to pick which bar to show and then inverts it, so while it is
     * true the next toggle hides the lyrics bar and shows the control bar.
     */
    private var controlsShown = true

    /**
     * Switching to podcast mode removes the overlay; the other callbacks refresh the title or the
     * lyrics, or decide whether the overlay is shown.
     */
    private val playerListener: PlaybackListenerAdapter = object : PlaybackListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlaybackType) {
            if (playerMode == PlaybackType.PODCAST) {
                detachOverlay()
            }
        }

        override fun onTrackPrepared(track: MediaTrack) {
            // Only a Track carries an album, so other MediaTrack types return without changing the
            // label.
            val playbackTrack = track as? Track ?: return
            // For a track named A on album B the label reads "A - B".
            val title = playbackTrack.name + " - " + playbackTrack.album.name
            trackInfoLabel?.text = title
        }

        override fun onLyricsReady(lyrics: Lyrics) {
            KKDebug.warning(TAG, "[onLyricsUpdated] Lyrics is empty or null: " + lyrics.lines.isNullOrEmpty())
            val mergedLyrics = mergeLyricsLines(lyrics)
            lyricsAdapter?.setLyrics(mergedLyrics)
            // Starts the list at the top for the new lyrics; the timer later scrolls it to the
            // current line.
            lyricsList?.scrollToPosition(0)
            // mergeLyricsLines adds a closing blank line to any non-empty list, so this is empty
            // only when the incoming lyrics had no lines.
            if (mergedLyrics.lines.isEmpty()) {
                emptyLyricsLabel?.visibility = View.VISIBLE
                lyricsList?.visibility = View.GONE
            } else {
                emptyLyricsLabel?.visibility = View.GONE
                lyricsList?.visibility = View.VISIBLE
            }

        }

        // attachOverlay still returns early while the app is started or resumed, so this only
        // brings the overlay back in the background.
        override fun onTrackRemoved(track: MediaTrack) {
            if (PreferenceManager2.getUserScopedStoreN().isFloatLyricsEnabled()) {
                attachOverlay()
            }
        }

        override fun onSpeedChanged(speed: Int) {
            // Only a speed of exactly 1 with float lyrics enabled tries to attach; any other value
            // removes the overlay.
            if (speed == 1 && PreferenceManager2.getUserScopedStoreN().isFloatLyricsEnabled()) {
                attachOverlay()
            } else {
                detachOverlay()
            }
        }

        // A missing player counts as position 0; the index found is not used here.
        override fun onResume() {
            lyricsAdapter?.let {
                val player = BRIVALORService.getOrCreatePlayer()
                val position = player?.getPlaybackPosition() ?: 0L
                it.findLineIndex(position)
            }
        }
    }

    // Joins overlapping lines and pads the list with empty lines at the start and end
    private fun mergeLyricsLines(source: Lyrics): Lyrics {
        val deepCopiedLyrics = source.clone() as Lyrics
        val lines = deepCopiedLyrics.lines
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            var j = i + 1
            // Matched lines are removed, so j stays at i + 1 and the next candidate slides into
            // that slot.
            while (j < lines.size) {
                val nextLine = lines[j]
                if (nextLine.text.trim { it <= ' ' }.isNotEmpty() &&
                    !(line.endTime <= nextLine.endTime && line.endTime <= nextLine.startTime)
                ) {
                    line.endTime = maxOf(line.endTime, nextLine.endTime)
                    line.text = "${line.text} / ${nextLine.text}"
                    lines.removeAt(j)
                } else {
                    break
                }
            }
            i++
        }
        // Pads the start. The first line with a non-zero start gets an empty entry inserted before
        // it, whose endTime is that start. Example: a first line at 12000 gets an entry ending at
        // 12000. A first line at 0 with text stops the loop without padding.
        for (index in 0 until lines.size) {
            val line = lines[index]
            if (line.startTime != 0L) {
                val emptyLine = LyricsContent().apply {
                    endTime = line.startTime
                }
                lines.add(0, emptyLine)
                break
            } else {
                if (index == 0 && !TextUtils.isEmpty(line.text)) {
                    break
                }
            }
        }
        // Every non-empty list gets a blank closing entry; an empty list stays empty.
        if (lines.isNotEmpty()) {
            lines.add(LyricsContent())
        }
        return deepCopiedLyrics
    }

    /**
     * Smooth scrolls snap the target line to the top. While autoScrolling is set, they run at a
     * fixed speed scaled by screen density. scrollToCurrentLine sets the flag before each scroll.
     */
    private inner class LyricsLayoutManager(context: Context?) : LinearLayoutManager(context) {
        private var autoScrolling = false

        fun stopAutoScroll() {
            autoScrolling = false
        }

        fun startAutoScroll() {
            autoScrolling = true
        }

        /**
         * Every scroll state change, including those caused by the timer's own scrolls, makes the
         * adapter reset its scroll.
         */
        override fun onScrollStateChanged(state: Int) {
            super.onScrollStateChanged(state)
            lyricsAdapter?.resetScroll()
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                // Returns milliseconds per pixel. At 480 dpi this is 1000 / 480, about 2.08 ms, so
                // a 100-pixel scroll takes about 208 ms. Otherwise the library default is used.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return if (autoScrolling) {
                        SCROLL_SPEED_BASE / displayMetrics.densityDpi
                    } else {
                        super.calculateSpeedPerPixel(displayMetrics)
                    }
                }

                // Delegates to the layout manager so the scroller knows in which direction the
                // target lies.
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@LyricsLayoutManager.computeScrollVectorForPosition(targetPosition)
                }
            }

            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * The timer task posts this to the main looper so that list scrolling runs on the UI thread.
     */
    private val scrollRunnable: Runnable = Runnable { scrollToCurrentLine() }
    /**
     * Set on both the root view and the list. It returns false on down so clicks and the list
     * still see the gesture.
     */
    private val touchListener = object : View.OnTouchListener {
        private var downRawX = 0f
        private var downRawY = 0f
        private var touchOffsetX = 0
        private var startWindowY = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    touchOffsetX = event.x.toInt()
                    // Keeps the window's y at touch-down so each move is applied from that point
                    // rather than adding up.
                    startWindowY = layoutParams.y
                    return false
                }
                // A move of 15px or more is a drag and consumes the event
                MotionEvent.ACTION_UP -> return Math.sqrt(
                    (Math.abs(downRawX - event.rawX) * Math.abs(downRawX - event.rawX) + Math.abs(downRawY - event.rawY) * Math.abs(downRawY - event.rawY)).toDouble()
                ) >= 15
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.rawY
                    // Example: window at y 300, finger down at rawY 900 and now at 960 gives y
                    // 360; x is never changed.
                    layoutParams.y = startWindowY + (rawY - downRawY).toInt()
                    windowManager.updateViewLayout(floatView, layoutParams)
                    // Horizontal movement goes to the adapter scaled down by 20; a finger 100 px
                    // left of its down point gives 5.
                    lyricsAdapter?.smoothScrollBy2((touchOffsetX - event.x.toInt()) / 20, 0)
                    return true
                }
            }
            return false
        }
    }

    private val serviceListener = object : MuteEventAdapter() {
        override fun onMuteChanged(muted: Boolean) {
            // Only asks for permission when the controller reports muted and the context is the
            // service itself.
            if (muted && context is FloatLyricsService) {
                (context as FloatLyricsService).requestOverlayPermission()
            }
        }
    }

    /**
     * Shows the overlay when the app stops and removes it when the app starts; the other callbacks
     * do nothing.
     */
    private val lifecycleListener = object : AppLifecycleChecker.AppLifecycleListener {
        override fun onPause() {

        }

        override fun onStop() {
            attachOverlay()
        }

        override fun onStart() {
            detachOverlay()
        }

        override fun onCreate() {
        }


        override fun onResume() {

        }
    }

    /**
     * Layout params and views must exist before attachOverlay runs, because it scrolls the list
     * and adds floatView with layoutParams.
     */
    init {
        setupLayoutParams(context)
        floatView = inflateViews(context)
        FloatLyricsController.addListener(serviceListener)
        attachOverlay()
        AppLifecycleChecker.addListener(lifecycleListener)
        BRIVALORService.getOrCreatePlayer()?.addListener(playerListener)
    }

    /**
     * Removing the window also cancels the timer; then each listener added in init is
     * unregistered.
     */
    fun destroy() {
        detachOverlay()
        FloatLyricsController.removeListener(serviceListener)
        BRIVALORService.getOrCreatePlayer()?.removeListener(playerListener)
        AppLifecycleChecker.removeListener(lifecycleListener)
    }

    /**
     * The window takes no key focus and lets touches outside it reach other windows. Height is 100
     * dp, so 300 px at density 3; the width keeps the LayoutParams default.
     */
    private fun setupLayoutParams(context: Context) {
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.height = (100 * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Called on each attach attempt; the three buttons are disabled while a channel is playing and
     * enabled otherwise.
     */
    private fun updateButtonsEnabled() {
        if (KKApp.channelController.isChannelPlaying()) {
            prevButton?.isEnabled = false
            pauseButton?.isEnabled = false
            nextButton?.isEnabled = false
        } else {
            prevButton?.isEnabled = true
            pauseButton?.isEnabled = true
            nextButton?.isEnabled = true
        }
    }

    /**
     * Runs on the main thread every 500 ms while attached. It returns early when nothing is shown,
     * when not attached or when the player reports status 2. Otherwise it finds the line for the
     * playback position and smooth scrolls to it.
     */
    private fun scrollToCurrentLine() {
        if (lyricsAdapter == null || !attached || lyricsAdapter!!.isEmpty) {
            return
        }
        val player = BRIVALORService.getOrCreatePlayer()
        if (player != null && player.getPlaybackStatus() == 2) {
            return
        }

        val position = BRIVALORService.getOrCreatePlayer()?.getPlaybackPosition() ?: 0L
        val currentIndex: Int = lyricsAdapter?.currentIndex ?: 0
        val index: Int = lyricsAdapter?.findLineIndex(position) ?: -1
        if (index == -1) {
            return
        }
        // currentIndex is read before findLineIndex is called. A current index of 0 or a jump of
        // more than three lines uses the default faster scroller; for example, 5 to 7 scrolls
        // slowly while 5 to 12 does not.
        if (currentIndex == 0 || Math.abs(currentIndex - index) > 3) {
            layoutManager?.stopAutoScroll()
        } else {
            layoutManager?.startAutoScroll()
        }
        lyricsList?.smoothScrollToPosition(index)
    }

    /**
     * The attached check keeps removeView from running for a view that was never added; the timer
     * stops with the window.
     */
    private fun detachOverlay() {
        if (attached) {
            windowManager.removeView(floatView)
            attached = !attached
            cancelTimer()
        }
    }

    /**
     * Short taps on the list also reach this through performClick on the root view.
     */
    private fun onOverlayClick(view: View?) {
        toggleControlBar()
    }

    private fun toggleControlBar() {
        if (controlsShown) {
            lyricsBar?.visibility = View.GONE
            controlBar?.visibility = View.VISIBLE
        } else {
            lyricsBar?.visibility = View.VISIBLE
            controlBar?.visibility = View.GONE
        }
        controlsShown = !controlsShown
    }

    /**
     * Never attaches while the app is started or resumed. Button states are refreshed even when
     * canAttachOverlay then refuses.
     */
    private fun attachOverlay() {
        if (AppLifecycleChecker.isStartedOrResumed()) {
            return
        } else {
            updateButtonsEnabled()
            if (canAttachOverlay()) {
                // If the control bar was shown last, switch back so the overlay reappears with the
                // lyrics bar.
                if (!controlsShown) {
                    toggleControlBar()
                }
                lyricsList?.scrollToPosition(lyricsAdapter?.currentIndex ?: 0)
                windowManager.addView(floatView, layoutParams)
                attached = !attached
                startTimer()
            }
        }

    }

    /**
     * Requires that the overlay is not attached, that playerType is 1 and that the mode is not
     * podcast; from Android M on it also needs overlay permission. A missing player fails the
     * playerType check.
     */
    private fun canAttachOverlay(): Boolean {
        var result = (!attached && BRIVALORService.getOrCreatePlayer()?.playerType == 1)
        if (result && BRIVALORService.getOrCreatePlayer()?.getPlayerMode() == PlaybackType.PODCAST) {
            result = false
        }
        if (result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context)
        }
        return result
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Timer(true) runs on a daemon thread. The task fires at once and then every 500 ms, and it
     * only posts to the main looper, because views must not be touched from the timer thread.
     * cancelTimer drops the timer, so each attach builds a new one.
     */
    private fun startTimer() {
        try {
            timerTask = object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post(scrollRunnable)
                }
            }
            timer = Timer(true)
            timer!!.scheduleAtFixedRate(timerTask, 0, (1000 / 2).toLong())
        } catch (e: IllegalStateException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Inflates without a parent, keeps the views that other methods use and wires the click and
     * touch handlers. If inflation yields null, it returns null and leaves those fields null.
     */
    private fun inflateViews(context: Context): View? {
        @SuppressLint("InflateParams") val view: View? = View.inflate(context, R.layout.layout_float_lyrics_view, null)
        if (view != null) {
            controlBar = view.findViewById(R.id.layout_control_bar)
            lyricsBar = view.findViewById(R.id.layout_lyrics_bar)
            prevButton = view.findViewById(R.id.button_prev)
            pauseButton = view.findViewById(R.id.button_pause)
            nextButton = view.findViewById(R.id.button_next)
            val iconView: View = view.findViewById(R.id.view_icon)
            val closeButton: View = view.findViewById(R.id.button_close)
            emptyLyricsLabel = view.findViewById(R.id.label_empty_lyrics)
            trackInfoLabel = view.findViewById(R.id.label_track_info)
            lyricsList = view.findViewById(R.id.listview_lyrics)
            lyricsAdapter = FloatLyricsListAdapter()
            lyricsList?.adapter = lyricsAdapter
            layoutManager = LyricsLayoutManager(context)
            lyricsList?.setLayoutManager(layoutManager)
            lyricsList?.setOnTouchListener(touchListener)
            view.setOnTouchListener(touchListener)
            pauseButton?.setOnClickListener(View.OnClickListener { togglePause(it) })
            prevButton?.setOnClickListener(View.OnClickListener { playPrevious(it) })
            nextButton?.setOnClickListener(View.OnClickListener { playNext(it) })
            iconView.setOnClickListener(View.OnClickListener { openHome(context, it) })
            closeButton.setOnClickListener(View.OnClickListener { hideFloatingLyrics(context, it) })
            view.setOnClickListener(View.OnClickListener { onOverlayClick(it) })
            // Intercepting every event keeps touches from rows. An up within 15 px of the down
            // point becomes a click on the root view, which toggles the bars.
            lyricsList?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                private var startX = 0f
                private var startY = 0f

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = e.rawX
                            startY = e.rawY
                        }
                        MotionEvent.ACTION_UP -> if (Math.sqrt((Math.abs(startX - e.rawX) * Math.abs(startX - e.rawX) + Math.abs(startY - e.rawY) * Math.abs(startY - e.rawY)).toDouble()) <= 15) {
                            floatView?.performClick()
                        }
                    }
                    return true
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    if (e.action == MotionEvent.ACTION_UP && Math.sqrt((Math.abs(startX - e.rawX) * Math.abs(startX - e.rawX) + Math.abs(startY - e.rawY) * Math.abs(startY - e.rawY)).toDouble()) <= 15) {
                        floatView?.performClick()
                    }
                }
            })
        }
        return view
    }

    private fun openHome(context: Context, view: View) {
        val intent = Intent("com.brivalor.widget.show_home")
        // NEW_TASK is needed because the context may be the service rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(context.packageName)
        context.startActivity(intent)
    }

    private fun hideFloatingLyrics(context: Context, view: View) {
        // Only switches the setting off through the controller; this method does not remove the
        // window itself.
        FloatLyricsController.setFloatLyricsEnabled(context, false)
    }

    private fun togglePause(view: View?) {
        BRIVALORService.getOrCreatePlayer()?.togglePlayPause()
    }

    private fun playPrevious(view: View?) {
        BRIVALORService.getOrCreatePlayer()?.playPrevious()
    }

    private fun playNext(view: View?) {
        BRIVALORService.getOrCreatePlayer()?.skipToNext(true)
    }

    companion object {
        private const val TAG = "FloatLyricsViewController"
        /**
         * The auto-scroll speed in milliseconds per pixel is this value divided by the screen's
         * dpi.
         */
        private const val SCROLL_SPEED_BASE = 1000f
    }
}
