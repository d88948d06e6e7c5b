/*
 * Binds layout_mih_playlist_1_card, a CardView root holding title and subtitle labels, an image
 * container, an info container, a guideline view and three indexed images. The inflate overloads
 * build the tree and pass its root to bind. bind requires eight descendant IDs in a fixed order
 * and builds the binding only once all are found. The first absent ID stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutMihPlaylist1CardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutImageInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Typed as plain View, so bind accepts any view class with the view_guideline ID without a
   * ClassCastException.
   */
  @NonNull
  public final View viewGuideline;

  /**
   * viewImage0 to viewImage2 map to view_image_0, view_image_1 and view_image_2, and bind checks
   * them in that order.
   */
  @NonNull
  public final ImageView viewImage0;

  @NonNull
  public final ImageView viewImage1;

  @NonNull
  public final ImageView viewImage2;

  /**
   * Private; bind is the only caller and passes the views in the same order it looks them up.
   */
  private LayoutMihPlaylist1CardBinding(@NonNull CardView rootView,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout layoutImageInfo, @NonNull LinearLayout layoutInfo,
      @NonNull View viewGuideline, @NonNull ImageView viewImage0, @NonNull ImageView viewImage1,
      @NonNull ImageView viewImage2) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutImageInfo = layoutImageInfo;
    this.layoutInfo = layoutInfo;
    this.viewGuideline = viewGuideline;
    this.viewImage0 = viewImage0;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihPlaylist1CardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are ignored and the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihPlaylist1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the root, not parent, is what bind
    // receives; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.layout_mih_playlist_1_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMihPlaylist1CardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      // label_sub_title is checked first, so when both labels are missing the message names
      // label_sub_title.
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_image_info;
      ConstraintLayout layoutImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageInfo == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideline == null) {
        break missingId;
      }

      id = R.id.view_image_0;
      // A view of another class under view_image_0 throws ClassCastException at this assignment
      // instead of producing the missing-view error.
      ImageView viewImage0 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage0 == null) {
        break missingId;
      }

      id = R.id.view_image_1;
      ImageView viewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage1 == null) {
        break missingId;
      }

      id = R.id.view_image_2;
      ImageView viewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage2 == null) {
        break missingId;
      }

      return new LayoutMihPlaylist1CardBinding((CardView) rootView, labelSubTitle, labelTitle,
          layoutImageInfo, layoutInfo, viewGuideline, viewImage0, viewImage1, viewImage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
