/*
 * Lists library entries in a load-more RecyclerView, where each entry holds a source id, string
 * and drawable resource ids, a count and an optional playing id. The holder's bind shows the count
 * only when it is not -1. It also asks the current player whether the entry is playing, and if so
 * shows an animated indicator and narrows the title's left padding. A tap on the content layout
 * looks up the entry at that moment and reports its sourceId to the ItemClickListener. addItem and
 * clear change the list that the base class shares, and they send no change notification.
 */
package com.brivalor.mylibrary.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.BRIVALORService;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class SubTitleAdapter extends LoadMoreAdapter {

	public interface ItemClickListener {
		void onItemClick(int sourceId);
	}

	public static class SubTitleItem {
		/**
		 * title and iconRes are resource ids, since they go to TextView.setText(int) and
		 * setImageResource. A count of -1 hides the count label, and playingId stays -1 unless the
		 * five-argument constructor sets it.
		 */
		public int sourceId, title, iconRes, count, playingId = -1;

		public class ItemKind {
			public static final int typeOne = 0x1;
			public static final int typeTwo = 0x2;
			public static final int typeThree = 0x3;
		}

		public SubTitleItem(int sourceID, int title, int icon, int count) {
			this.sourceId = sourceID;
			this.title = title;
			this.iconRes = icon;
			this.count = count;
		}

		public SubTitleItem(int sourceID, int playingId, int title, int icon, int count) {
			this(sourceID, title, icon, count);
			this.playingId = playingId;
		}

		public boolean hasCount() {
			return (count != -1);
		}

		public boolean isNowPlaying() {
			// Returns true only when a current player exists, its player state is not 0, and
			// playFromIndex(playingId, "") returns true. The check runs again on every bind.
			return (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayerState() != 0 && BRIVALORService.getCurrentPlayer().playFromIndex(playingId, ""));
		}
	}

	private class SubTitleViewHolder extends RecyclerView.ViewHolder {
		TextView title, count;
		ImageView icon;
		NowPlayingAnimationView nowPlayingIndicator;
		int paddingLeft;

		public SubTitleViewHolder(View itemView) {
			super(itemView);
			// The dimension is read once for each holder and then reused by every bind.
			paddingLeft = itemView.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.listview_item_paddingLeft);
			icon = itemView.findViewById(AppResources.Id.myLibSubTitleItem_iconImage);
			title = (TextView) itemView.findViewById(AppResources.Id.myLibSubTitleItem_titleText);
			count = (TextView) itemView.findViewById(AppResources.Id.myLibSubTitleItem_countText);
			nowPlayingIndicator = itemView.findViewById(AppResources.Id.myLibSubTitleItem_nowPlayingIndicator);

			itemView.findViewById(AppResources.Id.myLibSubTitleItem_contentLayout).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The position is resolved when the click happens, so the entry reported
					// matches the list's current order.
					SubTitleItem data = items.get(getDataPosition(SubTitleViewHolder.this));
					listener.onItemClick(data.sourceId);

				}

			});
		}

		void bind(SubTitleItem data) {
			icon.setImageResource(data.iconRes);
			title.setText(data.title);
			if (data.hasCount()) {
				count.setText(String.valueOf(data.count));
				count.setVisibility(View.VISIBLE);
			} else {
				count.setVisibility(View.GONE);
			}
			if (data.isNowPlaying()) {

				nowPlayingIndicator.updatePlaybackState();
				nowPlayingIndicator.setVisibility(View.VISIBLE);
				// A row that is playing gets a quarter of the usual left padding, so 48 px becomes
				// 12 px.
				title.setPadding(paddingLeft / 4, 0, 0, 0);
			} else {
				nowPlayingIndicator.setVisibility(View.GONE);
				title.setPadding(paddingLeft, 0, 0, 0);
			}
		}
	}

	private ItemClickListener listener;
	private List<SubTitleItem> items;

	public SubTitleAdapter(List<SubTitleItem> items, ItemClickListener listener) {
		super(items);
		this.items = items;
		this.listener = listener;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
		return new SubTitleViewHolder(inflater.inflate(AppResources.Layout2.item_mylib_sub_title, parent, false));
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
		SubTitleItem data = items.get(position);
		((SubTitleViewHolder) holder).bind(data);
	}

	/**
	 * addItem and clear only change the list, and the caller has to notify the adapter itself.
	 */
	public void addItem(SubTitleItem data) {
		items.add(data);
	}

	public void clear() {
		items.clear();
	}

}
