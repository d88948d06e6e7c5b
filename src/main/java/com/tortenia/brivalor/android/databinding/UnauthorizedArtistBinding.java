/*
 * Binds the layout_unauthorized_artist layout: a ConstraintLayout root with a Guideline, a
 * TextView and an ImageView. inflate creates the tree and passes it to bind. bind resolves the
 * three children by id in the order guideline, label_text, view_error, throwing on the first one
 * absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class UnauthorizedArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is bound like the other views, so removing it from the layout makes bind fail
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView viewError;

  private UnauthorizedArtistBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView labelText, @NonNull ImageView viewError) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.labelText = labelText;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnauthorizedArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnauthorizedArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment follows attachToParent via addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_unauthorized_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnauthorizedArtistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break can name it. Example: if only view_error is missing,
    // the first two lookups succeed and the message names view_error's resource.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.view_error;
      ImageView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UnauthorizedArtistBinding((ConstraintLayout) rootView, guideline, labelText,
          viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
