/*
 * Ties a PrimaryActionLayout, an AppBarLayout and a RecyclerView found in the root group into one
 * controller. Expansion callbacks from the layout update state and are forwarded to listeners
 * while resumed, and the app bar's offset changes are fed to the layout. Scrolling toward the list
 * start with no touch in progress re-expands the app bar once the first row is fully visible.
 * Action buttons are shown or hidden from the actions list by setupActions, which setActions calls
 * after replacing the list. State is saved to a Bundle under LAST_VIEW_STATE_KEY and reapplied on
 * restore and after configuration updates.
 */
package com.brivalor.tracklist.viewcontroller.primaryaction

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.tracklist.base.PrimaryActionLayout
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources

class PrimaryActionViewController(rootViewGroup: ViewGroup) : ViewController<PrimaryActionViewController.PrimaryActionListener, ViewController.Callback>() {
    /**
     * These ids must be present in rootViewGroup, because init uses all three views at once.
     */
    private val appBarLayout = rootViewGroup.findViewById<AppBarLayout>(AppResources.Id.appbar)
    private val primaryActionLayout = rootViewGroup.findViewById<PrimaryActionLayout>(AppResources.Id.layout_primary_floating_action)
    private val recyclerView = rootViewGroup.findViewById<RecyclerView>(AppResources.Id.recyclerview)
    /**
     * This is true from any touch event until ACTION_UP. The scroll listener reads it to tell
     * finger drags apart from the scrolling that continues afterwards.
     */
    private var isTouching = false
    /**
     * These are the actions whose buttons setupActions shows. The list is empty until setActions,
     * so the setupActions call in init starts with every button hidden.
     */
    private val actions = ArrayList<PrimaryActionType>()

    /**
     * Holds the last expansion reported by the layout. It stays INITIAL until the first onExpand
     * or onCollapse callback and is assigned nowhere else.
     */
    var state = ExpansionState.INITIAL
        private set

    init {
        primaryActionLayout.setExpansionChangedListener(object : PrimaryActionLayout.ExpansionChangedListener {
            override fun onExpand() {
                // A repeated EXPAND is ignored, so listeners hear one start per transition. During
                // a configuration change the check passes, so the state is reasserted. State is
                // updated even when not resumed, so the saved value stays current.
                if (state == ExpansionState.EXPAND && !isConfigChanging)
                    return
                if (isResumed)
                    for (listener in listeners)
                        listener.onExpandStarted()
                state = ExpansionState.EXPAND
            }

            override fun onExpansionChanged() {
                if (!isResumed)
                    return
                for (listener in listeners)
                    listener.onExpandFinished()
            }

            override fun onCollapse() {
                if (state == ExpansionState.COLLAPSE && !isConfigChanging)
                    return
                if (isResumed)
                    for (listener in listeners)
                        listener.onCollapseStarted()
                state = ExpansionState.COLLAPSE
            }

            // The offset is forwarded together with the total scroll range. For example, an offset
            // of -120 with a range of 240 means the app bar is half collapsed.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (!isResumed)
                    return
                for (listener in listeners)
                    listener.onAppBarOffsetChanged(verticalOffset, appBarLayout.totalScrollRange)
            }
        })
        // The layout is registered as the app bar's offset listener, so it receives every offset
        // change.
        appBarLayout.addOnOffsetChangedListener(primaryActionLayout)

        // trackTouch returns false, so the RecyclerView still handles each touch itself.
        recyclerView.setOnTouchListener(::trackTouch)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy means the list moved toward its start. Only when no touch is in
                // progress, for example during a fling after ACTION_UP, and the first item is
                // completely visible is the app bar expanded with animation. Any other layout
                // manager gives -1 and never triggers expansion.
                if (dy < 0 && !isTouching) {
                    val firstVisibleRow = when (recyclerView.layoutManager) {
                        is LinearLayoutManager -> (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        is GridLayoutManager -> (recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                        else -> -1
                    }
                    if (firstVisibleRow == 0)
                        appBarLayout.setExpanded(true, true)
                }
            }
        })

        setupActions()
    }

    /**
     * For each action type present in actions, the button gets its click handler and becomes
     * visible together with its divider. A missing action's button is set to GONE, and its ids,
     * divider included, are passed to addKeptVisibleId. The play action uses the shuffle button
     * and toggles no divider.
     */
    private fun setupActions() {
        val buttonShuffle = primaryActionLayout.findViewById<View>(AppResources.Id.button_shuffle)
        if (hasAction(PrimaryActionType.PLAY)) {
            buttonShuffle.setOnClickListener(::onPlayClick)
            buttonShuffle.visibility = View.VISIBLE
        } else {
            buttonShuffle.visibility = View.GONE
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_shuffle)
        }

        val buttonAddToQueue = primaryActionLayout.findViewById<View>(AppResources.Id.button_add_to_queue)
        if (hasAction(PrimaryActionType.ADD_TO_QUEUE)) {
            buttonAddToQueue.setOnClickListener(::onAddToQueueClick)
            buttonAddToQueue.visibility = View.VISIBLE
            val dividerAddToQueue = primaryActionLayout.findViewById<View>(AppResources.Id.view_divider_button_add_to_queue)
            dividerAddToQueue.visibility = View.VISIBLE
        } else {
            buttonAddToQueue.visibility = View.GONE
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_add_to_queue)
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_button_add_to_queue)
        }

        val buttonAdd = primaryActionLayout.findViewById<View>(AppResources.Id.button_add)
        if (hasAction(PrimaryActionType.ADD_TO_PLAYLIST)) {
            buttonAdd.setOnClickListener(::onAddToPlaylistClick)
            buttonAdd.visibility = View.VISIBLE
            val dividerAdd = primaryActionLayout.findViewById<View>(AppResources.Id.view_divider_button_add)
            dividerAdd.visibility = View.VISIBLE
        } else {
            buttonAdd.visibility = View.GONE
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_add)
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_button_add)
        }

        val buttonDownloadAll = primaryActionLayout.findViewById<View>(AppResources.Id.button_download_all)
        if (hasAction(PrimaryActionType.DOWNLOAD)) {
            buttonDownloadAll.setOnClickListener(::onDownloadClick)
            buttonDownloadAll.visibility = View.VISIBLE
            val dividerDownloadAll = primaryActionLayout.findViewById<View>(AppResources.Id.view_divider_download_all)
            dividerDownloadAll.visibility = View.VISIBLE
        } else {
            buttonDownloadAll.visibility = View.GONE
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_download_all)
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_download_all)
        }

        // The collection button is hidden in every case and gets no click handler.
        val buttonCollection = primaryActionLayout.findViewById<View>(AppResources.Id.button_collection)
        buttonCollection.visibility = View.GONE
        primaryActionLayout.addKeptVisibleId(AppResources.Id.button_collection)
        primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_collection)
    }

    /**
     * Each click handler ignores taps while the controller is not resumed, so no listener is
     * called then.
     */
    private fun onPlayClick(view: View) {
        if (!isResumed)
            return
        for (listener in listeners)
            listener.onPlay()
    }

    private fun onAddToQueueClick(view: View) {
        if (!isResumed)
            return
        for (listener in listeners)
            listener.onAddToQueue()
    }

    private fun onAddToPlaylistClick(view: View) {
        if (!isResumed)
            return
        for (listener in listeners)
            listener.onAddToPlaylist()
    }

    private fun onDownloadClick(view: View) {
        if (!isResumed)
            return
        for (listener in listeners)
            listener.onDownloadAll()
    }

    /**
     * EXPAND calls collapse on the layout and collapses the app bar without animation. INITIAL and
     * COLLAPSE call expand on the layout and expand the app bar, also without animating it.
     */
    private fun applyState(state: ExpansionState) {
        when (state) {
            ExpansionState.EXPAND -> {
                primaryActionLayout.collapse(true)
                appBarLayout.setExpanded(false, false)
            }
            else -> {
                primaryActionLayout.expand(true)
                appBarLayout.setExpanded(true, false)
            }
        }
    }

    /**
     * Any action other than ACTION_UP, including DOWN and MOVE, marks a touch as in progress.
     */
    private fun trackTouch(view: View, event: MotionEvent): Boolean {
        isTouching = event.action != MotionEvent.ACTION_UP
        return false
    }

    fun expandAppBar() {
        appBarLayout.setExpanded(true, false)
    }

    /**
     * This is a linear search over actions, so duplicates passed to setActions do not change the
     * result.
     */
    fun hasAction(action: PrimaryActionType): Boolean {
        return actions.contains(action)
    }

    fun hide() {
        primaryActionLayout.visibility = View.GONE
    }

    /**
     * 設定 [PrimaryActionViewController] 要顯示的動作
     *
     * @param actions 動作列表
     */
    fun setActions(vararg actions: PrimaryActionType) {
        // The list is replaced, not merged. For example, setActions(PLAY, DOWNLOAD) after
        // setActions(ADD_TO_QUEUE) shows the shuffle and download-all buttons with the download
        // divider and hides add-to-queue.
        this.actions.clear()
        this.actions.addAll(actions)
        setupActions()
    }

    /**
     * Sets every action button back to the configured action set: listeners and visibility are
     * applied again.
     */
    fun resetActions() {
        setupActions()
    }

    /**
     * 顯示所有動作列表項目
     */
    fun show() {
        primaryActionLayout.visibility = View.VISIBLE
    }

    override fun onConfigurationUpdated() {
        // Animators are reset before the current state is pushed back onto the views, and then the
        // base class handles the update.
        primaryActionLayout.resetAnimators()
        applyState(state)
        super.onConfigurationUpdated()
    }

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)
        // A missing key falls back to COLLAPSE, and a stored name that matches no ExpansionState
        // makes valueOf throw. Only the views are driven here; state itself changes only when the
        // layout's callbacks fire.
        outState.getString(LAST_VIEW_STATE_KEY, ExpansionState.COLLAPSE.name).let {
            applyState(ExpansionState.valueOf(it))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum name is stored so that onRestoreInstanceState can rebuild the value with
        // valueOf.
        outState.putString(LAST_VIEW_STATE_KEY, state.name)
    }

    enum class PrimaryActionType {
        PLAY,
        ADD_TO_QUEUE,
        ADD_TO_PLAYLIST,
        DOWNLOAD
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    interface PrimaryActionListener : ViewController.Listener {
        fun onExpandStarted() {}
        fun onExpandFinished() {}
        fun onCollapseStarted() {}
        fun onHidden() {}
        fun onAppBarOffsetChanged(offset: Int, totalScrollRange: Int) {}
        fun onPlay() {}
        fun onAddToQueue() {}
        fun onAddToPlaylist() {}
        fun onDownloadAll() {}
    }

    companion object {
        const val LAST_VIEW_STATE_KEY = "last_primary_view_state"
    }

    enum class ExpansionState {
        INITIAL,
        COLLAPSE,
        EXPAND
    }
}
