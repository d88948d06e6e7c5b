/*
 * Shows a grid of badges for the user whose id arrives in the "msno" argument. A
 * BadgeListPresenter drives it by calling back into the view methods here. onCreate reads the
 * argument and builds the presenter and grid controller, onCreateView inflates the page and header
 * bindings, and onViewCreated builds the loading, empty and error views and wires the adapter to
 * the grid. onResume attaches this fragment to the presenter and requests badges, and onPause
 * detaches it, so presenter callbacks are expected only between those two. Each status callback
 * puts a view inside viewMessage and hides the recycler view, and hideLoading reverses that.
 */
package com.brivalor.badge.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.brivalor.badge.presenter.BadgeListPresenter
import com.brivalor.badge.view.adapter.BadgeAdapter
import com.brivalor.badge.view.viewcontroller.BadgeGridController
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentFansBadgeListBinding
import com.tortenia.brivalor.android.databinding.LayoutHeaderUserBadgeMoreListBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import model.UserBadge
import app.playback.listener.LoginStateListener

class FansBadgeListFragment : BaseFragment(), BadgeListPresenter.BadgeListView, BadgeAdapter.BadgeClickListener {
    private var binding: FragmentFansBadgeListBinding by autoCleared()
    private var headerBinding: LayoutHeaderUserBadgeMoreListBinding by autoCleared()
    private lateinit var loadingView: View
    private lateinit var errorView: View
    private lateinit var emptyView: View
    private lateinit var toastHelper: ThemeDecorator
    /**
     * Kept as a nullable field outside the view bindings, so a recreated view reuses the same
     * adapter and its badges; setupRecyclerView creates it only when it is null.
     */
    private var adapter: BadgeAdapter? = null
    private lateinit var presenter: BadgeListPresenter
    private lateinit var layoutController: BadgeGridController
    private var msno: String = ""
    private val serviceController: PlaybackService by inject()
    private val user: UserInfo by inject()

    /**
     * Either login transition reloads the same list, because the login state can change what the
     * presenter returns.
     */
    private val refreshListener = object : LoginStateListener {
        override fun onLoggedIn() {
            presenter.loadBadges(msno)
        }

        override fun onLoggedOut() {
            presenter.loadBadges(msno)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        // A missing bundle and a missing key both leave msno as an empty string, which every
        // loadBadges call then receives.
        msno = arg?.getString(MSNO_ARG_KEY, "") ?: ""
        toastHelper = ThemeDecorator(requireActivity())
        // isOwnBadgeList reads msno, so this must run after msno is set on the line above.
        presenter = BadgeListPresenter(isOwnBadgeList(), get<UserInfo>())
        layoutController = BadgeGridController(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFansBadgeListBinding.inflate(inflater, container, false)
        headerBinding = LayoutHeaderUserBadgeMoreListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The listener is passed to enqueueTrack here and to playTrack in onResume, so each resume
        // is paired with a pause.
        serviceController.enqueueTrack(refreshListener)
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        serviceController.playTrack(refreshListener)
        // The view is attached before loadBadges so that the presenter has a target for
        // showLoading and the result callbacks.
        presenter.attachView(this)
        presenter.loadBadges(msno)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusViews()
        setupRecyclerView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutController.refresh()
    }

    private fun initStatusViews() {
        // Each status view is inflated against viewMessage only for its layout params, since
        // attach is false; the show methods later place one of them with setCustomView. All three
        // must exist before onResume can trigger a presenter callback.
        loadingView = LayoutInflater.from(requireContext()).inflate(
            R.layout.circle_loading_progress,
            binding.layoutFansBadgeList.viewMessage, false)
        emptyView = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_empty_fans_badge,
            binding.layoutFansBadgeList.viewMessage, false)
        errorView = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_empty_retry_3more,
            binding.layoutFansBadgeList.viewMessage, false)
        // The retry layout must contain button_retry, or the non-null assertion throws while the
        // view is being created.
        errorView.findViewById<TextView>(
            R.id.button_retry
        )!!.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        presenter.loadBadges(msno)
    }

    private fun setupRecyclerView() {
        // Passing this fragment as the listener routes badge taps to onBadgeClick.
        if (adapter == null) {
            adapter = BadgeAdapter(listener = this)
        }
        adapter?.let {
            layoutController.setup(headerBinding, binding.layoutFansBadgeList.recyclerView, it)
        }
    }

    override fun showLoading() {
        binding.layoutFansBadgeList.viewMessage.setCustomView(loadingView)
        binding.layoutFansBadgeList.viewMessage.show()
        binding.layoutFansBadgeList.recyclerView.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.layoutFansBadgeList.viewMessage.hide()
        binding.layoutFansBadgeList.recyclerView.visibility = View.VISIBLE
    }

    override fun showError() {
        binding.layoutFansBadgeList.viewMessage.setCustomView(errorView)
        binding.layoutFansBadgeList.viewMessage.show()
        binding.layoutFansBadgeList.recyclerView.visibility = View.GONE
    }

    override fun showEmptyState() {
        binding.layoutFansBadgeList.viewMessage.setCustomView(emptyView)
        binding.layoutFansBadgeList.viewMessage.show()
        binding.layoutFansBadgeList.recyclerView.visibility = View.GONE
    }

    override fun showLoginRequired() {
        // Unlike the other states, this one uses viewMessage's own offline prompt, whose button
        // calls onUnlockClicked, instead of a custom view.
        binding.layoutFansBadgeList.viewMessage.showNeedOnline(::onUnlockClicked,
            getString(com.brivalor.service.R.string.go_online_to_unlock_badge))
        binding.layoutFansBadgeList.viewMessage.show()
        binding.layoutFansBadgeList.recyclerView.visibility = View.GONE
    }

    private fun onUnlockClicked(view: View) {
        serviceController.resumePlayback()
    }

    /**
     * The timestamp is ignored; the whole list is replaced and redrawn with notifyDataSetChanged.
     */
    override fun showBadges(userBadges: List<UserBadge>, timestamp: Long) {
        adapter?.let {
            it.setBadges(userBadges)
            it.notifyDataSetChanged()
        }
    }

    override fun showUnavailable() {
        // Leaves this screen by sending a back press to the hosting activity.
        requireActivity().onBackPressed()
    }

    override fun onMessageExtras(extras: Bundle?) {
        // A null bundle gives null and a missing key gives 0; neither matches a branch, so such
        // messages are ignored.
        val code = extras?.getInt("ui_message")
        when (code) {
            // reload the badge list
            17 -> {
                presenter.loadBadges(msno)
            }

            // open the badge info page in a browser
            20 -> {
                WebBrowserUtil.browse(requireContext(), "https://shortlink.example/i3rrY9")
            }
        }
    }

    override fun onBadgeClick(badge: UserBadge) {
        // The dialog receives the same msno and the tapped badge's id, and it is shown on the
        // parent fragment manager.
        val dialog = UserBadgeDialogFragment.newInstance(msno, badge.id, "Badge list")
        dialog.show(parentFragmentManager, "userBadgeDialog")
    }

    private fun isOwnBadgeList(): Boolean {
        // True only when the logged-in user's refreshToken equals msno exactly; an empty msno
        // matches only an empty token.
        return user.refreshToken == msno
    }

    companion object {
        private const val MSNO_ARG_KEY = "msno"

        /**
         * Stores the id under MSNO_ARG_KEY, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(encryptedMsno: String): FansBadgeListFragment {
            val fragment = FansBadgeListFragment()
            val bundle = Bundle()
            bundle.putString(MSNO_ARG_KEY, encryptedMsno)
            fragment.arguments = bundle
            return fragment
        }
    }
}
