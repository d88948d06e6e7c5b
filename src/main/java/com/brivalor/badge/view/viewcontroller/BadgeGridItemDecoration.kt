/*
 * Offsets badge cards so the grid columns sit centred in the window with equal gaps.
 * loadDimensions derives an edge margin from the window width and precomputes left and right
 * offsets for each column. getItemOffsets then looks these up by column. loadDimensions runs from
 * init and again from BadgeGridController.refresh.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R
import com.brivalor.ui.util.WindowSizeHelper

class BadgeGridItemDecoration(
    val context: Context,
    val skipFirstItem: Boolean,
) : RecyclerView.ItemDecoration() {

    private var spanCount = 0 // 列數
    private var spacing = 0 // 卡片間距
    private var edgeMargin = 0 // 卡片左右邊緣間距
    private var bottomMargin = 0 // 卡片上下間距

    private lateinit var leftOffsets: FloatArray
    private lateinit var rightOffsets: FloatArray

    init {
        loadDimensions()
    }
    /**
     * Badge card 左右 margin Rules:
     * (1) edgeMargin 是卡片左右邊緣間距
     * (2) spacing 是卡片橫向間距
     * (2) 從第一個 item 開始算
     *     - 第 1 個 left 為 edgeMargin
     *     - 第 1 個 right 為 itemWidth - edgeMargin 位移
     *     - 第 2 個 left 為 spacing - 前個 item 的 right offset
     *     - 第 2 個 right 為 itemWidth - 第 2 個 left 位移
     *     ...以此類推
     */
    fun loadDimensions() {
        val res: Resources = context.resources

        spanCount = res.getInteger(R.integer.badge_card_item_span_count)

        spacing = res.getDimensionPixelSize(R.dimen.badge_card_item_offset)

        val cardWidth = res.getDimensionPixelSize(R.dimen.badge_card_item_width)
        // This is half the width left after the cards and inner gaps. For example, a 1080 px
        // window with three 300 px cards and 30 px gaps gives (1080 - 900 - 60) / 2 = 60.
        edgeMargin =
            (WindowSizeHelper.maxWidth - (cardWidth * spanCount) - ((spanCount - 1) * spacing)) / 2

        bottomMargin = context.resources.getDimensionPixelOffset(
            R.dimen.badge_card_item_margin_height
        )

        computeOffsets()
    }

    private fun computeOffsets() {
        // itemWidth is the total offset, left plus right, that each item receives. With 3 columns,
        // an edge of 20 and spacing of 10 it is 20, which gives left/right pairs of 20/0, 10/10
        // and 0/20: edges of 20 and gaps of 10.
        val itemWidth = (edgeMargin * 2 + spacing * (spanCount - 1)).toFloat() / spanCount

        leftOffsets = FloatArray(spanCount)
        rightOffsets = FloatArray(spanCount)
        for (column in 0 until spanCount) {
            if (column == 0) {
                leftOffsets[column] = edgeMargin.toFloat()
            } else {
                leftOffsets[column] = spacing.toFloat() - rightOffsets[column - 1]
            }
            rightOffsets[column] = itemWidth - leftOffsets[column]
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // With a header, position 0 is the header and card columns are counted from position 1.
        val headerOffset = if (skipFirstItem) 1 else 0

        if (headerOffset != 0 && itemPosition == 0) { // header
            outRect.left = edgeMargin
            outRect.right = edgeMargin
            outRect.top = bottomMargin
            outRect.bottom = bottomMargin
            return
        }

        val column = (itemPosition - headerOffset) % spanCount
        outRect.left = leftOffsets[column].toInt()
        outRect.right = rightOffsets[column].toInt()
        // Cards get no top offset, so vertical spacing comes only from bottom margins.
        outRect.bottom = bottomMargin
    }
}
