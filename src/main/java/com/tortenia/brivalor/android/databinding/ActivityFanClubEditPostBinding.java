package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for activity_fan_club_edit_post.
 */
public final class ActivityFanClubEditPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelCoreFanOnly;

  @NonNull
  public final TextView labelHint;

  @NonNull
  public final LayoutAppbarBinding layoutAppbar;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final EditText postText;

  @NonNull
  public final SwitchCompat switchCoreFanOnly;

  @NonNull
  public final View touchArea;

  @NonNull
  public final ImageView viewAddImage;

  @NonNull
  public final View viewClose;

  @NonNull
  public final ImageView viewImage;

  private ActivityFanClubEditPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelCoreFanOnly, @NonNull TextView labelHint,
      @NonNull LayoutAppbarBinding layoutAppbar, @NonNull ConstraintLayout layoutRoot,
      @NonNull EditText postText, @NonNull SwitchCompat switchCoreFanOnly, @NonNull View touchArea,
      @NonNull ImageView viewAddImage, @NonNull View viewClose, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelCoreFanOnly = labelCoreFanOnly;
    this.labelHint = labelHint;
    this.layoutAppbar = layoutAppbar;
    this.layoutRoot = layoutRoot;
    this.postText = postText;
    this.switchCoreFanOnly = switchCoreFanOnly;
    this.touchArea = touchArea;
    this.viewAddImage = viewAddImage;
    this.viewClose = viewClose;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanClubEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanClubEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fan_club_edit_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanClubEditPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_core_fan_only;
      TextView labelCoreFanOnly = ViewBindings.findChildViewById(rootView, id);
      if (labelCoreFanOnly == null) {
        break missingId;
      }

      id = R.id.label_hint;
      TextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_layoutAppbar = LayoutAppbarBinding.bind(layoutAppbar);

      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.post_text;
      EditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.switch_core_fan_only;
      SwitchCompat switchCoreFanOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchCoreFanOnly == null) {
        break missingId;
      }

      id = R.id.touch_area;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.view_add_image;
      ImageView viewAddImage = ViewBindings.findChildViewById(rootView, id);
      if (viewAddImage == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new ActivityFanClubEditPostBinding((ConstraintLayout) rootView, labelCoreFanOnly,
          labelHint, binding_layoutAppbar, layoutRoot, postText, switchCoreFanOnly, touchArea,
          viewAddImage, viewClose, viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
