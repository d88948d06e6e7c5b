/*
 * Shows a group of cards in a horizontally paging ViewPager inside a RecyclerView row, with a page
 * indicator and timed auto-advance. bind picks or creates an adapter for the row's adapter
 * position and restores the last page from two maps that the caller passes in through create, so
 * page state outlives recycled holders. A main-thread Handler reposts a runnable that advances one
 * page and then reschedules itself. Touch events cancel that runnable and releasing the touch
 * restarts it. Page-change callbacks keep the indicator, the saved page and the looped item in
 * step.
 */
package com.brivalor.discover.v5.viewholder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.card.CardGroupInfo
import com.brivalor.discover.v5.adapter.RunwayPagerAdapter
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MihRunwayBinding
import listeners.GroupItemListener

@SuppressLint("ClickableViewAccessibility")
class RunwayViewHolder private constructor(
    private val binding: MihRunwayBinding,
    private val lastPositionMap: SparseIntArray,
    private val runwayAdapterMap: SparseArrayCompat<RunwayPagerAdapter>,
    private val listener: GroupItemListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Adapter position captured in bind and used as the key into both shared maps.
     */
    private var position = 0
    private var currentPage = 0
    /**
     * Set from a down or move until the next up or cancel, and the runnable skips advancing while
     * it is true.
     */
    private var touchActive = false
    private var userReleased = false
    private var runwayAdapter: RunwayPagerAdapter? = null
    private var handler: Handler? = null
    private var autoScrollRunnable: Runnable? = null

    init {
        initHandler()
        bindTouchListener()
    }

    private fun initHandler() {
        handler = Handler(Looper.getMainLooper())
        // While a touch is active the runnable neither advances nor reposts, and the up or cancel
        // branch restarts the cycle.
        autoScrollRunnable = Runnable {
            if (!touchActive) {
                advancePage()
                scheduleAutoScroll()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        // Returns false for every event, so the ViewPager still receives and handles the touch
        // itself.
        binding.runway.setOnTouchListener { _: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    cancelAutoScroll()
                    touchActive = true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touchActive = false
                    userReleased = true
                    scheduleAutoScroll()
                }
            }
            false
        }
    }

    private fun advancePage() {
        val currentItem = binding.runway.currentItem
        // Always moves forward by one page with animation, and onPageSelected then updates the
        // indicator and the saved page.
        binding.runway.setCurrentItem(currentItem + 1, true)
        currentPage = binding.runway.currentItem
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindAdapter(adapter: RunwayPagerAdapter, pos: Int) {
        runwayAdapter = adapter

        binding.runway.adapter = adapter
        binding.runway.currentItem = pos
        // Removing the listener before adding it keeps a single registration when the same
        // ViewPager is bound again.
        binding.runway.removeOnPageChangeListener(pageChangeListener)
        binding.runway.addOnPageChangeListener(pageChangeListener)
        binding.indicator.setPageCount(adapter.getCardCount())
        binding.indicator.setAdapter(adapter, adapter.getCardCount())
        // The indicator shows the page modulo the card count, so 3 cards and saved page 7 give dot
        // 1. SparseIntArray returns 0 for a missing key.
        binding.indicator.setCurrentItem(lastPositionMap[position] % adapter.getCardCount())
    }

    private fun updatePadding() {
        // On tablets the side padding centres the runway, so a maxWidth of 1200 and a runway width
        // of 800 give 200 on each side.
        val padding: Int = if (binding.root.context.resources.getBoolean(AppResources.bool.isTablet)) {
            (WindowSizeHelper.maxWidth - itemView.context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_card_runway_width)) / 2
        } else {
            itemView.context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_card_group_padding)
        }
        binding.runway.setPadding(padding, 0, padding, 0)
    }

    fun bind(cardGroupInfo: CardGroupInfo, listID: Int) {
        updatePadding()

        position = adapterPosition
        // Reusing the stored adapter for this position keeps its pages and saved item when the row
        // is bound again.
        var runwayAdapter = runwayAdapterMap[position]
        if (runwayAdapter == null) {
            runwayAdapter = RunwayPagerAdapter(cardGroupInfo.cardList, listener, listID)
            runwayAdapterMap.put(position, runwayAdapter)
            // A new adapter starts at its middle position. Later page changes overwrite this entry.
            lastPositionMap.put(position, runwayAdapter.getMiddlePosition())
        }
        bindAdapter(runwayAdapter, lastPositionMap[position])
        // first() throws on an empty card list, so every bound group needs at least one card.
        itemView.tag = cardGroupInfo.cardList.first().contentType
    }

    /**
     * This is initialised after the init block runs, which works because only bindAdapter, reached
     * from bind, reads it.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            runwayAdapter?.let {
                binding.indicator.setCurrentItem(position % it.getCardCount())
                userReleased = false
                currentPage = position
                it.reportCardShown(position)
                // The callback's own parameter shadows the holder's position, so the holder's
                // field is named explicitly as the map key.
                lastPositionMap.put(this@RunwayViewHolder.position, position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            with(binding.runway) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // While dragging, the parent is told not to intercept, so the enclosing
                        // list does not take over a horizontal swipe.
                        requestDisallowInterceptTouchEvent(true)
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        runwayAdapter?.let {
                            // Once scrolling settles, the current item is reassigned through the
                            // adapter's toLoopedPosition.
                            currentItem = it.toLoopedPosition(currentItem)
                        }
                        requestDisallowInterceptTouchEvent(false)
                    }
                    else -> {
                        requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    fun scheduleAutoScroll() {
        // Cancelling first leaves at most one pending post. Nothing is posted when no adapter is
        // bound or when there is only one card, and the delay is 4000 ms.
        cancelAutoScroll()
        runwayAdapter?.takeIf { it.getCardCount() > 1 }?.let {
            autoScrollRunnable?.let { runnable ->
                handler?.postDelayed(runnable, 4000L)
            }
        }
    }

    fun cancelAutoScroll() {
        autoScrollRunnable?.let { runnable ->
            handler?.removeCallbacks(runnable)
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            lastPositionMap: SparseIntArray,
            runwayAdapterMap: SparseArrayCompat<RunwayPagerAdapter>,
            listener: GroupItemListener
        ): RunwayViewHolder {
            val binding = MihRunwayBinding.inflate(inflater, parent, false)
            return RunwayViewHolder(binding, lastPositionMap, runwayAdapterMap, listener)
        }
    }
}
