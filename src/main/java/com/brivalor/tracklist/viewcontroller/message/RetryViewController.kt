/*
 * Shows a retry prompt in a given container and notifies every RetryListener when its message view
 * is clicked. inflateView runs from init, so the lateinit binding is set before any other method
 * can use it. setMessage writes to the binding's retry view, show empties the container and
 * attaches the prompt, and hide only sets the container to GONE.
 */
package com.brivalor.tracklist.viewcontroller.message

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MessageRetryBinding

class RetryViewController(rootViewGroup: ViewGroup) : ViewController<RetryViewController.RetryListener, ViewController.Callback>() {
    private val container = rootViewGroup
    private lateinit var messageView: MessageRetryBinding

    init {
        inflateView()
    }

    private fun inflateView() {
        messageView = DataBindingUtil.inflate<MessageRetryBinding>(
            LayoutInflater.from(container.context),
            AppResources.Layout2.message_retry,
            container,
            false)

        messageView.message.setOnClickListener(::notifyRetry)
        // Consuming all remaining touches keeps taps from reaching views under the prompt, while
        // the clickable message view still gets its clicks first.
        messageView.root.setOnTouchListener(::consumeTouch)
    }

    private fun notifyRetry(view: View) {
        for (listener in listeners)
            listener.onRetry()
    }

    private fun consumeTouch(view: View, event: MotionEvent) = true

    fun setMessage(message: String) {
        messageView.retry.text = message
    }

    fun show() {
        container.removeAllViewsInLayout()
        if (messageView.root.parent == null)
            container.addView(messageView.root)
        container.visibility = View.VISIBLE
    }

    fun hide() {
        container.visibility = View.GONE
    }

    interface RetryListener : ViewController.Listener {
        fun onRetry() {}
    }
}
