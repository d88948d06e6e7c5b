/*
 * Binds a video card: title, hashtag, channel name and a background image. `bind` stores the
 * position and the card first, so the click handlers, which report the card with
 * `host.getCardSpan` for that position, always use the latest bind. When alignment is requested
 * and `applyLastRowSpacing` returns true, `bind` stops before touching any view. The hashtag label
 * is shown and made clickable only when the card has both a label and a cover URL.
 */
package com.brivalor.discover.v4.eventcards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.VideoCard;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.image.GlideImageLoader;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class VideoCardViewHolder extends BaseCardViewHolder {
    private VideoCard videoCard;
    private ImageView coverBackground;
    private TextView titleLabel;
    private TextView hashTagLabel;
    private TextView channelLabel;

    private VideoCardViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        super(itemView, host, listener);
        titleLabel = (TextView) itemView.findViewById(AppResources.Id.label_title);
        hashTagLabel = (TextView) itemView.findViewById(AppResources.Id.label_hash_tag);
        coverBackground = (ImageView) itemView.findViewById(AppResources.Id.image_cover_background);
        channelLabel = (TextView) itemView.findViewById(AppResources.Id.label_channel_title);
        bindPlayButton(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCardViewHolder.this.listener.onVideoClick(videoCard, host.getCardSpan(videoCard, cachedPosition));
            }
        });
    }

    /**
     * The `EventCardAdapter` argument is passed on as the `CardHost`, and the action listener
     * argument as the listener.
     */
    public static RecyclerView.ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent, EventCardAdapter listener, EventCardAdapter.EventCardActionListener adapter) {
        return new VideoCardViewHolder(layoutInflater.inflate(AppResources.Layout2.item_mih_video_card, parent, false), listener, adapter);
    }

    void bind(List<DiscoverCard> cards, int position, boolean shouldBeAligned) {
        cachedPosition = position;
        videoCard = (VideoCard) cards.get(position);

        // `shouldBeAligned` must be true for `applyLastRowSpacing` to be called at all. When that
        // call returns true, the text, image and hashtag are left as they were.
        if (shouldBeAligned && applyLastRowSpacing(cards, position, videoCard.position, videoCard.style, videoCard.rank)) {
            return;
        }

        titleLabel.setText(videoCard.subtitle);
        // This plain text is replaced in `bindHashTag` by the formatted tag whenever the label is
        // visible.
        hashTagLabel.setText(videoCard.label);
        channelLabel.setText(videoCard.description2);
        // The background image URL comes from `getTitle4()`, not from `coverUrl`. `coverUrl` is
        // only checked as a condition in `bindHashTag`.
        GlideImageLoader.forContext(coverBackground.getContext()).load(videoCard.getTitle4()).build().loadInto(coverBackground);
        bindHashTag(videoCard);
    }

    private void bindPlayButton(View itemView) {
        // Only the size is adjusted here. This holder attaches no click listener to the play
        // button.
        CardViewUtils.resizeToCurrentWidth(itemView.findViewById(AppResources.Id.button_play_music));
    }

    private int computePosition() {
        return host.getCardSpan(videoCard, cachedPosition);
    }

    private void bindHashTag(final VideoCard videoCard) {
        final String label = videoCard.label;
        // `TextUtils.isEmpty` treats null as empty, so a missing label or missing cover URL hides
        // the tag without throwing.
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(videoCard.coverUrl)) {
            hashTagLabel.setVisibility(View.GONE);
            return;
        }
        hashTagLabel.setVisibility(View.VISIBLE);
        // The label fills the format argument of the hashtag string resource.
        hashTagLabel.setText(itemView.getContext().getString(AppResources.StringIds.mih_hash_tag, label));
        // Each visible bind replaces the previous listener, so a click uses the card captured by
        // the latest bind.
        hashTagLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text sent is the formatted string on screen, not the raw `label` value.
                listener.onTagClick(hashTagLabel.getText().toString(), videoCard, computePosition());
            }
        });
    }
}
