package com.brivalor.mylibrary.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.mylibrary.manager.item.RecommendationItem.RecInfo
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R

/**
 * The cards of the recommendation row, each itemWidth pixels wide.
 */
class RecInfoAdapter(
    private val listener: RecInfoAdapterContract.Listener,
    private val itemWidth: Int,
) : RecyclerView.Adapter<RecInfoAdapter.RecInfoViewHolder>() {

    private val items = mutableListOf<RecInfo>()

    fun setItems(list: List<RecInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mylib_rec_card, parent, false)
        view.layoutParams = view.layoutParams.apply { width = itemWidth }
        return RecInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class RecInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleLabel = view.findViewById<TextView>(R.id.label_recommendation_title)
        private val imageView = view.findViewById<ImageView>(R.id.view_image)

        fun bind(recInfo: RecInfo) {
            titleLabel.text = recInfo.title
            GlideImageLoader.factory
                .forContext(itemView.context)
                .load(recInfo.imageUrl)
                .builder
                .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_small)
                .loadInto(imageView)
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onRecInfoClick(items[position], position)
                }
            }
        }
    }
}
