package com.brivalor.kt.extensions

import android.app.Activity
import com.brivalor.ui.util.ThemeDecorator

/**
 * The episode screens open over podcast pages whose collapsing headers retint the status bar; this
 * puts the activity's status bar back to the app's themed colour.
 */
fun Activity.applyEpisodeStyle() {
    ThemeDecorator(this).decorateStatusBar(window, null)
}
