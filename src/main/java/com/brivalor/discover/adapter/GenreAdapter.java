/*
 * Shows GenreCards in a load-more list, one row per card with its subtitle and cover image. The
 * list passed in is shared with LoadMoreAdapter, and addGenres appends to it. A tap on a row's
 * content layout reports the card at the holder's last bound position. Each bind of the load-more
 * row calls onReachedEnd on the listener.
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

import com.brivalor.discover.model.card.GenreCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class GenreAdapter extends LoadMoreAdapter {
	public interface OnGenreClickListener {
		void onGenreClick(GenreCard item);

		/**
		 * Called every time the load-more row is bound, so it may fire more than once for the same
		 * page.
		 */
		void onReachedEnd();
	}

	private class GenreViewHolder extends RecyclerView.ViewHolder {
		protected TextView titleText;
		protected ImageView coverImage;
		public int position;

		GenreViewHolder(View itemView) {
			super(itemView);

			coverImage = itemView.findViewById(AppResources.Id.genreItem_coverImageView);
			titleText = itemView.findViewById(AppResources.Id.genreItem_genreTitleTextView);

			// Only the content layout is clickable, not the whole item view.
			itemView.findViewById(AppResources.Id.genreItem_contentLayout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GenreCard item = genres.get(GenreViewHolder.this.position);
					listener.onGenreClick(item);
				}
			});
		}
	}

	private OnGenreClickListener listener;
	private List<GenreCard> genres;

	public GenreAdapter(List<GenreCard> items, OnGenreClickListener listener) {
		super(items);
		this.listener = listener;
		this.genres = items;
	}

	@Override
	protected void onBindLoadMoreView(RecyclerView.ViewHolder holder) {
		super.onBindLoadMoreView(holder);
		listener.onReachedEnd();
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
		GenreViewHolder genreViewHolder = (GenreViewHolder) holder;
		GenreCard genreCard = genres.get(position);
		// Stored for the click listener, which reads it at tap time.
		genreViewHolder.position = position;
		genreViewHolder.titleText.setText(genreCard.subtitle);

		Context context = genreViewHolder.itemView.getContext();
		// The default small image serves as both the placeholder and the error drawable.
		Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), ResourceIds.Drawables.bg_default_image_small, context.getTheme());
		GlideImageLoader.forContext(context)
				.load(genreCard.coverUrl2)
				.build()
				.setPlaceholder(drawable)
				.setErrorDrawable(drawable)
				.centerCrop()
				.loadInto(genreViewHolder.coverImage);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
		View genreCategoryItemView = inflater.inflate(AppResources.Layout2.listview_item_mih_genre, parent, false);
		return new GenreViewHolder(genreCategoryItemView);
	}

	/**
	 * Appends without notifying the adapter; callers must refresh the view.
	 */
	public void addGenres(List<GenreCard> items) {
		genres.addAll(items);
	}
}
