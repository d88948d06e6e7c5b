package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.SettingsItem
import app.settings.items.AdvancedSettingsProvider
import app.settings2.SettingKey
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.CPLController
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.AdvancedSettingsPresenter
import com.brivalor.settings.viewmodel.AdvancedSettingsViewModel
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The advanced settings page of the settings: alternative player, recognition, HTTP2, follow
 * play indicator and forced playlist sync. The follow play indicator goes through the view model,
 * the other entries through the presenter.
 */
class AdvancedSettingsFragment : BaseFragment(), AdvancedSettingsPresenter.AdvancedSettingsView {
    companion object {
        @JvmStatic
        fun create(): AdvancedSettingsFragment {
            return AdvancedSettingsFragment()
        }
    }

    private val viewModel: AdvancedSettingsViewModel by viewModel()
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: AdvancedSettingsPresenter
    private var viewBinding: FragmentSettingsListBinding? = null
    private val binding get() = viewBinding!!
    private var toolbar: ToolbarBuilder? = null

    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.SWITCH_PLAYBACK -> presenter.toggleExoMusic()
                SettingKey.RECOGNITION_ADVANCED_FUNCTION -> presenter.toggleOtherFlag()
                SettingKey.NETWORK_PROTOCOL -> presenter.toggleFlag()
                SettingKey.EXPERIMENTAL_FEATURE_FOLLOW_PLAY_INDICATOR -> viewModel.toggleAdvancedSetting()
                SettingKey.CPL_SYNC_FORCE -> presenter.resetCpl()
                else -> {}
            }
        }
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        presenter = AdvancedSettingsPresenter(BRIVALORService.player, get<UserPreferences>(), CPLController, get<AdvancedSettingsProvider>())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = initToolbar(binding.toolbar).setTitleResource(ResourceIds.StringIds.advanced_settings)
            .setBackClickListener { requireActivity().onBackPressed() }
            .setNotificationVisible(false)
            .setCallback(themeFactory)
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.viewRecycler.adapter = adapter
        adapter.setOnItemClickListener(itemClickListener)
        // The view model's list has no replay, so it is collected before the presenter's first
        // list arrives with onStart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.data.collect { showItems(it) }
        }
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        binding.viewRecycler.adapter = null
        viewBinding = null
    }
}
