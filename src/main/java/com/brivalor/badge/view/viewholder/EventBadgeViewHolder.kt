/*
 * Binds an event badge card, choosing its buttons and deadline text by comparing the current time
 * with the badge's end and review-end times. Before endTime the card offers join or detail,
 * depending on isJoined, plus an optional "more" link. After endTime only review or an end label
 * shows. All five action labels get a visibility in both branches, so a recycled card never keeps
 * another badge's buttons.
 */
package com.brivalor.badge.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.EventBadgeAdapter
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.AppResources
import model.EventBadge

class EventBadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view lookup is asserted non-null, so a layout missing any of these ids fails when the
     * holder is constructed rather than during bind.
     */
    private val labelName =
        itemView.findViewById<TextView>(AppResources.Id.label_badge_name)!!
    private val labelDescription =
        itemView.findViewById<TextView>(AppResources.Id.label_badge_description)!!
    private val labelDueDate =
        itemView.findViewById<TextView>(AppResources.Id.label_badge_due_date)!!
    private val labelMore =
        itemView.findViewById<TextView>(AppResources.Id.label_more)!!
    private val labelJoin =
        itemView.findViewById<TextView>(AppResources.Id.label_join)!!
    private val labelDetail =
        itemView.findViewById<TextView>(AppResources.Id.label_detail)!!
    private val labelReview =
        itemView.findViewById<TextView>(AppResources.Id.label_review)!!
    private val labelEnd =
        itemView.findViewById<TextView>(AppResources.Id.label_end)!!
    private val viewBadge =
        itemView.findViewById<ImageView>(AppResources.Id.view_badge)!!

    fun bind(eventBadge: EventBadge, listener: EventBadgeAdapter.EventBadgeListener) {
        // Read once so every comparison in this bind uses the same instant.
        val timeNow = System.currentTimeMillis()

        labelName.text = eventBadge.name
        labelDescription.text = eventBadge.description

        GlideImageLoader
            .forContext(itemView.context)
            .loadUrl(eventBadge.imageUrl)
            .builder
            .setPlaceholderResource(
                itemView.context,
                AppResources.Drawable2.ic_img_default_eventbadge
            )
            .loadInto(viewBadge)

        // Listeners are set on every bind whether or not the label is visible, replacing the
        // previous badge's handlers on a recycled view.
        labelJoin.setOnClickListener { listener.onBadgeDismiss(eventBadge) }
        labelDetail.setOnClickListener { listener.onBadgeClick(eventBadge) }
        labelReview.setOnClickListener { listener.onBadgeInfoClick(eventBadge) }
        labelMore.setOnClickListener { listener.onBadgeShare(eventBadge.moreUrl, eventBadge.groupId) }

        if (timeNow < eventBadge.endTime) {
            // The share label appears only when moreUrl is non-empty; its click passes moreUrl and
            // groupId.
            labelMore.visibility = if (eventBadge.moreUrl.isEmpty()) View.GONE else View.VISIBLE
            labelReview.visibility = View.GONE
            labelEnd.visibility = View.GONE

            if (eventBadge.isJoined) {
                labelJoin.visibility = View.GONE
                labelDetail.visibility = View.VISIBLE
            } else {
                labelJoin.visibility = View.VISIBLE
                labelDetail.visibility = View.GONE
            }

            val deadlineFormat = itemView.context.resources.getString(ResourceIds.StringIds.deadline)
            // The deadline string resource is a format pattern whose placeholder receives the
            // formatted end date.
            val deadline = String.format(deadlineFormat, DateFormatter.formatDate(itemView.context, eventBadge.endTime))
            labelDueDate.text = deadline
        } else {
            labelMore.visibility = View.GONE
            labelJoin.visibility = View.GONE
            labelDetail.visibility = View.GONE
            // For example, a joined badge whose endTime has passed but whose reviewEndTime is
            // still ahead shows review; unjoined or fully expired badges show the end label.
            if (eventBadge.isJoined && timeNow < eventBadge.reviewEndTime) {
                labelReview.visibility = View.VISIBLE
                labelEnd.visibility = View.GONE
            } else {
                labelReview.visibility = View.GONE
                labelEnd.visibility = View.VISIBLE
            }

            val deadlineFormat = itemView.context.resources.getString(ResourceIds.StringIds.mission_ended_on)
            val deadline = String.format(deadlineFormat, DateFormatter.formatDate(itemView.context, eventBadge.endTime))
            labelDueDate.text = deadline
        }
    }
}
