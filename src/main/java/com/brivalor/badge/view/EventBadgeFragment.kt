/*
 * Shows a list of event badges and routes user actions and presenter callbacks between the list, a
 * message area and detail screens. The fragment creates an EventBadgeListPresenter in onCreate and
 * builds the state views and RecyclerView in onViewCreated. On each resume it attaches itself as
 * the presenter's view and asks it to load badges; on pause it detaches. The presenter reports
 * back through the EventBadgeListView methods. These either swap the custom view shown in
 * viewMessage, refresh the adapter, queue an alert in KKApp.dialogQueue, or replace this fragment
 * with EventBadgeDetailFragment.
 */
package com.brivalor.badge.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.badge.presenter.EventBadgeListPresenter
import com.brivalor.badge.view.adapter.EventBadgeAdapter
import com.brivalor.badge.view.viewcontroller.EventBadgeItemDecoration
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.EventBadgesListBinding
import app.playback.listener.LoginStateListener
import model.EventBadge
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class EventBadgeFragment : BaseFragment(), EventBadgeListPresenter.EventBadgeListView {

    private lateinit var badgeListBinding: EventBadgesListBinding
    /**
     * Kept across view recreation, because setupBadgeList only builds it when null, so a
     * re-created view reuses the same adapter instance.
     */
    private var adapter: EventBadgeAdapter? = null
    /**
     * Rebuilt for every new view; onConfigurationChanged asks it to reload its dimensions.
     */
    private var itemDecoration: EventBadgeItemDecoration? = null
    private val playbackService: PlaybackService by inject()

    /**
     * Created in onCreate, so it exists before onViewCreated reads its badges and before any
     * listener fires.
     */
    private lateinit var presenter: EventBadgeListPresenter

    /**
     * Inflated once per view in createStateViews; the show methods swap them into viewMessage.
     */
    private lateinit var loadingView: View
    private lateinit var emptyView: View
    private lateinit var errorView: View

    /**
     * Each callback uses requireActivity, requireContext or viewLifecycleOwner, which throw if the
     * fragment is detached or has no view.
     */
    private val listener = object : EventBadgeAdapter.EventBadgeListener {
        override fun onBadgeClick(eventBadge: EventBadge) {
            BadgeLogger.logInspectEvent(eventBadge.groupId)
            FragmentSwitcher.replaceFragment(
                requireActivity().supportFragmentManager,
                EventBadgeDetailFragment.newInstance(eventBadge.groupId, eventBadge.moreUrl)
            )
        }

        // Same navigation as onBadgeClick, but nothing is logged.
        override fun onBadgeInfoClick(eventBadge: EventBadge) {
            FragmentSwitcher.replaceFragment(
                requireActivity().supportFragmentManager,
                EventBadgeDetailFragment.newInstance(eventBadge.groupId, eventBadge.moreUrl)
            )
        }

        // Logs with groupId, then opens the given url in a browser; the presenter is not involved.
        override fun onBadgeShare(url: String, groupId: String) {
            BadgeLogger.logLearnMoreEvent(groupId)
            WebBrowserUtil.browseSimple(requireContext(), url)
        }

        // Logs, then asks the presenter to load the badge detail in the view's scope; the retry
        // button in showBadgeUpdate calls back into this method.
        override fun onBadgeDismiss(eventBadge: EventBadge) {
            BadgeLogger.logAttendEvent(eventBadge.groupId)
            presenter.loadBadgeDetail(eventBadge, viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Logging in and logging out both reload the list with the same loadBadges call.
     */
    private val playbackListener = object : LoginStateListener {
        override fun onLoggedIn() {
            presenter.loadBadges(viewLifecycleOwner.lifecycleScope)
        }

        override fun onLoggedOut() {
            presenter.loadBadges(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Each view is inflated against viewMessage with attachToRoot false, so it gets that parent's
     * layout params without being added; viewMessage shows one at a time via setCustomView.
     */
    private fun createStateViews() {
        loadingView = LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.circle_loading_progress, badgeListBinding.viewMessage, false)
        emptyView = LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.layout_empty_fans_badge, badgeListBinding.viewMessage, false)
        // The !! calls throw if the inflated layout lacks the looked-up id.
        emptyView.findViewById<TextView>(AppResources.Id.label_empty_title)!!.text = getString(ResourceIds.StringIds.empty_event_badge_title)
        emptyView.findViewById<TextView>(AppResources.Id.label_empty_subtitle)!!.visibility = View.GONE
        errorView = LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.layout_empty_retry_3more, badgeListBinding.viewMessage, false)
        // Retry loads in the view's lifecycleScope, which is cancelled when the view is destroyed.
        errorView.findViewById<TextView>(AppResources.Id.button_retry)!!.setOnClickListener { presenter.loadBadges(viewLifecycleOwner.lifecycleScope) }
    }

    private fun setupBadgeList() {
        if (adapter == null) {
            adapter = EventBadgeAdapter(presenter.getBadges(), listener)
        }
        // A fresh decoration is added to each new RecyclerView, while the adapter is built from
        // presenter.getBadges() only on the first call.
        itemDecoration = EventBadgeItemDecoration(requireContext())
        badgeListBinding.recyclerView.addItemDecoration(itemDecoration!!)
        badgeListBinding.recyclerView.adapter = adapter
        badgeListBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The prompt's action calls playbackService.resumePlayback; show then makes viewMessage
     * visible.
     */
    override fun showLoginPrompt() {
        badgeListBinding.viewMessage.showNeedOnline(
            { playbackService.resumePlayback() },
            getString(ResourceIds.StringIds.go_online_to_unlock_badge)
        )
        badgeListBinding.viewMessage.show()
    }

    /**
     * Queues an alert with one confirm button and no click handler, so confirming only closes it.
     */
    override fun showErrorMessage(message: String) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_event_badge_join_not_acceptable)
                .setMessage(message)
                .setPositiveButton(BRIVALORService.instance.getString(ResourceIds.StringIds.confirm), null)
                .build()
        )
    }

    /**
     * A null bundle yields null, and a missing key yields getInt's default of 0. Only a value of
     * 20 installs an error handler that opens the handler's string argument in a browser.
     */
    override fun onMessageExtras(bundle: Bundle?) {
        val uiMessage = bundle?.getInt("ui_message")
        if (uiMessage == 20) {
            presenter.setErrorHandler { WebBrowserUtil.browse(requireContext(), it) }
        }
    }

    /**
     * Unlike the listener paths, passes true as the third argument to newInstance.
     */
    override fun showBadgeDetail(eventBadge: EventBadge) {
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            EventBadgeDetailFragment.newInstance(eventBadge.groupId, eventBadge.moreUrl, true)
        )
    }

    /**
     * The positive button retries through listener.onBadgeDismiss for the same badge, so the
     * attend event is logged again; cancel has no handler.
     */
    override fun showBadgeUpdate(eventBadge: EventBadge) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_event_badge_join_api_error)
                .setTitle(BRIVALORService.instance.getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(BRIVALORService.instance.getString(ResourceIds.StringIds.api_error_message))
                .setPositiveButton(
                    BRIVALORService.instance.getString(ResourceIds.StringIds.api_error_action_button_message),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                            listener.onBadgeDismiss(eventBadge)
                        }
                    }
                )
                .setNegativeButton(BRIVALORService.instance.getString(ResourceIds.StringIds.cancel), null)
                .build()
        )
    }

    /**
     * Only hides the message area; the adapter is left untouched.
     */
    override fun clearBadges() {
        badgeListBinding.viewMessage.hide()
    }

    /**
     * Rebinds every row; no new list is handed to the adapter here.
     */
    override fun showBadgeList() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Reloads decoration dimensions, then rebinds all rows after the configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        itemDecoration?.loadDimensions()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor's single dependency is resolved from Koin by the inferred parameter
        // type.
        presenter = EventBadgeListPresenter(getKoin().get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        badgeListBinding = EventBadgesListBinding.inflate(inflater, container, false)

        return badgeListBinding.root
    }

    /**
     * Mirrors onResume, which passes playbackListener to playTrack and reattaches the view. Here
     * the view is detached first, then the listener goes to enqueueTrack.
     */
    override fun onPause() {
        presenter.detachView()
        playbackService.enqueueTrack(playbackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playbackService.playTrack(playbackListener)
        presenter.setView(this)
        // setView runs first, so the fragment is attached as the view when the load starts.
        presenter.loadBadges(viewLifecycleOwner.lifecycleScope)
        BadgeLogger.logViewLibrary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State views are built before the list, so the empty, loading and retry views exist
        // before onResume starts loading.
        createStateViews()
        setupBadgeList()
    }

    override fun showEmptyState() {
        badgeListBinding.viewMessage.setCustomView(emptyView)
        badgeListBinding.viewMessage.show()
    }

    override fun showLoading() {
        badgeListBinding.viewMessage.setCustomView(loadingView)
        badgeListBinding.viewMessage.show()
    }

    /**
     * Shows errorView, whose retry button reloads badges, in place of the loading view.
     */
    override fun hideLoading() {
        badgeListBinding.viewMessage.setCustomView(errorView)
        badgeListBinding.viewMessage.show()
    }
}
