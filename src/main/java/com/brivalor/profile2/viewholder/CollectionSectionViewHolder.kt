/*
 * Renders the profile's shared playlist section as a nested RecyclerView whose ItemsAdapter is
 * rebuilt on every bind. When the viewer owns the profile and has no playlists, ten blank items
 * fill the list and an empty-state layout whose button calls onMoreClick is shown. Each card
 * toggles its collected state optimistically through Listener.onToggleCollect. Playlist ids with a
 * request in flight are tracked in pendingIds, so the card's button stays unclickable until the
 * callback returns.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds.Drawables
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.AppResources.DrawablesAppearance
import com.tortenia.brivalor.android.databinding.ItemSharedPlaylistCardBinding
import com.tortenia.brivalor.android.databinding.ProfileSharedPlaylistBinding
import profile.section.ProfileSection

class CollectionSectionViewHolder(private val binding: ProfileSharedPlaylistBinding, private val listener: Listener) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(view: ViewGroup, listener: Listener): CollectionSectionViewHolder {
            return LayoutInflater.from(view.context)
                .let { inflater ->
                    ProfileSharedPlaylistBinding.inflate(inflater, view, false)
                }.let { binding ->
                    CollectionSectionViewHolder(binding, listener)
                }
        }
    }

    interface Listener {
        fun onItemClick(playlistId: String, name: String)
        fun onToggleCollect(playlistId: String, isCollected: Boolean, collectedCount: Long, callback: (success: Boolean) -> Unit)
        fun onMoreClick()
    }

    /**
     * Both checks use UserPlaylist equality, so when equality covers the changed fields, an edited
     * item is treated as removed and reinserted rather than updated in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<UserPlaylist>() {
        override fun areContentsTheSame(oldItem: UserPlaylist, newItem: UserPlaylist): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: UserPlaylist, newItem: UserPlaylist): Boolean {
            return oldItem == newItem
        }
    }

    class ItemsAdapter(private val editMode: Boolean, private val listener: Listener, diffItemCallback: ItemDiffCallback = ItemDiffCallback()) :
        ListAdapter<UserPlaylist, ItemsAdapter.ItemViewHolder>(diffItemCallback) {
        /**
         * Holds the playlist ids whose collect request is still running; bind reads this set so
         * that any holder showing such an item keeps its button unclickable.
         */
        private val pendingIds = mutableSetOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemSharedPlaylistCardBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(position, editMode)
        }

        inner class ItemViewHolder(private val binding: ItemSharedPlaylistCardBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int, editMode: Boolean) {
                val item = getItem(position)
                // An item with an empty playlistId shows the empty card group only in edit mode;
                // outside edit mode it is drawn as a normal card.
                if (item.playlistId == "" && editMode) {
                    binding.groupEmpty.visibility = View.VISIBLE
                    binding.groupGeneral.visibility = View.GONE
                } else {
                    // The first matching branch wins, and edit mode always shows the secondary
                    // collected icon. A collected, collectable item therefore shows the selected
                    // icon only outside edit mode.
                    val iconId = when {
                        editMode -> DrawablesAppearance.ic_collected_24_secondary_icon
                        item.collected -> DrawablesAppearance.ic_collect_24_selected
                        item.collectable -> DrawablesAppearance.ic_collect_24_normal
                        else -> DrawablesAppearance.ic_collect_24_secondary_icon
                    }
                    GlideImageLoader.factory.forContext(binding.viewCover.context).load(item.photoUrl).getBuilder().setPlaceholderResId(Drawables.bg_default_image_big)
                        .loadInto(binding.viewCover)
                    binding.labelTitle.text = item.name
                    GlideImageLoader.factory.forContext(binding.viewCollectIcon.context).loadResource(iconId).getBuilder().setPlaceholderResId(iconId)
                        .loadInto(binding.viewCollectIcon)
                    binding.labelCollectedCount.text = UiHelper.formatLongCount(item.collectedCount)
                    binding.buttonCollect.setOnClickListener {
                        // The button is disabled before the checks run. A click in edit mode or on
                        // an item that cannot be collected therefore also leaves the button
                        // unclickable until the item is bound again.
                        binding.buttonCollect.isClickable = false
                        if (!editMode && item.collectable) {
                            // The item is toggled right away and toggled back if the request fails.
                            item.collected = !item.collected
                            // Example: collected false with count 5 becomes true with count 6. A
                            // failed request runs the same flip again, giving false and 5.
                            item.collectedCount = if (item.collected) item.collectedCount + 1L else item.collectedCount - 1L
                            pendingIds.add(item.playlistId)
                            // Rebinding now redraws the icon and the count. Because the id is
                            // already in pendingIds, the button stays disabled.
                            notifyItemChanged(position)
                            listener.onToggleCollect(item.playlistId, item.collected, item.collectedCount) { success ->
                                pendingIds.remove(item.playlistId)
                                if (!success) {
                                    item.collected = !item.collected
                                    item.collectedCount = if (item.collected) item.collectedCount + 1L else item.collectedCount - 1L
                                }
                                // Rebinds whichever holder now shows the item, so its button reads
                                // pendingIds and is clickable again.
                                notifyItemChanged(position)
                            }
                        }
                    }
                    // Set on every bind, because a recycled holder may still have isClickable
                    // false from an earlier item.
                    binding.buttonCollect.isClickable = item.playlistId !in pendingIds
                    binding.root.setOnClickListener {
                        listener.onItemClick(item.playlistId, item.name)
                    }
                }
            }
        }
    }

    fun bind(data: ProfileSection.SharedPlaylist) {
        // A fresh adapter is created on each bind, with edit mode taken from isMe, so pendingIds
        // starts empty each time the section is bound.
        val adapter = ItemsAdapter(data.isMe, listener)
        if (data.isMe && data.playlist.isEmpty()) {
            binding.buttonEmpty.setOnClickListener {
                listener.onMoreClick()
            }
            // Blank items fill the list with empty cards.
            adapter.submitList((0 until 10).map {
                UserPlaylist()
            })
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            adapter.submitList(data.playlist)
        }
        binding.recyclerView.adapter = adapter
    }
}
