/*
 * Binds one badge counter row: name, target text, a progress bar tinted by counter type, an icon
 * and an HTML description with the current progress in bold. When the item has no action, a toggle
 * opens a nested list of its metas; when it has one, the toggle opens that action instead. A
 * toggle click flips isExpanded on the model, sets pendingAnimation and reports the bind-time
 * position. A later bind on the same holder then runs the expand or collapse animation once. Any
 * other bind snaps the section to its final state.
 */
package com.brivalor.badge.view.viewholder

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.EventBadgeCounterMetaAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ColorHelper
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.BadgeCounterBinding
import model.BadgeCounterItem
import java.util.Locale

class BadgeCounterViewHolder(val binding: BadgeCounterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Callbacks raised by this row and by the meta rows in its nested list; CounterViewHolder
     * raises onCounterClicked.
     */
    interface BadgeCounterListener {
        fun onActionClicked(badgeCounterAction: String)
        fun onCounterClicked(badgeCounterAction: String)
        fun onExpandToggled(position: Int)
    }

    private var adapter: EventBadgeCounterMetaAdapter? = null

    // Set when the user toggles the mission list, so the next bind animates it
    private var pendingAnimation = false

    /**
     * Only called from bind when the item has no action; it rebuilds the nested adapter on every
     * call and leaves the detail section hidden when metas is empty.
     */
    private fun showBadges(
        badgeCounter: BadgeCounterItem,
        position: Int,
        listener: BadgeCounterListener
    ) {
        with(binding) {
            if (badgeCounter.metas.isNotEmpty()) {
                val adapter = EventBadgeCounterMetaAdapter(badgeCounter.metas, listener)
                this@BadgeCounterViewHolder.adapter = adapter
                layoutMoreDetail.visibility = View.VISIBLE
                recyclerview.adapter = adapter
                recyclerview.layoutManager = LinearLayoutManager(root.context)
                // The bottom padding is 9dp when the toggle row is shown below the progress and
                // 12dp when it is hidden, so every bind sets it in both branches.
                layoutCounterProgress.setPadding(
                    layoutCounterProgress.paddingStart,
                    layoutCounterProgress.paddingTop,
                    layoutCounterProgress.paddingEnd,
                    DimensionUtils.dpToPxInt(9)
                )

                if (badgeCounter.isExpanded) {
                    labelDetail.setText(ResourceIds.StringIds.event_badge_counter_hide_mission)
                    viewArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            AppResources.Drawable2.ic_arrow_up_20_active
                        )
                    )

                    if (pendingAnimation) {
                        layoutMeta.startAnimation(createExpandAnimation(layoutMeta))
                        pendingAnimation = false
                    } else {
                        // Height is reset to WRAP_CONTENT because CollapseAnimation leaves the
                        // last fixed height it set on the view when it hides it.
                        layoutMeta.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutMeta.visibility = View.VISIBLE
                    }
                } else {
                    labelDetail.setText(ResourceIds.StringIds.event_badge_counter_show_mission)
                    viewArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            AppResources.Drawable2.ic_arrow_down_20_active
                        )
                    )

                    if (pendingAnimation) {
                        layoutMeta.startAnimation(createCollapseAnimation(layoutMeta))
                        pendingAnimation = false
                    } else {
                        layoutMeta.visibility = View.GONE
                    }
                }
                // The click handler captures this bind's item and position, so a row that moves
                // without being rebound reports its old position.
                layoutMoreDetail.setOnClickListener {
                    badgeCounter.isExpanded = !badgeCounter.isExpanded
                    pendingAnimation = true
                    listener.onExpandToggled(position)
                }
            } else {
                layoutCounterProgress.setPadding(
                    layoutCounterProgress.paddingStart,
                    layoutCounterProgress.paddingTop,
                    layoutCounterProgress.paddingEnd,
                    DimensionUtils.dpToPxInt(12)
                )
                layoutMoreDetail.visibility = View.GONE
                layoutMeta.visibility = View.GONE
            }
        }
    }

    /**
     * Fills every view on each call because holders are recycled, and ends by choosing either the
     * meta-list toggle or the action link for the detail row.
     */
    fun bind(badgeCounter: BadgeCounterItem, position: Int, listener: BadgeCounterListener) {
        with(binding) {
            labelCounterName.text = badgeCounter.name
            progressBar.max = badgeCounter.target
            // Every "%" in targetText becomes the target number; for example "Goal: %" with target
            // 5 shows "Goal: 5".
            labelAchieved.text =
                badgeCounter.targetText.replace("%", badgeCounter.target.toString())
            // setProgress with the animate flag exists only from API 24 (N); older devices jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(badgeCounter.progress, true)
            } else {
                progressBar.progress = badgeCounter.progress
            }
            GlideImageLoader
                .forContext(binding.root.context)
                .loadUrl(badgeCounter.imageUrl)
                .builder
                .setPlaceholderResource(
                    binding.root.context,
                    AppResources.Drawable2.bg_default_badge_counter_50
                )
                .loadInto(viewCounter)

            // Defaults stay blue for any type other than the three matched below; lowercasing with
            // Locale.ROOT makes "QA" and "qa" pick the same green.
            var counterColor = ResourceIds.ColorRes.brivalor_stdblue_hc_60
            var progressDrawable =
                AppResources.Drawable2.bg_progressbar_progress_kkblue
            when (badgeCounter.type.lowercase(Locale.ROOT)) {
                "action" -> {
                    counterColor = ResourceIds.ColorRes.badge_purple
                    progressDrawable =
                        AppResources.Drawable2.bg_progressbar_progress_badgepurple
                }
                "qa" -> {
                    counterColor =
                        ResourceIds.ColorRes.badge_green
                    progressDrawable =
                        AppResources.Drawable2.bg_progressbar_progress_badgegreen
                }
                "podcast" -> {
                    counterColor = ResourceIds.ColorRes.brivalor_yellow_hc_80
                    progressDrawable =
                        AppResources.Drawable2.bg_progressbar_progress_yellowhc80
                }
            }

            progressBar.progressDrawable =
                ContextCompat.getDrawable(root.context, progressDrawable)
            viewCounter.setColorFilter(
                ContextCompat.getColor(root.context, counterColor)
            )

            // Drop the leading "#" and the alpha digits of the color string
            val hexColor = ColorHelper.getStringResource(counterColor).substring(3)
            val updatedText = "<b><font color=#$hexColor>${badgeCounter.progress}</font></b>"
            // Each "%" in the description becomes the progress in bold type color; for example "%
            // done" with progress 3 renders "3 done" with 3 bold and tinted. Flag 0 is the legacy
            // HTML mode.
            labelCurrent.text =
                HtmlCompat.fromHtml(badgeCounter.description.replace("%", updatedText), 0)

            if (badgeCounter.action.isEmpty()) {
                showBadges(badgeCounter, position, listener)
            } else {
                // The meta list stays hidden here even if the item has metas, and the arrow points
                // forward because the click leaves the row rather than expanding it.
                layoutMoreDetail.visibility = View.VISIBLE
                layoutMeta.visibility = View.GONE

                labelDetail.setText(
                    if (badgeCounter.isAnswered) {
                        ResourceIds.StringIds.event_badge_edit_answers
                    } else {
                        ResourceIds.StringIds.event_badge_answer_questions
                    }
                )

                viewArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        AppResources.Drawable2.ic_arrow_next_20_active
                    )
                )

                layoutMoreDetail.setOnClickListener {
                    listener.onActionClicked(badgeCounter.action)
                }
            }
        }
    }

    /**
     * Measures the view at its current width with unbounded height to learn its full content
     * height, then starts it at 1px and visible so the animation can grow it.
     */
    private fun createExpandAnimation(view: View): Animation {
        val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val measuredHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = ExpandAnimation(view, measuredHeight)
        animation.duration = 300L
        return animation
    }

    private fun createCollapseAnimation(view: View): Animation {
        // Uses the height from the last layout pass; for example 200px shrinks to 100px at half
        // time.
        val measuredHeight = view.measuredHeight
        val animation = CollapseAnimation(view, measuredHeight)
        animation.duration = 300L
        return animation
    }

    private class ExpandAnimation(
        private val view: View,
        private val measuredHeight: Int
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // For a measured height of 200, half time gives 100px; at the end WRAP_CONTENT lets
            // the section follow later content changes.
            view.layoutParams.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (measuredHeight * interpolatedTime).toInt()
            view.requestLayout()
        }

        /**
         * If cancelled midway, the view still ends at full WRAP_CONTENT height instead of a
         * partial one.
         */
        override fun cancel() {
            super.cancel()
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Returning true tells the framework that this animation changes the view's layout size,
         * not just how it is drawn.
         */
        override fun willChangeBounds(): Boolean = true
    }

    private class CollapseAnimation(
        private val view: View,
        private val measuredHeight: Int
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The final frame hides the view without restoring its height, which is why the
            // unanimated expand path resets it.
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        /**
         * A cancelled collapse still ends hidden, matching the state isExpanded already holds.
         */
        override fun cancel() {
            super.cancel()
            view.visibility = View.GONE
        }

        override fun willChangeBounds(): Boolean = true
    }
}
