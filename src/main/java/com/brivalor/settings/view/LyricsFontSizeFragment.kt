/*
 * Shows a seek bar that picks a lyrics font size index and a preview label drawn at the resulting
 * size. AdjustLyricsFontSizePresenter sits between them and the user-scoped preference store. Seek
 * bar moves reach the presenter as indexes, and the presenter answers through showSizeIndex and
 * showSize. A preference listener asks the presenter to refresh when the lyrics font size key
 * changes. The listener and the presenter are connected only from onStart to onStop. Releasing the
 * bar logs the size then held in the store.
 */
package com.brivalor.settings.view

import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import app.tracking.SettingsTracker
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.service.ResourceIds
import com.brivalor.service.preferences.BasePreferences
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.settings.presenter.AdjustLyricsFontSizePresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.LyricsUtils
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentAdjustLyricsFontSizeBinding

class LyricsFontSizeFragment : BaseFragment(), AdjustLyricsFontSizePresenter.AdjustLyricsFontSizeView {

    companion object {
        @JvmStatic
        fun newInstance(): LyricsFontSizeFragment {
            return LyricsFontSizeFragment()
        }
    }

    /**
     * Set in onCreateView and read by the seek bar setup and the show methods.
     */
    private var binding: FragmentAdjustLyricsFontSizeBinding by autoCleared()
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: AdjustLyricsFontSizePresenter

    /**
     * Reacts only to the lyrics font size key; changes to any other key are ignored.
     */
    private val preferenceListener = object : BasePreferences.OnPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
            if ("key_lyrics_font_size" == key) {
                presenter.refresh()
            }
        }
    }

    private fun setupToolbar(view: View) {
        ToolbarBuilder.create(view.findViewById<Toolbar>(AppResources.Id.toolbar))
                .setBackClickListener(this::goBack)
                .setTitle(view.context.getString(ResourceIds.StringIds.lyrics_font_size))
                .setCallback(themeFactory);
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed();
    }

    private fun setupSeekBar() {
        // Limits progress to 0..100, so every index handed to the presenter stays in that range.
        binding.viewSeekBar.max = 100
        binding.viewSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so progress set by showSizeIndex also reaches
            // setFontSizeIndex whenever it changes the value.
            override fun onProgressChanged(seekBar: SeekBar?, index: Int, fromUser: Boolean) {
                presenter.setFontSizeIndex(index)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reads lyricsFontSize from the store when the finger lifts, so one final value is
                // logged rather than every step of the drag.
                SettingsTracker.logLyricsSizeEdit(PreferenceManager2.getUserScopedStoreN().lyricsFontSize.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun showSizeIndex(index: Int) {
        binding.viewSeekBar.progress = index
    }

    /**
     * The size is applied in scaled pixels, so the preview follows the user's system text scale.
     */
    override fun showSize(size: Float) {
        binding.labelPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        // The presenter gets the resource-derived default size and the user-scoped store when it
        // is built.
        val defaultFontSize = LyricsUtils.getDefaultTextSize(resources)
        presenter = AdjustLyricsFontSizePresenter(defaultFontSize, PreferenceManager2.getUserScopedStoreN())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdjustLyricsFontSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener is added before the presenter is attached and removed in onStop, so it does
        // not call refresh while the fragment is stopped.
        PreferenceManager2.getUserScopedStoreN().addListener(preferenceListener)
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager2.getUserScopedStoreN().removeListener(preferenceListener)
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, because the seek bar must exist before its
        // range and listener are set.
        setupSeekBar()
        setupToolbar(view)
    }
}
