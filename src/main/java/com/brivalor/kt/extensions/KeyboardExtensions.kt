package com.brivalor.kt.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the soft keyboard of view, or of the activity's focused view when view is null, and
 * clears that view's focus.
 */
fun hideKeyboard(activity: Activity, view: View? = null) {
    val target = view ?: activity.currentFocus ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(target.windowToken, 0)
    target.clearFocus()
}

fun hideKeyboardThen(activity: Activity, view: View?, onHidden: (() -> Unit)?) {
    hideKeyboard(activity, view)
    onHidden?.invoke()
}

fun View.isKeyboardVisible(): Boolean =
    ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
