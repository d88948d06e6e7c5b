/*
 * Binds one AlbumCard into a card that shows a cover, subtitle, artist line, like count, like
 * state and audio-quality badge, and forwards taps on these parts to the
 * EventCardAdapter.EventCardActionListener. Every tap except play reports the position from
 * getCardPosition2. That method asks the host for a span against the album itself or, for an album
 * nested in a parent card, against that parent at sourceIndex. bind records cachedPosition and
 * skips redrawing when it is handed the same album instance; bindWithIndex sets sourceIndex before
 * calling it. Liking changes isLocked and timestamp on the card object itself, so later binds show
 * the toggled state. updateWidth resizes the card and play button for horizontal rows.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.discover.model.card.AlbumCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.util.AudioQualityUtils;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.R;
import app.audio2.AudioQuality;

import java.util.List;

class AlbumCardViewHolder extends BaseCardViewHolder {

	private AlbumCard album;
	private View coverBackground;
	private ImageView coverImage;
	private TextView nameText;
	private TextView likeCountText;
	private View personIconBg;
	private ImageView personIcon;
	private TextView personNameText;
	private ImageView likeOnIcon;
	private ImageView likeFullIcon;
	private View artistLayout;
	private ImageView audioQualityIcon;
	private View playButton;

	/**
	 * Like-count text colors for the unliked and liked states, supplied by the adapter that
	 * creates the holder.
	 */
	private int defaultColor;
	private int likedColor;
	/**
	 * Last width applied by updateWidth; it starts at 0, so a first call with width 0 changes
	 * nothing.
	 */
	private int currentWidth;
	private ScaleAnimation scaleAnimation;

	/**
	 * Index of the parent card in its own list, used only when the album has a parentCard; it
	 * stays -1 until bindWithIndex sets it.
	 */
	private int sourceIndex;

	private AlbumCardViewHolder(final View convertView, CardHost cardCallback, final EventCardAdapter.EventCardActionListener listener, int defaultColor, int likedColor) {
		super(convertView, cardCallback, listener);
		coverImage = (ImageView) convertView.findViewById(R.id.albumCard_coverImage);
		coverBackground = convertView.findViewById(R.id.albumCard_coverBackground);
		nameText = (TextView) convertView.findViewById(R.id.albumCard_nameText);
		likeCountText = (TextView) convertView.findViewById(R.id.albumCard_likeCountText);
		artistLayout = convertView.findViewById(R.id.albumCard_artistLayout);
		personIcon = (ImageView) convertView.findViewById(R.id.mihPersonLayout_personIcon);
		personIconBg = convertView.findViewById(R.id.mihPersonLayout_personIconBg);
		personNameText = (TextView) convertView.findViewById(R.id.mihPersonLayout_personNameText);
		likeOnIcon = (ImageView) convertView.findViewById(R.id.image_like_on);
		likeFullIcon = (ImageView) convertView.findViewById(R.id.image_like_full_icon);
		audioQualityIcon = (ImageView) convertView.findViewById(R.id.image_audio_quality);

		sourceIndex = -1;

		this.defaultColor = defaultColor;
		this.likedColor = likedColor;

		convertView.findViewById(R.id.albumCard_artistLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onArtistClicked();
			}
		});

		// The like count and the like button both go to onLikeClicked, and the cover and the name
		// both go to onCoverClicked, so either target gives the same result.
		likeCountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLikeClicked();
			}
		});

		coverImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCoverClicked();
			}
		});

		nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCoverClicked();
			}
		});

		convertView.findViewById(R.id.albumCard_likeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLikeClicked();
			}
		});

		convertView.findViewById(R.id.albumCard_overflowButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onOverflowClicked(view);
			}
		});

		bindPlayButton(convertView);
	}

	private void setLikeCount(PlayableCard card) {
		// Shows card.timestamp through UiHelper.formatLongCount, or empty text when the value is
		// zero or negative.
		likeCountText.setText(card.timestamp <= 0 ? "" : UiHelper.formatLongCount(card.timestamp));
	}

	private int getCardPosition2() {
		// A nested album reports the parent's span at sourceIndex, and a standalone album reports
		// its own span at cachedPosition; an album inside a parent listed at sourceIndex 4 calls
		// getCardSpan(parent, 4).
		DiscoverCard realParentCard = album.parentCard != null
				? album.parentCard
				: album;
		return host.getCardSpan(realParentCard, album.parentCard != null ? sourceIndex : cachedPosition);
	}

	private void bindPersonInfo(Context context, ProfileInfo page) {
		// A null page hides the avatar and clears the name but leaves artistLayout's clickability
		// as it was; onArtistClicked returns early in that case.
		if (page == null) {
			personIcon.setVisibility(View.GONE);
			personIconBg.setVisibility(View.GONE);
			personNameText.setText("");
			return;
		}
		// The artist line is clickable, and the circle-cropped avatar shown, only when the page
		// has a detail page; otherwise only the name appears.
		artistLayout.setClickable(page.hasDetailPage());
		if (page.hasDetailPage()) {
			personIcon.setVisibility(View.VISIBLE);
			personIconBg.setVisibility(View.VISIBLE);
			GlideImageLoader
					.forContext(context)
					.load(page.avatarUrl)
					.build()
					.circleCrop(context)
					.loadInto(personIcon);
		} else {
			personIcon.setVisibility(View.GONE);
			personIconBg.setVisibility(View.GONE);
		}
		personNameText.setText(page.name);
	}

	private void bindPlayButton(View convertView) {
		playButton = convertView.findViewById(R.id.albumCard_playButton);
		// Sized once here from the current width; updateWidth later rescales it from the card
		// width.
		CardViewUtils.resizeToCurrentWidth(playButton);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play reports cachedPosition + 1 rather than the host span that the other taps
				// use.
				listener.onSongPlay(album, cachedPosition + 1);
			}
		});
	}

	static AlbumCardViewHolder create(View convertView, CardHost cardCallback, EventCardAdapter.EventCardActionListener listener, int defaultColor, int likedColor) {
		return new AlbumCardViewHolder(convertView, cardCallback, listener, defaultColor, likedColor);
	}

	/**
	 * horizontal picks the multi-album row layout, otherwise the single album card layout. Both go
	 * through the same constructor, so both layouts must contain every id it looks up.
	 */
	static AlbumCardViewHolder createInflated(boolean horizontal, LayoutInflater inflater, ViewGroup parent, CardHost cardCallback, EventCardAdapter.EventCardActionListener listener, int defaultColor, int likedColor) {
		return new AlbumCardViewHolder(
				inflater.inflate(horizontal ? R.layout.item_mih_multiple_album : R.layout.item_mih_album_card, parent, false),
				cardCallback,
				listener,
				defaultColor,
				likedColor
		);
	}

	private void onArtistClicked() {
		if (album.getPage() == null) {
			return;
		}
		listener.onArticleClick(album, getCardPosition2());
	}

	private void onCoverClicked() {
		listener.onAlbumClick(album, getCardPosition2());
	}

	/**
	 * The order matters: the listener gets the new state, the icons and count are updated from the
	 * old isLocked, and only then is the flag flipped and the color set from the new value.
	 * Tracing an unliked card with timestamp 10: the listener receives true, likeFullIcon is
	 * shown, the count becomes 11, isLocked becomes true and the text turns likedColor.
	 */
	private void onLikeClicked() {
		PlayableCard card = album;
		listener.onLikeToggle(card, !card.isLocked, getCardPosition2());
		updateLikeIcons(card.isLocked);
		card.timestamp += card.isLocked ? -1 : +1;
		setLikeCount(card);
		card.isLocked = !card.isLocked;
		likeCountText.setTextColor(card.isLocked ? likedColor : defaultColor);
	}

	private void onOverflowClicked(View anchorView) {
		listener.onAlbumOverflowClick(anchorView, album, listener, getCardPosition2());
	}

	private void updateLikeIcons(boolean liked) {
		// liked is the state being left: true brings back likeOnIcon and false shows likeFullIcon,
		// matching what bind shows for unliked and liked cards.
		View show = liked ? likeOnIcon : likeFullIcon;
		View hide = liked ? likeFullIcon : likeOnIcon;

		// One animation is built lazily and reused. It scales about the icon's center toward 1.4
		// times, and the one-cycle CycleInterpolator returns it to normal size by the end of its
		// 400 ms.
		if (scaleAnimation == null) {
			scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setInterpolator(new CycleInterpolator(1f));
			scaleAnimation.setDuration(400);
		}
		// Cancelling first means a second tap during the 400 ms restarts the pulse on the newly
		// shown icon.
		scaleAnimation.cancel();
		show.setVisibility(View.VISIBLE);
		hide.setVisibility(View.INVISIBLE);
		show.startAnimation(scaleAnimation);
	}

	public void bind(List<DiscoverCard> items, int position) {
		AlbumCard album = (AlbumCard) items.get(position);
		// Updated before the identity check, so callbacks use the new index even when the same
		// album is bound again at a moved position.
		cachedPosition = position;
		// Compares references: the same album object skips reloading the images, text and badges.
		if (this.album == album) {
			return;
		}

		final Context context = itemView.getContext();
		this.album = album;
		// Made visible before the load and passed as the placeholder behind the cover image.
		coverBackground.setVisibility(View.VISIBLE);
		bindPersonInfo(context, album.getPage());
		GlideImageLoader
				.forContext(context)
				.loadPhotoAt(album.covers, 0)
				.build()
				.loadWithPlaceholderView(coverImage, coverBackground, 200);
		nameText.setText(album.subtitle);
		setLikeCount(album);
		// isLocked is the liked state: likeFullIcon with likedColor, otherwise likeOnIcon with
		// defaultColor.
		if (this.album.isLocked) {
			likeOnIcon.setVisibility(View.INVISIBLE);
			likeFullIcon.setVisibility(View.VISIBLE);
			likeCountText.setTextColor(likedColor);
		} else {
			likeOnIcon.setVisibility(View.VISIBLE);
			likeFullIcon.setVisibility(View.INVISIBLE);
			likeCountText.setTextColor(defaultColor);
		}

		// Hi-res wins over hi-fi. Each badge needs its quality listed by AudioQualityUtils and its
		// label present in the album's tags; with neither, the icon is GONE.
		AudioQuality highQuality = AudioQuality.TYPE_HIRES_24BIT;
		AudioQuality hifiQuality = AudioQuality.TYPE_HIFI_16BIT;
		if (AudioQualityUtils.isQualityListed(highQuality) && this.album.tags.contains(highQuality.getLabel())) {
			audioQualityIcon.setImageResource(R.drawable.ic_hires_20);
			audioQualityIcon.setVisibility(View.VISIBLE);
		} else if (AudioQualityUtils.isQualityListed(hifiQuality) && this.album.tags.contains(hifiQuality.getLabel())) {
			audioQualityIcon.setImageResource(R.drawable.ic_hifi_20);
			audioQualityIcon.setVisibility(View.VISIBLE);
		} else {
			audioQualityIcon.setVisibility(View.GONE);
		}
	}

	public void bindWithIndex(List<DiscoverCard> items, int position, int sourceIndex) {
		// Stored before bind so getCardPosition2 sees it; the value stays for later plain bind
		// calls on this holder.
		this.sourceIndex = sourceIndex;
		bind(items, position);
	}

	void updateWidth(int width) {
		// Skips the layout pass when the width has not changed.
		if (currentWidth == width) {
			return;
		}

		currentWidth = width;
		ViewGroup.LayoutParams params = itemView.getLayoutParams();
		params.width = width;
		itemView.setLayoutParams(params);

		params = coverBackground.getLayoutParams();
		params.width = 0;
		coverBackground.setLayoutParams(params);

		// The play button scales to 23 percent of the card width, for example 92 px for a 400 px
		// card.
		CardViewUtils.resize(playButton, (int) (width * 0.23f));
	}

	public void setItemVisibility(int visibility) {
		itemView.setVisibility(visibility);
	}
}
