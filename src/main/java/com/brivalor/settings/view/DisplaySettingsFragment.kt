/*
 * Shows the display settings as a list, opening sub-screens for some rows and toggling floating
 * lyrics for another. Long-lived parts (theme decorator, adapter, divider, presenter) are created
 * in onCreate, while each new view gets its toolbar and list set up before the fragment attaches
 * itself to the presenter and adds it as a lifecycle observer. The presenter pushes rows through
 * showItems and asks for a theme refresh through onDataUpdated. onDestroyView reverses the
 * attachment and releases list references before the binding is dropped.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.SettingsItem
import app.settings.items.DisplaySettingsManager
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.FloatLyricsController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.DisplaySettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.ThemeStoreFragment
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import org.koin.android.ext.android.get

class DisplaySettingsFragment : BaseFragment(), DisplaySettingsPresenter.DisplaySettingsView {

    companion object {

        @JvmStatic
        fun newInstance(): DisplaySettingsFragment = DisplaySettingsFragment()
    }

    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: DisplaySettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    private var _viewBinding: FragmentSettingsListBinding? = null
    /**
     * Non-null view of the binding; only valid while a view exists and throws if read after
     * onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!
    private var toolbar: ToolbarBuilder? = null
    /**
     * Dark mode, theme and lyrics size each replace the current screen through the parent fragment
     * manager; floating lyrics is toggled in place, and other keys do nothing.
     */
    private val adapterListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.DARK_MODE -> FragmentSwitcher.replaceFragment(parentFragmentManager, AppearanceSettingsFragment.newInstance())
                SettingKey.THEME -> {
                    // The presenter is told the tutorial is dismissed before navigating, so the
                    // dismissal is recorded while this screen is still current.
                    presenter.onTutorialDismissed()
                    FragmentSwitcher.replaceFragment(parentFragmentManager, ThemeStoreFragment.newInstance())
                }

                SettingKey.LYRICS_SIZE -> FragmentSwitcher.replaceFragment(parentFragmentManager, LyricsFontSizeFragment.newInstance())
                SettingKey.FLOATING_LYRICS -> presenter.toggleFloatLyrics()
                else -> {}
            }
        }
    }

    private fun setupToolbar() {
        toolbar = initToolbar(viewBinding.toolbar).setTitleResource(ResourceIds.StringIds.settings_display)
                .setBackClickListener(::onToolbarBackClick)
                .setNotificationVisible(false)
                .setCallback(themeFactory)
    }

    private fun setupRecyclerView() {
        viewBinding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.viewRecycler.adapter = adapter
        // Tablet-only divider; the removal in onDestroyView uses the same condition.
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        adapter.setOnItemClickListener(adapterListener)
    }

    override fun onDataUpdated() {
        // Does nothing while toolbar is null, which is the case until setupToolbar runs.
        toolbar?.setCallback(themeFactory)
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), AppResources.DimenIds.settings_padding_lr)
        // The manager and the presenter both get the two user-scoped stores; the presenter also
        // receives the floating-lyrics controller object and the playback service.
        presenter = DisplaySettingsPresenter(DisplaySettingsManager(
            requireContext(),
            PreferenceManager2.getUserScopedStoreN(),
            PreferenceManager2.getUserScopedStoreS()
        ), PreferenceManager2.getUserScopedStoreN(), PreferenceManager2.getUserScopedStoreS(), FloatLyricsController, get<PlaybackService>())
    }

    /**
     * Animation arguments other than enter are ignored in favour of the base class's default with
     * 1.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container here; the fragment manager adds the returned root.
        _viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observer removal and detach come first, so the presenter releases this view before the
        // binding is cleared.
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        // Releasing the adapter keeps the long-lived adapter from holding on to the destroyed
        // list.
        viewBinding.viewRecycler.adapter = null
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Attaching after setup means any immediate showItems call finds an adapter already on the
        // list.
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    private fun onToolbarBackClick(v: View) {
        // The toolbar back arrow behaves like the system back button.
        requireActivity().onBackPressed()
    }
}
