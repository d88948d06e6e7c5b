/*
 * Displays a title and a description in a given container from a layout inflated once. setTitle
 * and setDescription write into that layout whether or not it is shown, show empties the container
 * before attaching the layout, and hide only sets the container to GONE.
 */
package com.brivalor.tracklist.viewcontroller.message

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MessageEmptyMyLibraryBinding

class EmptyMyLibraryViewController(rootViewGroup: ViewGroup) : ViewController<ViewController.Listener, ViewController.Callback>() {
    private val container = rootViewGroup
    private var binding = DataBindingUtil.inflate<MessageEmptyMyLibraryBinding>(
        LayoutInflater.from(container.context),
        AppResources.Layout2.message_empty_my_library,
        rootViewGroup,
        false
    )

    init {
        binding.root.setOnTouchListener(::consumeTouch)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setDescription(description: String) {
        binding.messageText.text = description
    }

    private fun consumeTouch(view: View, event: MotionEvent) = true

    fun hide() {
        container.visibility = View.GONE
    }

    fun show() {
        // The root is added only when it has no parent, because addView throws for a view that
        // already has one.
        container.removeAllViewsInLayout()
        if (binding.root.parent == null)
            container.addView(binding.root)
        container.visibility = View.VISIBLE
    }
}
