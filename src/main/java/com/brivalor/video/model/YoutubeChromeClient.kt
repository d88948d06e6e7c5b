/*
 * Plain WebChromeClient subclass that YoutubePlayer installs on its WebView.
 */
package com.brivalor.video.model

import android.webkit.WebChromeClient

class YoutubeChromeClient : WebChromeClient()
