/*
 * Shows a user's playlists in a swipeable RecyclerView, with each row using one of two layouts.
 * getCustomViewType picks the layout from the playlist's update time, createItemViewHolder
 * inflates the matching holder, and onBindItemView sends the holder to the bind method for its
 * view type. Both kinds of holder report row clicks to the PlaylistActionListener. Only collection
 * rows have a delete button and are registered with the base class's swipeManager. The list given
 * to the constructor is passed to the base class and also kept in items, so both index the same
 * positions. A load-more row at the end shows either a progress view or a message.
 */
package com.brivalor.mylibrary.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.list.LoadMoreViewHolder;

import com.daimajia.swipe.SwipeLayout;
import com.brivalor.library.utils.DateFormatter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.ui.adapter.base.SwipeableAdapter;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class PlaylistAdapter extends SwipeableAdapter {


	public static class ItemTypes {
		public static final int typeA = 0;
		public static final int typeB = 1;

	}

	private class ViewTypes {
		public static final int typeFirst = 0;
		public static final int typeSecond = 1;
	}

	/**
	 * Row for playlists with no update time. It shows the title, the collector count and a
	 * checkbox, and the whole row takes clicks.
	 */
	private class SharedPlaylistViewHolder extends RecyclerView.ViewHolder {
		public CheckBox checkBox;
		public ImageView icon;
		public TextView title;
		public TextView collectedCount;


		public SharedPlaylistViewHolder(View itemView) {
			super(itemView);
			checkBox = (CheckBox) itemView.findViewById(AppResources.Id.checkbox_select);
			icon = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
			title = (TextView) itemView.findViewById(AppResources.Id.label_title);
			collectedCount = (TextView) itemView.findViewById(AppResources.Id.label_collected_count);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = getDataPosition(SharedPlaylistViewHolder.this);
					// getDataPosition, from the base class, gives the index into items, and the
					// listener receives that index plus one, so the first playlist reports 1.
					listener.onItemClick(items.get(position), position + 1);
				}
			});
		}

	}

	/**
	 * Row for playlists that have an update time. Clicks are taken on the SwipeLayout's surface
	 * view rather than on the whole item view, and the delete button has its own listener.
	 */
	private class PlaylistViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public CheckBox checkBox;
		public TextView title;
		public TextView creator;
		public TextView updateTime;

		public PlaylistViewHolder(View itemView) {
			super(itemView);
			SwipeLayout layout = itemView.findViewById(AppResources.Id.layout_swipe);
			layout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = getDataPosition(PlaylistViewHolder.this);
					listener.onItemClick(items.get(position), position + 1);
				}
			});
			checkBox = (CheckBox) itemView.findViewById(AppResources.Id.checkbox_select);
			icon = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
			title = (TextView) itemView.findViewById(AppResources.Id.label_title);
			updateTime = (TextView) itemView.findViewById(AppResources.Id.label_update_time);
			creator = (TextView) itemView.findViewById(AppResources.Id.label_creator);
			itemView.findViewById(AppResources.Id.button_delete_right).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onDeleteClick(items.get(getDataPosition(PlaylistViewHolder.this)));
					// After the delete is reported, the swipe manager's selection is cleared.
					swipeManager.clearSelection();
				}
			});
		}

	}

	/**
	 * A value of 1 makes the checkbox visible in both row types. Any other value leaves the
	 * checkbox visibility as the layout or an earlier bind set it.
	 */
	private int selectMode;
	private PlaylistActionListener listener;
	private List<UserPlaylist> items;

	public interface PlaylistActionListener {
		void onItemClick(UserPlaylist playlist, int newIndex);

		void onDeleteClick(UserPlaylist playlist);
	}

	public PlaylistAdapter(List<UserPlaylist> items, PlaylistActionListener listener, int selectMode) {
		super(items);
		this.items = items;
		this.listener = listener;
		this.selectMode = selectMode;
	}

	/**
	 * An updatedAt of 0 means the playlist has no update time, and that decides which layout the
	 * row uses.
	 */
	private boolean hasUpdateTime(UserPlaylist playlist) {
		return (playlist.getUpdatedAt() != 0);
	}

	private void bindPlaylist(RecyclerView.ViewHolder holder, int pos) {
		Context context = holder.itemView.getContext();
		UserPlaylist playlist = items.get(pos);
		PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
		// Nothing is bound for a null entry.
		if (playlist != null) {
			// select mode 1 shows the selection checkbox
			if (selectMode == 1) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.checkBox.setChecked(playlist.selected);
				viewHolder.checkBox.setTag(pos);
			}
			viewHolder.title.setText(playlist.getName());
			viewHolder.creator.setText(playlist.getUser().nickname);
			// The update_time string is used as a format, and the date that DateFormatter builds
			// from updatedAt fills it in.
			viewHolder.updateTime.setText(String.format(context.getString(ResourceIds.StringIds.update_time), DateFormatter.formatDate(context, playlist.getUpdatedAt())));
			GlideImageLoader.forContext(context)
					.loadUrl(playlist.coverPhoto.getUrl())
					.build()
					.setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
					.loadInto(viewHolder.icon);
			// Only collection rows are handed to the swipe manager, keyed by their position.
			swipeManager.bindView(holder.itemView, pos);
		}
	}

	private void bindSharedPlaylist(RecyclerView.ViewHolder holder, int pos) {
		Context context = holder.itemView.getContext();
		UserPlaylist playlist = items.get(pos);
		SharedPlaylistViewHolder viewHolder = (SharedPlaylistViewHolder) holder;
		if (playlist != null) {
			if (selectMode == 1) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.checkBox.setChecked(playlist.selected);
				viewHolder.checkBox.setTag(pos);
			}
			viewHolder.title.setText(playlist.getName());
			// The collectors string is a format filled with the collected count, shortened by
			// UiHelper.formatLongCount.
			viewHolder.collectedCount.setText(String.format(context.getString(ResourceIds.StringIds.collectors), UiHelper.formatLongCount(playlist.getCollectedCount())));
			GlideImageLoader.forContext(context)
					.loadUrl(playlist.coverPhoto.getUrl())
					.build()
					.loadInto(viewHolder.icon);
		}
	}

	@Override
	protected int getCustomViewType(int position) {

		UserPlaylist item = items.get(position);
		// For example, a playlist with updatedAt 0 gets typeSecond and the shared layout, while
		// any non-zero value gets typeFirst and the collection layout.
		if (!hasUpdateTime(item)) {
			return ViewTypes.typeSecond;
		}
		return ViewTypes.typeFirst;
	}

	@Override
	public int resolveIndex(int pos) {
		// Returns the same swipe layout id for every position.
		return AppResources.Id.layout_swipe;
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder holder, int pos) {
		// The holder's view type was set earlier by getCustomViewType, so the cast inside each
		// bind method matches the holder that createItemViewHolder made.
		switch (holder.getItemViewType()) {
			case ViewTypes.typeFirst:
				bindPlaylist(holder, pos);
				break;
			case ViewTypes.typeSecond:
				bindSharedPlaylist(holder, pos);
				break;
		}
	}

	@Override
	protected void onBindHeaderView(RecyclerView.ViewHolder holder, boolean hasMoreItem) {
		super.onBindHeaderView(holder, hasMoreItem);
		LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
		// While more items can load, the progress view shows and the message is hidden. When
		// nothing more can load, the message shows instead.
		loadMoreHolder.messageView.setVisibility(hasMoreItem ? View.GONE : View.VISIBLE);
		loadMoreHolder.progressView.setVisibility(hasMoreItem ? View.VISIBLE : View.GONE);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

		switch (viewType) {
			case ViewTypes.typeFirst:
				return new PlaylistViewHolder(inflater.inflate(AppResources.Layout2.item_collection, parent, false));
			case ViewTypes.typeSecond:
				return new SharedPlaylistViewHolder(inflater.inflate(AppResources.Layout2.item_shared_playlist, parent, false));
			// Any view type that is not recognised falls back to the collection layout.
			default:
				return new PlaylistViewHolder(inflater.inflate(AppResources.Layout2.item_collection, parent, false));

		}
	}

	@Override
	protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
		return new LoadMoreViewHolder(inflater.inflate(AppResources.Layout2.item_basic_loadmore, parent, false));
	}
}
