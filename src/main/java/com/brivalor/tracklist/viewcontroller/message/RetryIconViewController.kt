/*
 * Shows a retry message in a given container and reports taps on its primary text to every
 * registered RetryListener. The layout is inflated once; show empties the container and attaches
 * it, and hide only sets the container to GONE.
 */
package com.brivalor.tracklist.viewcontroller.message

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MessageRetryIconBinding

class RetryIconViewController(rootViewGroup: ViewGroup) : ViewController<RetryIconViewController.RetryListener, ViewController.Callback>() {
    private val container = rootViewGroup
    private var binding = DataBindingUtil.inflate<MessageRetryIconBinding>(
        LayoutInflater.from(container.context),
        AppResources.Layout2.message_retry_icon,
        rootViewGroup,
        false
    )

    init {
        binding.primaryText.setOnClickListener(::notifyRetry)
        // The root swallows touches nothing else handled, while the primary text still gets its
        // clicks because children receive the touch before the root's listener runs.
        binding.root.setOnTouchListener(::consumeTouch)
    }

    fun setMessage(message: String) {
        binding.secondaryText.text = message
    }

    private fun notifyRetry(view: View) {
        for (listener in listeners)
            listener.onRetry()
    }

    private fun consumeTouch(view: View, event: MotionEvent) = true

    fun show() {
        container.removeAllViewsInLayout()
        if (binding.root.parent == null)
            container.addView(binding.root)
        container.visibility = View.VISIBLE
    }

    fun hide() {
        container.visibility = View.GONE
    }

    interface RetryListener : ViewController.Listener {
        /**
         * The body is empty by default, so a listener implements only what it needs.
         */
        fun onRetry() {}
    }
}
