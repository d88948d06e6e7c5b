/*
 * Binds an online playlist card into a view with eight cover slots, a title, a blurred background,
 * and play, refresh and whole-card click targets. create inflates the layout, and the private
 * constructor looks up every view once. bind fills the views from the card at the given position.
 * It also installs fresh click lambdas that capture that card and position. Each lambda forwards
 * to the shared action listener with the captured values.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class MihCategoryPlaylistViewHolder extends BaseCardViewHolder {
    private TextView titleText;
    private View playButton;
    private View refreshButton;
    /**
     * Maps a slot index to its cover view, with keys 0 through 7 in the order of the numbered
     * cover views. bind walks it by index, so the loop runs once per slot put here.
     */
    private SparseArrayCompat<ImageView> coverImages;
    private ImageView backgroundImage;
    private ImageView defaultCover;

    private MihCategoryPlaylistViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        super(itemView, host, listener);

        titleText = itemView.findViewById(AppResources.Id.label_title);
        playButton = itemView.findViewById(AppResources.Id.button_play);
        refreshButton = itemView.findViewById(AppResources.Id.button_refresh);

        backgroundImage = itemView.findViewById(AppResources.Id.view_background);
        defaultCover = itemView.findViewById(AppResources.Id.view_default_cover);

        coverImages = new SparseArrayCompat<>(8);
        coverImages.put(0, (ImageView) itemView.findViewById(AppResources.Id.view_cover_first));
        coverImages.put(1, (ImageView) itemView.findViewById(AppResources.Id.view_cover_second));
        coverImages.put(2, (ImageView) itemView.findViewById(AppResources.Id.view_cover_third));
        coverImages.put(3, (ImageView) itemView.findViewById(AppResources.Id.view_cover_fourth));
        coverImages.put(4, (ImageView) itemView.findViewById(AppResources.Id.view_cover_fifth));
        coverImages.put(5, (ImageView) itemView.findViewById(AppResources.Id.view_cover_sixth));
        coverImages.put(6, (ImageView) itemView.findViewById(AppResources.Id.view_cover_seventh));
        coverImages.put(7, (ImageView) itemView.findViewById(AppResources.Id.view_cover_eighth));
    }

    /**
     * Forwards the card and position captured when bind ran, not any later binding of this holder.
     */
    private void onPlayButtonClick(OnlinePlaylistCard onlinePlaylistCard, int position, View v) {
        listener.onSongPlay(onlinePlaylistCard, position);
    }

    private void onItemClick(OnlinePlaylistCard onlinePlaylistCard, int position, View v) {
        listener.onPlaylistClick(onlinePlaylistCard, position);
    }

    private void onRefreshClick(OnlinePlaylistCard onlinePlaylistCard, int position, View v) {
        listener.onPlaylistRefresh(onlinePlaylistCard, position);
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds item views itself. The
     * constructor then wires the views.
     */
    static MihCategoryPlaylistViewHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        View itemView = layoutInflater.inflate(AppResources.Layout2.item_mih_category_playlist, viewGroup, false);
        return new MihCategoryPlaylistViewHolder(itemView, host, listener);
    }

    /**
     * The cast is unchecked, so the card at position must be an OnlinePlaylistCard. Every cover
     * slot is written on each bind, so a recycled view never keeps covers from an earlier card.
     */
    void bind(List<DiscoverCard> cards, int position) {
        OnlinePlaylistCard onlinePlaylistCard = (OnlinePlaylistCard) cards.get(position);

        // Example: a card with 3 covers loads its URLs into slots 0 to 2, and slots 3 to 7 load
        // the default small image drawable instead.
        for (int i = 0; i < coverImages.size(); i++) {
            if (onlinePlaylistCard.covers.size() > i) {
                GlideImageLoader.forContext(itemView.getContext())
                        .load(onlinePlaylistCard.covers.get(i).url)
                        .build()
                        .setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_image_small)
                        .loadWithPlaceholderView(coverImages.get(i), defaultCover, 100);
            } else {
                GlideImageLoader.forContext(itemView.getContext())
                        .loadResource(ResourceIds.Drawables.bg_default_image_small)
                        .build()
                        .loadWithPlaceholderView(coverImages.get(i), defaultCover, 100);
            }
        }

        titleText.setText(onlinePlaylistCard.subtitle);
        // Listeners are replaced on every bind, so each click reports the card and position of the
        // latest bind.
        playButton.setOnClickListener(v -> onPlayButtonClick(onlinePlaylistCard, position, v));

        // The blur is loaded only when the inflated layout shows the background and the card has
        // at least one cover, since it reads covers.get(0).
        if (backgroundImage.getVisibility() == View.VISIBLE && !onlinePlaylistCard.covers.isEmpty()) {
            GlideImageLoader.forContext(itemView.getContext())
                    .load(onlinePlaylistCard.covers.get(0).url)
                    .build()
                    .blur(itemView.getContext(), 25)
                    .loadInto(backgroundImage);
        } else if (onlinePlaylistCard.covers.isEmpty()) {
            // With no covers, any earlier blurred image is removed. When the background is hidden
            // but covers exist, it is left as it was.
            backgroundImage.setImageDrawable(null);
        }

        itemView.setOnClickListener(v -> onItemClick(onlinePlaylistCard, position, v));
        refreshButton.setOnClickListener(v -> onRefreshClick(onlinePlaylistCard, position, v));
    }
}
