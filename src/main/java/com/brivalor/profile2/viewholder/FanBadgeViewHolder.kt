/*
 * Shows a card whose inner list of user badges is fed by paging data. setupAdapter builds a
 * BadgeAdapter, hands it to the listener through onAdapterReady so the caller can submit paging
 * data to it, then attaches it to the card's recycler; the card itself never submits data. Each
 * bound badge row shows its title and photo and reports the badge id to the listener on click. The
 * one listener is reached by the card, the adapter and every row through the chain of inner
 * classes.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemBadgeProfileBinding
import com.tortenia.brivalor.android.databinding.ItemBadgeProfileCardBinding
import model.UserBadge

class FanBadgeViewHolder(private val binding: ItemBadgeProfileCardBinding, private val listener: BadgeListener):RecyclerView.ViewHolder(binding.root) {
    interface BadgeListener {
        fun onBadgeClick(id: String)
        fun onAdapterReady(adapter: PagingDataAdapter<UserBadge, RecyclerView.ViewHolder>)
    }

    /**
     * Each call creates a new adapter and replaces the recycler's adapter, so data submitted to an
     * adapter from an earlier call no longer reaches the screen.
     */
    fun setupAdapter() {
        BadgeAdapter().also {
            listener.onAdapterReady(it)
            binding.badgeRecycler.adapter = it
        }
    }

    inner class BadgeAdapter(diffItemCallback: BadgeDiffCallback = BadgeDiffCallback()) : PagingDataAdapter<UserBadge, RecyclerView.ViewHolder>(diffItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BadgeViewHolder(ItemBadgeProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BadgeViewHolder) {
                // With paging placeholders enabled, getItem returns null for a position whose page
                // is not loaded yet, and such a row is left unbound.
                getItem(position)?.also {
                    holder.bind(it)
                }
            }
        }

        inner class BadgeViewHolder(private val binding: ItemBadgeProfileBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: UserBadge) {
                binding.container.setOnClickListener { listener.onBadgeClick(data.id) }
                binding.labelName.text = data.title
                GlideImageLoader.factory.forContext(itemView.context).loadUrl(data.photo.url).build().loadInto(binding.coverImage)
            }
        }
    }

    /**
     * Items count as the same only when fully equal by UserBadge's equals, while contents are
     * compared on id, title and photo url alone.
     */
    inner class BadgeDiffCallback : DiffUtil.ItemCallback<UserBadge>() {
        override fun areItemsTheSame(oldItem: UserBadge, newItem: UserBadge): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserBadge, newItem: UserBadge): Boolean {
            return oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.photo.url == newItem.photo.url
        }

    }

    companion object {
        fun create(view: ViewGroup, listener: BadgeListener): FanBadgeViewHolder {
            return FanBadgeViewHolder(ItemBadgeProfileCardBinding.inflate(LayoutInflater.from(view.context), view, false), listener)
        }
    }
}
