package com.brivalor.badge.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.adapter.BadgeAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.AppResources
import model.UserBadge

/**
 * Holds one user badge card with an avatar image and a title, and forwards taps on the whole card
 * to an optional listener.
 */
class UserBadgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the returned item view
         * itself; the parent is passed only to resolve layout params.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): UserBadgeViewHolder {
            val view = inflater.inflate(AppResources.Layout2.item_user_badge_card, parent, false)
            return UserBadgeViewHolder(view)
        }
    }

    private val avatar: ImageView = view.findViewById(AppResources.Id.view_avatar)
    private val title: TextView = view.findViewById(AppResources.Id.label_title)

    fun bind(userBadge: UserBadge, listener: BadgeAdapter.BadgeClickListener?) {
        itemView.apply {
            // With a null listener the card stays clickable, but taps do nothing.
            setOnClickListener {
                listener?.onBadgeClick(userBadge)
            }
        }

        title.text = userBadge.title

        // Loads the badge photo URL into the avatar, showing the big default image until it loads.
        GlideImageLoader
            .forContext(itemView.context)
            .loadUrl(userBadge.photo.url)
            .builder
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_big)
            .loadInto(avatar)
    }
}
