/*
 * Lets the user pick a sleep timer as hours and minutes, sends it to the presenter in seconds, and
 * shows what the presenter reports back through the view callbacks. The presenter is created once
 * in onCreate, attached in onResume and detached in onPause, so callbacks only reach the fragment
 * while it is resumed. setTimerActive sets the timerRunning flag and swaps the pickers for the
 * countdown label. The confirm button reads that flag to decide whether to cancel or start.
 */
package com.brivalor.settings.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.NumberPicker
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.utils.KKDebug
import com.brivalor.settings.presenter.SleepTimerPresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSleepTimerBinding

class SleepTimerFragment : BaseFragment(), SleepTimerPresenter.SleepTimerView {

    private var binding: FragmentSleepTimerBinding by autoCleared()

    private lateinit var themeFactory: ThemeDecorator

    private lateinit var presenter: SleepTimerPresenter
    /**
     * Changed only by setTimerActive, so the button acts on the state the presenter last reported,
     * not on what the screen shows.
     */
    private var timerRunning = false

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        ToolbarBuilder.create(toolbar)
            .setBackClickListener(this@SleepTimerFragment::navigateBack)
            .setTitle(getString(com.brivalor.service.R.string.sleep_timer_title))
            .setCallback(themeFactory)
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * minValue keeps the NumberPicker default of 0, so the longest timer is 23:59, which is 86340
     * seconds.
     */
    private fun setupPickers() {
        with(binding.numberPickerHour) {
            maxValue = 23
            setDividerColor(this)
        }
        with(binding.numberPickerMinute) {
            maxValue = 59
            setDividerColor(this)
        }
        binding.buttonConfirm.setOnClickListener(this::onTimerButtonClick)
    }

    private fun onTimerButtonClick(view: View) {
        if (timerRunning) {
            presenter.cancelTimer()
            // After cancelling, the pickers are reset to the value the presenter has saved.
            showSavedTimer(presenter.getSavedTimer())
        } else {
            // For example, 1 hour and 30 minutes gives (60 + 30) * 60 = 5400 seconds.
            val seconds = (binding.numberPickerHour.value * 60 + binding.numberPickerMinute.value) * 60
            presenter.setTimer(seconds)
        }
    }

    // Tints the picker's private selection divider through reflection
    private fun setDividerColor(picker: NumberPicker) {
        // If the field is missing or cannot be set, the error is logged and the picker keeps its
        // default divider.
        try {
            val pickerFields = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
            pickerFields.isAccessible = true
            pickerFields.set(picker, ColorDrawable(ContextCompat.getColor(requireActivity(), com.brivalor.service.R.color.brivalor_stdblue_hc_60)))
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    override fun showSavedTimer(seconds: Int) {
        binding.apply {
            // For example, 5400 gives hour 1 and minute 30. Any leftover seconds under a full
            // minute are dropped.
            numberPickerHour.setValue((seconds / 60 / 60))
            numberPickerMinute.setValue(((seconds / 60) % 60))
        }
    }

    override fun showRemainingSeconds(seconds: Int) {
        binding.buttonConfirm.text = getString(com.brivalor.service.R.string.sleep_timer_stop)
        // For example, 3725 is shown as "1:02:05". Minutes and seconds are zero-padded, but hours
        // are not.
        binding.labelCountdownDisplay.text = String.format("%d:%02d:%02d", (seconds / 60) / 60, ((seconds / 60) % 60), (seconds % 60))
    }

    override fun setTimerActive(timerActive: Boolean) {
        timerRunning = timerActive
        // The pickers and the countdown label are never visible at the same time.
        binding.layoutTimePicker.visibility = if(timerActive) View.GONE else View.VISIBLE
        binding.labelCountdownDisplay.visibility = if(timerActive) View.VISIBLE else View.GONE
        binding.buttonConfirm.text = getString(if (timerActive) com.brivalor.service.R.string.sleep_timer_stop else com.brivalor.service.R.string.sleep_timer_start)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        // The presenter belongs to the fragment instance, not to the view, so it is kept when the
        // view is recreated.
        presenter = SleepTimerPresenter()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupPickers()
        // The pickers are filled from the saved value here, before the presenter is attached in
        // onResume.
        showSavedTimer(presenter.getSavedTimer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSleepTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

}
