/*
 * Wraps the inflated dialog_media_leading_page layout so callers get its buttons, labels,
 * containers, video view and nested content binding as typed final fields, with no repeated id
 * lookups. Both inflate overloads build the view tree from R.layout.dialog_media_leading_page and
 * hand it to bind. bind looks up each child id in a fixed sequence and calls the private
 * constructor only after every lookup has succeeded. The root must be a ConstraintLayout, and it
 * is stored twice: once for getRoot and once as the public layoutRoot field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public final class DialogMediaLeadingPageBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; it is kept private and returned through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView buttonAction;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatTextView labelCountdown;

  @NonNull
  public final TextView labelSkip;

  @NonNull
  public final ConstraintLayout layoutCloseContainer;

  @NonNull
  public final ConstraintLayout layoutCountdownContainer;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutImageContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is the object getRoot
   * returns, and every other view in this binding lies below it.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSkip;

  @NonNull
  public final ConstraintLayout layoutSkipContainer;

  @NonNull
  public final ConstraintLayout layoutSound;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  /**
   * Holds a nested binding rather than a view: bind finds the view with R.id.leading_page_content
   * and passes it to LayoutLeadingPageContentBinding.bind, and the result is stored here.
   */
  @NonNull
  public final LayoutLeadingPageContentBinding leadingPageContent;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final ProgressBar viewCircleProgress;

  @NonNull
  public final ImageView viewSkipIcon;

  @NonNull
  public final AppCompatImageView viewSound;

  @NonNull
  public final AppCompatImageView viewThumbnail;

  @NonNull
  public final ScalableVideoView viewVideo;

  @NonNull
  public final View viewVideoMask;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private DialogMediaLeadingPageBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView buttonAction, @NonNull AppCompatImageView buttonClose,
      @NonNull AppCompatTextView labelCountdown, @NonNull TextView labelSkip,
      @NonNull ConstraintLayout layoutCloseContainer,
      @NonNull ConstraintLayout layoutCountdownContainer, @NonNull ConstraintLayout layoutImage,
      @NonNull ConstraintLayout layoutImageContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull ConstraintLayout layoutSkip, @NonNull ConstraintLayout layoutSkipContainer,
      @NonNull ConstraintLayout layoutSound, @NonNull ConstraintLayout layoutVideo,
      @NonNull ConstraintLayout layoutVideoContainer,
      @NonNull LayoutLeadingPageContentBinding leadingPageContent, @NonNull ImageView viewBackground,
      @NonNull View viewCenter, @NonNull ProgressBar viewCircleProgress,
      @NonNull ImageView viewSkipIcon, @NonNull AppCompatImageView viewSound,
      @NonNull AppCompatImageView viewThumbnail, @NonNull ScalableVideoView viewVideo,
      @NonNull View viewVideoMask) {
    this.root = root;
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.labelCountdown = labelCountdown;
    this.labelSkip = labelSkip;
    this.layoutCloseContainer = layoutCloseContainer;
    this.layoutCountdownContainer = layoutCountdownContainer;
    this.layoutImage = layoutImage;
    this.layoutImageContainer = layoutImageContainer;
    this.layoutRoot = layoutRoot;
    this.layoutSkip = layoutSkip;
    this.layoutSkipContainer = layoutSkipContainer;
    this.layoutSound = layoutSound;
    this.layoutVideo = layoutVideo;
    this.layoutVideoContainer = layoutVideoContainer;
    this.leadingPageContent = leadingPageContent;
    this.viewBackground = viewBackground;
    this.viewCenter = viewCenter;
    this.viewCircleProgress = viewCircleProgress;
    this.viewSkipIcon = viewSkipIcon;
    this.viewSound = viewSound;
    this.viewThumbnail = viewThumbnail;
    this.viewVideo = viewVideo;
    this.viewVideoMask = viewVideoMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into
   * LayoutParams; those come from whatever container later adds the root.
   */
  @NonNull
  public static DialogMediaLeadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaLeadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can build LayoutParams
    // suited to it while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_media_leading_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches inside the root's children rather than
   * matching the root itself, and returns a binding only when all 22 id lookups succeed.
   */
  @NonNull
  public static DialogMediaLeadingPageBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // A break skips the constructor call and falls through to the error path. For example, if
    // button_close is absent, id stays R.id.button_close and no later lookup is tried.
    missingId: {
      id = R.id.button_action;
      // findChildViewById is generic, so its result is cast at this assignment; a view with this
      // id but an unrelated class throws ClassCastException here instead of reaching the
      // missing-id path.
      AppCompatTextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.label_countdown;
      AppCompatTextView labelCountdown = ViewBindings.findChildViewById(rootView, id);
      if (labelCountdown == null) {
        break missingId;
      }

      id = R.id.label_skip;
      TextView labelSkip = ViewBindings.findChildViewById(rootView, id);
      if (labelSkip == null) {
        break missingId;
      }

      id = R.id.layout_close_container;
      ConstraintLayout layoutCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseContainer == null) {
        break missingId;
      }

      id = R.id.layout_countdown_container;
      ConstraintLayout layoutCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownContainer == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image_container;
      ConstraintLayout layoutImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageContainer == null) {
        break missingId;
      }

      // No lookup is needed here, but the cast means a root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the lookups that follow run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_skip;
      ConstraintLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.layout_skip_container;
      ConstraintLayout layoutSkipContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipContainer == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      ConstraintLayout layoutSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      ConstraintLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.leading_page_content;
      View leadingPageContent = ViewBindings.findChildViewById(rootView, id);
      if (leadingPageContent == null) {
        break missingId;
      }
      // The nested layout is bound right after its view is found, so anything thrown by
      // LayoutLeadingPageContentBinding.bind surfaces before the remaining lookups.
      LayoutLeadingPageContentBinding binding_leadingPageContent = LayoutLeadingPageContentBinding.bind(leadingPageContent);

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_circle_progress;
      ProgressBar viewCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleProgress == null) {
        break missingId;
      }

      id = R.id.view_skip_icon;
      ImageView viewSkipIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewSkipIcon == null) {
        break missingId;
      }

      id = R.id.view_sound;
      AppCompatImageView viewSound = ViewBindings.findChildViewById(rootView, id);
      if (viewSound == null) {
        break missingId;
      }

      id = R.id.view_thumbnail;
      AppCompatImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbnail == null) {
        break missingId;
      }

      id = R.id.view_video;
      ScalableVideoView viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      id = R.id.view_video_mask;
      View viewVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoMask == null) {
        break missingId;
      }

      // The root is cast again for the root field; it is the same object as layoutRoot, so getRoot
      // and layoutRoot always agree.
      return new DialogMediaLeadingPageBinding((ConstraintLayout) rootView, buttonAction,
          buttonClose, labelCountdown, labelSkip, layoutCloseContainer, layoutCountdownContainer,
          layoutImage, layoutImageContainer, layoutRoot, layoutSkip, layoutSkipContainer,
          layoutSound, layoutVideo, layoutVideoContainer, binding_leadingPageContent,
          viewBackground, viewCenter, viewCircleProgress, viewSkipIcon, viewSound, viewThumbnail,
          viewVideo, viewVideoMask);
    }
    // getResourceName turns the failed id into a name in the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by exception, never by a null return, so a caller either gets a
    // complete binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
