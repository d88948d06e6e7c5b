/*
 * Binds a profile panel layout to eleven typed fields under a ConstraintLayout root. The fields
 * are three clickable containers for the own profile, subscribers and subscriptions, their caption
 * and count labels, a header label, an icon and a badge list. inflate loads the panel and hands
 * its root to bind, which resolves each child id in declaration order and stops at the first one
 * it cannot find. The same bind also serves a view inflated elsewhere, as long as its root is a
 * ConstraintLayout holding every id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class MylibProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonMyProfile;

  @NonNull
  public final ConstraintLayout buttonSubscribers;

  @NonNull
  public final ConstraintLayout buttonSubscribing;

  @NonNull
  public final TextView labelMyProfile;

  @NonNull
  public final TextView labelSubscribers;

  @NonNull
  public final TextView labelSubscribersCount;

  @NonNull
  public final TextView labelSubscribing;

  @NonNull
  public final TextView labelSubscribingCount;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final ShapeableImageView viewIcon;

  private MylibProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonMyProfile, @NonNull ConstraintLayout buttonSubscribers,
      @NonNull ConstraintLayout buttonSubscribing, @NonNull TextView labelMyProfile,
      @NonNull TextView labelSubscribers, @NonNull TextView labelSubscribersCount,
      @NonNull TextView labelSubscribing, @NonNull TextView labelSubscribingCount,
      @NonNull TextView labelTitle, @NonNull RecyclerView recyclerViewBadge,
      @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.buttonMyProfile = buttonMyProfile;
    this.buttonSubscribers = buttonSubscribers;
    this.buttonSubscribing = buttonSubscribing;
    this.labelMyProfile = labelMyProfile;
    this.labelSubscribers = labelSubscribers;
    this.labelSubscribersCount = labelSubscribersCount;
    this.labelSubscribing = labelSubscribing;
    this.labelSubscribingCount = labelSubscribingCount;
    this.labelTitle = labelTitle;
    this.recyclerViewBadge = recyclerViewBadge;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylibProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylibProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's attributes, while
    // attaching is done by hand below. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.layout_mylib_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylibProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place for the
    // message after the block. Reordering the lookups changes which id is named when several are
    // absent.
    missingId: {
      id = R.id.button_my_profile;
      ConstraintLayout buttonMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyProfile == null) {
        break missingId;
      }

      id = R.id.button_subscribers;
      ConstraintLayout buttonSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribers == null) {
        break missingId;
      }

      id = R.id.button_subscribing;
      ConstraintLayout buttonSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribing == null) {
        break missingId;
      }

      id = R.id.label_my_profile;
      TextView labelMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (labelMyProfile == null) {
        break missingId;
      }

      id = R.id.label_subscribers;
      TextView labelSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribers == null) {
        break missingId;
      }

      // The count labels are separate views from their captions. A layout with label_subscribers
      // but no label_subscribers_count still fails here.
      id = R.id.label_subscribers_count;
      TextView labelSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribersCount == null) {
        break missingId;
      }

      id = R.id.label_subscribing;
      TextView labelSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribing == null) {
        break missingId;
      }

      id = R.id.label_subscribing_count;
      TextView labelSubscribingCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribingCount == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_badge;
      RecyclerView recyclerViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      // Must resolve to a ShapeableImageView. findChildViewById returns it as this type, so a
      // plain ImageView with this id fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Returning inside the block skips the throw, which runs only after some break.
      return new MylibProfileBinding((ConstraintLayout) rootView, buttonMyProfile, buttonSubscribers,
          buttonSubscribing, labelMyProfile, labelSubscribers, labelSubscribersCount,
          labelSubscribing, labelSubscribingCount, labelTitle, recyclerViewBadge, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
