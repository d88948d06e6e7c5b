/*
 * Renders a chart card with up to three cover images and up to five song lines. The constructor
 * maps each index to its view in two sparse arrays, shadows the title, and wires three clicks: the
 * whole item, the overflow button and the play button. Each click reports the card together with
 * `computeRank`, which asks the host for the card's span using the `cachedPosition` that `bind`
 * stores. So a click reflects the most recent `bind`. `bind` clears and reloads the covers, then
 * fills the song labels from the chart entries and blanks any labels left over.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.brivalor.discover.model.card.ChartCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class TrendChartViewHolder extends BaseCardViewHolder {
    private ChartCard card;
    /**
     * Keys 0 to 2 hold the first, second and third cover views. The 3 is only an initial capacity.
     */
    private SparseArrayCompat<ImageView> coverImages = new SparseArrayCompat<>(3);
    private SparseArrayCompat<TextView> songLabels;
    private TextView titleLabel;
    private TextView subTitleLabel;

    private TrendChartViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        super(itemView, host, listener);
        coverImages.put(0, (ImageView) itemView.findViewById(AppResources.Id.image_cover_first));
        coverImages.put(1, (ImageView) itemView.findViewById(AppResources.Id.image_cover_second));
        coverImages.put(2, (ImageView) itemView.findViewById(AppResources.Id.image_cover_third));
        // Keys 0 to 4 hold the song labels in chart order, from the top song to the fifth.
        songLabels = new SparseArrayCompat<>(5);
        songLabels.put(0, (TextView) itemView.findViewById(AppResources.Id.label_top_song));
        songLabels.put(1, (TextView) itemView.findViewById(AppResources.Id.label_second_song));
        songLabels.put(2, (TextView) itemView.findViewById(AppResources.Id.label_third_song));
        songLabels.put(3, (TextView) itemView.findViewById(AppResources.Id.label_fourth_song));
        songLabels.put(4, (TextView) itemView.findViewById(AppResources.Id.label_fifth_song));
        int shadowColor = ContextCompat.getColor(itemView.getContext(), ResourceIds.ColorRes.brivalor_gray95);
        titleLabel = (TextView) itemView.findViewById(AppResources.Id.label_title);
        subTitleLabel = (TextView) itemView.findViewById(AppResources.Id.label_sub_title);
        // Shadow with blur radius 4 and x and y offsets of 4, drawn in the gray colour read above.
        titleLabel.setShadowLayer(4, 4, 4, shadowColor);
        bindPlayButton(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is the host's span value for this card and position, not a
                // value stored on the card.
                TrendChartViewHolder.this.listener.onPlaylistClick(card, computeRank());
            }
        });
        itemView.findViewById(AppResources.Id.button_overflow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrendChartViewHolder.this.listener.onAlbumOverflowClick(view, card, TrendChartViewHolder.this.listener, computeRank());
            }
        });
    }

    static TrendChartViewHolder create(LayoutInflater layoutInflater, ViewGroup parent, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        return new TrendChartViewHolder(layoutInflater.inflate(AppResources.Layout2.item_mih_trend_chart, parent, false), host, listener);
    }

    void bind(List<DiscoverCard> cards, int position) {
        cachedPosition = position;
        card = (ChartCard) cards.get(position);
        titleLabel.setText(card.subtitle);
        subTitleLabel.setText(card.chartSubtitle);
        int coverSize = card.covers.size();
        // Every cover view is cleared. With fewer than three covers, the remaining cover views
        // stay empty.
        for (int index = 0; index < coverImages.size(); index++) {
            // Keys were put as 0, 1 and 2 with no gaps, so the loop index matches the key.
            ImageView coverView = coverImages.get(index);
            // The holder is reused, so clearing the view first stops the previous card's cover
            // from showing while the new image loads.
            coverView.setImageBitmap(null);
            if (index < coverSize) {
                // Cover `index` loads from the card's cover at the same index, so the covers keep
                // their list order.
                GlideImageLoader.forContext(itemView.getContext()).load(card.covers.get(index).url).build().loadInto(coverView);
            }
        }
        // Example: seven entries fill all five labels, while three entries fill labels 0 to 2 and
        // clear 3 and 4.
        int chartSize = Math.min(songLabels.size(), card.chartEntries.size());
        for (int index = 0; index < songLabels.size(); index++) {
            if (index < chartSize) {
                setLabelText(index, songLabels, card.chartEntries);
            } else {
                songLabels.get(index).setText("");
            }
        }
        // Accessibility services read out the chart's subtitle for the whole item.
        itemView.setContentDescription(card.subtitle);
    }

    /**
     * Sets label `index` from entry `index`. The caller must keep `index` below the entry count,
     * as `bind` does through `chartSize`.
     */
    private void setLabelText(int index, SparseArrayCompat<TextView> labels, List<String> entries) {
        if (index < labels.size()) {
            labels.get(index).setText(entries.get(index));
        }
    }

    /**
     * Depends on `cachedPosition`, so the value is only meaningful after `bind` has run.
     */
    private int computeRank() {
        return host.getCardSpan(card, cachedPosition);
    }

    private void bindPlayButton(View itemView) {
        View buttonPlay = itemView.findViewById(AppResources.Id.button_play_music);
        // The play button is resized before its listener is attached, once per holder.
        CardViewUtils.resizeToCurrentWidth(buttonPlay);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSongPlay(card, computeRank());
            }
        });
    }
}
