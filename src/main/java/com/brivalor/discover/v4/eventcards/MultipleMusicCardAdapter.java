/*
 * Feeds a row of music cards: each DiscoverCard's cardType chooses a song, people or album holder,
 * and every holder is bound with sourceIndex so its taps can report against the parent card.
 * Colors, sizes, text and the tick icon are resolved once in the constructor and handed to each
 * holder when it is created. onBindItemView first sets the edge and gap padding, then dispatches
 * on the holder's view type.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.controller.LanriVexController;
import com.tortenia.brivalor.android.R;

import java.util.List;

public class MultipleMusicCardAdapter extends LoadMoreAdapter {

	/**
	 * Values returned by getCustomViewType; TYPE_PLAYLIST rows use PeopleCardViewHolder.
	 */
	class MusicViewType {
		static final int TYPE_SONG = 0;
		static final int TYPE_PLAYLIST = 1;
		static final int TYPE_ALBUM = 2;
	}

	interface MusicCardListener {
		void onPlaylistClick(final DiscoverCard card, final int position);

		void onAlbumOverflowClick(View anchorView, DiscoverCard card, EventCardAdapter.EventCardActionListener listener, int position);

		void onAlbumClick(final DiscoverCard card, final int position);

		void onArticleClick(final DiscoverCard card, final int position);

		void onLikeToggle(final PlayableCard card, final boolean isToggleOn, final int position);

		void onSongPlay(final PlayableCard card, final int position);

		void onCardOptionClick(PageLinkCard itemData, LanriVexController.LanriVexUser lanriVexUser, int position);
	}

	private CardHost cardCallback;
	private EventCardAdapter.EventCardActionListener cardListener;
	private List<DiscoverCard> items;
	private int coverWidth;
	private int cardGap;
	private int horizontalPadding;
	private int innerPadding;
	/**
	 * Index of the parent card passed to every holder on bind; it is 0 until setSourceIndex is
	 * called.
	 */
	private int sourceIndex;
	private int subTextColor;
	private int accentColor;
	private int singleLinePadding;
	private String followerText;
	private Drawable tickIcon;

	MultipleMusicCardAdapter(Context context, List<DiscoverCard> items, CardHost cardCallback, EventCardAdapter.EventCardActionListener cardListener) {
		super(items);
		this.cardCallback = cardCallback;
		this.cardListener = cardListener;
		this.items = items;
		coverWidth = context.getResources().getDimensionPixelSize(R.dimen.mih_multiple_music_card_cover_width);
		cardGap = context.getResources().getDimensionPixelSize(R.dimen.mih_card_distance_horizontal);
		subTextColor = ContextCompat.getColor(context, ResourceIds.ColorRes.sub_text);
		accentColor = ContextCompat.getColor(context, ResourceIds.ColorRes.brivalor_stdblue_hc_60);
		singleLinePadding = context.getResources().getDimensionPixelSize(R.dimen.mih_basic_card_title_single_line_padding);
		followerText = context.getResources().getString(ResourceIds.StringIds.mih_multiple_people_follower);
		tickIcon = ContextCompat.getDrawable(context, R.drawable.btnicon_tick);
		// Must run after cardGap is read, since setEdgePadding derives innerPadding from it.
		setEdgePadding(context.getResources().getDimensionPixelSize(R.dimen.mih_card_padding_outside_lr));
	}

	@Override
	protected int getCustomViewType(int position) {
		DiscoverCard itemData = items.get(position);
		// Type 33 gives an album row, type 5 a people row, and every other value a song row.
		switch (itemData.cardType) {
			case 33:
				return MusicViewType.TYPE_ALBUM;
			case 5:
				return MusicViewType.TYPE_PLAYLIST;
			default:
				return MusicViewType.TYPE_SONG;
		}
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
		// Outer edges get horizontalPadding and every inner side gets half of cardGap, so
		// neighbouring cards sit about cardGap apart. With cardGap 16 a middle card gets 8 on each
		// side, and an odd gap such as 17 also gives 8 because the halving rounds down. A single
		// item gets horizontalPadding on both sides.
		viewHolder.itemView.setPadding(position == 0 ? horizontalPadding : innerPadding, 0, position == items.size() - 1 ? horizontalPadding : innerPadding, 0);
		// Each branch passes sourceIndex to its bind, so all three holder kinds report against the
		// same parent.
		switch (viewHolder.getItemViewType()) {
			case MusicViewType.TYPE_SONG:
				((MihMusicCardViewHolder) viewHolder).bindAt(items, position, sourceIndex);
				break;
			case MusicViewType.TYPE_PLAYLIST:
				((PeopleCardViewHolder) viewHolder).bind(items, position, sourceIndex);
				break;
			case MusicViewType.TYPE_ALBUM:
				((AlbumCardViewHolder) viewHolder).bindWithIndex(items, position, sourceIndex);
				break;
		}
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int customViewType) {
		RecyclerView.ViewHolder holder;
		switch (customViewType) {
			case MusicViewType.TYPE_PLAYLIST:
				holder = PeopleCardViewHolder.create(inflater, parent, followerText, tickIcon, cardCallback, cardListener);
				break;
			case MusicViewType.TYPE_ALBUM:
				// Album holders get the horizontal layout, with subTextColor as the unliked and
				// accentColor as the liked like-count color.
				holder = AlbumCardViewHolder.createInflated(true, inflater, parent, cardCallback, cardListener, subTextColor, accentColor);
				break;
			case MusicViewType.TYPE_SONG:
				holder = MihMusicCardViewHolder.create(true, inflater, parent, coverWidth, accentColor, subTextColor, singleLinePadding, cardCallback, cardListener);
				break;
			default:
				// Unknown types get an empty View.
				holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
		}
		return holder;
	}

	void replaceItems(List<DiscoverCard> items) {
		// Refills the list object also given to the superclass, in place and without notifying.
		this.items.clear();
		this.items.addAll(items);
	}

	public void setEdgePadding(int padding) {
		horizontalPadding = padding;
		// Inner padding always comes from cardGap, so only the outer edges change with padding;
		// the new values apply on the next bind.
		innerPadding = cardGap / 2;
	}

	void setSourceIndex(int sourceIndex) {
		// Applies to rows bound after the call.
		this.sourceIndex = sourceIndex;
	}
}
