/*
 * Displays a text message in a given container from a layout inflated once and reused. setMessage
 * can be called at any time, show empties the container and attaches the message, and hide only
 * sets the container to GONE.
 */
package com.brivalor.tracklist.viewcontroller.message

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MessageEmpty

class EmptyMessageViewController(rootViewGroup: ViewGroup) : ViewController<ViewController.Listener, ViewController.Callback>() {
    private val container = rootViewGroup
    private var binding = DataBindingUtil.inflate<MessageEmpty>(
        LayoutInflater.from(container.context),
        AppResources.Layout2.message_empty,
        rootViewGroup,
        false
    )

    init {
        // Returning true consumes every touch that no child takes, so touches do not fall through
        // to views behind the message.
        binding.root.setOnTouchListener(::consumeTouch)
    }

    fun setMessage(message: String) {
        binding.message.text = message
    }

    private fun consumeTouch(view: View, event: MotionEvent) = true

    fun hide() {
        container.visibility = View.GONE
    }

    fun show() {
        container.removeAllViewsInLayout()
        if (binding.root.parent == null)
            container.addView(binding.root)
        container.visibility = View.VISIBLE
    }
}
