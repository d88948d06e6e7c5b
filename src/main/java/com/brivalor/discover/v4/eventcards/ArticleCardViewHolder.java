/*
 * Binds one article card (cover image, subtitle and a formatted duration) and reports taps to the
 * listener. bind stores a fallback index and then delegates to bindCard. bindCard may hide the
 * whole item when the last-row spacing check says so. A tap goes through onCardClick, which asks
 * the host for a span position. The host is given the parent card and fallbackIndex when the card
 * is nested, or the card itself and its cached position when it is not.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.discover.model.card.ArticleCard2;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.util.RelativeDateFormatter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class ArticleCardViewHolder extends BaseCardViewHolder {

    private ArticleCard2 card;

    /**
     * Only bind sets this field, so a caller that uses bindCard directly leaves whatever value an
     * earlier bind stored.
     */
    private int fallbackIndex;

    private TextView titleLabel;
    private TextView subtitleLabel;
    private ImageView coverImage;
    private RelativeDateFormatter dateFormatter;

    private ArticleCardViewHolder( final View itemView, final CardHost host, final EventCardAdapter.EventCardActionListener listener, final RelativeDateFormatter relativeDateFormatter) {
        super(itemView, host, listener);
        setVerticalMargin(0);
        this.dateFormatter = relativeDateFormatter;

        titleLabel = (TextView) itemView.findViewById(AppResources.Id.label_title);
        subtitleLabel = (TextView) itemView.findViewById(AppResources.Id.label_sub_title);
        coverImage = (ImageView) itemView.findViewById(AppResources.Id.view_cover);

        // Reads the card field at tap time, so the tap reports whichever card was bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleCardViewHolder.this.onCardClick();
            }
        });
    }

    // Uses the parent card with the fallback index when this card is nested in another card.
    private int getCardSpanPosition() {
        // Nested card: host.getCardSpan(parentCard, fallbackIndex). Top-level card:
        // host.getCardSpan(card, cachedPosition).
        DiscoverCard card = this.card.parentCard != null ? this.card.parentCard : this.card;
        return host.getCardSpan(card, this.card.parentCard == null ? cachedPosition : fallbackIndex);
    }

    static ArticleCardViewHolder create(LayoutInflater inflater, ViewGroup parent, final CardHost host, final EventCardAdapter.EventCardActionListener listener, final RelativeDateFormatter relativeDateFormatter) {
        final View rootView = inflater.inflate(AppResources.Layout2.item_mih_article_card, parent, false);
        return new ArticleCardViewHolder(rootView, host, listener, relativeDateFormatter);
    }


    void bind(List<DiscoverCard> cards, int position, int fallbackIndex, boolean checkLastRow) {
        this.fallbackIndex = fallbackIndex;
        bindCard(cards, position, checkLastRow);
    }

    void bindCard(List<DiscoverCard> cards, int position, boolean checkLastRow) {
        this.cachedPosition = position;
        card = (ArticleCard2) cards.get(position);

        // When the spacing check returns true, the item is hidden and the method returns before
        // any image load or text binding.
        if (checkLastRow && applyLastRowSpacing(cards, position, card.position, card.style, card.rank)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled holder may still be GONE from an earlier bind that took the
        // return above.
        itemView.setVisibility(View.VISIBLE);

        Context context = itemView.getContext();
        // Rectangular covers fill the view and are cropped; other covers are scaled to fit whole.
        coverImage.setScaleType(card.isRectangleCover() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Takes the first cover, so covers must be non-empty; get(0) throws on an empty list.
        GlideImageLoader.forContext(context)
                .load(card.covers.get(0).url)
                .build()
                .asBitmap(context)
                .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_rectangle)
                .loadInto(coverImage);

        titleLabel.setText(card.subtitle);
        // The formatter is given the card's duration in milliseconds.
        subtitleLabel.setText(dateFormatter.format(card.getDurationMillis()));
    }

    void onCardClick() {
        listener.onMediaClick(card, getCardSpanPosition());
    }

}
