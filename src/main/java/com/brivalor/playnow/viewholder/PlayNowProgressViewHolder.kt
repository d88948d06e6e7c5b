/*
 * Renders a stepped progress bar with a speech-bubble tooltip pointing at the current step. `bind`
 * maps the progress value to a step index, sets the bar's value or error state, then calls
 * `showTooltip` with the matching text. `showTooltip` measures the label, gives it a rounded
 * background with a triangle on its top edge, and sets its start margin so it sits over that step.
 * Dimensions and tooltip strings are read once, when the holder is built.
 */
package com.brivalor.playnow.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.PlaynowProgressItemBinding

class PlayNowProgressViewHolder(private val binding: PlaynowProgressItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            view: ViewGroup,
        ): PlayNowProgressViewHolder = PlayNowProgressViewHolder(
            binding = PlaynowProgressItemBinding.inflate(
                LayoutInflater.from(view.context),
                view,
                false,
            ),
        )
    }

    private val triangleWidth: Float = binding.root.resources.getDimension(AppResources.DimenIds.play_now_progress_triangle_width)
    private val triangleHeight: Float = binding.root.resources.getDimension(AppResources.DimenIds.play_now_progress_triangle_height)
    private val tooltipCornerRadius: Float =
        binding.root.resources.getDimension(AppResources.DimenIds.play_now_progress_tooltip_corner_radius)
    private val sidePadding: Float = binding.root.resources.getDimension(AppResources.DimenIds.play_now_progress_side_padding)
    /**
     * Keys 0 to 3 match the step indices from `toStatusIndex`; -1 holds the error text.
     */
    private val tooltipStringMap: Map<Int, String> = mapOf(
        0 to binding.root.context.getString(ResourceIds.StringIds.play_now_progress_status_0),
        1 to binding.root.context.getString(ResourceIds.StringIds.play_now_progress_status_1),
        2 to binding.root.context.getString(ResourceIds.StringIds.play_now_progress_status_2),
        3 to binding.root.context.getString(ResourceIds.StringIds.play_now_progress_status_3),
        -1 to binding.root.context.getString(ResourceIds.StringIds.play_now_progress_status_error),
    )

    /**
     * Progress 0 and 1 both map to step 0, and any value outside 0 to 4, including negatives,
     * falls back to 0.
     */
    private fun HomeState.Progress.toStatusIndex(): Int {
        return when (this.progress) {
            0 -> 0
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }
    }

    private fun showTooltip(index: Int, text: String) {
        val label = binding.tooltipLabel
        label.text = text
        // Measuring with UNSPECIFIED gives the label's natural width before layout, which the
        // centering below needs.
        label.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val labelWidth = label.measuredWidth
        val labelCenter = labelWidth / 2f
        val triangleOffset = triangleWidth / 2

        var leftOffset = 0f
        // Only at the first step, the same offset moves the triangle along the top edge and is
        // added to the label's start margin.
        if (index == 0) {
            leftOffset = labelCenter - tooltipCornerRadius - triangleOffset
        }

        val edgeTreatment = OffsetEdgeTreatment(
            TriangleEdgeTreatment(triangleHeight, false),
            leftOffset,
        )

        val shapeAppearanceModel = ShapeAppearanceModel
            .builder()
            .setAllCornerSizes(tooltipCornerRadius)
            .setTopEdge(edgeTreatment)
            .build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(ContextCompat.getColor(label.context, ResourceIds.ColorRes.primary_alt_container))
            setPaintStyle(Paint.Style.FILL)
        }

        val labelContainer = label.parent as ViewGroup
        // Turning off clipping lets the container show the triangle, which lies outside the
        // label's bounds.
        labelContainer.clipChildren = false
        label.background = shapeDrawable
        (label.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Steps are spread evenly over the middle 70% of the window width
            val sidePaddingSum = sidePadding * 2
            val stepPadding = (WindowSizeHelper.maxWidth * 0.70f - sidePaddingSum) / 4

            // For example, with maxWidth 1000, sidePadding 20, labelCenter 50 and index 2:
            // stepPadding = (700 - 40) / 4 = 165, so marginStart = 150 - 50 + 330 + 20 + 0 = 450.
            marginStart = (WindowSizeHelper.maxWidth * 0.15f - labelCenter + index * stepPadding + sidePadding + leftOffset).toInt()
            label.layoutParams = this
        }
    }

    fun bind(data: HomeState.Progress) {
        val statusIndex = data.toStatusIndex()
        var tooltipText = tooltipStringMap.getValue(statusIndex)
        // Negative progress shows the error state and error text, while the tooltip still sits at
        // step 0, the index `toStatusIndex` gives for negatives.
        if (data.progress >= 0) {
            binding.unlockProgress.setValue(statusIndex.toFloat())
        } else {
            binding.unlockProgress.showError()
            tooltipText = tooltipStringMap.getValue(-1)
        }
        showTooltip(statusIndex, tooltipText)

        binding.root.tag = itemView.context.getString(ResourceIds.StringIds.acc_for_you_progress)
    }
}
