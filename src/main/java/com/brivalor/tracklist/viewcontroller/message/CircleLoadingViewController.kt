/*
 * Shows and hides a loading indicator inside a given container. The indicator is inflated once;
 * show clears the container and attaches it, while hide only sets the container to GONE and leaves
 * the indicator attached.
 */
package com.brivalor.tracklist.viewcontroller.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.databinding.CircleLoadingBinding

class CircleLoadingViewController(rootViewGroup: ViewGroup) : ViewController<ViewController.Listener, ViewController.Callback>() {
    private val container = rootViewGroup
    private var binding = CircleLoadingBinding.inflate(LayoutInflater.from(container.context))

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
