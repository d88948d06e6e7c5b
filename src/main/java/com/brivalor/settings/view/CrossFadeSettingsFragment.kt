/*
 * Lets the user choose a crossfade duration with a seek bar. Every progress change is forwarded to
 * a presenter backed by the user-scoped preference store. The presenter calls showSavedValue to
 * position the bar and showDuration to update the label. The presenter is attached and observed in
 * onViewCreated, then removed and detached in onDestroyView before the binding is cleared.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import com.brivalor.service.ResourceIds
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.settings.presenter.CrossFadeSettingsPresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.FragmentSettingsCrossfadeBinding

/**
 * 交融播放設定頁
 */
class CrossFadeSettingsFragment: BaseFragment(), CrossFadeSettingsPresenter.CrossFadeSettingsView {
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: CrossFadeSettingsPresenter
    /**
     * Valid only between onCreateView and onDestroyView; the !! accesses below depend on that.
     */
    private var viewBinding: FragmentSettingsCrossfadeBinding? = null
    private var toolbarController: ToolbarBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        presenter = CrossFadeSettingsPresenter(
            PreferenceManager2.getUserScopedStoreN()
        )
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSettingsCrossfadeBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        // Cleared after the presenter is detached, because showSavedValue and showDuration would
        // throw on a null binding.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The listener is set before attachView, so if the presenter restores the saved value
        // during attach, the resulting progress change is already reported.
        initSeekBar()
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    private fun setupToolbar() {
        toolbarController = initToolbar(viewBinding!!.toolbar).setTitleResource(ResourceIds.StringIds.crossfade_title).setBackClickListener {
            requireActivity().onBackPressed()
        }.setNotificationVisible(false).setCallback(themeFactory)
    }

    private fun initSeekBar() {
        viewBinding!!.seekbarCrossfadeDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so programmatic changes made through showSavedValue
                // reach the presenter as well as drags.
                presenter.setCrossFadeDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun onDataUpdated() {
        toolbarController?.setCallback(themeFactory)
    }

    override fun showSavedValue(value: Int) {
        // Setting progress to a different value fires onProgressChanged, which calls
        // setCrossFadeDuration with that same value.
        viewBinding!!.seekbarCrossfadeDuration.progress = value
    }

    override fun showDuration(seconds: Int) {
        // seconds fills the format argument of the crossfade_second string, and String.format
        // applies the default locale.
        viewBinding!!.labelCrossfadeDuration.text = String.format(getString(ResourceIds.StringIds.crossfade_second), seconds)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CrossFadeSettingsFragment {
            return CrossFadeSettingsFragment()
        }
    }
}
