/*
 * Inflates or wraps the sponsored now-playing layout and returns one object holding its root and
 * ten required child views, so callers need no lookups of their own. Both inflate overloads end in
 * bind, the single place where the views are resolved, and bind can also be called directly on a
 * tree inflated elsewhere. bind either returns an instance with every field set or throws, so no
 * field is null after construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ActivityNowplayingSponsoredPremiumBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the root for both; it is exposed through
   * getRoot for the ViewBinding contract.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView action2;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView more;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it always equals getRoot().
   */
  @NonNull
  public final PercentRelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView advertisement;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityNowplayingSponsoredPremiumBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView action, @NonNull TextView action2, @NonNull AppCompatImageView closeButton,
      @NonNull ImageButton playButton, @NonNull TextView countdown, @NonNull TextView more,
      @NonNull PercentRelativeLayout rootLayout, @NonNull ConstraintLayout videoLayout,
      @NonNull ProgressBar loadingProgress, @NonNull VideoView videoView,
      @NonNull ImageView advertisement) {
    this.rootView = rootView;
    this.action = action;
    this.action2 = action2;
    this.closeButton = closeButton;
    this.playButton = playButton;
    this.countdown = countdown;
    this.more = more;
    this.rootLayout = rootLayout;
    this.videoLayout = videoLayout;
    this.loadingProgress = loadingProgress;
    this.videoView = videoView;
    this.advertisement = advertisement;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNowplayingSponsoredPremiumBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNowplayingSponsoredPremiumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params, but the add is left to
    // the next step; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_nowplaying_sponsored_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNowplayingSponsoredPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a null result breaks out with id naming the
    // first missing view; for example, if button_action is found but button_action2 is not, the
    // break happens there and no later id is searched.
    missingId: {
      id = R.id.button_action;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class raises ClassCastException rather than the missing-view
      // error.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.button_action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.label_countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.label_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PercentRelativeLayout; it leaves id
      // unchanged, so it cannot affect the message.
      PercentRelativeLayout rootLayout = (PercentRelativeLayout) rootView;

      id = R.id.layout_video;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_progress_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_advertisement;
      ImageView advertisement = ViewBindings.findChildViewById(rootView, id);
      if (advertisement == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityNowplayingSponsoredPremiumBinding((PercentRelativeLayout) rootView, action,
          action2, closeButton, playButton, countdown, more, rootLayout, videoLayout,
          loadingProgress, videoView, advertisement);
    }
    // The message names the resource, e.g. "com.tortenia.brivalor.android:id/video_view", not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
