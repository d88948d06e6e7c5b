/*
 * Shows a section title bar: bind maps the section's TitleType to a string resource for the label
 * and, when the section asks for it, shows a more button whose click is routed by the same type to
 * one of three listener callbacks.
 */
package com.brivalor.profile2.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.databinding.ItemProfileTitleBarBinding
import profile.section.ProfileSection.TitleBar
import profile.section.ProfileSection.TitleBar.TitleType

class TitleBarViewHolder(private val binding: ItemProfileTitleBarBinding, private val listener: TitleBarListener) :RecyclerView.ViewHolder(binding.root){
    interface TitleBarListener {
        fun onSharedPlaylistClick()
        fun onFavoriteArtistClick()
        fun onGalleryClick()
    }


    @SuppressLint("ResourceType")
    fun bind(data: TitleBar) {
        // Types outside the four listed map to null, and the label then keeps whatever text it
        // had, which for a recycled holder is the previous section's title.
        val titleIdRes = when (data.type) {
            TitleType.SHARED_PLAYLIST -> ResourceIds.Strings.shared_playlists
            TitleType.FAVORITE_ARTIST -> ResourceIds.Strings.favorite_artist
            TitleType.LISTEN_WITH -> ResourceIds.Strings.listen_with
            TitleType.GALLERY -> ResourceIds.Strings.people_gallery
            else -> null
        }
        titleIdRes?.also { id ->
            binding.labelTitle.text = binding.labelTitle.context.getString(id)
        }
        // LISTEN_WITH has a title but no branch in the click routing, so its more button shows yet
        // does nothing on tap.
        if (data.showMoreButton) {
            binding.buttonMore.visibility = View.VISIBLE
            binding.buttonMore.setOnClickListener {
                when(data.type) {
                    TitleType.SHARED_PLAYLIST -> listener.onSharedPlaylistClick()
                    TitleType.FAVORITE_ARTIST -> listener.onFavoriteArtistClick()
                    TitleType.GALLERY -> listener.onGalleryClick()
                    else -> {}
                }
            }
        } else {
            // Clearing the listener keeps a recycled holder from firing the callback of a section
            // it bound earlier.
            binding.buttonMore.visibility = View.GONE
            binding.buttonMore.setOnClickListener(null)
        }
    }

    companion object {
        fun create(view: ViewGroup, listener: TitleBarListener): TitleBarViewHolder {
            return TitleBarViewHolder(ItemProfileTitleBarBinding.inflate(LayoutInflater.from(view.context),view,false),listener)
        }
    }
}
