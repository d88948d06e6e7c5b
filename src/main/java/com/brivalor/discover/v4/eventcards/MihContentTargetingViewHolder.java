/*
 * Binds a content targeting card: a label, a title, an optional artist name, and a cover whose
 * colors tint a background view. The constructor wires the card click to navigation and the play
 * button to a separate click action. Both read the card field and cachedPosition at click time.
 * bind stores the card and position, fills the text, and starts an image load whose callback picks
 * a dark color from the loaded bitmap.
 */
package com.brivalor.discover.v4.eventcards;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.ContentTargetingCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.v4.eventcards.EventCardAdapter.EventCardActionListener;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class MihContentTargetingViewHolder extends BaseCardViewHolder {
    private View colorBackground;
    private ImageView coverImage;
    private TextView labelText;
    private TextView titleText;
    private TextView artistNameText;

    /**
     * The card from the latest bind. The click listeners dereference it, so bind must run before
     * any click.
     */
    private ContentTargetingCard card;

    private MihContentTargetingViewHolder(View itemView, CardHost host, EventCardActionListener listener) {
        super(itemView, host, listener);

        colorBackground = itemView.findViewById(AppResources.Id.contentTargetCard_colorBg);
        coverImage = itemView.findViewById(AppResources.Id.contentTargetCard_coverImage);
        labelText = itemView.findViewById(AppResources.Id.contentTargetCard_labelText);
        titleText = itemView.findViewById(AppResources.Id.contentTargetCard_titleText);
        artistNameText = itemView.findViewById(AppResources.Id.contentTargetCard_artistNameText);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host for the span with the current card and cachedPosition on each
                // click, so the result follows rebinding.
                listener.onContentTargetingNavigate(getCard(MihContentTargetingViewHolder.this), host.getCardSpan(getCard(MihContentTargetingViewHolder.this), cachedPosition));
            }
        });

        setupPlayButton(itemView);
    }

    /**
     * Lets the image callback reach this holder's background view.
     */
    private View getColorBackground(MihContentTargetingViewHolder instance) {
        return instance.colorBackground;
    }

    private ContentTargetingCard getCard(MihContentTargetingViewHolder instance) {
        return instance.card;
    }

    private void setupPlayButton(View itemView) {
        View playButton = itemView.findViewById(AppResources.Id.contentTargetCard_playButton);
        CardViewUtils.resizeToCurrentWidth(playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computes the same span as the card click, but reports it through
                // onContentTargetingClick instead of onContentTargetingNavigate.
                listener.onContentTargetingClick(getCard(MihContentTargetingViewHolder.this), host.getCardSpan(MihContentTargetingViewHolder.this.getCard(MihContentTargetingViewHolder.this), cachedPosition));
            }
        });
    }

    /**
     * The adapter is passed where the constructor expects a CardHost, so EventCardAdapter must be
     * a CardHost for this to compile.
     */
    public static RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent, @NonNull EventCardAdapter eventCardAdapter, EventCardActionListener listener) {
        View view = inflater.inflate(AppResources.Layout2.item_mih_content_targeting_card, parent, false);
        return new MihContentTargetingViewHolder(view, eventCardAdapter, listener);
    }

    void bind(List<DiscoverCard> cards, int position) {
        cachedPosition = position;
        // The cast is unchecked, so the card at position must be a ContentTargetingCard.
        this.card = (ContentTargetingCard) cards.get(cachedPosition);

        labelText.setText(card.label);
        titleText.setText(card.subtitle);
        // The artist name is set only when the card has a page. Otherwise the text is cleared.
        if (card.getPage() != null)
            artistNameText.setText(card.getPage().name);
        else
            artistNameText.setText("");

        // Reads covers.get(0), so the card needs at least one cover.
        GlideImageLoader.forContext(coverImage.getContext())
                .load(card.covers.get(0).url)
                .build()
                .loadIntoCallback(coverImage, new ResourceCallbackTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // Palette generation runs synchronously on the loaded bitmap, inside the
                        // callback.
                        Palette palette = Palette.from(bitmap).generate();
                        // Uses the dark vibrant swatch color, falls back to the dark muted one,
                        // and uses Color.DKGRAY when the palette has neither.
                        getColorBackground(MihContentTargetingViewHolder.this).setBackgroundColor(palette.getDarkVibrantColor(palette.getDarkMutedColor(Color.DKGRAY)));
                    }
                });
    }
}
