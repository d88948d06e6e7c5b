/*
 * Shows the My Moods section: one tab per mood category above a horizontal list of that category's
 * playlists, with loading, error and empty layouts. bind stores the incoming MyMoods as state and
 * calls onDataChanged, which rebuilds the tabs or switches to the loading or error layout.
 * Selecting a tab runs updateTabContent, which picks the list, empty or spinner view for that
 * category and registers the impression tracker in the shared impressionObservers map. It can also
 * write state.index and ask the listener to load the section. Taps on playlists, edit buttons and
 * retry are all turned into listener calls that carry the category for the selected tab.
 */
package com.brivalor.playnow.mymoods.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState as PlayNow
import com.google.android.material.tabs.TabLayout
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.mymoods.adapter.MyMoodsListAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.VisibleItemTracker
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemPlaynowMyMoodsBinding

class PlayNowMyMoodsViewHolder(
    binding: ItemPlaynowMyMoodsBinding,
    impressionObservers: SparseArrayCompat<VisibleItemTracker>,
    listener: PlayNowAdapterListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            view: ViewGroup,
            impressionObservers: SparseArrayCompat<VisibleItemTracker>,
            listener: PlayNowAdapterListener
        ) = PlayNowMyMoodsViewHolder(
            ItemPlaynowMyMoodsBinding.inflate(LayoutInflater.from(view.context), view, false),
            impressionObservers,
            listener
        )
    }

    private val binding = binding
    private val adapter: MyMoodsListAdapter
    private val listener: PlayNowAdapterListener
    /**
     * Placeholder until the first bind; bind replaces it whenever the incoming item is not equal
     * to it.
     */
    private var state = PlayNow.MyMoods(-1, listOf(), false)
    /**
     * Adapter position passed to bind, used as this holder's key in impressionObservers; -1 until
     * bound.
     */
    private var selectedIndex = -1

    private val scrollListener: VisibleItemTracker
    private val impressionObservers: SparseArrayCompat<VisibleItemTracker>

    init {
        this.listener = listener

        // Both adapter callbacks resolve their category from the selected tab, not from the
        // playlist item.
        adapter = MyMoodsListAdapter(itemCLick = {
                item, playlistIndex -> onItemClick(item, playlistIndex)
        }, editAction = {
            onEditClick()
        })
        binding.recyclerViewPlaylist.adapter = adapter
        binding.recyclerViewPlaylist.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The cast holds because the layout manager is assigned just above, so the tracker watches
        // the same horizontal manager the list uses.
        scrollListener = VisibleItemTracker(binding.recyclerViewPlaylist.layoutManager as LinearLayoutManager)
        binding.recyclerViewPlaylist.setHasFixedSize(false)

        // With no animator, swapping lists in updateItems redraws at once instead of animating
        // changes.
        binding.recyclerViewPlaylist.itemAnimator = null
        binding.recyclerViewPlaylist.addOnScrollListener(scrollListener)

        binding.root.tag = itemView.context.getString(ResourceIds.StringIds.acc_for_you_my_mood)

        this.impressionObservers = impressionObservers
    }

    /**
     * Relies on the selected tab position being a valid index into state.items, as tabs are
     * built one per category.
     */
    private fun onItemClick(item: PlayNow.MoodPlaylist, playlistIndex: Int){
        listener.onChildItemPlay(
            item, state.items[binding.tabLayout.selectedTabPosition], playlistIndex
        )
    }

    private fun onEditClick() {
        listener.onMoodEdit(
            state.items[binding.tabLayout.selectedTabPosition]
        )
    }

    /**
     * Styles the selected tab, then shows one of three views for its category. A missing category
     * or null playlists shows the spinner. An empty list shows the empty layout with an add
     * button. Any other list fills the adapter.
     */
    private fun updateTabContent(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<AppCompatTextView>(AppResources.Id.text_title)
        textView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(
                AppResources.DimenIds.title_large_text_size
            )
        )
        textView?.setTextColor(
            ContextCompat.getColor(itemView.context, ResourceIds.ColorRes.primary_text)
        )

        // getOrNull keeps an out-of-range tab position from throwing; with 3 categories and
        // position 3 the lookup yields null and the spinner branch runs.
        if (state.items.getOrNull(binding.tabLayout.selectedTabPosition)?.playlists.isNullOrEmpty()) {
            val item = state.items.getOrNull(binding.tabLayout.selectedTabPosition)
            if (item == null || item.playlists == null) {
                binding.recyclerViewPlaylist.visibility = View.INVISIBLE
                binding.layoutEmptyPlaylist.visibility = View.INVISIBLE
                binding.progressLoading.visibility = View.VISIBLE
            } else {
                binding.layoutEmptyPlaylist.visibility = View.VISIBLE
                binding.recyclerViewPlaylist.visibility = View.GONE
                binding.progressLoading.visibility = View.GONE

                // The add button is rebound on every pass and reads the selected tab when tapped.
                binding.buttonAddPlaylist.setOnClickListener {
                    listener.onMoodEdit(
                        state.items[binding.tabLayout.selectedTabPosition]
                    )
                }
            }
        } else {
            binding.layoutEmptyPlaylist.visibility = View.GONE
            binding.recyclerViewPlaylist.visibility = View.VISIBLE
            binding.progressLoading.visibility = View.GONE

            showPlaylist()

            val category = state.items[binding.tabLayout.selectedTabPosition]

            // A new callback is set on each selection and captures this category, so impressions
            // always refer to the list now shown.
            scrollListener.listener =
                object : VisibleItemTracker.ImpressionCallback {
                    override fun onItemVisible(index: Int) {
                        // Elvis binds tighter than the comparison, so a null list gives -1 and
                        // never passes. With 4 playlists, index 3 is reported and index 4 is not;
                        // only ad categories report.
                        if (category.isAdCategory && category.playlists?.size ?: -1 > index) {
                            listener.onChildItemClick(
                                category.playlists?.get(index)!!,
                                category,
                                index
                            )
                        }
                    }
                }
            // SparseArrayCompat.put replaces any tracker already stored under this adapter
            // position.
            impressionObservers.put(selectedIndex, scrollListener)
            adapter.updateItems(category.playlists ?: listOf(), category.isOfficial, state.isFailover)

            // Runs after updateItems, so the tracker is cycled only once the new list is in the
            // adapter.
            scrollListener.disable()
            scrollListener.enable()
        }

        // Asks for the section when the category has no playlist list yet or the selected tab
        // differs from state.index. For example, state.index 0 and tab 2 selected sets index to 2
        // and calls onSectionClick, while reselecting tab 2 with playlists already present makes
        // no call. The bound object itself is changed.
        val category = state.items.getOrNull(binding.tabLayout.selectedTabPosition)
        if (category != null && (category.playlists == null || binding.tabLayout.selectedTabPosition != state.index)) {
            state.index = binding.tabLayout.selectedTabPosition
            listener.onSectionClick(state)
        }
    }

    /**
     * Restores the unselected look with a medium size and a color selector.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<AppCompatTextView>(AppResources.Id.text_title)
        textView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(
                AppResources.DimenIds.title_medium_text_size
            )
        )
        textView?.setTextColor(
            ContextCompat.getColor(itemView.context, AppResources.color.selector_tertiary_text)
        )
    }

    /**
     * Each call replaces the retry button's action, so only the latest lambda runs.
     */
    private fun setRetryAction(action: (() -> Unit)) {
        binding.buttonRetry.setOnClickListener(null)
        binding.buttonRetry.setOnClickListener {
            action()
        }
    }

    /**
     * Chooses among three cases. If items are present and isLoaded is false, the tabs are built.
     * If isLoaded is true, the error layout shows, whatever items holds. With empty items and
     * isLoaded false, the loading layout shows.
     */
    private fun onDataChanged(item: PlayNow.MyMoods) {
        if (item.items.isNotEmpty() && !item.isLoaded) {
            showPlaylist()

            // The listener is detached while tabs are added or removed so those changes don't run
            // updateTabContent. It is attached again before the tab is selected.
            binding.tabLayout.removeOnTabSelectedListener(tabListener)
            for (index in 0 until item.items.size) {
                // Existing tabs are reused and only their text changes; missing ones get the
                // lazy-tab custom view.
                var tab = binding.tabLayout.getTabAt(index)
                if (tab == null) {
                    tab = binding.tabLayout.newTab()
                    binding.tabLayout.addTab(tab)
                    tab.setCustomView(AppResources.Layout2.layout_play_now_scenario_lazy_tab)
                }

                val tabView: AppCompatTextView? = tab.customView?.findViewById(AppResources.Id.text_title)
                tabView?.text = item.items[index].tabName
            }
            // Drops surplus tabs from the end; with 5 tabs and 3 categories, tabs at 4 and then 3
            // are removed.
            while(binding.tabLayout.tabCount > item.items.size) {
                binding.tabLayout.removeTabAt(binding.tabLayout.tabCount - 1)
            }
            binding.tabLayout.addOnTabSelectedListener(tabListener)

            // An index of -1 or past the last tab gives null and selects nothing. Selecting the
            // tab that is already selected fires onTabReselected, so updateTabContent still runs.
            val tab = binding.tabLayout.getTabAt(item.index)
            tab?.select()

            // The edit entry shows only outside failover; the edit click passes the category under
            // the selected tab.
            if (!item.isFailover) {
                binding.layoutEdit.visibility = View.VISIBLE
                binding.layoutEdit.setOnClickListener {
                    listener.onMoodsEdit(item.items[binding.tabLayout.selectedTabPosition])
                }
            } else {
                binding.layoutEdit.visibility = View.GONE
                binding.layoutEdit.setOnClickListener(null)
            }
        } else if (item.isLoaded) {
            showErrorState()
        } else {
            showLoadingState()
        }
    }

    /**
     * Hides the normal content and shows the skeleton tabs together with the error container.
     */
    private fun showLoadingState() {
        binding.layoutNormalContainer.visibility = View.GONE
        binding.containerSkeletonTab.visibility = View.VISIBLE
        binding.layoutErrorStatusContainer.visibility = View.VISIBLE

        // Retry from loading and from the error state both reload the section.
        setRetryAction {
            listener.onSectionClick(state)
        }
    }

    /**
     * Keeps the tabs and edit entry visible but hides the list, empty layout and spinner beneath
     * them.
     */
    private fun showErrorState() {
        binding.layoutNormalContainer.visibility = View.VISIBLE
        binding.layoutEdit.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewTabBackground.visibility = View.VISIBLE
        binding.recyclerViewPlaylist.visibility = View.GONE
        binding.layoutEmptyPlaylist.visibility = View.GONE
        binding.containerSkeletonTab.visibility = View.GONE
        binding.layoutErrorStatusContainer.visibility = View.VISIBLE
        binding.progressLoading.visibility = View.GONE

        setRetryAction {
            listener.onSectionClick(state)
        }
    }

    /**
     * Leaves progressLoading untouched; updateTabContent sets it itself.
     */
    private fun showPlaylist() {
        binding.layoutNormalContainer.visibility = View.VISIBLE
        binding.layoutEdit.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewTabBackground.visibility = View.VISIBLE
        binding.recyclerViewPlaylist.visibility = View.VISIBLE
        binding.layoutEmptyPlaylist.visibility = View.GONE
        binding.containerSkeletonTab.visibility = View.GONE
        binding.layoutErrorStatusContainer.visibility = View.GONE
    }

    /**
     * Selected and reselected tabs both refresh their content; an unselected tab only gets its
     * style back. This property is initialized after the init block, so init must not use it.
     */
    private val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            updateTabContent(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            updateTabContent(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            updateTabStyle(tab)
        }
    }

    /**
     * State and the adapter are replaced only for an unequal item, but onDataChanged runs on every
     * bind.
     */
    fun bind(item: PlayNow.MyMoods, itemIndex: Int) {
        if (item != state) {
            selectedIndex = itemIndex
            state = item
            binding.recyclerViewPlaylist.adapter = adapter
        }
        onDataChanged(item)
    }
}
