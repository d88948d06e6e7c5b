/*
 * Shows the detail screen for one event badge group: a list of badge counters with a header (badge
 * name, description, images) and a footer (update time, markdown description). The fragment acts
 * as the view for EventBadgeDetailPresenter. It attaches itself in onResume, asks for a load, and
 * then receives callbacks such as showLoading, showGroupSummary, showNotifyBadges or showError,
 * and it detaches in onPause. The header and footer are inflated from their own bindings and
 * handed to the adapter, which outlives the view and is created only once. The toolbar switches
 * between a transparent look while the list is at the top and an opaque, elevated look once it
 * scrolls.
 */
package com.brivalor.badge.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.api.implementation.badge.BadgeShareApi.BadgeShareResult
import com.brivalor.badge.controller.BadgeActionController
import com.brivalor.badge.presenter.EventBadgeDetailPresenter
import com.brivalor.badge.view.adapter.EventBadgeCounterAdapter
import com.brivalor.badge.view.viewcontroller.EventBadgeItemDecoration
import com.brivalor.badge.view.viewholder.BadgeCounterViewHolder.BadgeCounterListener
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.customUI.WebViewFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogUtils
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.KKUrlDecorator
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.EventBadgeDetailBinding
import com.tortenia.brivalor.android.databinding.EventBadgeFooterBinding
import com.tortenia.brivalor.android.databinding.EventBadgeHeaderBinding
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.Node
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import app.discover.ProtocolAction
import model.EventBadge
import model.EventBadgeGroup
import app.playback.listener.LoginStateListener

class EventBadgeDetailFragment : BaseFragment(), EventBadgeDetailPresenter.EventBadgeDetailView, BadgeCounterListener, Toolbar.OnMenuItemClickListener {
    companion object Factory {
        /**
         * Argument keys read back in onCreate. Missing values fall back to empty strings or false
         * there.
         */
        private const val GROUP_ID_ARG = "group_id"
        private const val NEW_JOIN_ARG = "new_join"
        private const val EVENT_URL_ARG = "event_url"

        @JvmStatic
        fun newInstance(eventBadgeGroupId: String, eventUrl: String, newJoin: Boolean = false) : EventBadgeDetailFragment {
            return EventBadgeDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(GROUP_ID_ARG, eventBadgeGroupId)
                    putBoolean(NEW_JOIN_ARG, newJoin)
                    putString(EVENT_URL_ARG, eventUrl)
                }
            }
        }
    }

    /**
     * Created in onCreate and kept for the whole fragment instance, so its badge counter list
     * survives view recreation.
     */
    private lateinit var presenter: EventBadgeDetailPresenter
    /**
     * Assigned only in updateToolbarTheme during onViewCreated. setToolbarTransparent and
     * setToolbarOpaque read it, so neither may run before the view is set up.
     */
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var badgeActionController: BadgeActionController

    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var loadingView: View
    private lateinit var errorView: View
    /**
     * Built once in setupMarkdown and reused for every footer description.
     */
    private var markwon: Markwon? = null
    /**
     * Nullable and created lazily so the same adapter and its data survive
     * onDestroyView/onCreateView cycles. onDestroyView only unhooks it from the list.
     */
    private var adapter: EventBadgeCounterAdapter? = null
    private lateinit var badgeDetailBinding: EventBadgeDetailBinding
    private lateinit var badgeDetailHeaderBinding: EventBadgeHeaderBinding
    private lateinit var badgeDetailFooterBinding: EventBadgeFooterBinding
    private var itemDecoration: EventBadgeItemDecoration? = null
    /**
     * Set from the newJoin argument and cleared only after the join dialog is actually shown.
     */
    private var pendingJoinDialog = false
    /**
     * Latest top-of-list state from the refresh controller. It is combined with the app bar's y to
     * pick the toolbar look.
     */
    private var atTop = true
    /**
     * True after setToolbarTransparent and false after setToolbarOpaque. applyToolbarElevation
     * reads it to re-apply the matching elevation: 0 when true, the layer1 dimension when false.
     */
    private var toolbarElevated = true
    private var groupId = ""
    private var badgeId = ""
    private var eventUrl = ""

    private val playbackService: PlaybackService by inject()

    /**
     * Posted from setupViews and removed in onDestroyView, so it never runs against a destroyed
     * view.
     */
    private val elevationUpdater = Runnable {
        applyToolbarElevation()
    }

    /**
     * Both callbacks reload the current group. The same instance is passed to playTrack in
     * onResume and enqueueTrack in onPause.
     */
    private val contentListener = object : LoginStateListener {
        override fun onLoggedIn() {
            presenter.loadBadges(groupId, viewLifecycleOwner.lifecycleScope)
        }

        override fun onLoginStatusChanged() {
            presenter.loadBadges(groupId, viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Puts the need-online content into the shared message view with a callback that calls
     * resumePlayback. It then shows the message view over the list.
     */
    override fun showLoginPrompt() {
        badgeDetailBinding.messageView.showNeedOnline({
            getServiceInstance().resumePlayback()
        }, getString(ResourceIds.StringIds.go_online_to_unlock_badge))
        badgeDetailBinding.messageView.show()
    }

    /**
     * Fills the header and footer from the group and its ongoing badge and records badgeId for
     * later share calls. It finishes by re-applying header margins and rebinding the whole adapter
     * so the header and footer rows redraw.
     */
    override fun showGroupSummary(badgeGroup: EventBadgeGroup, ongoingBadge: EventBadge, lastUpdatedAt: Long) {
        badgeId = ongoingBadge.getId()
        badgeDetailHeaderBinding.badgeName.text = ongoingBadge.getName()
        // The description format string receives the formatted event date first and the badge name
        // second.
        badgeDetailHeaderBinding.badgeDescription.text = String.format(getString(ResourceIds.StringIds.event_badge_detail_description),
                DateFormatter.formatDate(requireContext(), ongoingBadge.getEventDate()), ongoingBadge.getName())

        GlideImageLoader.factory.forContext(requireContext())
                .load(ongoingBadge.getImageUrl())
                .build()
                .setPlaceholderResource(requireContext(), AppResources.Drawable2.ic_img_default_eventbadge)
                .loadInto(badgeDetailHeaderBinding.badgeImage)

        val isTablet = resources.getBoolean(AppResources.bool.isTablet)
        // The mask drawable and its scale type both depend on the isTablet resource flag.
        if (isTablet) {
            badgeDetailHeaderBinding.badgeBackgroundMaskImage.setImageResource(AppResources.Drawable2.ic_subtract_tablet)
        } else {
            badgeDetailHeaderBinding.badgeBackgroundMaskImage.setImageResource(AppResources.Drawable2.ic_subtract_phone)
        }

        val displayMetrics = resources.displayMetrics
        // Width in dp. For example, 1200 px at density 2.5 gives 480 dp, which is above 420 on a
        // phone, so the mask is stretched with FIT_XY. 1080 px at 2.625 gives about 411 dp, which
        // keeps CENTER. Tablets always use CENTER.
        val screenWidth = displayMetrics.widthPixels / displayMetrics.density
        badgeDetailHeaderBinding.badgeBackgroundMaskImage.scaleType = if (screenWidth > 420f && !isTablet) {
            ImageView.ScaleType.FIT_XY
        } else {
            ImageView.ScaleType.CENTER
        }

        // Builds the footer text as an optional dated line plus the daily-calculation notice. A
        // finished badge with a positive received time shows its received date. An unfinished
        // badge with a positive lastUpdatedAt shows the last update date. Otherwise only the
        // notice appears. The "\n" is appended to the format string before formatting, so the date
        // line always ends with a break.
        badgeDetailFooterBinding.labelUpdateTime.text = "${
            if (ongoingBadge.isFinished() && ongoingBadge.getReceivedTime() > 0) {
                "${String.format(getString(ResourceIds.StringIds.event_badge_counter_received_date) + "\n",
                        DateFormatter.formatDate(requireContext(), ongoingBadge.getReceivedTime()))}"
            } else if (!ongoingBadge.isFinished() && lastUpdatedAt > 0) 
                "${String.format(getString(ResourceIds.StringIds.event_badge_counter_last_update_date) + "\n",
                        DateFormatter.formatDate(requireContext(), lastUpdatedAt))}"
            else
                ""
        }${getString(ResourceIds.StringIds.event_badge_counter_daily_calculated_time)}"

        GlideImageLoader.factory.forContext(requireContext())
                .load(badgeGroup.getBackgroundImageUrl())
                .build()
                .setPlaceholderResource(requireContext(), ResourceIds.Drawables.bg_default_image_rectangle)
                .loadInto(badgeDetailHeaderBinding.badgeBackgroundImage)

        // Does nothing if markwon is still null, which cannot happen after onCreate.
        markwon?.setMarkdown(badgeDetailFooterBinding.labelDescription, badgeGroup.getDescription())

        updateHeaderMargins()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Opens the action URI in a WebViewFragment after KKUrlDecorator rewrites it, replacing this
     * fragment through FragmentSwitcher.
     */
    override fun onActionClicked(uri: String) {
        val fm = requireActivity().supportFragmentManager
        val webView = WebViewFragment.Builder()
                .setUrl(KKUrlDecorator(requireContext(), getServiceInstance()).decorate(uri))
                .build()
        FragmentSwitcher.switchFragment(fm, this, webView)
    }

    /**
     * A pending join dialog takes precedence. In that branch no unlock dialog is shown, no sharing
     * starts, and the toolbar look is left unchanged. With badges to notify, only the first gets
     * the unlock dialog, but the whole list goes to shareBadges. Every branch ends by hiding the
     * loading view.
     */
    override fun showNotifyBadges(groupId: String, notifyBadges: List<EventBadge>) {
        if (pendingJoinDialog) {
            showJoinDialog()
        } else if (notifyBadges.isNotEmpty()) {
            showNotifyDialog(notifyBadges.first())
            presenter.shareBadges(notifyBadges, viewLifecycleOwner.lifecycleScope)
            setToolbarTransparent()
        } else {
            setToolbarTransparent()
        }
        hideLoading()
    }

    override fun onRestoreFromStack(bundle: Bundle?) {
        // Reloads before the base class restores, so returning from a pushed fragment such as the
        // web view always refreshes the counters.
        presenter.loadBadges(groupId, viewLifecycleOwner.lifecycleScope)
        super.onRestoreFromStack(bundle)
    }

    /**
     * Hands the share payload and event URL to the controller for the story share, then reports
     * the share to the presenter with the current badgeId and groupId.
     */
    override fun showShareDialog(shareData: BadgeShareResult) {
        badgeActionController.shareEventBadgeToInstagramStory(shareData, eventUrl, viewLifecycleOwner.lifecycleScope)
        presenter.onShareTriggered(badgeId, groupId, viewLifecycleOwner.lifecycleScope)
    }

    override fun showError() {
        Toast.makeText(requireContext(), ResourceIds.StringIds.alert_unknown_server_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides the message view whatever it currently holds: loading, retry or need-online content.
     */
    override fun hideLoading() = badgeDetailBinding.messageView.hide()

    override fun onCounterClicked(uri: String) {
        ProtocolAction.create(requireActivity()).setPageToken(uri).execute()
    }
    /**
     * Redraws only the toggled row. When there is no adapter it returns Unit, so the expression
     * type still matches the interface.
     */
    override fun onExpandToggled(position: Int) = adapter?.notifyItemChanged(position) ?: Unit

    /**
     * Decoration dimensions can change with the configuration. The header margins copy them, and a
     * full rebind applies the new spacing to every row.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        itemDecoration?.loadDimensions()
        updateHeaderMargins()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs before the presenter is built and markdown is set up.
        enableTransitionView()
        presenter = EventBadgeDetailPresenter(getKoin().get<UserInfo>())
        setupMarkdown()

        groupId = arguments?.getString(GROUP_ID_ARG, "") ?: ""
        // Only an explicit true counts. A null Bundle also gives false.
        pendingJoinDialog = arguments?.getBoolean(NEW_JOIN_ARG, false) == true
        eventUrl = arguments?.getString(EVENT_URL_ARG, "") ?: ""
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int) = createDefaultAnimation(1, enter)

    /**
     * All three bindings are inflated unattached. Only the main root is returned, while the header
     * and footer roots are attached later through the adapter in setupRecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        badgeDetailBinding = EventBadgeDetailBinding.inflate(inflater, group, false)
        badgeDetailHeaderBinding = EventBadgeHeaderBinding.inflate(inflater, group, false)
        badgeDetailFooterBinding = EventBadgeFooterBinding.inflate(inflater, group, false)
        return badgeDetailBinding.root
    }

    override fun onDestroyView() {
        // Cancels a pending elevation update, then detaches the adapter from the list that is
        // going away. The adapter field itself is kept for the next view.
        mainHandler.removeCallbacks(elevationUpdater)
        refreshListViewController.setAdapter(null)
        super.onDestroyView()
    }

    /**
     * Only the share menu item is consumed. It starts the presenter's badge-click flow and logs
     * the share with the current screen name. Other items return false so the caller may handle
     * them.
     */
    override fun onMenuItemClick(item: MenuItem?) = if (item?.itemId == AppResources.Id.menu_share ) {
        val screenName = getScreenName()
        presenter.onBadgeClicked(badgeId, viewLifecycleOwner.lifecycleScope)
        BadgeLogger.logInstagramShare(badgeId, screenName)
        true
    } else  {
        false
    }


    override fun onPause() {
        // Detaching before the base pause stops presenter callbacks from reaching a paused view.
        presenter.detachView()
        getServiceInstance().enqueueTrack(contentListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getServiceInstance().playTrack(contentListener)
        // The view is attached on every resume. Loading happens only when the presenter has no
        // counters yet, so returning to a filled screen does not refetch.
        presenter.setView(this)
        if (presenter.getBadgeCounters().isEmpty()) {
            presenter.loadBadges(groupId, viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Created per view because it takes the current Context.
        badgeActionController = BadgeActionController(requireContext())
        // Order matters: the loading and error views must exist before any presenter callback can
        // show them, and the list must be built before setupViews reads the app bar and toolbar.
        setupLoadingAndErrorViews()
        setupRecyclerView()
        setupViews()
    }

    override fun showLoading() {
        badgeDetailBinding.messageView.setCustomView(loadingView)
        badgeDetailBinding.messageView.show()
    }

    /**
     * Shows the retry layout in the message view and switches the toolbar to opaque so it stays
     * readable over that layout.
     */
    override fun hideEmptyState() {
        badgeDetailBinding.messageView.setCustomView(errorView)
        badgeDetailBinding.messageView.show()
        setToolbarOpaque()
    }

    /**
     * Looks for an existing dialog by tag so a second copy is not stacked over one that is still
     * showing. In that case the early return leaves pendingJoinDialog true.
     */
    private fun showJoinDialog() {
        val dialogFragment = parentFragmentManager.findFragmentByTag("EventBadgeJoinDialog") as? BadgeDialog
        if (dialogFragment?.dialog?.isShowing == true) {
            return
        }

        BadgeDialog().show(parentFragmentManager, "EventBadgeJoinDialog")
        pendingJoinDialog = false
    }

    /**
     * The same tag check keeps repeated loads from stacking unlock dialogs.
     */
    private fun showNotifyDialog(badge: EventBadge) {
        val notifyDialog = parentFragmentManager.findFragmentByTag("EventBadgeNotifyDialog") as? AchievementUnlockedDialog
        if (notifyDialog?.dialog?.isShowing == true) {
            return
        }

        AchievementUnlockedDialog(badge).show(parentFragmentManager, "EventBadgeNotifyDialog")
    }

    /**
     * Copies the item decoration's horizontal margin onto the header name and description so their
     * text lines up with the counter rows. It does nothing until setupRecyclerView has created the
     * decoration.
     */
    private fun updateHeaderMargins() {
        itemDecoration?.let {
            val margin = it.horizontalMargin
            (badgeDetailHeaderBinding.badgeDescription.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }
            (badgeDetailHeaderBinding.badgeName.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    private fun updateToolbarTheme() {
        // Re-creates the decorator each time the view is set up. Both toolbar colour methods below
        // depend on it.
        themeFactory = ThemeDecorator(requireActivity())
        // A y of at most 1 px counts as an unscrolled app bar.
        if (atTop && badgeDetailBinding.appBar.y <= 1f) {
            setToolbarTransparent()
        } else {
            setToolbarOpaque()
        }
    }

    private fun getServiceInstance() : PlaybackService {
        return playbackService
    }

    private fun setupAppBarBehavior() {
        val params = badgeDetailBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        // The custom scroll behavior gets both the app bar and the list. The drag callback returns
        // false, so the app bar cannot be dragged directly.
        params.behavior = AppBarLayoutScrollBehavior(badgeDetailBinding.appBar, badgeDetailBinding.recyclerView).apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
        }
    }

    private fun setupMarkdown() {
        // Guarded so the Markwon instance is built only once per fragment.
        if (markwon == null) {
            markwon = Markwon.builder(requireContext())
                    .usePlugin(object : AbstractMarkwonPlugin() {
                        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                            // Swaps in the custom block handler below for every block end.
                            builder.blockHandler(BulletListNodeRenderer())
                        }

                        override fun configureTheme(builder: MarkwonTheme.Builder) {
                            // Applies a 4 dp block margin, converted to pixels.
                            builder.blockMargin(DimensionUtils.dpToPxInt(4))
                        }
                    })
                    .build()
        }
    }

    private fun setupLoadingAndErrorViews() {
        // Both views are inflated against the message view for layout params but not attached.
        // showLoading and hideEmptyState swap them in with setCustomView.
        loadingView = LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.circle_loading_progress,  badgeDetailBinding.messageView, false)
        errorView = LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.layout_empty_retry_3more,  badgeDetailBinding.messageView, false).apply {
            // The non-null assertion throws if the retry layout has no button_retry TextView.
            findViewById<TextView>(AppResources.Id.button_retry)!!.setOnClickListener(this@EventBadgeDetailFragment::onRetryClicked)
        }
    }

    private fun onRetryClicked(view: View) {
        presenter.loadBadges(groupId, viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reuses an existing adapter and only rebinds the new header and footer roots to it. The item
     * decoration is new each time because the RecyclerView is new.
     */
    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter = EventBadgeCounterAdapter(presenter.getBadgeCounters(), this)
        }
        adapter?.apply {
            setHeaderView(badgeDetailHeaderBinding.root)
            setFooterView(badgeDetailFooterBinding.root)
        }

        itemDecoration = EventBadgeItemDecoration(requireContext(), true).apply {
            badgeDetailBinding.recyclerView.addItemDecoration(this)
        }

        // Pull-to-refresh is turned off, and the controller is used here only for its top-of-list
        // callback.
        refreshListViewController = RefreshListViewController(badgeDetailBinding.recyclerView)
                .setLayoutManager(requireContext(), 1)
                .setRefreshEnabled(false)
                .setOnRefreshStateListener(this::onRefreshStateChanged)
                .setAdapter(adapter)

        (badgeDetailBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Called by the refresh controller with the list's top state. It applies the same
     * transparent-or-opaque rule as updateToolbarTheme and stores the state for it.
     */
    private fun onRefreshStateChanged(isAtTop: Boolean) {
        atTop = isAtTop
        if (isAtTop && badgeDetailBinding.appBar.y <= 1f) {
            setToolbarTransparent()
        } else {
            setToolbarOpaque()
        }
    }

    private fun setupShareButton() {
        // Builds a share-to-story intent only to test whether any installed app can handle it.
        // This intent is never started here.
        val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", requireContext().resources.getString(ResourceIds.StringIds.facebook_application_id))
            type = "image/jpeg"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        val instagramInstalled = requireContext().packageManager.resolveActivity(instagramIntent, 0) != null

        // The share menu appears when a handler exists or when the global smart-lock setting is
        // on. Both branches use the same decorator callback, and both back listeners call
        // onBackPressed.
        if (instagramInstalled || PreferenceManager2.getGlobalSettings().isSmartLockEnabled()) {
            ToolbarBuilder.create(badgeDetailBinding.toolbar)
                    .inflateMenu(AppResources.MenuIds.menu_item_share, this)
                    .setCallback(ThemeDecorator(activity))
                    .setBackClickListener(this::onShareBackClick)
        } else {
            ToolbarBuilder.create(badgeDetailBinding.toolbar)
                    .setCallback(ThemeDecorator(activity))
                    .setBackClickListener(this::onBackClick)
        }
    }

    private fun onShareBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Sets the toolbar up in order: scroll behavior, menu, then initial colours. After the enter
     * animation, elevation is re-applied 100 ms later from toolbarElevated, over whatever the
     * transition left behind.
     */
    private fun setupViews() {
        setupAppBarBehavior()
        setupShareButton()
        updateToolbarTheme()
        runWhenAnimationDone {
            mainHandler.postDelayed(elevationUpdater, 100)
        }
    }

    private fun setToolbarTransparent() {
        // Skipped when the fragment is not added, because the callback may arrive after it has
        // been removed.
        if (!isAdded) {
            return
        }

        toolbarElevated = true
        val bgColor = ResourceIds.ColorRes.transparent
        val textColor = ResourceIds.ColorRes.brivalor_white

        // Background is transparent, and the white colour is passed for both remaining colour
        // arguments.
        themeFactory.applyToolbarColors(badgeDetailBinding.toolbar, bgColor, textColor, textColor)
        ViewCompat.setElevation(badgeDetailBinding.appBar, 0f)
    }

    private fun setToolbarOpaque() {
        if (!isAdded) {
            return
        }

        toolbarElevated = false

        // Lets the decorator apply its default toolbar colours, then raises the app bar to the
        // layer1 elevation.
        themeFactory.onAttached(badgeDetailBinding.toolbar)
        ViewCompat.setElevation(badgeDetailBinding.appBar, resources.getDimension(AppResources.DimenIds.elevation_layer1))
    }

    /**
     * Repeats the elevation choice from the last colour switch without touching colours.
     */
    private fun applyToolbarElevation() {
        if (!isAdded) {
            return
        }

        if (toolbarElevated) {
            ViewCompat.setElevation(badgeDetailBinding.appBar, 0f)
        } else {
            ViewCompat.setElevation(badgeDetailBinding.appBar, resources.getDimension(AppResources.DimenIds.elevation_layer1))
        }
    }

    /**
     * Block handler installed by setupMarkdown for the footer description. It changes only what
     * happens at the end of a block that is directly followed by a bullet list.
     */
    private class BulletListNodeRenderer : BlockHandlerDef() {

        override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
            // The class is matched by simple name only, so any node class named "BulletList" in
            // any package takes this branch, and a renamed class falls through to super.blockEnd.
            if (visitor.hasNext(node) && node.next::class.java.simpleName == "BulletList") {
                // Special case for blocks before a bullet list
                visitor.ensureNewLine()
            } else {
                // Any other block, or the last block, keeps Markwon's default end-of-block
                // handling.
                super.blockEnd(visitor, node)
            }
        }
    }
}
