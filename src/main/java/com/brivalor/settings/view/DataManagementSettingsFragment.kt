/*
 * Shows the data-management settings as a list and forwards taps on it to a presenter that holds
 * the settings logic. The theme decorator, adapter, divider and presenter are built once in
 * onCreate; each time a view is created the fragment sets up the toolbar and list, attaches itself
 * to the presenter as its view and registers the presenter as a lifecycle observer. The presenter
 * reports back through showItems, onDataUpdated, showPermissionError and showRestrictionDialog.
 * onDestroyView undoes these steps so the presenter and the list stop referring to a view that is
 * gone.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.SettingsItem
import app.settings.items.OfflineSettingsProvider
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.PopupManager
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.DataManagementSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.ExpiredMembershipPromotionDialog
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.`object`.NumberDialog
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import org.koin.android.ext.android.get

class DataManagementSettingsFragment : BaseFragment(), DataManagementSettingsPresenter.DataManagementSettingsView {

    companion object {

        @JvmStatic
        fun newInstance() = DataManagementSettingsFragment()
    }

    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: SettingsAdapter
    private lateinit var presenter: DataManagementSettingsPresenter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    private var _viewBinding: FragmentSettingsListBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val viewBinding get() = _viewBinding!!
    private var toolbar: ToolbarBuilder? = null
    /**
     * Maps a tapped row by its setting key to one presenter toggle; rows with any other key are
     * ignored.
     */
    private val adapterListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.OFFLINE -> presenter.toggleOfflineMode()
                SettingKey.AUTO_ONLINE -> presenter.toggleAutoOnline()
                SettingKey.AUTO_CACHE -> presenter.toggleCacheWhilePlaying()
                SettingKey.DOWNLOAD_VIA_WIFI -> presenter.toggleDownloadViaWifi()
                else -> {}
            }
        }
    }

    private fun setupToolbar() {
        // The builder is kept so onDataUpdated can reapply the theme callback later.
        toolbar = initToolbar(viewBinding.toolbar).setTitleResource(ResourceIds.StringIds.settings_data_manage)
                .setBackClickListener(::onToolbarBackClick)
                .setNotificationVisible(false)
                .setCallback(themeFactory)
    }

    private fun setupRecyclerView() {
        viewBinding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.viewRecycler.adapter = adapter
        // The divider is added only on tablet layouts; onDestroyView repeats the same check to
        // remove it, so the two checks must stay in step.
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        adapter.setOnItemClickListener(adapterListener)
    }

    override fun onDataUpdated() {
        // toolbar is still null if this arrives before setupToolbar has run, in which case nothing
        // is reapplied.
        toolbar?.setCallback(themeFactory)
    }

    override fun showPermissionError() {
        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun showRestrictionDialog(count: Int) {
        // The dialog is queued instead of shown directly, and count goes to the builder unchanged.
        KKApp.dialogQueue.addDialog(NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion)
                .fragmentClassName(ExpiredMembershipPromotionDialog::class.java.name)
                .theme(1)
                .withCount(count)
                .build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        // Created once per fragment instance and reused across view recreations, which is why it
        // has to be removed from the list when the view is destroyed.
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), AppResources.DimenIds.settings_padding_lr)
        // The presenter is built once here and survives view recreation; it receives an
        // offline-settings provider plus the user info, user-scoped preference store and playback
        // service.
        presenter = DataManagementSettingsPresenter(OfflineSettingsProvider(
            requireContext(),
            get<UserInfo>(),
            PreferenceManager2.getUserScopedStoreN()
        ), get<UserInfo>(), PreferenceManager2.getUserScopedStoreN(), get<PlaybackService>())
    }

    /**
     * transit and nextAnim are ignored; every transition uses the base class's default animation
     * built with 1 and the enter flag.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and detaching happen before the binding is cleared, so the presenter
        // cannot reach a view whose binding is gone.
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        if (resources.getBoolean(AppResources.bool.isTablet)) {
            viewBinding.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        // Clearing the adapter drops the list's reference to the adapter, which outlives this
        // view.
        viewBinding.viewRecycler.adapter = null
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Toolbar and list are set up first because once attached the presenter may call showItems
        // or onDataUpdated, which need both.
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
    }

    private fun onToolbarBackClick(v: View) {
        requireActivity().onBackPressed()
    }
}
