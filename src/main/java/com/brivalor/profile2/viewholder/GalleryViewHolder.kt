/*
 * Shows the profile gallery card: bind creates a new PhotoAdapter, submits the section's photo
 * list to it and attaches it to the card's recycler. Each photo row loads its url with a default
 * placeholder image and passes the PhotoUrl to the PhotoClickListener on tap. The diff callback
 * treats photos with the same identifier as the same item and redraws one only when the whole
 * PhotoUrl differs.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.PhotoUrl
import com.tortenia.brivalor.android.databinding.ItemProfilePhotoBinding
import com.tortenia.brivalor.android.databinding.ProfileGalleryBinding
import profile.section.ProfileSection.Gallery

class GalleryViewHolder(private val binding: ProfileGalleryBinding, private val listener: PhotoClickListener) : RecyclerView.ViewHolder(binding.root) {
    interface PhotoClickListener {
        fun onPhotoClick(photo: PhotoUrl)
    }

    fun bind(gallery: Gallery) {
        val adapter = PhotoAdapter(listener)
        adapter.submitList(gallery.userPhotoInfo.photos)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The listener is passed down explicitly to the adapter and to each row; it is the same
     * instance the card holds.
     */
    inner class PhotoAdapter(private val listener: PhotoClickListener) : ListAdapter<PhotoUrl, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PhotoUrl>() {
        override fun areItemsTheSame(oldItem: PhotoUrl, newItem: PhotoUrl): Boolean {
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(oldItem: PhotoUrl, newItem: PhotoUrl): Boolean {
            return oldItem == newItem
        }

    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PhotoViewHolder(ItemProfilePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }

        // The cast holds because onCreateViewHolder only ever makes PhotoViewHolder; any other
        // holder type here would throw ClassCastException.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PhotoViewHolder).bind(position)
        }

        inner class PhotoViewHolder(private val binding: ItemProfilePhotoBinding, private val listener: PhotoClickListener) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                // The photo is captured at bind time, so a tap reports the item shown when the row
                // was last bound; a rebind after a list change sets a new listener.
                val photo = getItem(position)
                GlideImageLoader.factory.forContext(itemView.context).loadUrl(photo.url)
                        .build()
                        .setPlaceholderResId(ResourceIds.Drawables.bg_default_image_big)
                        .loadInto(binding.image)
                binding.image.setOnClickListener {
                    listener.onPhotoClick(photo)
                }
            }
        }
    }

    companion object {
        fun create(view: ViewGroup, listener: PhotoClickListener): GalleryViewHolder {
            return GalleryViewHolder(ProfileGalleryBinding.inflate(LayoutInflater.from(view.context), view, false), listener)
        }
    }
}
