/*
 * Binds the lyrics-sharing screen layout. Its ConstraintLayout root contains artist, lyrics and
 * song labels, two cards, an output-sticker layout, a sharing-content layout, a RecyclerView, a
 * toolbar and a cover image. inflate loads activity_share_lyrics and passes the view to bind. bind
 * resolves the ten children in a fixed order and builds the holder only when every one is present.
 * The first absent child ends binding with a NullPointerException naming its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ShareLyricsBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView artistNameLabel;
    @NonNull
    public final TextView labelLyrics;
    @NonNull
    public final TextView songNameLabel;
    /**
     * cardView holds layout_card_view and coverCardView holds view_cover. Both are CardView, so
     * their order in the constructor call decides which is which.
     */
    @NonNull
    public final CardView cardView;
    /**
     * layoutOutputSticker and sharingContentLayout are both ConstraintLayout, looked up under
     * layout_output_sticker and layout_sharing_content.
     */
    @NonNull
    public final ConstraintLayout layoutOutputSticker;
    @NonNull
    public final ConstraintLayout sharingContentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as the androidx.appcompat Toolbar, so the view under the toolbar id must be that class
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CardView coverCardView;
    @NonNull
    public final ImageView viewCoverImage;

    /**
     * Private; only bind calls it, with every child already checked non-null.
     */
    private ShareLyricsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull CardView cardView2, @NonNull ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.artistNameLabel = textView;
        this.labelLyrics = textView2;
        this.songNameLabel = textView3;
        this.cardView = cardView;
        this.layoutOutputSticker = constraintLayout2;
        this.sharingContentLayout = constraintLayout3;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.coverCardView = cardView2;
        this.viewCoverImage = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * No parent is given, so the root's layout params are not resolved until it is added to a
     * container.
     */
    @NonNull
    public static ShareLyricsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ShareLyricsBinding.inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot false makes LayoutInflater return the ConstraintLayout itself, which bind
     * casts. When bl is true the root is added by hand, so viewGroup must be non-null in that case
     * or addView throws a NullPointerException.
     */
    @NonNull
    public static ShareLyricsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_share_lyrics, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ShareLyricsBinding.bind(view);
    }

    /**
     * Each lookup depends on the previous one succeeding, and id is set before each lookup so that
     * it names the first missing child. For example, if recyclerview is missing, the six earlier
     * lookups succeed, id becomes R.id.recyclerview, and toolbar, view_cover and view_cover_image
     * are not searched.
     */
    @NonNull
    public static ShareLyricsBinding bind(@NonNull View view) {
        int id = R.id.label_artist_name;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.label_lyrics;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.label_song_name;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.layout_card_view;
                    CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
                    if (cardView != null) {
                        id = R.id.layout_output_sticker;
                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.layout_sharing_content;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                            if (constraintLayout2 != null) {
                                id = R.id.recyclerview;
                                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = R.id.view_cover;
                                        CardView cardView2 = (CardView)ViewBindings.findChildViewById(view, id);
                                        if (cardView2 != null) {
                                            id = R.id.view_cover_image;
                                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                            if (imageView != null) {
                                                // The root must be a ConstraintLayout; the cast only
                                                // runs after all ten children are found.
                                                return new ShareLyricsBinding((ConstraintLayout)view, textView, textView2, textView3, cardView, constraintLayout, constraintLayout2, recyclerView, toolbar, cardView2, imageView);
                                            }
                                        }
                                    }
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
