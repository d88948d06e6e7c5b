/*
 * Backs a checklist of lyric lines for sharing. Each row is a checkable button whose state is
 * stored in the ShareLyrics item it shows. Every check change calls onLyricsSelectedListener, so
 * the caller can read getSelectedLyrics or getSelectedIndices.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.LyricsContent
import com.tortenia.brivalor.android.databinding.ItemShareLyricsBinding

class ShareLyricsAdapter(
    private val lyricsList: List<ShareLyrics>,
    private val onLyricsSelectedListener: () -> Unit
) : RecyclerView.Adapter<ShareLyricsAdapter.ShareLyricsViewHolder>() {
    fun getSelectedLyrics() : List<LyricsContent> {
        return lyricsList.filter { it.isSelected }.map { it.lyrics }
    }

    /**
     * Indices are positions in lyricsList, in ascending order.
     */
    fun getSelectedIndices() : List<Int> {
        val ret = ArrayList<Int>()
        lyricsList.forEachIndexed { index, item ->
            if (item.isSelected) {
                ret.add(index)
            }
        }
        return ret
    }

    /**
     * isSelected lives on the item, so a recycled row restores it in bind.
     */
    data class ShareLyrics(val lyrics : LyricsContent, var isSelected : Boolean = false)

    class ShareLyricsViewHolder(private val binding: ItemShareLyricsBinding, private val listener: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(lyrics: ShareLyrics) {
            binding.buttonLyrics.setText(lyrics.lyrics.text, TextView.BufferType.NORMAL)
            // The listener is replaced before isChecked is set, so restoring the state cannot
            // change the previously bound item. If the state differs, the new listener fires and
            // calls the selection callback during binding.
            binding.buttonLyrics.setOnCheckedChangeListener { _, isChecked ->
                lyrics.isSelected = isChecked
                listener()
            }
            binding.buttonLyrics.isChecked = lyrics.isSelected
        }
    }

    override fun onBindViewHolder(holder: ShareLyricsViewHolder, position: Int) {
        holder.bind(lyricsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareLyricsViewHolder {
        val binding = ItemShareLyricsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareLyricsViewHolder(binding, onLyricsSelectedListener)
    }

    override fun getItemCount(): Int {
        return lyricsList.size
    }
}
