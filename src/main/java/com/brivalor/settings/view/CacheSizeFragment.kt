/*
 * Shows the cache size options as a radio list and saves the picked value through the presenter.
 * Option labels come from cache_size_entries and the stored numbers from cache_size_value_entries,
 * matched by position in radioButtons. The presenter is attached only between onResume and
 * onPause, and it reports the stored value back through showStreamingQuality, which checks the
 * matching button. Buttons are built in onCreateView, so they exist before onResume can trigger
 * showStreamingQuality.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.brivalor.settings.presenter.StreamingQualityPresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R

class CacheSizeFragment : BaseFragment(), StreamingQualityPresenter.StreamingQualityView {
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: StreamingQualityPresenter
    /**
     * Buttons in the order of cache_size_entries; a button's position here is its index into
     * cache_size_value_entries.
     */
    private val radioButtons = ArrayList<RadioButton>()

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarBuilder = ToolbarBuilder.create(toolbar)
                .setBackClickListener { requireActivity().onBackPressed() }
                .setTitle(getString(com.brivalor.service.R.string.cache_size))
        toolbarBuilder.setCallback(themeFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        presenter = StreamingQualityPresenter()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_cache_size, container, false)

        val cacheSizeEntries = resources.getStringArray(R.array.cache_size_entries)

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        // The field outlives the view, so a recreated view would otherwise append new buttons
        // after stale ones and shift every index.
        radioButtons.clear()
        radioGroup?.let {
            cacheSizeEntries.forEach { value ->
                val radioButton = inflater.inflate(R.layout.layout_setting_radio, container, false) as RadioButton
                radioButton.text = value
                radioGroup.addView(radioButton)
                radioButtons.add(radioButton)
                radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Stores the value at the checked button's position, or the first value if none matches.
                        resources.getIntArray(R.array.cache_size_value_entries)?.let { valueEntries ->
                            val index = radioButtons.indexOf(buttonView)
                            val position = if (index < valueEntries.size) index else 0
                            presenter.setStreamingQuality(valueEntries[position])
                        }
                    }
                }
                // A divider follows each button, so the group's child indices do not line up with
                // option positions; that is why positions come from radioButtons.
                radioGroup.addView(inflater.inflate(R.layout.layout_setting_divider, container, false))
            }
        }

        return view
    }

    /**
     * Detaching before super.onPause stops the presenter from calling back into a paused view.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
    }

    override fun showStreamingQuality(quality: Int) {
        val cacheSizeValueEntries = resources.getIntArray(R.array.cache_size_value_entries)
        val position = cacheSizeValueEntries.indexOf(quality)
        // A value not found in the array gives indexOf -1 and falls back to index 0. For example,
        // if the array holds 100, 200 and 500 and 300 is stored, the first button is checked.
        val index = if ((position >= 0) && (position < radioButtons.size)) position else 0
        radioButtons[index].isChecked = true

        // An unknown stored value falls back to the first entry, which is then saved.
        val validQuality = cacheSizeValueEntries[index]
        if (validQuality != quality) {
            presenter.setStreamingQuality(validQuality)
        }
    }
}
