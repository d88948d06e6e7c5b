/*
 * Shows the favourite-artist card: bind builds a fresh ItemAdapter for the FavoriteArtists section
 * and attaches it to the card's recycler each time. When the section belongs to the viewer and the
 * artist list is empty, ten default FollowingTarget entries are submitted and the card's empty
 * layout is shown; otherwise the real list is shown and the empty layout hidden. Each row picks
 * between an empty look and a cover-plus-name look from the item's id, and a tap on a filled row
 * passes its id and name to the shared ItemClickListener.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.music.info.FollowingTarget
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.FavoriteArtistProfileCardBinding
import com.tortenia.brivalor.android.databinding.ItemFavoriteArtistProfileBinding
import profile.section.ProfileSection.FavoriteArtists

class FanListViewHolder(private val binding: FavoriteArtistProfileCardBinding, private val listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    interface ItemClickListener {
        fun onItemSelected(artistId: String, artistName: String)
    }

    fun bind(data: FavoriteArtists) {
        val adapter = ItemAdapter(listener)
        // Both conditions are needed here: another user's empty list falls to the else branch,
        // which submits an empty list and hides the empty layout, so the card shows no rows at
        // all.
        if (data.isMe && data.followingArtistInfoList.isEmpty()) {
            // Placeholder items while the user's own list is empty
            adapter.submitList(List(10) { FollowingTarget.getDefault() })
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            adapter.submitList(data.followingArtistInfoList)
            binding.emptyLayout.visibility = View.GONE
        }
        binding.recyclerView.adapter = adapter
    }

    inner class ItemAdapter(private val listener: ItemClickListener, diffItemCallback: ItemDiffCallback = ItemDiffCallback()) : ListAdapter<FollowingTarget, ItemAdapter.ItemViewHolder>(diffItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(ItemFavoriteArtistProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ItemViewHolder(private val binding: ItemFavoriteArtistProfileBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Reads the item through the outer adapter's getItem, so the position must lie within
             * the list submitted at that moment.
             */
            fun bind(position: Int) {
                val data = getItem(position)
                // Rows whose id is the empty string show the empty group, hide the general group
                // and get no click handler.
                if (data.id == "") {
                    binding.emptyGroup.visibility = View.VISIBLE
                    binding.generalGroup.visibility = View.GONE
                } else {
                    GlideImageLoader.factory.forContext(binding.coverView.context).loadUrl(data.coverUrl).build().setPlaceholderResId(ResourceIds.Drawables.bg_default_image_big).loadInto(binding.coverView)
                    binding.titleLabel.text = data.name
                    binding.layout.setOnClickListener {
                        listener.onItemSelected(data.id, data.name)
                    }
                }
            }
        }
    }

    /**
     * Both checks use FollowingTarget's equals, so any changed field makes DiffUtil treat the
     * entry as a different item, removed and inserted rather than updated in place.
     */
    inner class ItemDiffCallback : DiffUtil.ItemCallback<FollowingTarget>() {
        override fun areItemsTheSame(oldItem: FollowingTarget, newItem: FollowingTarget): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FollowingTarget, newItem: FollowingTarget): Boolean {
            return oldItem == newItem
        }

    }


    companion object {
        fun create(view: ViewGroup, listener: ItemClickListener): FanListViewHolder {
            return FanListViewHolder(FavoriteArtistProfileCardBinding.inflate(LayoutInflater.from(view.context), view, false), listener)
        }
    }
}
