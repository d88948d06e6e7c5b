package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup
import com.brivalor.service.`object`.StickyMessage

/**
 * Shows the title of the sticky message.
 */
class StickyMessageController(rootView: ViewGroup, stickyMessage: StickyMessage) : FixedWindowViewController(rootView) {
    init {
        binding.titleLabel.text = stickyMessage.title
    }
}
