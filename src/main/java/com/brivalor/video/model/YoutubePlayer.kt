/*
 * Controls a video page loaded in a WebView by sending it javascript: URLs and receiving its
 * reports through a bridge object. Call setupWebView before loadVideo, so that scripts are enabled
 * and the bridge is registered before the page loads. Every command goes through runScript, which
 * posts it to the view's thread. JsBridge records the reported state and duration in this object's
 * fields and forwards each report to listener.
 */
package com.brivalor.video.model

import android.annotation.SuppressLint
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.Locale

class YoutubePlayer(private val webView: WebView) {

    object PlayerState {
        const val ENDED = 0
        const val PLAYING = 1
        const val PAUSED = 2
        const val BUFFERING = 3
        const val CUED = 5
        const val UNSTARTED = -1
    }

    /**
     * Set to true by loadVideo and cleared only when a positive duration is reported; while it is
     * true, every PLAYING report triggers requestDuration.
     */
    private var durationUnknown = true
    var playerState = 0
        private set

    var listener: PlayerCallback? = null

    private fun loadCommand(command: String) {
        webView.loadUrl(command)
    }

    /**
     * Bridge methods run off the main thread, and posting here lets them issue commands that reach
     * loadUrl on the view's thread.
     */
    private fun runScript(script: String) {
        webView.post { loadCommand(script) }
    }

    fun requestCurrentTime() {
        runScript("javascript:getVideoCurrentTime();")
    }

    fun requestDuration() {
        runScript("javascript:getVideoDuration();")
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            // A new interface takes effect on the next page load, so it must be added before
            // loadVideo.
            webView.addJavascriptInterface(JsBridge(), "BRIVALORYoutube")
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
        }
        webView.apply {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            requestFocus(View.FOCUS_DOWN)
        }
        WebView.setWebContentsDebuggingEnabled(true)
        webView.webChromeClient = YoutubeChromeClient()
    }

    /**
     * The ID goes into the page's query string unescaped, and a null ID is formatted as "null".
     */
    fun loadVideo(videoId: String?) {
        durationUnknown = true
        val cmd = String.format(VIDEO_URL_FORMAT, videoId)
        runScript(cmd)
    }

    fun pause() {
        runScript("javascript:pauseVideo();")
    }

    fun play() {
        runScript("javascript:playVideo();")
    }

    fun seekTo(time: Int) {
        // Locale.US keeps the digits ASCII, so seekTo(90) sends setVideoCurrentTime(90).
        val cmd = String.format(Locale.US, "javascript:setVideoCurrentTime(%d);", time)
        runScript(cmd)
    }

    inner class JsBridge {
        @JavascriptInterface
        fun getVideoCurrentTime(time: Int) {
            listener?.onCurrentTimeChanged(time)
        }

        @JavascriptInterface
        fun getVideoDuration(duration: Int) {
            // A duration of zero or less keeps the duration unknown, so the next PLAYING report
            // asks for it again.
            if (duration > 0) {
                durationUnknown = false
            } else {
                durationUnknown = true
            }
            listener?.onDurationChanged(duration)
        }

        @JavascriptInterface
        fun onPlayerStateChange(state: Int) {
            playerState = state
            when (playerState) {
                // Rewinds to 0 and pauses; both commands are posted, so they run after this
                // callback returns.
                PlayerState.ENDED -> {
                    seekTo(0)
                    pause()
                }
                PlayerState.PLAYING -> {
                    if (durationUnknown)
                        requestDuration()
                }
            }
            listener?.onStateChanged()
        }
    }

    interface PlayerCallback {
        fun onCurrentTimeChanged(time: Int)
        fun onDurationChanged(time: Int)
        fun onStateChanged()
    }

    companion object {
        private const val VIDEO_URL_FORMAT =
            "file:///android_asset/youtube/embedYoutube.html?video=%s"
    }
}
