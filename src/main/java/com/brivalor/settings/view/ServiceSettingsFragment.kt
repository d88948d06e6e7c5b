/*
 * Shows the settings and help menu as a RecyclerView list that a ServiceSettingsPresenter fills
 * and drives. onCreate builds the presenter from an AccountMenuList and services resolved through
 * Koin. onViewCreated sets up the toolbar and list, hands the presenter this view and registers it
 * as a lifecycle observer. The presenter pushes items through showItems and asks the view to open
 * pages or show errors. Item clicks go back to the presenter by SettingKey, and onDestroyView
 * undoes the view setup in reverse.
 */
package com.brivalor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.service.util.DialogFactory
import com.brivalor.settings.adapter.SettingsAdapter
import com.brivalor.settings.presenter.ServiceSettingsPresenter
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSettingsListBinding
import app.settings.SettingsItem
import app.settings2.SettingKey
import app.settings.items.AccountMenuList
import org.koin.android.ext.android.get

class ServiceSettingsFragment : BaseFragment(), ServiceSettingsPresenter.ServiceSettingsView {
    private var viewBinding: FragmentSettingsListBinding? = null
    /**
     * Resolved through Koin on first access, which happens when onCreate builds the presenter.
     */
    private val controllerLazy: Lazy<PlaybackService> = lazy {
        get()
    }
    private val controller: PlaybackService
        get() = controllerLazy.value
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var presenter: ServiceSettingsPresenter
    private lateinit var adapter: SettingsAdapter
    private lateinit var listDividerItemDecoration: DividerItemDecoration2
    private var toolbarBuilder: ToolbarBuilder? = null
    /**
     * Throws if used outside the window from onCreateView to onDestroyView, because the binding is
     * null outside it.
     */
    private val viewBindingNonNull get() = viewBinding!!

    private fun setupToolbar() {
        toolbarBuilder = initToolbar(viewBindingNonNull.toolbar)
                .setTitleResource(com.brivalor.service.R.string.settings_help)
                .setBackClickListener { requireActivity().onBackPressed() }
                .setNotificationVisible(false)
                .setCallback(themeFactory)

    }

    // Re-applies the theme to the toolbar, if it has been set up.
    override fun onDataUpdated() {
        toolbarBuilder?.setCallback(themeFactory)
    }

    override fun showFaqError() {
        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
    }

    fun setupRecyclerView() {
        viewBindingNonNull.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBindingNonNull.viewRecycler.adapter = adapter
        // The divider is added only on tablets; onDestroyView checks the same flag before removing
        // it.
        if(resources.getBoolean(R.bool.isTablet)) {
            viewBindingNonNull.viewRecycler.addItemDecoration(listDividerItemDecoration)
        }
        // The adapter instance outlives the view, so the listener is set again each time a view is
        // created.
        adapter.setOnItemClickListener(itemClickListener)
    }

    override fun showItems(items: List<SettingsItem>) {
        adapter.updateData(items)
    }

    override fun openWebPage(url: String, docode: Boolean, addToken: Boolean) {
        // When the fragment is detached, context is null and no page is opened.
        context?.let { WebBrowserUtil.browseWithOptions(it, url, docode, addToken) }
    }

    override fun showLoginRequired() {
        KKApp.dialogQueue.addDialog(DialogFactory.createFeedbackNetworkErrorDialog())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
        adapter = SettingsAdapter()
        listDividerItemDecoration = DividerItemDecoration2(requireContext(), R.dimen.settings_padding_lr)
        // The same MembershipUtils object goes both to the menu list and to the presenter.
        presenter = ServiceSettingsPresenter(AccountMenuList(requireContext(), MembershipUtils, get()), controller, NetworkStateManager, MembershipUtils, DeviceInfo2, get())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingsListBinding.inflate(inflater, container, false)
        return viewBindingNonNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the addObserver call in onViewCreated, so the presenter follows the
        // fragment's lifecycle only while a view exists.
        lifecycle.removeObserver(presenter)
        presenter.detachView()
        if(resources.getBoolean(R.bool.isTablet)) {
            viewBindingNonNull.viewRecycler.removeItemDecoration(listDividerItemDecoration)
        }
        // The adapter is kept by the fragment and reattached in setupRecyclerView, so it is
        // detached here from the RecyclerView being destroyed.
        viewBindingNonNull.viewRecycler.adapter = null
        // This must come last, since the steps above still read the binding.
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from a web page opened by this screen.
        presenter.reLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // The view is set before the observer is added, because adding an observer replays
        // lifecycle events up to the current state and the presenter may already use the view.
        presenter.setView(this)
        lifecycle.addObserver(presenter)
    }

    /**
     * Only the song request, account management and FAQ keys lead to an action; other item types
     * are ignored.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(item: SettingsItem) {
            when (item.type) {
                SettingKey.SUGGESTION_SONG -> presenter.openSongRequestPage()
                SettingKey.ACCOUNT_MANAGEMENT -> presenter.openAccountPage()
                SettingKey.QA -> presenter.openFaqPage()
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): ServiceSettingsFragment {
            return ServiceSettingsFragment()
        }
    }

}
