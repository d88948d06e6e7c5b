/*
 * Binds the profile header: theme color, name, territory, follower and following counts, intro,
 * badges, avatar, and a follow button that is hidden on the viewer's own profile. followerCount
 * and followingCount are copied from the user on each bind, and updateFollowState then adjusts
 * followerCount locally as the follow state changes. Following is optimistic: a click flips
 * user.relationship, calls Listener.onFollowToggle and redraws the button. On failure the callback
 * flips the relationship back and redraws again, and in both outcomes it re-enables the button.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.music.info.ArtistInfo
import com.brivalor.service.ResourceIds.ColorRes
import com.brivalor.service.ResourceIds.Drawables
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources.DimenIds
import com.tortenia.brivalor.android.AppResources.DrawablesAppearance
import com.tortenia.brivalor.android.databinding.ProfileHeaderInfoBinding
import profile.section.ProfileSection

class UserProfileViewHolder(
    private val binding: ProfileHeaderInfoBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Held locally so that follow toggles can change the shown count without a fresh bind; the
     * value is -1 until the first bind sets it.
     */
    private var followerCount: Int = -1
    private var followingCount: Int = -1

    companion object {
        fun create(view: ViewGroup, listener: Listener): UserProfileViewHolder {
            return ProfileHeaderInfoBinding.inflate(LayoutInflater.from(view.context), view, false).run {
                UserProfileViewHolder(this, listener)
            }
        }
    }

    interface Listener {
        fun onFollowToggle(msno: String, currentState: String, callback: (success: Boolean) -> Unit)
        fun onFollowersClick()
        fun onFollowingsClick()
        fun onUsersClick(users: List<ArtistInfo>)
    }

    fun bind(data: ProfileSection.ProfileHeader) {
        val user = data.userInfo

        binding.viewHeaderBg.setBackgroundColor(user.themeColor)
        binding.labelUserName.text = user.nickname
        binding.labelTerritoryName.text = user.territoryName

        this.followerCount = user.followers
        this.followingCount = user.following
        binding.labelSubscribersCount.text = UiHelper.formatLongCount(followerCount.toLong())
        binding.labelSubscribingCount.text = UiHelper.formatLongCount(followingCount.toLong())

        binding.buttonSubscribe.apply {
            if (data.isSelfProfile) {
                visibility = View.GONE
            } else {
                updateFollowButton(user.isFollowing)
                setOnClickListener {
                    isClickable = false
                    // The state is switched right away and switched back if the request fails.
                    user.relationship = if (user.isFollowing) {
                        "none"
                    } else {
                        "following"
                    }
                    // The button text is read before updateFollowState relabels the button, so the
                    // listener receives the label that was shown at the moment of the click.
                    listener.onFollowToggle(user.msno, text.toString()) { isSuccess ->
                        if (!isSuccess) {
                            // Repeats the same flip to undo the first one; updateFollowState then
                            // moves the count back by one.
                            user.relationship = if (user.isFollowing) {
                                "none"
                            } else {
                                "following"
                            }
                            updateFollowState(user.isFollowing)
                        }
                        isClickable = true
                    }
                    // Example: with 10 followers and isFollowing reading true after the flip, the
                    // button shows the subscribed label and the count becomes 11. A failed request
                    // flips the relationship back and, with isFollowing reading false, drops the
                    // count to 10.
                    updateFollowState(user.isFollowing)
                }
            }
        }

        if (user.intro.isNotEmpty()) {
            binding.labelIntro.text = user.intro
            binding.labelIntro.visibility = View.VISIBLE
        } else {
            binding.labelIntro.visibility = View.GONE
        }

        if (user.isVerified) {
            binding.viewVipIcon.visibility = View.VISIBLE
        } else {
            binding.viewVipIcon.visibility = View.GONE
        }

        // The channel icon needs a non-null channel that is official and has a non-empty djId; a
        // null channel makes the whole check false.
        if (user.channel?.let { it.isOfficial && it.djId.isNotEmpty() } == true) {
            binding.viewChannelIcon.visibility = View.VISIBLE
        } else {
            binding.viewChannelIcon.visibility = View.GONE
        }

        itemView.context?.let { context ->
            GlideImageLoader.factory
                .forContext(context)
                .load(user.avatarUrl)
                .getBuilder()
                .withPlaceholderSize(
                    context,
                    ContextCompat.getColor(context, ColorRes.black_A10),
                    context.resources.getDimensionPixelSize(DimenIds.circle_border)
                )
                .setPlaceholderResource(itemView.context, Drawables.bg_default_artist_circle_big).loadInto(binding.viewDjAvatar)
        }

        // The down arrow and the click on the name apply only when artist info exists; with an
        // empty list, no name listener is set here.
        if (data.userArtistInfo.isEmpty()) {
            binding.buttonDownArrow.visibility = View.GONE
        } else {
            binding.buttonDownArrow.visibility = View.VISIBLE
            binding.layoutUserName.setOnClickListener {
                listener.onUsersClick(data.userArtistInfo)
            }
        }
        binding.buttonSubscribers.setOnClickListener {
            listener.onFollowersClick()
        }
        binding.buttonSubscribing.setOnClickListener {
            listener.onFollowingsClick()
        }
    }

    /**
     * Each call moves followerCount by exactly one, up when following and down otherwise, and
     * redraws only the follower label.
     */
    private fun updateFollowState(isFollowing: Boolean) {
        updateFollowButton(isFollowing)
        if (isFollowing) {
            followerCount++
        } else {
            followerCount--
        }
        binding.labelSubscribersCount.text = UiHelper.formatLongCount(followerCount.toLong())
    }

    /**
     * Swaps the label, background selector and text color together so that the button matches the
     * given state.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        binding.buttonSubscribe.apply {
            if (isFollowing) {
                text = itemView.resources.getText(StringIds.subscribed)
                setBackgroundResource(DrawablesAppearance.selector_bg_profile_following)
                setTextColor(ContextCompat.getColor(itemView.context, ColorRes.secondary_btn))
            } else {
                text = itemView.resources.getText(StringIds.subscribe)
                setBackgroundResource(DrawablesAppearance.selector_btn_r100_blue)
                setTextColor(ContextCompat.getColor(itemView.context, ColorRes.on_brand_text))
            }
        }
    }
}
