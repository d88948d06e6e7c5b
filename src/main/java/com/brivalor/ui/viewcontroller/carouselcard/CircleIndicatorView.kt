package com.brivalor.ui.viewcontroller.carouselcard

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.tortenia.brivalor.android.AppResources

/**
 * One dot per item of a snapping RecyclerView; the dot of the snapped item shows the selected
 * drawable. The callback gives the item count, maps adapter positions to items, and sizes and
 * spaces the dots.
 */
class CircleIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface Callback {
        fun getRect(): Rect?
        fun getSize(): Size?
        fun resolvePosition(position: Int): Int
        fun getCount(): Int
    }

    private var callback: Callback? = null
    private var snapHelper: SnapHelper? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val selectedDrawable: Int
    private val unselectedDrawable: Int

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateSelection()
            }
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.CircleIndicatorView)
        selectedDrawable = a.getResourceId(AppResources.StyleableIds.CircleIndicatorView_ci_drawable, 0)
        unselectedDrawable = a.getResourceId(AppResources.StyleableIds.CircleIndicatorView_ci_drawable_unselected, selectedDrawable)
        a.recycle()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun bindRecyclerView(recyclerView: RecyclerView, helper: SnapHelper, layoutManager: RecyclerView.LayoutManager) {
        snapHelper = helper
        this.layoutManager = layoutManager
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.post { updateSelection() }
    }

    private fun updateSelection() {
        val callback = callback ?: return
        val count = callback.getCount()
        if (childCount != count) {
            createDots(callback, count)
        }
        val manager = layoutManager ?: return
        val snapView = snapHelper?.findSnapView(manager) ?: return
        val selected = callback.resolvePosition(manager.getPosition(snapView))
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(if (i == selected) selectedDrawable else unselectedDrawable)
        }
    }

    private fun createDots(callback: Callback, count: Int) {
        removeAllViews()
        val size = callback.getSize()
        val rect = callback.getRect()
        repeat(count) {
            val params = LayoutParams(size?.width ?: LayoutParams.WRAP_CONTENT, size?.height ?: LayoutParams.WRAP_CONTENT)
            rect?.let { params.setMargins(it.left, it.top, it.right, it.bottom) }
            addView(ImageView(context).apply { setImageResource(unselectedDrawable) }, params)
        }
    }
}
