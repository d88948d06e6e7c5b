/*
 * Shows the storage settings the presenter supplies as a RecyclerView list and routes each click
 * by item type. A click either opens the cache path dialog, moves to the cache size screen, or
 * asks the presenter to toggle SD card use. The presenter is attached and registered as a
 * lifecycle observer in onViewCreated. It is unregistered and detached in onDestroyView before the
 * binding is cleared. viewBinding is non-null only between onCreateView and onDestroyView.
 */
package com.brivalor.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.service.controller.SDCardMountController
import com.brivalor.service.`object`.AuthToken
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.StorageSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import app.settings.items.CacheSettingsList
import app.settings2.SettingKey
import app.settings.SettingsItem
import app.tracking.SettingsTracker

class StorageSettingsFragment: BaseFragment(), StorageSettingsPresenter.StorageSettingsView {

    private var viewBinding: FragmentSettingsListBinding? = null
    private var toolbarController: ToolbarBuilder? = null
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: StorageSettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = viewBinding!!

    private fun setupToolbar() {
        // Kept so that onDataUpdated can apply the theme callback again later.
        toolbarController = initToolbar(binding.toolbar)
            .setTitleResource(com.brivalor.service.R.string.settings_storage)
            .setBackClickListener(this::navigateBack)
            .setNotificationVisible(false)
            .setCallback(themeFactory)
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }


    private fun setupRecyclerView() {
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.viewRecycler.adapter = adapter
        // The divider is added only on tablets. The same check in onDestroyView removes it,
        // keeping the two calls balanced.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        adapter.setOnItemClickListener(itemListener)
    }

    private fun selectCachePath() {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createSelectCachePathDialog(object : DialogFactory.CachePathChangeListener {
                override fun onCachePathSelected(context: Context, info: AuthToken) {
                    // The accessToken field of the chosen entry is what the presenter receives as
                    // the new storage path.
                    presenter.setStoragePath(info.accessToken)
                }
            }, null),
        )
    }

    /**
     * The safe call makes this a no-op if the toolbar has not been built yet.
     */
    override fun onDataUpdated() {
        toolbarController?.setCallback(themeFactory)
    }

    override fun onSdCardInvalid() {
        KKApp.dialogQueue.addDialog(DialogFactory.createNoSdCardDialog())
    }

    override fun showStorageOptions(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), R.dimen.settings_padding_lr)
        presenter = StorageSettingsPresenter(
            CacheSettingsList(requireContext(), PreferenceManager2.getUserScopedStoreN()),
            SDCardMountController,
            PreferenceManager2.getUserScopedStoreN(),
        )
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and detaching come before viewBinding is nulled, so presenter callbacks
        // cannot reach a cleared binding.
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        // The adapter is created in onCreate and outlives the view, so the RecyclerView's
        // reference to it is cleared here.
        binding.viewRecycler.adapter = null
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        presenter.attachView(this)
        // This uses the fragment's lifecycle, not the view lifecycle. That is why the matching
        // removeObserver in onDestroyView is needed to avoid adding the presenter twice when the
        // view is recreated.
        lifecycle.addObserver(presenter)
    }

    private val itemListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            // Item types not listed here are ignored.
            when(item.type) {
                SettingKey.CACHE_PATH -> selectCachePath()
                SettingKey.CACHE_SIZE -> {
                    SettingsTracker.logOfflineCapacityClick()
                    // The cache size screen replaces this fragment in the parent fragment manager.
                    // The click is logged first.
                    FragmentSwitcher.replaceFragment(parentFragmentManager, CacheSizeFragment())
                }
                SettingKey.AUTO_REMOVE_PODCAST_DOWNLOAD -> presenter.toggleSdCardUse()
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): StorageSettingsFragment = StorageSettingsFragment()
    }
}
