/*
 * Binds a playable music card into a view with up to three covers, a blurred backdrop, a title, an
 * optional hashtag, an artist row, a like control and an overflow menu. create picks one of two
 * layouts. The constructor fixes the cover width, looks up every view and installs all listeners
 * once; they read the card field and the span at click time. bind stores the card and position,
 * may stop early after applyLastRowSpacing, and otherwise runs bindCard, whose helpers each redraw
 * one area. bindAt also records a second position, which getCardSpan uses for cards with a parent.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.discover.v4.eventcards.EventCardAdapter.EventCardActionListener;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class MihMusicCardViewHolder extends BaseCardViewHolder {

    private PlayableCard card;
    private TextView titleText;
    private ImageView mainCover;
    private ImageView coverBackground;
    private ImageView artistIcon;
    private ImageView artistIconBg;
    private TextView artistNameText;
    private View likeLayout;
    private ImageView likeOnIcon;
    private ImageView likeFullIcon;
    private TextView likeCountText;
    private View artistLayout;
    private View overflowButton;
    private SparseArrayCompat<ImageView> coverImages;
    private TextView videoIconText;
    private View videoMask;

    private View hashTagAnchorView;
    private View hashTagLayout;
    private TextView hashTagText;

    /**
     * Built on the first like click and reused afterward. cancel runs before each start, so
     * repeated taps restart the animation.
     */
    private ScaleAnimation likeAnimation;

    private int coverWidth;
    private int likedColor;
    private int unlikedColor;
    /**
     * The title's right padding, applied only when the card has neither a label nor an artist row.
     */
    private int horizontalPadding;
    /**
     * The base string that gets the position appended to name the main cover's shared transition.
     */
    private String transitionName;
    /**
     * The number of cover slots, set to 3 by findCoverViews. bindCovers uses it as the load limit.
     */
    private int coverCount;
    // Whether the bound card has a parent card.
    private boolean expanded = false;
    /**
     * The span given to bindAt, -1 until then. getCardSpan reports it for cards that have a
     * parent.
     */
    private int cardPosition;


    private MihMusicCardViewHolder(@NonNull View itemView, int coverWidth, int likedColor, int unlikedColor, int horizontalPadding, CardHost host, final EventCardActionListener listener) {
        super(itemView, host, listener);
        this.coverWidth = coverWidth;
        this.likedColor = likedColor;
        this.unlikedColor = unlikedColor;
        this.horizontalPadding = horizontalPadding;
        cardPosition = -1;
        titleText = itemView.findViewById(AppResources.Id.label_title);
        // onCardClick reads the card field at click time, so this one lambda serves every later
        // bind.
        itemView.setOnClickListener(v -> onCardClick(listener, v));

        View coverLayout = itemView.findViewById(AppResources.Id.layout_cover);
        videoIconText = coverLayout.findViewById(AppResources.Id.label_video_icon);
        videoMask = coverLayout.findViewById(AppResources.Id.view_video_mask);

        coverBackground = itemView.findViewById(AppResources.Id.image_cover_background);
        transitionName = itemView.getContext().getString(AppResources.StringIds.transition_item_view);

        setCoverWidth(itemView);

        // findCoverViews looks up layout_cover again inside coverLayout. Because findViewById also
        // matches a view's own id, that lookup returns this same layout.
        findCoverViews(coverLayout);
        bindPlayButton(coverLayout);

        findArtistViews(itemView);
        bindOverflowListener(itemView);
        findLikeViews(itemView);
        findHashTagViews(itemView);
    }

    /**
     * The constructor reads both layouts through the same ids, so each layout must contain every
     * view looked up there.
     */
    static MihMusicCardViewHolder create(boolean isMultiplePlaylist, @NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int coverWidth, int likedColor, int unlikedColor, int horizontalPadding, CardHost host, final EventCardActionListener listener) {
        View itemView = layoutInflater.inflate(isMultiplePlaylist ? AppResources.Layout2.item_mih_multiple_playlist : AppResources.Layout2.item_mih_basic_v3, viewGroup, false);
        return new MihMusicCardViewHolder(itemView, coverWidth, likedColor, unlikedColor, horizontalPadding, host, listener);
    }

    /**
     * currentIsLiked is the state before the toggle. When liked, the outline icon appears and
     * pulses while the full icon hides; when not liked, the reverse happens.
     */
    private void startLikeAnimation(boolean currentIsLiked) {
        View animationView = currentIsLiked ? likeOnIcon : likeFullIcon;
        View hideView = currentIsLiked ? likeFullIcon : likeOnIcon;
        if (likeAnimation == null) {
            // Scales around the view's center. With CycleInterpolator(1), the scale follows 1 +
            // 0.4·sin(2πt) over 400 ms: it grows to 1.4, passes back through 1, shrinks toward 0.6
            // and ends at 1.
            likeAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            likeAnimation.setInterpolator(new CycleInterpolator(1));
            likeAnimation.setDuration(400);
        }
        likeAnimation.cancel();
        animationView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.INVISIBLE);
        animationView.startAnimation(likeAnimation);
    }

    private void bindCovers(Context context, PlayableCard card) {
        // Appending the adapter position gives each bound item a distinct transition name; for
        // example, position 4 adds "4" to the base string.
        ViewCompat.setTransitionName(mainCover, transitionName + (cachedPosition));

        // At most coverCount (3) covers are loaded and extra URLs are ignored. Image views past
        // the card's cover count are cleared after the loop.
        for (int index = 0, size = card.covers.size(); index < size; index++) {
            if (index >= coverCount) {
                break;
            }

            ImageView coverView = coverImages.get(index);
            PhotoUrl photoUrl = card.covers.get(index);
            GlideImageLoader.forContext(context)
                    .load(photoUrl.url)
                    .build()
                    .loadInto(coverView);

            // Only the first cover feeds the low-resolution blurred backdrop.
            if (index == 0) {
                GlideImageLoader.forContext(context)
                        .load(card.covers.get(index).url)
                        .build()
                        .lowResBlur(context)
                        .loadInto(coverBackground);
            }
        }
        // Example: with 2 covers, only slot 2 is cleared. With 5 covers, the start is min(5, 3) =
        // 3, so nothing is cleared.
        for (int index = Math.min(card.covers.size(), coverCount); index < coverCount; index++) {
            coverImages.get(index).setImageDrawable(null);
        }
        if (card.covers.isEmpty()) {
            coverBackground.setImageDrawable(null);
        }
    }

    /**
     * Three cases are checked in order. A non-empty photoUrl is shown as plain, disabled text.
     * Otherwise, a label plus an image URL gives a clickable formatted tag. Otherwise, the tag row
     * and its anchor are hidden.
     */
    private void bindHashTag(PlayableCard card) {
        if (!TextUtils.isEmpty(card.photoUrl)) {
            hashTagLayout.setVisibility(View.VISIBLE);
            hashTagAnchorView.setVisibility(View.VISIBLE);
            hashTagText.setText(card.photoUrl);
            // Clearing the listener and disabling the row matter because a recycled view may still
            // hold the listener the second branch set for an earlier card.
            hashTagLayout.setOnClickListener(null);
            hashTagLayout.setEnabled(false);

        } else if (!TextUtils.isEmpty(card.label) && !TextUtils.isEmpty(card.getImageUrl())) {
            hashTagLayout.setVisibility(View.VISIBLE);
            hashTagAnchorView.setVisibility(View.VISIBLE);

            String hashTagString = itemView.getContext().getString(AppResources.StringIds.mih_hash_tag, card.label);
            hashTagText.setText(hashTagString);

            hashTagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the text currently shown, the card at click time and its span.
                    listener.onTagClick(getHashTagText(MihMusicCardViewHolder.this).getText().toString(), getCard(MihMusicCardViewHolder.this), getCardPosition(MihMusicCardViewHolder.this));
                }
            });
            hashTagLayout.setEnabled(true);
        } else {
            hashTagLayout.setVisibility(View.GONE);
            hashTagAnchorView.setVisibility(View.GONE);
        }
    }

    /**
     * When isVisible is false, the whole like row is hidden and its other fields are left as they
     * were.
     */
    private void bindLike(PlayableCard card) {
        likeLayout.setVisibility(card.isVisible ? View.VISIBLE : View.GONE);
        if (!card.isVisible) {
            return;
        }

        likeCountText.setVisibility(card.isExplicit ? View.VISIBLE : View.GONE);
        // bind blanks the count text only for exactly zero, while the like click blanks any count
        // at or below zero.
        likeCountText.setText(card.timestamp == 0 ? "" : UiHelper.formatLongCount(card.timestamp));
        // isLocked selects the full icon and likedColor; otherwise the outline icon and
        // unlikedColor are used. The like click writes the same pairing.
        if (card.isLocked) {
            likeOnIcon.setVisibility(View.INVISIBLE);
            likeFullIcon.setVisibility(View.VISIBLE);
            likeCountText.setTextColor(likedColor);
        } else {
            likeOnIcon.setVisibility(View.VISIBLE);
            likeFullIcon.setVisibility(View.INVISIBLE);
            likeCountText.setTextColor(unlikedColor);
        }
    }

    private void bindCard(PlayableCard card) {
        Context context = itemView.getContext();

        bindCovers(context, card);
        bindVideoIcon(card);
        bindTitle(card);
        bindHashTag(card);
        bindArtistInfo(context, card.personPage);
        bindLike(card);
        bindOverflow(card);
    }

    /**
     * The artist row wins when personPage is set. Without it, a non-empty label centers the button
     * on the hashtag row, and with neither, on the title.
     */
    private void bindOverflow(PlayableCard card) {
        @IdRes int align;
        if (card.personPage != null) {
            align = artistLayout.getId();
        } else if (!TextUtils.isEmpty(card.label)) {
            align = hashTagLayout.getId();
        } else {
            align = titleText.getId();
        }
        ConstraintLayout.LayoutParams prm = (ConstraintLayout.LayoutParams) overflowButton.getLayoutParams();
        // Constraining both top and bottom to the same view centers the button vertically on that
        // view within the ConstraintLayout.
        prm.topToTop = align;
        prm.bottomToBottom = align;
        overflowButton.setLayoutParams(prm);
    }

    private void bindArtistInfo(Context context, ProfileInfo profileInfo) {
        if (profileInfo != null) {
            artistLayout.setVisibility(View.VISIBLE);
            artistNameText.setText(profileInfo.name);
            // Only a profile with a detail page makes the row clickable, and only then are the
            // avatar and its circle background shown.
            artistLayout.setClickable(profileInfo.hasDetailPage());

            if (profileInfo.hasDetailPage()) {
                artistIcon.setVisibility(View.VISIBLE);
                artistIconBg.setVisibility(View.VISIBLE);
                artistIconBg.setImageResource(profileInfo.isArtist() ? ResourceIds.Drawables.bg_default_artist_circle_small : AppResources.Drawable2.ic_profile_default_avatar_circle);

                GlideImageLoader.forContext(context)
                        .load(profileInfo.avatarUrl)
                        .build()
                        .circleCrop(context)
                        .loadInto(artistIcon);
            } else {
                artistIcon.setVisibility(View.GONE);
                artistIconBg.setVisibility(View.GONE);

            }
        } else {
            artistLayout.setVisibility(View.GONE);
        }
    }

    private void bindTitle(PlayableCard card) {
        titleText.setText(card.subtitle);
        // The right padding is added only when label is empty and personPage is null. That is the
        // same case in which bindOverflow anchors the overflow button to the title.
        if (TextUtils.isEmpty(card.label)) {
            if (card.personPage != null) {
                titleText.setPadding(0, 0, 0, 0);
            } else {
                titleText.setPadding(0, 0, horizontalPadding, 0);
            }
        } else {
            titleText.setPadding(0, 0, 0, 0);
        }
    }

    private void bindVideoIcon(PlayableCard card) {
        // isPremium shows shareText over a mask on the cover; otherwise both are hidden.
        if (card.isPremium) {
            videoIconText.setText(card.shareText);
            videoIconText.setVisibility(View.VISIBLE);
            videoMask.setVisibility(View.VISIBLE);
        } else {
            videoIconText.setVisibility(View.GONE);
            videoMask.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the span from getCardSpan, which every listener passes as its position argument.
     */
    private int getCardPosition(MihMusicCardViewHolder instance) {
        return instance.getCardSpan();
    }

    // A card with a parent card reports the parent together with the position given to bindAt.
    private int getCardSpan() {
        // Example: after bindAt(cards, 2, 7) on a card with a parent, the host gets (parentCard,
        // 7); without a parent, it gets (card, 2). When bind is called directly, cardPosition
        // keeps the value from the last bindAt, or -1.
        DiscoverCard presentCard = card.parentCard == null ? card : card.parentCard;
        int position = card.parentCard != null ? cardPosition : cachedPosition;
        return host.getCardSpan(presentCard, position);
    }

    private void findArtistViews(View view) {
        artistLayout = view.findViewById(AppResources.Id.layout_artist);

        artistIcon = artistLayout.findViewById(AppResources.Id.mihPersonLayout_personIcon);
        artistIconBg = artistLayout.findViewById(AppResources.Id.mihPersonLayout_personIconBg);
        artistNameText = artistLayout.findViewById(AppResources.Id.mihPersonLayout_personNameText);

        artistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards only when the card has a page. The row's clickability is set
                // separately, from hasDetailPage, in bindArtistInfo.
                if (null != getCard(MihMusicCardViewHolder.this).getPage()) {
                    listener.onArticleClick(getCard(MihMusicCardViewHolder.this), getCardPosition(MihMusicCardViewHolder.this));
                }
            }
        });
    }

    private void setCoverWidth(View itemView) {
        View coverLayout = itemView.findViewById(AppResources.Id.layout_cover);
        ViewGroup.LayoutParams params = coverLayout.getLayoutParams();
        params.width = coverWidth;
        coverLayout.setLayoutParams(params);
    }

    private void findCoverViews(View itemView) {
        ViewGroup coverLayout = itemView.findViewById(AppResources.Id.layout_cover);
        View layoutMainCover = coverLayout.findViewById(AppResources.Id.layout_main_cover);
        mainCover = layoutMainCover.findViewById(AppResources.Id.image_main);

        ImageView coverSecond = coverLayout.findViewById(AppResources.Id.image_cover_second);
        ImageView coverThird = coverLayout.findViewById(AppResources.Id.image_cover_third);

        coverImages = new SparseArrayCompat<>(3);
        coverImages.put(0, mainCover);
        coverImages.put(1, coverSecond);
        coverImages.put(2, coverThird);
        coverCount = coverImages.size();
    }

    private void findHashTagViews(View view) {
        hashTagLayout = view.findViewById(AppResources.Id.musicCard_hashTagLayout);
        hashTagText = view.findViewById(AppResources.Id.musicCard_hashTagText);
        hashTagAnchorView = view.findViewById(AppResources.Id.musicCard_hashTagAnchorView);
    }

    private void findLikeViews(View view) {
        likeLayout = view.findViewById(AppResources.Id.musicCard_likeButtonLayout);
        likeOnIcon = view.findViewById(AppResources.Id.image_like_on);
        likeFullIcon = view.findViewById(AppResources.Id.image_like_full_icon);
        likeCountText = view.findViewById(AppResources.Id.label_like_count_text);

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. The listener gets the new state, the animation gets the old
                // one, and isLocked flips only after the count has been adjusted from the old
                // state.
                PlayableCard card = MihMusicCardViewHolder.this.getCard(MihMusicCardViewHolder.this);
                listener.onLikeToggle(card, !card.isLocked, getCardPosition(MihMusicCardViewHolder.this));
                startLikeAnimation(card.isLocked);
                // Example: with count 5 and not liked, the listener gets true, the full icon
                // pulses, the count becomes 6, and the card is marked liked with likedColor.
                // Toggling again returns the count to 5 with unlikedColor.
                card.timestamp += card.isLocked ? -1 : 1;
                getLikeCountText(MihMusicCardViewHolder.this).setText(card.timestamp <= 0 ? "" : UiHelper.formatLongCount(card.timestamp));
                card.isLocked = !card.isLocked;
                getLikeCountText(MihMusicCardViewHolder.this).setTextColor(card.isLocked ? getLikedColor(MihMusicCardViewHolder.this): getUnlikedColor(MihMusicCardViewHolder.this));
            }
        });
    }

    private void bindOverflowListener(View view) {
        overflowButton = view.findViewById(AppResources.Id.button_overflow);
        overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumOverflowClick(v, MihMusicCardViewHolder.this.getCard(MihMusicCardViewHolder.this), listener, getCardPosition(MihMusicCardViewHolder.this));
            }
        });
    }

    private void bindPlayButton(View view) {
        View playButton = view.findViewById(AppResources.Id.button_play_music);
        CardViewUtils.resizeToCurrentWidth(playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongPlay(MihMusicCardViewHolder.this.getCard(MihMusicCardViewHolder.this), getCardPosition(MihMusicCardViewHolder.this));
            }
        });
    }

    private void onCardClick(EventCardActionListener listener, View v) {
        listener.onPlaylistClick(card, getCardSpan());
    }

    void bind(List<DiscoverCard> cards, int position, boolean honorNoGapOverride) {
        cachedPosition = position;
        card = (PlayableCard) cards.get(position);
        // When the override is honored and applyLastRowSpacing returns true, binding stops here.
        // card and cachedPosition are already updated, but no view content is redrawn.
        if (honorNoGapOverride && applyLastRowSpacing(cards, position, card.position, card.style, card.rank)) {
            return;
        }
        expanded = card.parentCard != null;
        bindCard(card);
        // Tags the item view with the card's content type, for any code that later reads the tag.
        itemView.setTag(card.getContentType());
    }

    /**
     * Records span for getCardSpan, then binds without the no-gap override, so this path always
     * reaches bindCard.
     */
    void bindAt(@NonNull List<DiscoverCard> cards, int position, int span) {
        cardPosition = span;
        bind(cards, position, false);
    }

    private int getUnlikedColor(MihMusicCardViewHolder instance) {
        return instance.unlikedColor;
    }

    private int getLikedColor(MihMusicCardViewHolder instance) {
        return instance.likedColor;
    }

    /**
     * Returns the card from the latest bind. Every listener reads it through here, so bind must
     * have run before any click.
     */
    private PlayableCard getCard(MihMusicCardViewHolder instance) {
        return instance.card;
    }

    private TextView getHashTagText(MihMusicCardViewHolder instance) {
        return instance.hashTagText;
    }

    private TextView getLikeCountText(MihMusicCardViewHolder instance) {
        return instance.likeCountText;
    }

}
