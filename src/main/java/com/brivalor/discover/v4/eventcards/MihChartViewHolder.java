/*
 * Shows a chart playlist card: a shadowed title, a date, up to three cover images and up to five
 * song lines. The constructor looks up the views once and installs the card, overflow and play
 * listeners. Those listeners read the chart field and compute the span only when clicked, so they
 * always report the latest bind. bind must run before any click, because it sets chart and
 * cachedPosition, which the listeners and getCardSpan read.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.brivalor.discover.model.card.ChartPlaylistCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.v4.eventcards.EventCardAdapter.EventCardActionListener;
import com.brivalor.discover.viewcontroller.CardViewUtils;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PhotoUrl;
import com.tortenia.brivalor.android.AppResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MihChartViewHolder extends BaseCardViewHolder {

    /**
     * Holds the labels for the first five chart entries, keyed 0 to 4.
     */
    private SparseArrayCompat<TextView> songLabels;
    /**
     * Holds the cover slots, keyed 0 to 2, so bind loads at most three covers.
     */
    private SparseArrayCompat<ImageView> coverImages;
    private TextView titleText;
    private TextView dateText;

    /**
     * The card from the latest bind; it is null until bind runs.
     */
    private ChartPlaylistCard chart;
    /**
     * Formats chart.durationMillis as a calendar date, using the device's default locale and time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    private MihChartViewHolder(@NonNull View itemView, CardHost host, final EventCardActionListener listener) {
        super(itemView, host, listener);
        coverImages = new SparseArrayCompat<>(3);
        coverImages.put(0, (ImageView) itemView.findViewById(AppResources.Id.image_cover_first));
        coverImages.put(1, (ImageView) itemView.findViewById(AppResources.Id.image_cover_second));
        coverImages.put(2, (ImageView) itemView.findViewById(AppResources.Id.image_cover_third));

        songLabels = new SparseArrayCompat<>(5);
        songLabels.put(0, (TextView) itemView.findViewById(AppResources.Id.label_top_song));
        songLabels.put(1, (TextView) itemView.findViewById(AppResources.Id.label_second_song));
        songLabels.put(2, (TextView) itemView.findViewById(AppResources.Id.label_third_song));
        songLabels.put(3, (TextView) itemView.findViewById(AppResources.Id.label_fourth_song));
        songLabels.put(4, (TextView) itemView.findViewById(AppResources.Id.label_fifth_song));
        int songLabelShadowColor = ContextCompat.getColor(itemView.getContext(), ResourceIds.ColorRes.brivalor_gray95);

        titleText = itemView.findViewById(AppResources.Id.label_title);
        dateText = itemView.findViewById(AppResources.Id.label_date);
        // Radius 4 and offset (4, 4) with the brivalor_gray95 color. Despite the variable's name, it
        // applies to the title.
        titleText.setShadowLayer(4f, 4f, 4f, songLabelShadowColor);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the chart and span at click time rather than capturing them in the
                // constructor. That lets one listener serve every card this holder is rebound to.
                listener.onPlaylistClick(MihChartViewHolder.this.getChart(MihChartViewHolder.this), MihChartViewHolder.this.getCardSpan(MihChartViewHolder.this));
            }
        });

        itemView.findViewById(AppResources.Id.button_overflow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumOverflowClick(v, MihChartViewHolder.this.getChart(MihChartViewHolder.this), listener, MihChartViewHolder.this.getCardSpan(MihChartViewHolder.this));
            }
        });

        bindPlayButton(itemView);
    }

    /**
     * Sets a label only when one exists at that position. bind already caps its loop at the
     * smaller of the label and entry counts, so entries.get is reached only for indexes below both
     * sizes.
     */
    private void bindSong(int position, SparseArrayCompat<TextView> songLabels, List<String> entries) {
        if (position < songLabels.size()) {
            songLabels.get(position).setText(entries.get(position));
        }
    }

    private int getCardSpan(MihChartViewHolder instance) {
        return instance.getCardSpan();
    }

    private ChartPlaylistCard getChart(MihChartViewHolder instance) {
        return instance.chart;
    }

    /**
     * Asks the host to turn the chart and the cached adapter position into the value that every
     * listener call passes along.
     */
    private int getCardSpan() {
        return host.getCardSpan(chart, cachedPosition);
    }

    private void bindPlayButton(View itemView) {
        View playButton = itemView.findViewById(AppResources.Id.button_play_music);
        CardViewUtils.resizeToCurrentWidth(playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongPlay(MihChartViewHolder.this.getChart(MihChartViewHolder.this), MihChartViewHolder.this.getCardSpan(MihChartViewHolder.this));
            }
        });
    }

    /**
     * Inflates without attaching to the parent, leaving RecyclerView to add the item view.
     */
    static MihChartViewHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, CardHost host, EventCardActionListener listener) {
        View itemView = layoutInflater.inflate(AppResources.Layout2.item_mih_chart_v3, viewGroup, false);
        return new MihChartViewHolder(itemView, host, listener);
    }

    void bind(List<DiscoverCard> cards, int position) {
        cachedPosition = position;
        // The cast is unchecked, so the card at position must be a ChartPlaylistCard.
        chart = (ChartPlaylistCard) cards.get(position);

        titleText.setText(chart.subtitle);
        // durationMillis is read as milliseconds since the epoch. For example, 86,400,000 prints
        // as 1970-01-02 when the default time zone is UTC.
        dateText.setText(dateFormat.format(new Date(chart.durationMillis)));

        for (int index = 0, size = chart.covers.size(); index < size; index++) {
            // Stops after the third cover, so any further cover URLs are ignored.
            if (index >= coverImages.size()) {
                break;
            }
            ImageView coverImageView = coverImages.get(index);
            // Clears the old bitmap first, so a recycled view does not show the previous chart's
            // cover while the new one loads. Slots beyond the chart's cover count are cleared below.
            coverImageView.setImageBitmap(null);
            PhotoUrl photoUrl = chart.covers.get(index);
            GlideImageLoader.forContext(itemView.getContext())
                    .load(photoUrl.url)
                    .build()
                    .loadInto(coverImageView);
        }
        // The loop starts at the chart's cover count. With one cover, slots 1 and 2 are cleared;
        // with three or more covers, the loop does not run.
        for (int index = chart.covers.size(); index < coverImages.size(); index++) {
            coverImages.get(index).setImageBitmap(null);
        }

        // Example: 3 entries fill the first three labels, and the last two labels are cleared.
        int songSize = Math.min(songLabels.size(), chart.chartEntries.size());
        for (int index = 0; index < songSize; index++) {
            bindSong(index, songLabels, chart.chartEntries);
        }
        for (int index = songSize; index < songLabels.size(); index++) {
            songLabels.get(index).setText(null);
        }

        // The subtitle also serves as the accessibility description of the whole card.
        itemView.setContentDescription(chart.subtitle);
    }
}
