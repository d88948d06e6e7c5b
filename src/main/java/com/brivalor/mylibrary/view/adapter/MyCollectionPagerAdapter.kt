/*
 * Supplies the collection tabs of a ViewPager: songs, playlists and albums always, plus an
 * episodes tab only while the injected account reports a registered device. The fragments live in
 * a SparseArray keyed by position. updateTabs creates that array and grows or shrinks it, and
 * getItem, getCount, the titles and the tab type lookups all read from it, so updateTabs has to
 * run before the pager asks for items. An optional arguments bundle is attached once, to the
 * fragment whose position equals its KEY_COLLECTION_TYPE value.
 */
package com.brivalor.mylibrary.view.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brivalor.mylibrary.view.MyCollectedAlbumsFragment
import com.brivalor.mylibrary.view.MyCollectedEpisodesFragment
import com.brivalor.mylibrary.view.MyCollectedPlaylistFragment
import com.brivalor.mylibrary.view.MyCollectedSongsFragment
import com.brivalor.service.R
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("WrongConstant")
class MyCollectionPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), KoinComponent {

    object TabType {
        const val TAB_SONGS = 0
        const val TAB_PLAYLISTS = 1
        const val TAB_ALBUMS = 2
        const val TAB_PODCASTS = 3
    }

    /**
     * Checked again on every updateTabs call, so registration changes take effect the next time
     * tabs are updated.
     */
    private val accountInfo: UserInfo by inject()
    /**
     * Keys stay 0..n-1 with no gaps, because getCount is the array size and getItem looks up by
     * position.
     */
    private val pages = SparseArray<Fragment>()
    var arguments: Bundle? = null

    /**
     * The tab type comes from the fragment's class, not its position. A class outside the four
     * falls back to 0, the same value as songs.
     */
    fun getTabType(position: Int): Int {
        return when (getItem(position)) {
            is MyCollectedSongsFragment -> {
                TabType.TAB_SONGS
            }
            is MyCollectedPlaylistFragment -> {
                TabType.TAB_PLAYLISTS
            }
            is MyCollectedAlbumsFragment -> {
                TabType.TAB_ALBUMS
            }
            is MyCollectedEpisodesFragment -> {
                TabType.TAB_PODCASTS
            }
            else -> {
                0
            }
        }
    }

    fun getTabName(position: Int): String {
        return when (getItem(position)) {
            is MyCollectedSongsFragment -> {
                "songs"
            }
            is MyCollectedPlaylistFragment -> {
                "playlists"
            }
            is MyCollectedAlbumsFragment -> {
                "albums"
            }
            is MyCollectedEpisodesFragment -> {
                "podcast"
            }
            else -> {
                "songs"
            }
        }
    }

    companion object {
        const val KEY_COLLECTION_TYPE = "collection_type"
    }

    /**
     * First call: three fragments are created. With a registered device the size is 3 < 4, so
     * episodes is added at 3 and the count becomes 4. After unregistering, size 4 leads to
     * removing key 3, moving the pager to 0 if tab 3 was showing, and detaching that fragment's
     * view. With three pages and no registration, only a notify happens.
     */
    fun updateTabs(viewPager: ViewPager) {
        if (pages.size() == 0) {
            pages.put(0, MyCollectedSongsFragment())
            pages.put(1, MyCollectedPlaylistFragment())
            pages.put(2, MyCollectedAlbumsFragment())
        }

        if (accountInfo.isDeviceRegistered) {
            if (pages.size() < 4) {
                pages.put(3, MyCollectedEpisodesFragment())
                notifyDataSetChanged()
            }
        } else {
            if (pages.size() == 4) {
                // Both the current tab and the episodes view are captured first. After
                // notifyDataSetChanged the pager may have moved its current item, and after remove
                // the fragment can no longer be looked up.
                val currentTab = viewPager.currentItem
                val episodesView = pages.get(3).view
                pages.remove(3)
                notifyDataSetChanged()
                if (currentTab == 3) {
                    viewPager.setCurrentItem(0, false)
                }
                episodesView?.let { viewPager.removeView(it) }
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Any caller, including getPageTitle and getTabType, can trigger the arguments hand-off.
     * getInt returns 0 when the key is absent, so a bundle without collection_type goes to the
     * songs tab. Example: collection_type = 2 attaches the bundle to the albums fragment the first
     * time it is fetched, provided it has no arguments yet.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = pages.get(position)

        if (fragment.arguments == null) {
            arguments?.let {
                if (position == it.getInt(KEY_COLLECTION_TYPE)) {
                    fragment.arguments = arguments
                }
            }
        }

        return fragment
    }

    /**
     * A fragment of an unlisted class is titled as albums.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val fragment = getItem(position)
        return when (fragment) {
            is MyCollectedSongsFragment -> KKApp.get().resources.getString(R.string.collection_songs)
            is MyCollectedPlaylistFragment -> KKApp.get().resources.getString(R.string.collection_playlists)
            is MyCollectedAlbumsFragment -> KKApp.get().resources.getString(R.string.collection_albums)
            is MyCollectedEpisodesFragment -> KKApp.get().resources.getString(R.string.collection_episodes)
            else -> KKApp.get().resources.getString(R.string.collection_albums)
        }
    }

    /**
     * This is 3 or 4, depending on whether updateTabs added the episodes tab.
     */
    override fun getCount(): Int {
        return pages.size()
    }

}
