/*
 * Binds the views of scene_playnow_sparkle_2, three ShapeableImageView children inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which casts the root first
 * and then looks up the three images in order, stopping at the first one missing. The root is
 * stored twice, as root and as container. Callers get either a complete binding or a
 * NullPointerException naming the absent image.
 */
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
import com.tortenia.brivalor.android.R;

public final class PlaynowSparkleSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same reference as root; both come from the one view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView viewArtist1;

  @NonNull
  public final ShapeableImageView viewArtist2;

  @NonNull
  public final ShapeableImageView viewArtist3;

  private PlaynowSparkleSceneBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView viewArtist1,
      @NonNull ShapeableImageView viewArtist2, @NonNull ShapeableImageView viewArtist3) {
    this.root = root;
    this.container = container;
    this.viewArtist1 = viewArtist1;
    this.viewArtist2 = viewArtist2;
    this.viewArtist3 = viewArtist3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaynowSparkleSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynowSparkleSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation; attaching is done by
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_playnow_sparkle_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynowSparkleSceneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any child is searched for; id is not needed for that failure
      // since no break can happen yet.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup so the error below names the image that was missing.
      id = R.id.view_artist_1;
      ShapeableImageView viewArtist1 = ViewBindings.findChildViewById(rootView, id);
      if (viewArtist1 == null) {
        break missingId;
      }

      id = R.id.view_artist_2;
      ShapeableImageView viewArtist2 = ViewBindings.findChildViewById(rootView, id);
      if (viewArtist2 == null) {
        break missingId;
      }

      id = R.id.view_artist_3;
      ShapeableImageView viewArtist3 = ViewBindings.findChildViewById(rootView, id);
      if (viewArtist3 == null) {
        break missingId;
      }

      // Reached only after all three images were found; root and container receive the same cast
      // view.
      return new PlaynowSparkleSceneBinding((ConstraintLayout) rootView, container, viewArtist1,
          viewArtist2, viewArtist3);
    }
    // id holds the value from the last assignment before the break, which is the missing image's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
