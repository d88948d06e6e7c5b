package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup

/**
 * Its action button asks for a retry.
 */
class FailoverController(rootView: ViewGroup, listener: RetryListener) : FixedWindowViewController(rootView) {
    interface RetryListener {
        fun retry()
    }

    init {
        binding.actionButton.setOnClickListener { listener.retry() }
    }
}
