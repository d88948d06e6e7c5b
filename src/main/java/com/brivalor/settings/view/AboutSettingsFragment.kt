/*
 * Hosts the About settings list. onCreate builds the adapter, the divider and
 * AboutSettingsPresenter. onViewCreated wires the toolbar and RecyclerView before attaching the
 * fragment as the presenter's view and lifecycle observer, and onDestroyView undoes those steps in
 * reverse. The presenter supplies rows through showItems and URLs through openUrl, while taps are
 * routed by SettingKey either back to the presenter or to a text page. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.SettingsItem
import app.settings.items.AboutSettingsProvider
import app.settings2.SettingKey
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.AboutSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.TextFragment
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.get

class AboutSettingsFragment : BaseFragment(), AboutSettingsPresenter.AboutSettingsView {
    companion object {
        @JvmStatic
        fun create(): AboutSettingsFragment = AboutSettingsFragment()
    }

    /**
     * Only four keys react; taps on every other row type are ignored.
     */
    private val itemClickListener = object: SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.COPYRIGHT -> {
                    presenter.openIpr()
                }

                SettingKey.VERSION -> {
                    // Shows the text page through the parent fragment manager rather than through
                    // the presenter.
                    FragmentSwitcher.replaceFragment(parentFragmentManager, TextFragment.newInstance(0))
                }

                SettingKey.MEMBER_PRIVACY -> {
                    presenter.openPrivacy()
                }

                SettingKey.MEMBER_CLAUSE -> {
                    presenter.openTerms()
                }

                else -> {}
            }
        }
    }

    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: AboutSettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    private var viewBinding: FragmentSettingsListBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = viewBinding!!
    /**
     * Kept so onDataUpdated can reapply the theme callback; it stays null until setupToolbar runs.
     */
    private var toolbarBuilder: ToolbarBuilder? = null

    private fun setupToolbar() {
        toolbarBuilder = initToolbar(binding.toolbar)
            .setTitleResource(com.brivalor.service.R.string.settings_about)
            .setBackClickListener(this::onBackClick)
            .setNotificationVisible(false)
            .setCallback(themeFactory)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupRecyclerView() {
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.viewRecycler.adapter = adapter

        // The divider is added only on tablets. onDestroyView checks the same flag, so the divider
        // is removed exactly when it was added.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }

        adapter.setOnItemClickListener(itemClickListener)
    }

    override fun onDataUpdated() {
        toolbarBuilder?.setCallback(themeFactory)
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), R.dimen.settings_padding_lr)

        // Two dependencies come from Koin's get(), resolved by their parameter types. The
        // presenter is created once per fragment instance, so it outlives view recreation and is
        // only detached and reattached.
        presenter = AboutSettingsPresenter(AboutSettingsProvider(requireContext()), get(), DeviceInfo2, get())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observer removal and detach come first, so the presenter cannot call showItems on a
        // binding that is about to be cleared.
        lifecycle.removeObserver(presenter)
        presenter.detachView()

        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }

        // Clearing the adapter and the binding lets the old view hierarchy be released while the
        // fragment itself lives on.
        binding.viewRecycler.adapter = null

        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Attach runs after the RecyclerView has its adapter, so items the presenter pushes on
        // lifecycle events land in a ready list.
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    override fun openUrl(url: String) {
        WebBrowserUtil.browse(requireContext(), url)
    }
}
