/*
 * Lets the user pick among three night-mode choices (follow the system, light or dark) through
 * three radio buttons. Each click hands a mode number to ModeSettingPresenter and applies the
 * matching AppCompat night mode at once. The presenter is attached from onStart to onStop, and its
 * show methods check the button for a mode. The binding is inflated in onCreateView, so click
 * wiring and toolbar setup wait until onViewCreated. The theme helper and the presenter are built
 * in onCreate, before either is used.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.brivalor.service.ResourceIds
import com.brivalor.settings.presenter.ModeSettingPresenter
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentAppearanceBinding

class AppearanceSettingsFragment : BaseFragment(), ModeSettingPresenter.ModeView {

    companion object {
        @JvmStatic
        fun newInstance(): AppearanceSettingsFragment {
            return AppearanceSettingsFragment()
        }
    }

    private lateinit var binding: FragmentAppearanceBinding
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: ModeSettingPresenter

    /**
     * Uses themeFactory, so it must run after onCreate has built it; the back arrow routes to
     * goBack.
     */
    private fun setupToolbar(view: View) {
        ToolbarBuilder.create(view.findViewById<Toolbar>(AppResources.Id.toolbar))
                .setBackClickListener(this::goBack)
                .setTitle(view.context.getString(ResourceIds.StringIds.dark_mode_title))
                .setCallback(themeFactory)
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed();
    }

    private fun bindClicks() {
        binding.radioSecond.setOnClickListener(this::onFollowSystemClicked)
        binding.radioThird.setOnClickListener(this::onLightClicked)
        binding.radioFirst.setOnClickListener(this::onDarkClicked)
    }

    /**
     * radioSecond sends -1 and MODE_NIGHT_FOLLOW_SYSTEM; AppCompatDelegate.setDefaultNightMode
     * applies app-wide and can recreate running activities.
     */
    private fun onFollowSystemClicked(v: View) {
        presenter.setMode(-1)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * radioThird sends 1 and MODE_NIGHT_NO.
     */
    private fun onLightClicked(v: View) {
        presenter.setMode(1)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * radioFirst sends 2 and MODE_NIGHT_YES.
     */
    private fun onDarkClicked(v: View) {
        presenter.setMode(2)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * Checks radioThird, the same button whose click selects MODE_NIGHT_NO.
     */
    override fun showModeNone() {
        binding.radioThird.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        presenter = ModeSettingPresenter()
    }

    /**
     * Ignores transit and nextAnim and always takes the base class animation built from 1 and the
     * enter flag.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, AppResources.Layout2.fragment_appearance, container, false)
        return binding.root
    }

    /**
     * Attaching here and detaching in onStop links the presenter only while the fragment is
     * started, after binding has been set in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        setupToolbar(view)
    }

    override fun showModeFirst() {
        binding.radioFirst.isChecked = true
    }

    override fun showModeSecond() {
        binding.radioSecond.isChecked = true
    }
}
