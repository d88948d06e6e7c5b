/*
 * Binds item_search_preview_category, a ConstraintLayout root holding a title text view and a
 * cover image. inflate produces the tree and passes it to bind, which looks up both children by
 * id. bind returns a binding when both are present, and otherwise throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemSearchPreviewCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewCover;

  private ItemSearchPreviewCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull ImageView viewCover) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPreviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPreviewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below gives the same result as attaching
    // during inflation, but a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_preview_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPreviewCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving the block early keeps id at the failed lookup; falling off its end cannot happen,
    // because the success path returns inside.
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view of another type.
      return new ItemSearchPreviewCategoryBinding((ConstraintLayout) rootView, labelTitle,
          viewCover);
    }
    // For example, if label_title is found but view_cover is not, id still equals R.id.view_cover
    // and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
