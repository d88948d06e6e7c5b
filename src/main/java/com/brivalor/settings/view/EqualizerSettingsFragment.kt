/*
 * Builds a list of radio buttons at runtime from a string array, adding one more entry when the
 * BassBoost audio effect class can be loaded. It reports the position of the checked button to
 * PlaybackSpeedPresenter. Button positions in radioButtons match option positions, so a plain
 * index is the only link between the list, applySpeed and showSpeed. The presenter is attached
 * from onResume to onPause. The button list is rebuilt by each onCreateView and emptied in
 * onDestroyView.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.brivalor.service.ResourceIds
import com.brivalor.settings.presenter.PlaybackSpeedPresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources

class EqualizerSettingsFragment : BaseFragment(), PlaybackSpeedPresenter.PlaybackSpeedView {

    override fun getScreenName(): String = "Settings"

    private lateinit var themeFactory: ThemeDecorator
    /**
     * Holds the inflated buttons in option order; a button's position is the index passed to and
     * from the presenter.
     */
    private val radioButtons = ArrayList<RadioButton>()
    private lateinit var presenter: PlaybackSpeedPresenter

    private fun setupToolbar(view: View) {
        ToolbarBuilder.create(view.findViewById<Toolbar>(AppResources.Id.toolbar))
                .setBackClickListener(this::goBack)
                .setTitle(getString(ResourceIds.StringIds.equalizer))
                .setCallback(themeFactory)
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Acts only when a button becomes checked, ignoring the unchecked event from the previously
     * selected one, and sends its list position as the index.
     */
    private fun onRadioChecked(compoundButton: CompoundButton, selected: Boolean) {
        if (selected) {
            val index = radioButtons.indexOf(compoundButton)
            presenter.applySpeed(index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        presenter = PlaybackSpeedPresenter()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(AppResources.Layout2.fragment_eq, container, false)
        var options = resources.getStringArray(ResourceIds.ArrayRes.equalizer_setting_entries)
        // Class.forName throws ClassNotFoundException or a linkage Error when the class is
        // missing; either catch leaves options unchanged.
        try {
            // Offer the bass boost entry only when the audio effect class is available
            Class.forName("android.media.audiofx.BassBoost")
            // Copies into an array one longer and puts the bass boost label last; with three
            // entries it lands at index 3.
            val next = Array(options.size + 1) { "" }
            System.arraycopy(options, 0, next, 0, options.size)
            next[options.size] = getString(ResourceIds.StringIds.bass_boost)
            options = next
        } catch (ignore: Exception) {
        } catch (ignore: Error) {
        }
        val group = view.findViewById<RadioGroup>(AppResources.Id.radio_group)
        if (group != null) {
            // Each option gets a radio button followed by a divider, so n options add 2n children
            // to the group.
            for (option in options) {
                val radio = inflater.inflate(AppResources.Layout2.layout_setting_radio, container, false) as RadioButton
                radio.text = option
                group.addView(radio)
                radioButtons.add(radio)
                radio.setOnCheckedChangeListener(this::onRadioChecked)
                group.addView(inflater.inflate(AppResources.Layout2.layout_setting_divider, container, false))
            }
            // Drops the divider after the last button so no line trails the list.
            group.removeViewAt(group.childCount - 1)
        }
        return view
    }

    /**
     * Clearing is needed because the next onCreateView appends new buttons; stale ones left in
     * front would shift every index.
     */
    override fun onDestroyView() {
        radioButtons.clear()
        super.onDestroyView()
    }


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

    /**
     * An index the list can hold checks that button. Otherwise the first button is checked and 0
     * is applied, so the stored value agrees with the screen: with four buttons, index 5 falls
     * back to button 0. Checking a button also fires onRadioChecked, which calls applySpeed for
     * that index.
     */
    override fun showSpeed(index: Int) {
        if (radioButtons.size > index) {
            radioButtons[index].isChecked = true
        } else {
            if (radioButtons.isNotEmpty()) {
                radioButtons[0].isChecked = true
                presenter.applySpeed(0)
            }
        }
    }
}
