/*
 * Shows a tabbed collection screen made of a toolbar, a ViewPager of child pages with its
 * TabLayout, and an inline search field with a sort button. Two fields, the search-field focus
 * flag and the typed keyword, together decide whether the screen is searching. That state sets the
 * toolbar mode through updateToolbarMode and is sent to the host BaseActivity as a bundle through
 * dispatchUiMessage. onViewCreated must bind every view before updateToolbarMode runs, because
 * that method touches the toolbar, search icons and layout views. syncCallback is passed to
 * collectionController in onResume and onPause, and when it fires it rebuilds the tabs and resends
 * the search bundle.
 */
package com.brivalor.mylibrary.view

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.playback.listener.LoginStateListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brivalor.library.dialog.DialogManager
import com.brivalor.mylibrary.view.adapter.MyCollectionPagerAdapter
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.service.ResourceIds as CR
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.inject

/**
 * Implements Toolbar.OnMenuItemClickListener so that the edit menu inflated in bindToolbar is
 * routed to onMenuItemClick.
 */
class MyCollectionFragment : BaseFragment(), Toolbar.OnMenuItemClickListener {
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: MyCollectionPagerAdapter
    private lateinit var buttonSort: ImageView
    private lateinit var searchFilter: SearchView
    private lateinit var searchIcon: ImageView
    private lateinit var voiceIcon: ImageView
    private lateinit var layoutSearchFilter: View
    private lateinit var viewSearchLayoutBottomLine: View

    /**
     * Mirrors the focus of the search field. It is set only by onSearchFocusChanged and cleared by
     * resetSearch.
     */
    private var isSearchViewFocused = false
    /**
     * Starting page index for the ViewPager. It comes from the "collection_type" argument and
     * falls back to 0 when the argument or the whole bundle is missing.
     */
    private var collectionType = 0

    private val memberInfo: UserInfo by inject()
    private val collectionController: PlaybackService by inject()

    /**
     * Last query text, with null turned into "". A non-empty keyword keeps search mode on even
     * after the field loses focus.
     */
    private var searchKeyword = ""

    /**
     * When the state changes, the tabs are rebuilt on the current pager and the current keyword
     * and searching flag are resent, so pages pick up the filter again.
     */
    private val syncCallback = object : LoginStateListener {
        override fun onStateChanged() {
            adapter.updateTabs(viewPager)
            dispatchUiMessage()
        }
    }

    private val sortClickListener = View.OnClickListener { view ->
        onSortClick(view)
    }

    private val searchFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        onSearchFocusChanged(view, hasFocus)
    }

    private val queryTextListener = object : SearchView.OnQueryTextListener {

        // Text is stored only while already searching. Returning true marks the submit as handled
        // by this listener instead of leaving it to SearchView.
        override fun onQueryTextSubmit(query: String?): Boolean {
            if (isSearching()) {
                searchKeyword = query ?: ""
                dispatchUiMessage()
            }
            return true
        }

        // In resetSearch the flags are cleared before setQuery(""), so isSearching() is false when
        // this runs and no extra dispatch happens here.
        override fun onQueryTextChange(newText: String?): Boolean {
            if (isSearching()) {
                searchKeyword = newText ?: ""
                dispatchUiMessage()
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        collectionType = arguments?.getInt("collection_type") ?: 0
        // The adapter uses childFragmentManager, so its pages belong to this fragment. It also
        // receives the same arguments bundle.
        adapter = MyCollectionPagerAdapter(childFragmentManager)
        adapter.arguments = arguments
    }

    override fun getCurrentScreenName(): String = "MyCollectionFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(AppResources.Layout2.fragment_my_collections, container, false)

    /**
     * Order matters: the pager must have its adapter before bindTabLayout calls
     * setupWithViewPager, and the search views must exist before updateToolbarMode uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view)
        bindViewPager(view)
        bindTabLayout(view)
        bindSearchViews(view)
        updateToolbarMode()
    }

    override fun onPause() {
        // Hands the same callback object to the controller that onResume passed to playTrack.
        collectionController.enqueueTrack(syncCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        collectionController.playTrack(syncCallback)

        // A SearchManager.QUERY argument is used once: it is removed from the bundle so a later
        // resume does not apply it again. It only fills the field when it is non-empty and search
        // mode is already on, and submit=true sends it through onQueryTextSubmit.
        arguments?.let {
            it.getString(SearchManager.QUERY)?.run {
                it.remove(SearchManager.QUERY)
                if (this.isNotEmpty() && isSearching()) {
                    searchFilter.setQuery(this, true)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == AppResources.Id.menu_edit) {
            if (isAdded) {
                // Editing any tab but the first one needs an active member
                if (!memberInfo.isActive() && adapter.getTabType(viewPager.currentItem) != 0) {
                    // A non-active member on a tab other than type 0 gets no editor. A completion
                    // listener is registered that sends ui_message 4, and the click is consumed.
                    collectionController.addOnCompleteListener {
                        dispatchEditMessage()
                    }
                    return true
                }
                val fragment = EditMyCollectionFragment()
                val bundle = Bundle()
                // The tab type, not the page position, tells the editor which collection to edit.
                bundle.putInt("edit_collection_type", adapter.getTabType(viewPager.currentItem))
                fragment.arguments = bundle
                FragmentSwitcher.replaceFragment(parentFragmentManager, fragment)
            }
            return true
        }
        return false
    }

    fun getCurrentPosition(): Int {
        // Returns -1 while the view has not been bound yet, so callers can call this before
        // onViewCreated.
        return if (::viewPager.isInitialized) viewPager.currentItem else -1
    }

    fun setSortButtonVisible(isShown: Boolean) {
        // Searching always hides the button, whatever isShown says. For example,
        // setSortButtonVisible(true) during a search still leaves it GONE.
        if (isSearching() || !isShown) {
            buttonSort.visibility = View.GONE
        } else {
            buttonSort.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the extras to every adapter page of the four collected-page types. Pages of any other
     * type are skipped.
     */
    override fun onMessageExtras(extras: Bundle?) {
        super.onMessageExtras(extras)
        (0 until adapter.count).forEach {
            val fragment = adapter.getItem(it)
            when (fragment) {
                is MyCollectedSongsFragment -> fragment.restoreState(extras)
                is MyCollectedPlaylistFragment -> fragment.restoreState(extras)
                is MyCollectedAlbumsFragment -> fragment.restoreState(extras)
                is MyCollectedEpisodesFragment -> fragment.restoreState(extras)
            }
        }
    }

    override fun interceptBackPress(): Boolean {
        // The toolbar is GONE only in search mode, so Back first leaves search and stays on the
        // screen. It falls through to the default handling only outside search.
        return if (toolbar.visibility == View.GONE) {
            resetSearch()
            true
        } else {
            super.interceptBackPress()
        }
    }

    private fun bindToolbar(view: View) {
        toolbar = view.findViewById(AppResources.Id.toolbar)
        ToolbarBuilder.create(toolbar)
            .setTitleResource(CR.string.my_collection)
            .inflateMenu(AppResources.MenuIds.menu_item_edit, this)
            .setCallback(ThemeDecorator(activity))
            .setBackClickListener { navigateBack(it) }
    }

    private fun bindViewPager(view: View) {
        viewPager = view.findViewById(AppResources.Id.viewpager)
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate nearby pages.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        adapter.updateTabs(viewPager)
        // collectionType is used directly as a page index, with a smooth scroll to it.
        viewPager.setCurrentItem(collectionType, true)
    }

    private fun bindTabLayout(view: View) {
        appBarLayout = view.findViewById(AppResources.Id.appbar)
        tabLayout = view.findViewById(AppResources.Id.tabLayout)
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        tabLayout.setTabGravity(TabLayout.GRAVITY_START)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Stops any fling in the page being left. A missing tab position falls back to page 0,
            // and a page without a view or RecyclerView is skipped.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                val view = adapter.getItem(position).view ?: return
                val viewRecycler = view.findViewById<RecyclerView>(AppResources.Id.view_recycler)
                viewRecycler?.stopScroll()
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The app bar is expanded only when isSearching() would be false, so a search
                // layout is not disturbed by tab changes.
                if (!isSearchViewFocused && searchKeyword.isEmpty()) appBarLayout.setExpanded(true, true)
                val position = tab?.position ?: 0
                val myCollectionsEventLogger = MyCollectionsEventLogger()
                myCollectionsEventLogger.trackTabSwitch(adapter.getTabName(position))
            }
        })
        // Called after the listener is added, so that listener receives the selection events
        // caused by linking the tabs to the pager.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun bindSearchViews(view: View) {
        layoutSearchFilter = view.findViewById(AppResources.Id.layout_search)
        viewSearchLayoutBottomLine = view.findViewById(AppResources.Id.view_separator_line)
        buttonSort = view.findViewById(AppResources.Id.button_sort)
        buttonSort.setOnClickListener(sortClickListener)
        searchFilter = view.findViewById(AppResources.Id.search_filter_view)
        // These are AppCompat SearchView's internal child ids. updateToolbarMode swaps their
        // drawables and click handlers.
        searchIcon = searchFilter.findViewById(androidx.appcompat.R.id.search_mag_icon)
        voiceIcon = searchFilter.findViewById(androidx.appcompat.R.id.search_voice_btn)
        searchFilter.setOnQueryTextFocusChangeListener(searchFocusListener)
        searchFilter.setOnQueryTextListener(queryTextListener)
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        // Links the field to the host activity's searchable configuration. If the system service
        // is unavailable, null is passed.
        searchFilter.setSearchableInfo(searchManager?.getSearchableInfo(requireActivity().componentName))
    }

    private fun showSortDialog() {
        // Only tab types 0 and 1 have sort dialogs, and other types do nothing. The tag lookup
        // returns early while a dialog with the same tag is showing, so a second one is not
        // stacked.
        when (adapter.getTabType(viewPager.currentItem)) {
            0 -> {
                val sortDialog = requireActivity().supportFragmentManager
                    .findFragmentByTag("CollectedSongSortDialog") as BaseDialogFragment?
                if (sortDialog?.dialog?.isShowing == true) return
                ActionDialogFactory.createSortDialog2(requireContext(), PreferenceManager2.getUserScopedStoreR().collectedTracksOrder)
                    .show(requireActivity().supportFragmentManager, "CollectedSongSortDialog")
            }
            1 -> {
                val sortDialog = requireActivity().supportFragmentManager
                    .findFragmentByTag("CollectedPlaylistSortDialog") as BaseDialogFragment?
                if (sortDialog?.dialog?.isShowing == true) return
                ActionDialogFactory.createPlaylistSortDialog(requireContext(), PreferenceManager2.getUserScopedStoreN().getProfile())
                    .show(requireActivity().supportFragmentManager, "CollectedPlaylistSortDialog")
            }
        }
    }

    private fun navigateBack(view: View) = requireActivity().onBackPressed()

    private fun onSortClick(view: View) {
        // Sorting tab type 1 needs an active member. Otherwise a login dialog is queued, and its
        // confirm button goes to ConfirmClickListener.
        if (adapter.getTabType(viewPager.currentItem) == 1 &&
            !memberInfo.isActive()
        ) {
            KKApp.dialogQueue.addDialog(
                DialogFactory.createNeedLoginDialog(
                    ConfirmClickListener(this@MyCollectionFragment),
                    null,
                    null
                )
            )
        } else {
            showSortDialog()
        }
    }

    private fun isSearching() = isSearchViewFocused || searchKeyword.isNotEmpty()

    /**
     * The flags are cleared before setQuery("", true) so the text listener ignores the change. The
     * toolbar is then restored and a single non-searching message is sent.
     */
    private fun resetSearch() {
        searchKeyword = ""
        isSearchViewFocused = false
        searchFilter.setQuery("", true)
        searchFilter.clearFocus()
        updateToolbarMode()
        dispatchUiMessage()
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Focus alone starts search mode even with an empty keyword, and losing focus ends it only
        // if the keyword is empty.
        isSearchViewFocused = hasFocus
        dispatchUiMessage()
        updateToolbarMode()
    }

    private fun onSearchIconClick(view: View) {
        resetSearch()
    }

    private fun focusSearchFilter(view: View) {
        searchFilter.requestFocus()
    }

    private fun updateToolbarMode() {
        // This mutates the existing layout params in place. Both branches set every view they
        // touch, so calling this repeatedly is consistent.
        val appBarLayoutParams = toolbar.layoutParams as AppBarLayout.LayoutParams
        if (isSearching()) {
            toolbar.visibility = View.GONE
            // With flags of 0 the search row cannot scroll away while the user is searching.
            appBarLayoutParams.scrollFlags = 0
            setSortButtonVisible(isShown = false)
            searchFilter.background = null
            searchFilter.queryHint = ""
            voiceIcon.isEnabled = true
            voiceIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), AppResources.Drawable2.ic_audio_24_text)
            )
            searchIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), AppResources.Drawable2.ic_arrow_back_24_text)
            )
            // In search mode the magnifier becomes a back arrow that ends the search through
            // resetSearch.
            searchIcon.setOnClickListener(::onSearchIconClick)
            val padding =
                requireContext().resources.getDimensionPixelSize(
                    AppResources.DimenIds.my_collection_search_view_searching_top_padding
                )
            layoutSearchFilter.setPadding(0, padding, 0, padding)
            viewSearchLayoutBottomLine.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.VISIBLE
            // Outside search the toolbar scrolls off, comes back on any upward scroll, and snaps
            // to fully shown or hidden.
            appBarLayoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            searchFilter.background = ContextCompat.getDrawable(
                requireContext(),
                AppResources.Drawable2.bg_search_view_field
            )
            searchFilter.queryHint = getString(CR.string.search_my_collections_hint)
            voiceIcon.isEnabled = false
            voiceIcon.setImageDrawable(null)
            searchIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), AppResources.Drawable2.ic_search_24_gray)
            )
            // Outside search, tapping the magnifier only focuses the field, and that focus change
            // then switches to search mode.
            searchIcon.setOnClickListener(::focusSearchFilter)
            val padding =
                requireContext().resources.getDimensionPixelSize(
                    AppResources.DimenIds.my_collection_search_view_not_searching_top_padding
                )
            layoutSearchFilter.setPadding(0, padding, 0, padding)
            viewSearchLayoutBottomLine.visibility = View.GONE
        }
    }

    private fun dispatchUiMessage() {
        // requireActivity() throws when the fragment is not attached, so the message is dropped in
        // that case. The bundle carries ui_message 19, the keyword and the searching flag.
        if (isAdded) {
            val bundle = Bundle()
            bundle.putInt("ui_message", 19)
            bundle.putString("search_key", searchKeyword)
            bundle.putBoolean("my_collection_searching_status", isSearching())
            (requireActivity() as? BaseActivity)?.onArgumentsReady(bundle)
        }
    }

    private fun dispatchEditMessage() {
        val bundle = Bundle()
        // Carries only ui_message 4, with no other keys.
        bundle.putInt("ui_message", 4)
        (requireActivity() as? BaseActivity)?.onArgumentsReady(bundle)
    }

    /**
     * A nested class that holds the fragment explicitly; as a nested class it can still reach the
     * private collectionController. On click it calls stopPlayback and then resumePlayback,
     * whatever the resultCode.
     */
    class ConfirmClickListener(private val fragment: MyCollectionFragment) : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialogInterface: DialogInterface?, resultCode: Int) {
            fragment.collectionController.stopPlayback()
            fragment.collectionController.resumePlayback()
        }
    }
}
