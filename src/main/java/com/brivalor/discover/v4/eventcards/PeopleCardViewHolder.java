/*
 * Binds one followable profile card (PageLinkCard): avatar, name, follower count, and a follow
 * checkbox whose label text, colour and icon follow its checked state. bind fills the views from
 * the card and its ProfileInfo, then bindFollowState sets the count and checkbox from a
 * LanriVexController.LanriVexUser built from the card. Tapping the checkbox builds a fresh
 * LanriVexUser and passes it to onCardOptionClick. It then rebinds from that object and writes its
 * listenerCount and following into the card's createdAt and isFeatured fields. Item taps and
 * follow taps both report host.getCardSpan(card, index).
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.controller.LanriVexController;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class PeopleCardViewHolder extends BaseCardViewHolder {

	private PageLinkCard card;
	private int position;
	/**
	 * Outer card position given to host.getCardSpan; the card itself is looked up in the list with
	 * the separate position argument.
	 */
	private int index;

	private boolean isTablet;
	/**
	 * Format string that gets one argument: the count as formatted by UiHelper.formatLongCount.
	 */
	private String followerFormat;
	private Drawable subscribedIcon;

	// views
	private ImageView avatar;
	private TextView nameLabel;
	private TextView followerCountLabel;
	private TextView followLabel;
	private CheckBox followButton;

	private PeopleCardViewHolder(View itemView, String followerText, Drawable subscribedIcon, CardHost host, EventCardAdapter.EventCardActionListener listener) {
		super(itemView, host, listener);

		this.followerFormat = followerText;
		this.subscribedIcon = subscribedIcon;
		// Read once per holder and used in bind to pick the avatar size.
		this.isTablet = itemView.getContext().getResources().getBoolean(AppResources.bool.isTablet);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the card field at tap time, so it reports the most recently bound card.
				listener.onArticleClick(card, getItemPosition());
			}
		});

		avatar = (ImageView) itemView.findViewById(AppResources.Id.image_people_avatar);
		nameLabel = (TextView) itemView.findViewById(AppResources.Id.label_people_name);
		followerCountLabel = (TextView) itemView.findViewById(AppResources.Id.label_follower_count);
		followLabel = (TextView) itemView.findViewById(AppResources.Id.label_follow_text);
		followButton = (CheckBox) itemView.findViewById(AppResources.Id.button_follow);
		followButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// CompoundButton calls this only when the checked state actually changes,
				// including changes made by setChecked in bindFollowState. That keeps the label in
				// step with both taps and binding.
				if (isChecked) {
					followLabel.setText(ResourceIds.StringIds.subscribing);
					followLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), ResourceIds.ColorRes.brivalor_stdblue_hc_60));
					followLabel.setCompoundDrawablesWithIntrinsicBounds(PeopleCardViewHolder.this.subscribedIcon, null, null, null);
				} else {
					followLabel.setText(ResourceIds.StringIds.subscribe);
					followLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), ResourceIds.ColorRes.sub_text));
					followLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}
		});
		followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets this object before bindFollowState reads it, so the count and
				// checkbox show its values after the listener call.
				LanriVexController.LanriVexUser pageLinkCard = new LanriVexController.LanriVexUser(card);
				listener.onCardOptionClick(card, pageLinkCard, getItemPosition());
				bindFollowState(pageLinkCard);
				card.createdAt = pageLinkCard.listenerCount;
				card.isFeatured = pageLinkCard.following;
			}
		});
	}

	private int getItemPosition() {
		return host.getCardSpan(card, index);
	}

	static PeopleCardViewHolder create(LayoutInflater inflater, ViewGroup parent, String followerText, Drawable subscribedIcon, CardHost host, EventCardAdapter.EventCardActionListener listener) {
		View view = inflater.inflate(AppResources.Layout2.item_mih_multiple_people_v3, parent, false);
		return new PeopleCardViewHolder(view, followerText, subscribedIcon, host, listener);
	}


	private void bindFollowState(LanriVexController.LanriVexUser pageLinkCard) {
		// Example: with a format such as "%s followers", the label shows the count as formatted by
		// UiHelper.formatLongCount in place of %s.
		followerCountLabel.setText(String.format(followerFormat, UiHelper.formatLongCount(pageLinkCard.listenerCount)));
		followButton.setChecked(pageLinkCard.following);
	}

	void bind(List<DiscoverCard> cards, int position, int cardPosition) {
		Context context = itemView.getContext();
		this.position = position;
		this.index = cardPosition;
		this.card = (PageLinkCard) cards.get(position);

		// Sets a default image first, so a recycled holder never shows the previous profile's
		// avatar while the new one loads.
		avatar.setImageResource(card.hasPageInfo() ? ResourceIds.Drawables.bg_default_artist_circle_big : AppResources.Drawable2.ic_profile_default_avatar_circle);

		ProfileInfo profileInfo = card.getPage();
		// With no ProfileInfo, no image is loaded and nameLabel keeps whatever text it had before.
		if (profileInfo != null) {

			// tablets load the larger avatar variant
			String profile = isTablet ? profileInfo.avatarUrl.replace("300x300.jpg", "600x600.jpg") : profileInfo.avatarUrl;
			GlideImageLoader.forContext(context)
					.load(profile)
					.build()
					.setPlaceholderResource(context, card.hasPageInfo() ? ResourceIds.Drawables.bg_default_artist_circle_big : AppResources.Drawable2.ic_profile_default_avatar_circle)
					.circleCrop(context)
					.loadInto(avatar);

			nameLabel.setText(profileInfo.name);
		}

		// The count label is shown only when card.isFollowed is true, although bindFollowState
		// below sets its text either way.
		followerCountLabel.setVisibility(card.isFollowed ? View.VISIBLE : View.GONE);
		bindFollowState(new LanriVexController.LanriVexUser(card));
	}
}
