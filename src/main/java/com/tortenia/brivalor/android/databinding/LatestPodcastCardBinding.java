/*
 * Holds direct references to the views of a podcast card whose root is a CardView. These are the
 * collect and play/pause image buttons, the detail, subtitle and title labels, and a
 * MaterialCardView wrapping a cover image. inflate loads item_playnow_latest_podcast_card and
 * delegates to bind, which resolves all seven children by id once so callers can reuse the holder
 * without repeated lookups. If any child is missing, bind throws a NullPointerException naming it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tortenia.brivalor.android.R;

public final class LatestPodcastCardBinding
implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView collectButton;
    @NonNull
    public final ImageView playPauseButton;
    @NonNull
    public final TextView detailLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final MaterialCardView imageLayout;
    @NonNull
    public final ImageView coverImage;
    /**
     * Same object as rootView, because bind passes the cast root for both arguments, so a change
     * made through either field changes the one card view.
     */
    @NonNull
    public final CardView cardRoot;

    /**
     * The argument order must match bind. There are three ImageView and three TextView parameters,
     * so a swap would still compile but would put views in the wrong fields.
     */
    private LatestPodcastCardBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull MaterialCardView materialCardView, @NonNull ImageView imageView3, @NonNull CardView cardView2) {
        this.rootView = cardView;
        this.collectButton = imageView;
        this.playPauseButton = imageView2;
        this.detailLabel = textView;
        this.subtitleLabel = textView2;
        this.titleLabel = textView3;
        this.imageLayout = materialCardView;
        this.coverImage = imageView3;
        this.cardRoot = cardView2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LatestPodcastCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return LatestPodcastCardBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the call return the card rather than the parent.
     * When bl is true the card is then added to viewGroup, which must be non-null in that case or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static LatestPodcastCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.item_playnow_latest_podcast_card, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return LatestPodcastCardBinding.bind(view);
    }

    /**
     * Lookups run in a fixed order, and each runs only after the previous one found its view; id
     * tracks the current lookup. For example, if layout_image is absent, id is R.id.layout_image
     * when control falls through, and view_image is never looked up.
     */
    @NonNull
    public static LatestPodcastCardBinding bind(@NonNull View view) {
        int id = R.id.button_latest_podcast_collect;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.button_latest_podcast_play_pause;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.label_latest_podcast_detail;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.label_latest_podcast_subtitle;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.label_latest_podcast_title;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.layout_image;
                            MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(view, id);
                            if (materialCardView != null) {
                                id = R.id.view_image;
                                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
                                if (imageView3 != null) {
                                    // The root cast happens only once all seven children are
                                    // found, so a root that is not a CardView fails here with
                                    // ClassCastException.
                                    CardView cardView = (CardView)view;
                                    return new LatestPodcastCardBinding(cardView, imageView, imageView2, textView, textView2, textView3, materialCardView, imageView3, cardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
