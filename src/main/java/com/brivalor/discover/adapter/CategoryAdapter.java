/*
 * Shows MoodCards in a load-more list, one row per card with its subtitle and cover image. The
 * same list is passed to LoadMoreAdapter and kept here, so addItems appends to the data both sides
 * read. Each holder records the position it was last bound to, and a tap reports that card and
 * index to the OnCategoryClickListener.
 */
package com.brivalor.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.MoodCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class CategoryAdapter extends LoadMoreAdapter {

	public CategoryAdapter(List<MoodCard> items, OnCategoryClickListener listener) {
		super(items);
		this.listener = listener;
		this.items = items;
	}

	public interface OnCategoryClickListener {
		void onCategoryClick(MoodCard item, int index);
	}

	private class CategoryViewHolder extends RecyclerView.ViewHolder {

		protected ImageView icon;
		protected TextView title;
		public int position;

		CategoryViewHolder(View view) {
			super(view);
			icon = view.findViewById(AppResources.Id.view_icon);
			title = view.findViewById(AppResources.Id.label_title);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the position stored at bind time, so the click reports whichever card
					// the holder last showed.
					MoodCard card = items.get(position);
					listener.onCategoryClick(card, position);
				}
			});
		}
	}

	private OnCategoryClickListener listener;
	private List<MoodCard> items;

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
		CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
		MoodCard card = items.get(position);
		// The bound position is kept on the holder for the click listener created in its
		// constructor.
		categoryViewHolder.position = position;
		categoryViewHolder.title.setText(card.subtitle);

		Context context = categoryViewHolder.itemView.getContext();
		// The default small image is used only as the error drawable; no placeholder is set.
		Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), ResourceIds.Drawables.bg_default_image_small, context.getTheme());
		GlideImageLoader.forContext(context)
				.load(card.coverUrl2)
				.build()
				.setErrorDrawable(drawable)
				.centerCrop()
				.loadInto(categoryViewHolder.icon);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
		View rowView = inflater.inflate(AppResources.Layout2.item_discover_category, parent, false);
		return new CategoryViewHolder(rowView);
	}

	/**
	 * Appends without notifying the adapter; callers must trigger the refresh themselves.
	 */
	public void addItems(List<MoodCard> cards) {
		items.addAll(cards);
	}
}
