/*
 * Binds a horizontally scrolling strip of cards: episode and playlist images, two ConstraintLayout
 * containers and two image buttons. bind walks ten child lookups in a fixed order and throws on
 * the first missing ID. The scroll view is not looked up, because it is the root itself. Callers
 * get that one HorizontalScrollView through two fields, and every other field is non-null once a
 * binding exists.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class RecentCardsForTooltipsBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final ImageView btnEpisodeCollect;

    @NonNull
    public final ImageView btnPlaylistAdd;

    /**
     * Same object as rootView. bind assigns it from the root with a cast rather than a lookup.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView viewCardEpisode;

    /**
     * A container, not an image, so it is typed as ConstraintLayout and looked up with that type.
     */
    @NonNull
    public final ConstraintLayout viewCardEpisodeCollect;

    @NonNull
    public final ImageView viewCardPlaylist;

    @NonNull
    public final ImageView viewCardPlaylist3;

    @NonNull
    public final ImageView viewCardPlaylist4;

    @NonNull
    public final ImageView viewCardPlaylist5;

    @NonNull
    public final ImageView viewCardPlaylist6;

    @NonNull
    public final ConstraintLayout viewCardPlaylistAdd;

    /**
     * Argument order matches the order in which bind finds the views, with scrollView third where
     * the root is cast. Keep both in step when adding a view, since several parameters share the
     * ImageView type and a swap would still compile.
     */
    private RecentCardsForTooltipsBinding(@NonNull HorizontalScrollView rootView,
            @NonNull ImageView btnEpisodeCollect, @NonNull ImageView btnPlaylistAdd,
            @NonNull HorizontalScrollView scrollView, @NonNull ImageView viewCardEpisode,
            @NonNull ConstraintLayout viewCardEpisodeCollect, @NonNull ImageView viewCardPlaylist,
            @NonNull ImageView viewCardPlaylist3, @NonNull ImageView viewCardPlaylist4,
            @NonNull ImageView viewCardPlaylist5, @NonNull ImageView viewCardPlaylist6,
            @NonNull ConstraintLayout viewCardPlaylistAdd) {
        this.rootView = rootView;
        this.btnEpisodeCollect = btnEpisodeCollect;
        this.btnPlaylistAdd = btnPlaylistAdd;
        this.scrollView = scrollView;
        this.viewCardEpisode = viewCardEpisode;
        this.viewCardEpisodeCollect = viewCardEpisodeCollect;
        this.viewCardPlaylist = viewCardPlaylist;
        this.viewCardPlaylist3 = viewCardPlaylist3;
        this.viewCardPlaylist4 = viewCardPlaylist4;
        this.viewCardPlaylist5 = viewCardPlaylist5;
        this.viewCardPlaylist6 = viewCardPlaylist6;
        this.viewCardPlaylistAdd = viewCardPlaylistAdd;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentCardsForTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the strip is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentCardsForTooltipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters. Attaching is explicit below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.recent_cards_for_tooltips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentCardsForTooltipsBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor's parameters, so the first absent
            // view in this sequence is reported, even if later ones are also absent.
            id = AppResources.Id. btn_episode_collect;
            ImageView btnEpisodeCollect = ViewBindings.findChildViewById(rootView, id);
            if (btnEpisodeCollect == null) {
                break missingId;
            }

            id = AppResources.Id. btn_playlist_add;
            ImageView btnPlaylistAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaylistAdd == null) {
                break missingId;
            }

            // No lookup and no change to id. A root of another type throws ClassCastException
            // here, before any of the remaining lookups run.
            HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

            id = AppResources.Id. view_card_episode;
            ImageView viewCardEpisode = ViewBindings.findChildViewById(rootView, id);
            if (viewCardEpisode == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_episode_collect;
            // The generic lookup takes ConstraintLayout from this variable's type, so a view of
            // another type under this ID throws ClassCastException instead of breaking out.
            ConstraintLayout viewCardEpisodeCollect = ViewBindings.findChildViewById(rootView, id);
            if (viewCardEpisodeCollect == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist;
            ImageView viewCardPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylist == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist_3;
            ImageView viewCardPlaylist3 = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylist3 == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist_4;
            ImageView viewCardPlaylist4 = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylist4 == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist_5;
            ImageView viewCardPlaylist5 = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylist5 == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist_6;
            ImageView viewCardPlaylist6 = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylist6 == null) {
                break missingId;
            }

            id = AppResources.Id. view_card_playlist_add;
            // The last lookup. Passing it means all ten children exist.
            ConstraintLayout viewCardPlaylistAdd = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaylistAdd == null) {
                break missingId;
            }

            // Cast again on the same root object, so rootView and scrollView end up as the same
            // reference.
            return new RecentCardsForTooltipsBinding((HorizontalScrollView) rootView,
                    btnEpisodeCollect, btnPlaylistAdd, scrollView, viewCardEpisode,
                    viewCardEpisodeCollect, viewCardPlaylist, viewCardPlaylist3, viewCardPlaylist4,
                    viewCardPlaylist5, viewCardPlaylist6, viewCardPlaylistAdd);
        }
        // Converts the ID of the first failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
