/*
 * Shows one Banner as a list row. Binding puts the banner's title and description into the bound
 * text views. It loads the banner photo's URL through GlideImageLoader into the icon view and
 * makes a tap on the whole row report the banner to the listener. The holder keeps the generated
 * binding so binding needs no view lookups.
 */
package com.brivalor.tracklist.viewcontroller.recycler.item

import adapters.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Banner
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ItemMarketingBinding

internal class MarketingRecyclerItem(
        private val marketingContent: Banner,
        private val listener: MarketingClickListener
) : AdapterDelegate {

    interface MarketingClickListener {
        /**
         * Has an empty default body, so implementers may leave it out and clicks then do nothing.
         */
        fun onMarketingClicked(marketingContent: Banner) {}
    }

    class MarketingViewHolder(val viewBinding: ItemMarketingBinding) : ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Inflates through DataBindingUtil with an inflater built from the parent's context, and
         * does not attach the view to the parent.
         */
        return MarketingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), AppResources.Layout2.item_marketing, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws ClassCastException if given any other holder type.
        val viewHolder = holder as MarketingViewHolder
        // The title goes to secondaryText and the description goes to primaryText.
        viewHolder.viewBinding.secondaryText.text = marketingContent.title
        viewHolder.viewBinding.primaryText.text = marketingContent.description

        GlideImageLoader.forContext(viewHolder.viewBinding.root.context).loadUrl(marketingContent.photo.url).builder.loadInto(viewHolder.viewBinding.imageAdIcon)

        // Set again on each bind, so a recycled holder always reports the banner of the item that
        // last bound it.
        viewHolder.viewBinding.root.setOnClickListener { listener.onMarketingClicked(marketingContent) }
    }

    override fun onFailedToRecycle(holder: ViewHolder): Boolean {
        return holder is MarketingViewHolder
    }
}
