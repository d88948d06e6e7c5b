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

/**
 * Typed view references for layout_mylib_profile.
 */
public final class LayoutMylibProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonMyProfile;

  @NonNull
  public final ConstraintLayout buttonSubscribers;

  @NonNull
  public final ConstraintLayout buttonSubscribing;

  @NonNull
  public final TextView labelSubscribersCount;

  @NonNull
  public final TextView labelSubscribingCount;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final ShapeableImageView viewIcon;

  private LayoutMylibProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonMyProfile, @NonNull ConstraintLayout buttonSubscribers,
      @NonNull ConstraintLayout buttonSubscribing, @NonNull TextView labelSubscribersCount,
      @NonNull TextView labelSubscribingCount, @NonNull TextView labelTitle,
      @NonNull RecyclerView recyclerViewBadge, @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.buttonMyProfile = buttonMyProfile;
    this.buttonSubscribers = buttonSubscribers;
    this.buttonSubscribing = buttonSubscribing;
    this.labelSubscribersCount = labelSubscribersCount;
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
  public static LayoutMylibProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMylibProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mylib_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMylibProfileBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.label_subscribers_count;
      TextView labelSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribersCount == null) {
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

      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new LayoutMylibProfileBinding((ConstraintLayout) rootView, buttonMyProfile,
          buttonSubscribers, buttonSubscribing, labelSubscribersCount, labelSubscribingCount,
          labelTitle, recyclerViewBadge, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
