/*
 * Binds one badge cell in a RecyclerView grid. It loads the badge photo into the avatar. When
 * there are more badges than fit, it turns the last visible cell into a "+N" overflow tile. create
 * inflates the cell and bind fills it for a position; a tap reports the badge, and whether it was
 * the overflow tile, to the optional listener.
 */
package com.brivalor.badge.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.UserBadgeAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.AppResources
import model.UserBadge

class UserBadgeViewHolder2(view: View, val listener: UserBadgeAdapter.BadgeSelectListener?) : RecyclerView.ViewHolder(view) {
    private val avatarView = view.findViewById<ImageView>(AppResources.Id.view_avatar)
    private val badgeMaskView = view.findViewById<View>(AppResources.Id.view_badge_mask)!!
    private val moreCountLabel = view.findViewById<TextView>(AppResources.Id.label_more_count)!!

    fun bind(position: Int, userBadge: UserBadge, numOfBadges: Int, maxCount: Int) {
        var isMoreBadge = false
        when(numOfBadges > maxCount) {
            true -> {
                // Only cell maxCount - 1 becomes the overflow tile; e.g. 12 badges with maxCount 5
                // make position 4 show "+8", covering itself plus the seven badges past it.
                if (position == maxCount - 1) {
                    isMoreBadge = true
                    badgeMaskView.visibility = View.VISIBLE
                    moreCountLabel.visibility = View.VISIBLE

                    val moreCount = numOfBadges - (maxCount - 1)
                    // Counts of 100 or more show "99+", so 99 reads "+99" and 100 reads "99+".
                    moreCountLabel.text = when (moreCount < 100) {
                        true -> "+${moreCount}"
                        else -> "99+"
                    }
                } else {
                    // Each non-overflow branch hides the mask and label again, since a recycled
                    // holder may still show them from an earlier overflow bind.
                    badgeMaskView.visibility = View.GONE
                    moreCountLabel.visibility = View.GONE
                }
            }
            else -> {
                badgeMaskView.visibility = View.GONE
                moreCountLabel.visibility = View.GONE
            }
        }

        GlideImageLoader
            .forContext(itemView.context)
            .loadUrl(userBadge.photo.url)
            .builder
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_big)
            .loadInto(avatarView)

        // Reassigned on every bind so the lambda captures this bind's badge and isMoreBadge.
        itemView.setOnClickListener {
            listener?.onBadgeChecked(userBadge, isMoreBadge)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?, listener: UserBadgeAdapter.BadgeSelectListener?): UserBadgeViewHolder2 {
            // attachToRoot is false because RecyclerView attaches item views itself; parent only
            // supplies layout params.
            return UserBadgeViewHolder2(inflater.inflate(AppResources.Layout2.item_user_badge, parent, false), listener)
        }
    }
}
