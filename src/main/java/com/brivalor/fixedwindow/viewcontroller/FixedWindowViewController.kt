package com.brivalor.fixedwindow.viewcontroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenia.brivalor.android.databinding.FixedWindowBinding

/**
 * A banner fixed at the bottom of a page. Each subclass is the banner of one fixed-window state.
 */
open class FixedWindowViewController(private val rootView: ViewGroup) {
    interface HeightListener {
        fun onFixedWindowViewHeight(height: Int)
    }

    protected val binding: FixedWindowBinding = FixedWindowBinding.inflate(LayoutInflater.from(rootView.context))

    /**
     * Adds the banner to the root view and reports its height once it is laid out.
     */
    fun attachFixedWindow(listener: HeightListener, isDetail: Boolean) {
        rootView.addView(binding.root)
        binding.root.post { listener.onFixedWindowViewHeight(binding.root.height) }
    }

    fun detachFixedWindow() {
        rootView.removeView(binding.root)
    }

    fun hideView() {
        binding.root.visibility = View.GONE
    }

    fun showView() {
        binding.root.visibility = View.VISIBLE
    }

    open fun onShown() {
        showView()
    }
}
