package com.brivalor.kt.extensions

import android.os.SystemClock
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Clicks that come within intervalMs of the last handled one are ignored.
 */
fun View.setOnThrottledClickListener(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= intervalMs) {
            lastClickTime = now
            onClick(view)
        }
    }
}

/**
 * The listener also gets the padding the view had when this was called. With consumed, the insets
 * stop here and children do not receive them.
 */
fun View.setOnApplyWindowInsetsCompat(
    consumed: Boolean = false,
    listener: (View, WindowInsetsCompat, Insets) -> WindowInsetsCompat,
) {
    val initialPadding = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val result = listener(view, insets, initialPadding)
        if (consumed) WindowInsetsCompat.CONSUMED else result
    }
}
