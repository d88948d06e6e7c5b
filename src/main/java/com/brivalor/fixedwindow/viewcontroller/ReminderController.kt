package com.brivalor.fixedwindow.viewcontroller

import android.view.ViewGroup
import app.reminder.ReminderInfo

/**
 * Shows a reminder; showing it and closing it are reported with the time they happened.
 */
class ReminderController(
    rootView: ViewGroup,
    private val reminderInfo: ReminderInfo,
    private val listener: Listener
) : FixedWindowViewController(rootView) {
    interface Listener {
        fun onShow(reminderInfo: ReminderInfo, time: Long)

        fun onSnooze(reminderInfo: ReminderInfo, time: Long)
    }

    init {
        binding.titleLabel.text = reminderInfo.message
        binding.closeButton.setOnClickListener {
            hideView()
            listener.onSnooze(reminderInfo, System.currentTimeMillis())
        }
    }

    override fun onShown() {
        super.onShown()
        listener.onShow(reminderInfo, System.currentTimeMillis())
    }
}
