package com.brivalor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.discover.DiscoverFragment
import com.brivalor.lanrivex.LanriVexFragment
import com.brivalor.lanrivex.viewcontroller.FloatingView
import com.brivalor.mylibrary.view.MyLibraryFragment
import com.brivalor.nowplaying.fragment.NowPlayingControlFragment
import com.brivalor.nowplaying.fragment.NowPlayingFollowingFragment
import com.brivalor.nowplaying.fragment.NowPlayingPodcastFragment
import com.brivalor.playnow.PlayNowFragment
import com.brivalor.recognition.RecognitionFragment
import com.brivalor.search.SearchFragment
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.ProtocolIntentUtils
import com.brivalor.settings.view.MoreSettingsFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.TabNavigationController
import com.brivalor.ui.customUI.AppBaseActivity
import com.brivalor.ui.customUI.BaseRecyclerFragment
import com.brivalor.ui.customUI.BaseToolbarFragment
import com.brivalor.ui.fragment.NotificationListFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.protocol.KKProtocol
import com.brivalor.video.view.YouTubeWebFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.java.KoinJavaComponent
import app.playback.MediaProvider
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ActivityMainBinding

/**
 * The tab shell after login: the tab bar switches the page in sub_fragment, the now-playing sheet
 * sits in fragment_nowplaying and a video in fragment_video_nowplaying, over the music player in
 * that sheet.
 */
class MainActivity : AppBaseActivity(), TabNavigationController.NavigationCallback {

    /**
     * Now-playing pages that pad themselves by the navigation bar's height.
     */
    interface BottomInsetAware {
        fun onBottomInsetChanged(inset: Int)
    }

    interface MenuVisibilityListener {
        fun onMenuVisibilityChanged(visible: Boolean)
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var tabController: TabNavigationController

    /**
     * The Listen With bubble, floating over the screens while the user is in a channel.
     */
    private lateinit var floatingView: FloatingView

    /**
     * Looked up on first use, which also starts tracking isNowPlayingExpanded.
     */
    private val nowPlayingSheet by lazy {
        BottomSheetBehavior.from(binding.fragmentNowplaying).apply { addBottomSheetCallback(sheetStateCallback) }
    }

    /**
     * The sheet callback added last: a video's, once the video has resumed.
     */
    private var addedSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private val sheetStateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
            isNowPlayingExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
        }
    }

    /**
     * An AppsFlyer deep link runs as a link while this screen is in front.
     */
    private val deepLinkCallback = object : AppsFlyerController.DeepLinkCallback {
        override fun onDeepLink(deepLink: String) {
            KKProtocol(this@MainActivity).execute(deepLink)
        }
    }

    /**
     * A page with a menu of its own (a playlist's actions) shows the toolbar's page-menu item while
     * it has one.
     */
    private val nowPlayingListener = object : MenuVisibilityListener {
        override fun onMenuVisibilityChanged(visible: Boolean) {
            binding.toolbar.menu.findItem(R.id.menu_overflow)?.isVisible = visible
            setMenuEnabled(visible)
        }
    }

    /**
     * A podcast, a followed channel or the general player takes over: its now-playing page follows.
     * A page put in place here joins its listeners in its onResume, so the mode listener joins again
     * after them, as in onPostResume.
     */
    private val playerModeListener = object : PlaybackListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlaybackType) {
            showNowPlaying()
            BRIVALORService.getPlayer()?.removeListener(this)
            BRIVALORService.getPlayer()?.addListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pages such as the notification centre put their tab strip in the header.
        contentContainer = binding.layoutHeader
        // A new main screen starts with its now-playing sheet collapsed.
        isNowPlayingExpanded = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.layoutTabNavigation.setBottomViewHeight(inset)
            (supportFragmentManager.findFragmentById(binding.fragmentNowplaying.id) as? BottomInsetAware)?.onBottomInsetChanged(inset)
            insets
        }
        tabController = TabNavigationController(binding.layoutTabNavigation, toolbarStyler, this)
        tabController.resetTabs()
        if (savedInstanceState == null) {
            tabController.resolveDefaultTab()
        }
        showNowPlaying()
        val bubbleSize = resources.getDimensionPixelSize(AppResources.DimenIds.lanrivex_floating_view_width)
        val bubble = layoutInflater.inflate(AppResources.Layout.layout_lanrivex_floating_view, binding.root, false)
        bubble.visibility = android.view.View.GONE
        binding.root.addView(bubble, android.view.ViewGroup.LayoutParams(bubbleSize, bubbleSize))
        floatingView = FloatingView().apply { attach(bubble) }
        // The bubble also hears the DJ's live stage: its state, and a stage that stalls or fails.
        LanriVexLiveController.addListener(floatingView)

        // getIntent(): BaseActivity has an `intent` field of its own, which stays null.
        handleIntent(getIntent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * What the intent asks for, at start and on a new intent: a link to run, or the action of the
     * notification, the recognition shortcut or the sign-up success screen.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val protocolUrl = ProtocolIntentUtils.getProtocolUrl(intent)
        if (protocolUrl.isNotEmpty()) {
            intent.removeExtra("extra_protocol_url")
            KKProtocol(this).setAutoExecute(true).execute(protocolUrl)
        }
        when (intent.action) {
            ACTION_SHOW_NOW_PLAYING -> expandNowPlayingSheet()
            ACTION_MUSIC_RECOGNITION -> handleMusicRecognition()
            ACTION_SEARCH -> performSearch("")
        }
        // The app's page intents (IntentMapFactory) name their page: 3 the search, 4 the settings.
        when (intent.getIntExtra("sub_fragment_type", -1)) {
            3 -> performSearch("")
            4 -> showSettings()
        }
        intent.removeExtra("sub_fragment_type")
        // Handled once: a recreated activity does not repeat it.
        intent.action = null
    }

    /**
     * An open now-playing panel closes first; then an older-generation page takes the back press (an
     * editor saves on the way out); then a page pushed over a tab goes back; the tab itself closes
     * the app.
     */
    override fun onBackPressed() {
        if (isNowPlayingExpanded) {
            collapseNowPlayingSheet()
            return
        }
        if ((supportFragmentManager.findFragmentById(binding.subFragment.id) as? BaseToolbarFragment)?.onBackPressed() == true) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        showNowPlaying()
        AppsFlyerController.registerListener(deepLinkCallback)
    }

    /**
     * The mode listener joins after the resumed pages' own listeners, so a page that leaves when the
     * mode changes has taken its listeners off before the new player gets them.
     */
    override fun onPostResume() {
        super.onPostResume()
        BRIVALORService.getPlayer()?.addListener(playerModeListener)
    }

    override fun onPause() {
        BRIVALORService.getPlayer()?.removeListener(playerModeListener)
        AppsFlyerController.unregisterListener()
        super.onPause()
    }

    override fun onDestroy() {
        LanriVexLiveController.removeListener(floatingView)
        floatingView.release()
        super.onDestroy()
    }

    /**
     * The topic editor, started by the Listen With pages (request 0), returns OK once a new
     * broadcast's topic is sent: the user's own channel goes on air.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            KKApp.channelController.startBroadcast(KoinJavaComponent.get<UserInfo>(UserInfo::class.java).expireTime, PreferenceManager2.encryptedMsno)
        }
    }

    /**
     * Puts the now-playing page of what plays in fragment_nowplaying: the podcast page for a
     * podcast, the following page while following a channel, else the general page. A page of the
     * right kind stays.
     */
    private fun showNowPlaying() {
        val playable = if (KKApp.channelController.isListeningWith()) {
            PlaybackType.LISTEN_WITH
        } else {
            BRIVALORService.getPlayer()?.getPlaybackType() ?: PlaybackType.NORMAL
        }
        val current = supportFragmentManager.findFragmentById(binding.fragmentNowplaying.id)
        if ((current as? MediaProvider)?.getPlayable() == playable) {
            return
        }
        val page = when (playable) {
            PlaybackType.PODCAST -> NowPlayingPodcastFragment()
            PlaybackType.LISTEN_WITH -> NowPlayingFollowingFragment()
            else -> NowPlayingControlFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().replace(binding.fragmentNowplaying.id, page).commitNowAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.menu_overflow, Menu.NONE, R.string.menu_overflow).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The page-menu item hands the tap on to the page, which opens its menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_overflow) {
            (supportFragmentManager.findFragmentById(binding.subFragment.id) as? BaseRecyclerFragment)?.openPageMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The tab strip restores its checked tab after a recreation (a change of night mode), which
     * fires its listener: no tab change of the user's, so the restored pages stay.
     */
    private var restoringTabs = false

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        restoringTabs = true
        super.onRestoreInstanceState(savedInstanceState)
        restoringTabs = false
    }

    override fun onTabSelected(tabId: Int) {
        if (restoringTabs) return
        val fragment = when (tabId) {
            ResourceIds.ViewIds.tab_for_you -> PlayNowFragment.newInstance()
            ResourceIds.ViewIds.tab_discover -> DiscoverFragment()
            ResourceIds.ViewIds.tab_listen_with -> LanriVexFragment()
            ResourceIds.ViewIds.tab_search -> SearchFragment.newInstance("")
            ResourceIds.ViewIds.tab_my -> MyLibraryFragment()
            else -> return
        }
        showTab(tabId, fragment)
    }

    override fun onVisibilityChanged() {
    }

    /**
     * Selects the tab and shows its page with the pages pushed over it removed.
     */
    private fun showTab(tabId: Int, fragment: Fragment) {
        tabController.selectTab(tabId)
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        FragmentSwitcher.replaceFragmentWithOptions(supportFragmentManager, fragment, false, false)
    }

    /**
     * Run after every link: the default tab comes only when no tab is selected yet, so a page the
     * link pushed stays in front.
     */
    fun showHome() {
        if (tabController.selectedIndex <= 0) {
            tabController.resolveDefaultTab()
        }
    }

    fun showPlayNow(action: String) {
        showTab(ResourceIds.ViewIds.tab_for_you, PlayNowFragment.newInstance().apply {
            arguments = bundleOf(PlayNowFragment.ARG_ACTION to action)
        })
    }

    fun showDiscover() {
        showTab(ResourceIds.ViewIds.tab_discover, DiscoverFragment())
    }

    fun showLanriVex() {
        showTab(ResourceIds.ViewIds.tab_listen_with, LanriVexFragment())
    }

    fun showMyLibrary() {
        showTab(ResourceIds.ViewIds.tab_my, MyLibraryFragment())
    }

    /**
     * The Search tab, searching for the keyword when it is not empty.
     */
    fun performSearch(keyword: String) {
        showTab(ResourceIds.ViewIds.tab_search, SearchFragment.newInstance(keyword))
    }

    fun showFragment(fragment: Fragment) {
        FragmentSwitcher.replaceFragment(supportFragmentManager, fragment)
    }

    fun showSettings() {
        showFragment(MoreSettingsFragment())
    }

    fun showNotifications() {
        showFragment(NotificationListFragment.newInstance())
    }

    fun handleMusicRecognition() {
        showFragment(RecognitionFragment.newInstance())
    }

    /**
     * Full-screen pages hide the tab bar while they are started and bring it back when they stop.
     */
    fun reloadTabs() {
        tabController.hideNavigation()
    }

    fun clearTabSelection() {
        tabController.showNavigation()
    }

    /**
     * After a link the tab bar is shown again, over whatever page the link opened.
     */
    fun showSettingsTab() {
        tabController.showNavigation()
    }

    fun getBottomOffset(): Int = tabController.navigationHeight

    fun getNowPlayingListener(): MenuVisibilityListener = nowPlayingListener

    fun setupCastButton(color: Int) {
        binding.toolbar.menu.findItem(AppResources.Id.menu_cast_route)?.icon?.setTint(color)
    }

    fun expandNowPlayingSheet() {
        nowPlayingSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapseNowPlayingSheet() {
        nowPlayingSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        nowPlayingSheet.addBottomSheetCallback(callback)
        addedSheetCallback = callback
    }

    fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        nowPlayingSheet.removeBottomSheetCallback(callback)
    }

    /**
     * While locked the user cannot drag the sheet; code can still move it.
     */
    fun setBottomSheetLocked(locked: Boolean) {
        nowPlayingSheet.isDraggable = !locked
    }

    fun showNowPlayingAnimated() {
        binding.fragmentNowplaying.visibility = android.view.View.VISIBLE
        binding.fragmentNowplaying.animate().translationY(0f)
    }

    /**
     * Slides the sheet away for a page over the whole screen; an open sheet folds first, and the
     * sheet, hidden once it has slid away, takes neither the page's touches nor its back press (its
     * behaviour would still find it where it is laid out).
     */
    fun hideNowPlayingAnimated() {
        collapseNowPlayingSheet()
        binding.fragmentNowplaying.animate().translationY(binding.fragmentNowplaying.height.toFloat())
            .withEndAction { binding.fragmentNowplaying.visibility = android.view.View.INVISIBLE }
    }

    /**
     * The video opens as the full player (the sheet expanded); collapsed, its navigation bar peeks.
     */
    fun showVideo(args: Bundle) {
        val video = YouTubeWebFragment.newInstance(args)
        // An expanded sheet reports no change: once resumed, the video's callback (the last one added) is told its state.
        video.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (nowPlayingSheet.state == BottomSheetBehavior.STATE_EXPANDED) addedSheetCallback?.onStateChanged(binding.fragmentNowplaying, nowPlayingSheet.state)
            }
        })
        FragmentSwitcher.replaceFragmentInContainer(supportFragmentManager, video, binding.fragmentVideoNowplaying.id, false, false)
        expandNowPlayingSheet()
    }

    fun isVideoPlaying(): Boolean = supportFragmentManager.findFragmentById(binding.fragmentVideoNowplaying.id) != null

    fun stopVideo() {
        supportFragmentManager.findFragmentById(binding.fragmentVideoNowplaying.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    companion object {
        const val ACTION_SHOW_NOW_PLAYING = "com.brivalor.widget.show_nowplaying"
        const val ACTION_MUSIC_RECOGNITION = "com.brivalor.music_recognition"
        const val ACTION_SEARCH = "com.brivalor.search"

        @JvmField
        var isNowPlayingExpanded = false

        /**
         * Set while the now-playing page holds back its expand animation.
         */
        @JvmField
        var nowPlayingSuppressed = false
    }
}
