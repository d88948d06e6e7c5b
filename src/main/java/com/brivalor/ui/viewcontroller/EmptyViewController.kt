/*
 * Shows a placeholder view with a message inside a given container, replacing whatever the
 * container held, and hides it by collapsing the container. The view is inflated once; show,
 * setMessage and setActionListener all act on that one instance.
 */
package com.brivalor.ui.viewcontroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources

class EmptyViewController @JvmOverloads constructor(
        rootViewGroup: ViewGroup,
        emptyString: CharSequence = "",
        layoutId: Int = AppResources.Layout2.message_empty_icon
) : ViewController<ViewController.Listener, ViewController.Callback>() {

    private var container: ViewGroup = rootViewGroup

    private val emptyView: View

    init {
        val layoutInflater = LayoutInflater.from(container.context)
        // attachToRoot is false, so the view enters the container only when show is called.
        emptyView = layoutInflater.inflate(layoutId, container, false)
        setMessage(emptyString)
    }

    fun show() {
        // Removes children without requesting layout; afterwards the empty view has no parent
        // unless it sits in another group, in which case it is not added.
        container.removeAllViewsInLayout()
        if (emptyView.parent == null) {
            container.addView(emptyView)
        }

        container.visibility = View.VISIBLE
    }

    fun hide() {
        // The empty view stays attached, so a later show removes and re-adds it.
        container.visibility = View.GONE
    }

    fun setMessage(message: CharSequence) {
        // Does nothing if the inflated layout has no label_text view.
        findLabelView()?.also {
            it.text = message
        }
    }

    fun setActionListener(listener: View.OnClickListener) {
        // Also a no-op when label_text is absent, so no listener is set.
        findLabelView()?.also {
            it.setOnClickListener(listener)
        }
    }

    private fun findLabelView(): TextView? {
        return emptyView.findViewById(AppResources.Id.label_text)
    }
}
