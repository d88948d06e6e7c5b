/*
 * A horizontal carousel that snaps one card at a time, with the controller acting as the
 * RecyclerView adapter for its own cards. The Builder collects a container, a sizing callback, a
 * listener, a display mode and indicator settings. build() inflates the carousel layout into the
 * container, and buildAsViewHolder() inflates it detached and wraps it in a ControllerViewHolder.
 * setData() then copies the cards, settles the mode and padding, and arranges the first scroll
 * once layout reaches full width. In loop mode the adapter repeats the list and maps every adapter
 * position back to a real index, so the listener and indicator only ever see real positions.
 */
package com.brivalor.ui.viewcontroller.carouselcard

import android.graphics.Rect
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.databinding.LayoutCarouselViewBinding

/**
 * A horizontal snapping carousel view controller which can be attached to a ViewGroup
 * or built as a RecyclerView item.
 */
@Suppress("unused")
class CarouselCardViewController<CardDataType> private constructor(
    private var initdata: InitData<CardDataType>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * In loop mode the adapter exposes dataList.size times this many positions, so 3 cards
         * give 30 positions.
         */
        const val LOOP_REPEAT_COUNT = 10
        const val MODE_NORMAL = 1
        const val MODE_LOOP = 2
        /**
         * MODE_FIXED is resolved inside setData to MODE_LOOP when there is more than one card and
         * to MODE_NORMAL otherwise.
         */
        const val MODE_FIXED = 3
    }

    /**
     * Negative values are clamped to 0. This value is the offset used by the first scroll after
     * layout.
     */
    var currentPosition: Int = 0
        set(value) {
            field = if (value < 0) {
                0
            } else {
                value
            }
        }
    /**
     * Backing list that setData replaces wholesale; every adapter position is mapped into it
     * through toRealPosition.
     */
    val dataList = arrayListOf<CardDataType>()
    /**
     * Shared by the scroll listener and the indicator, which both ask it which child is currently
     * snapped.
     */
    private val snapHelper = PagerSnapHelper()
    private val layoutManager = LinearLayoutManager(initdata.container.context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * As a view holder, the layout is inflated without attaching, because the outer RecyclerView
     * attaches the root. Otherwise the container's children are removed and the layout is attached
     * directly.
     */
    private val viewBinding: LayoutCarouselViewBinding = when (initdata.isBuildAsViewHolder) {
        true -> LayoutCarouselViewBinding.inflate(
            LayoutInflater.from(initdata.container.context),
            initdata.container,
            false
        )
        false -> {
            initdata.container.removeAllViews()
            LayoutCarouselViewBinding.inflate(
                LayoutInflater.from(initdata.container.context),
                initdata.container,
                true
            )
        }
    }

    /**
     * With 3 cards in loop mode, position 17 gives 17 % 3 = 2. An empty list or any other mode
     * returns the position unchanged, which also avoids a modulo by zero.
     */
    private fun toRealPosition(position: Int): Int {
        return if (initdata.displayMode == MODE_LOOP && dataList.isNotEmpty()) {
            position % dataList.size
        } else {
            position
        }
    }

    fun setupInitialScroll() {
        viewBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // scroll to the current position once the list has been laid out at this width
                if (viewBinding.recyclerView.width == WindowSizeHelper.maxWidth) {
                    // Removed before notifyDataSetChanged so the layout pass that the refresh
                    // causes does not run this block again.
                    viewBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    notifyDataSetChanged()
                    if (initdata.displayMode == MODE_LOOP) {
                        // Starts near the middle so the user can swipe either way. With 3 cards,
                        // itemCount is 30 and currentPosition 1 gives 16, which maps back to real
                        // card 1 because 15 is a multiple of 3.
                        viewBinding.recyclerView.scrollToPosition(itemCount / 2 + currentPosition)
                    } else {
                        viewBinding.recyclerView.scrollToPosition(currentPosition)
                    }
                }
            }
        })
    }

    /**
     * Replaces the cards, then recomputes padding and registers a new one-shot initial-scroll
     * listener on every call.
     */
    fun setData(newDataList: ArrayList<CardDataType>) {
        dataList.clear()
        dataList.addAll(newDataList)

        // Once resolved, displayMode is no longer MODE_FIXED, so later calls keep the mode chosen
        // by the first call.
        if (initdata.displayMode == MODE_FIXED) {
            initdata.displayMode = if (newDataList.size > 1) MODE_LOOP else MODE_NORMAL
        }

        // With container 1000 and item 600: (1000 - 600) / 2 = 200 on each side. The result
        // is never negative.
        val horizontalPadding = ((initdata.callback.getContainerWidth() -
            initdata.callback.getItemWidth()) / 2)
            .coerceAtLeast(0)

        // Side padding lets the first and last cards sit centred. Top and bottom padding are
        // dropped to 0 when there are no cards.
        viewBinding.recyclerView.setPadding(
            /* left = */ horizontalPadding,
            /* top = */ if (dataList.isNotEmpty()) initdata.callback.getTopPadding() else 0,
            /* right = */ horizontalPadding,
            /* bottom = */ if (dataList.isNotEmpty()) initdata.callback.getBottomPadding() else 0,
        )

        setupInitialScroll()

        viewBinding.circleIndicator.bindRecyclerView(
            recyclerView = viewBinding.recyclerView,
            helper = snapHelper,
            layoutManager = layoutManager
        )
    }

    /**
     * The stored flag is also passed to onBindItem as enabledIndicator. GONE removes the indicator
     * from layout rather than just hiding it.
     */
    fun updateIndicatorVisibility(visible: Boolean) {
        initdata.isEnableIndicator = visible
        if (initdata.isEnableIndicator) {
            viewBinding.circleIndicator.visibility = View.VISIBLE
        } else {
            viewBinding.circleIndicator.visibility = View.GONE
        }
    }

    /**
     * The listener is read from initdata on every bind, click and snap, so a replacement applies
     * from the next event on.
     */
    fun setListener(listener: CarouselListener<CardDataType>) {
        initdata.listener = listener
    }

    /**
     * Runs after the property initializers, so viewBinding and layoutManager already exist when
     * they are wired here.
     */
    init {
        viewBinding.recyclerView.adapter = this
        viewBinding.recyclerView.layoutManager = this.layoutManager
        viewBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(initdata.callback))
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts when scrolling has fully stopped, so intermediate positions during a
                // fling are never reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(layoutManager)?.also {
                        val realPosition = toRealPosition(layoutManager.getPosition(it))

                        // Snapping onto the first or last adapter position jumps back to
                        // itemCount / 2 + realPosition (itemCount / 2 is a multiple of the size), so
                        // the same real item stays visible. The listener gets realPosition,
                        // computed before the jump.
                        if (initdata.displayMode == MODE_LOOP &&
                            (layoutManager.getPosition(it) == 0 || layoutManager.getPosition(it) == itemCount - 1)
                        ) {
                            // when you swiping through infinite edges, reset offset to center of the array
                            viewBinding.recyclerView.scrollToPosition(itemCount / 2 + realPosition)
                        }
                        // Called on every idle snap, including one that lands on the card already
                        // shown.
                        initdata.listener?.onItemSnapped(
                            dataList[realPosition],
                            realPosition
                        )
                    }
                }
            }
        })

        // Attaching the snap helper is what makes each fling settle on exactly one card.
        snapHelper.attachToRecyclerView(viewBinding.recyclerView)

        viewBinding.circleIndicator.bindRecyclerView(
            recyclerView = viewBinding.recyclerView,
            helper = snapHelper,
            layoutManager = layoutManager
        )

        // The indicator sees only real cards: getCount returns the real list size rather than the
        // looped item count, and resolvePosition folds adapter positions back to real indices.
        viewBinding.circleIndicator.setCallback(object : CircleIndicatorView.Callback {

            override fun getRect(): Rect? {
                return initdata.indicatorCallback?.getRect()
            }

            override fun getSize(): Size? {
                return initdata.indicatorCallback?.getSize()
            }

            override fun resolvePosition(position: Int): Int {
                return toRealPosition(position)
            }

            override fun getCount(): Int {
                return dataList.size
            }

        })

        updateIndicatorVisibility(initdata.isEnableIndicator)
    }

    /**
     * With 4 cards, loop mode reports 40 items and the other modes report 4.
     */
    override fun getItemCount(): Int {
        return if (initdata.displayMode == MODE_LOOP) {
            dataList.size * LOOP_REPEAT_COUNT
        } else {
            dataList.size
        }
    }

    /**
     * The click listener is set again on each bind and captures this bind's realPosition, so a
     * recycled view reports the card it currently shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = toRealPosition(position)

        initdata.listener?.onBindItem(
            data = dataList[realPosition],
            view = holder.itemView,
            position = realPosition,
            enabledIndicator = initdata.isEnableIndicator
        )
        holder.itemView.setOnClickListener {
            initdata.listener?.onItemClick(
                data = dataList[realPosition],
                view = holder.itemView,
                position = realPosition
            )
        }
    }

    /**
     * There is a single view type, and every card uses the layout resource supplied by the
     * callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(initdata.callback.getItemLayoutResourceId(), parent, false)
    )

    /**
     * Collects settings for either build path. container and callback are required, and everything
     * else is optional.
     */
    class Builder<CardDataType> {
        private var container: ViewGroup? = null
        private var callback: CarouselCallback? = null
        private var indicatorCallback: IndicatorCallback? = null
        private var listener: CarouselListener<CardDataType>? = null
        private var enableIndicator: Boolean = false
        private var displayMode = MODE_NORMAL

        fun setCallback(callback: CarouselCallback) = apply {
            this.callback = callback
        }

        fun setContainer(viewGroup: ViewGroup) = apply {
            this.container = viewGroup
        }

        // Any value other than MODE_LOOP or MODE_FIXED falls back to MODE_NORMAL.
        fun setDisplayMode(mode: Int) = apply {
            this.displayMode = when (mode) {
                MODE_LOOP -> MODE_LOOP
                MODE_FIXED -> MODE_FIXED
                else -> MODE_NORMAL
            }
        }

        fun setIndicatorCallback(indicatorCallback: IndicatorCallback) = apply {
            this.indicatorCallback = indicatorCallback
        }

        fun setListener(listener: CarouselListener<CardDataType>) = apply {
            this.listener = listener
        }

        fun enableIndicator() = apply {
            this.enableIndicator = true
        }

        // Throws IllegalStateException with the given message if container or callback was not
        // set. The controller then clears the container and attaches itself inside it.
        fun build(): CarouselCardViewController<CardDataType> = checkNotNull(container) {
            "Need to initialize container."
        }.let { container ->
            CarouselCardViewController(
                InitData(
                    container = container,
                    callback = checkNotNull(callback) {
                        "Need to initialize callback."
                    },
                    listener = listener,
                    displayMode = displayMode,
                    isEnableIndicator = enableIndicator,
                    indicatorCallback = indicatorCallback,
                    isBuildAsViewHolder = false
                )
            )
        }

        // Same checks as build(), but the layout is left detached and wrapped in a
        // ControllerViewHolder for a parent adapter to attach.
        fun buildAsViewHolder(): ControllerViewHolder<CardDataType> = checkNotNull(container) {
            "Need to initialize container."
        }.let { container ->

            CarouselCardViewController(
                InitData(
                    container = container,
                    callback = checkNotNull(callback) {
                        "Need to initialize callback."
                    },
                    listener = listener,
                    displayMode = displayMode,
                    isEnableIndicator = enableIndicator,
                    indicatorCallback = indicatorCallback,
                    isBuildAsViewHolder = true
                )
            ).let {
                ControllerViewHolder(it)
            }
        }
    }

//=================================
// Interface zone
//=================================

    interface CarouselCallback {
        /**
         * The container and item widths drive both the list padding in setData and the per-item
         * offsets in ItemSpacingDecoration.
         */
        fun getContainerWidth(): Int
        fun getBottomPadding(): Int
        fun getItemWidth(): Int
        fun getItemLayoutResourceId(): Int
        fun getTopPadding(): Int
    }

    /**
     * Its results pass straight through to the indicator, and a null controller callback also
     * yields null.
     */
    interface IndicatorCallback {
        fun getRect(): Rect?
        fun getSize(): Size?
    }

    /**
     * Every position passed to these methods is a real index into the data list, never a looped
     * adapter position.
     */
    interface CarouselListener<DataType> {
        fun onItemSnapped(data: DataType, position: Int)
        fun onItemClick(data: DataType, view: View, position: Int)
        fun onBindItem(
            data: DataType,
            view: View,
            position: Int,
            enabledIndicator: Boolean,
        )
    }

//=================================
//  Data model zone
//=================================

    class ControllerViewHolder<Type>(
        val carouselCardViewController: CarouselCardViewController<Type>
    ) : RecyclerView.ViewHolder(carouselCardViewController.viewBinding.root)

    private class ItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    private class ItemSpacingDecoration(val callback: CarouselCallback) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Item width is coerced to be non-negative before the subtraction. With a container of
            // 1000 and an item of 600, each side gets (1000 - 600) / 2 = 200.
            val horizontalOffsets = ((callback.getContainerWidth() - callback.getItemWidth().coerceAtLeast(0)) / 2)
            outRect.set(
                /* left = */ horizontalOffsets,
                /* top = */ 0,
                /* right = */ horizontalOffsets,
                /* bottom = */ 0
            )
        }
    }

    /**
     * Mutable holder for the construction settings. Later code changes displayMode,
     * isEnableIndicator and listener in place.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    data class InitData<CardDataType>(
        var container: ViewGroup,
        var callback: CarouselCallback,
        var listener: CarouselListener<CardDataType>?,
        var displayMode: Int = MODE_NORMAL,
        var isEnableIndicator: Boolean = false,
        var indicatorCallback: IndicatorCallback?,
        var isBuildAsViewHolder: Boolean,
    )
}
