package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * The Class PlaynowSparkleBinding.
 */
public final class PlaynowSparkleBinding implements ViewBinding {

    /** The root layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The container. */
    @NonNull
    public final ConstraintLayout container;

    /** The artist image 1. */
    @NonNull
    public final ShapeableImageView artistImage1;

    /** The artist image 2. */
    @NonNull
    public final ShapeableImageView artistImage2;

    /** The artist image 3. */
    @NonNull
    public final ShapeableImageView artistImage3;

    /**
     * Instantiates a new playnow sparkle binding.
     *
     * @param rootLayout the root layout
     * @param container the container
     * @param artistImage1 the artist image 1
     * @param artistImage2 the artist image 2
     * @param artistImage3 the artist image 3
     */
    private PlaynowSparkleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
                                  @NonNull ShapeableImageView artistImage1, @NonNull ShapeableImageView artistImage2,
                                  @NonNull ShapeableImageView artistImage3) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.artistImage1 = artistImage1;
        this.artistImage2 = artistImage2;
        this.artistImage3 = artistImage3;
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the playnow sparkle binding
     */
    @NonNull
    public static PlaynowSparkleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The root doubles as container and is cast first. A root that is not a
            // ConstraintLayout throws ClassCastException before any artist view is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run in order 1, 2, 3. When several are missing, only the first of them is
            // named in the exception.
            id = AppResources.Id.view_artist_1;
            ShapeableImageView artistImage1 = ViewBindings.findChildViewById(rootView, id);
            if (artistImage1 == null) {
                break missingId;
            }

            id = AppResources.Id.view_artist_2;
            ShapeableImageView artistImage2 = ViewBindings.findChildViewById(rootView, id);
            if (artistImage2 == null) {
                break missingId;
            }

            id = AppResources.Id.view_artist_3;
            ShapeableImageView artistImage3 = ViewBindings.findChildViewById(rootView, id);
            if (artistImage3 == null) {
                break missingId;
            }

            // rootView is passed twice, so rootLayout and container always refer to the same view.
            return new PlaynowSparkleBinding((ConstraintLayout) rootView, container, artistImage1, artistImage2,
                    artistImage3);
        }
        // Reached only via a break. id holds the id of the first artist view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the playnow sparkle binding
     */
    @NonNull
    public static PlaynowSparkleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate with parent.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the playnow sparkle binding
     */
    @NonNull
    public static PlaynowSparkleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. The optional attach
        // happens below, before binding.
        View root = inflater.inflate(AppResources.Layout.scene_playnow_sparkle_1, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
