/*
 * Binds the intro screen layout, whose root is an ObservableScrollView. inflate builds the tree
 * from the layout resource, and bind resolves seven child views by id: three text labels, two
 * layouts and two images, stopping with a NullPointerException that names the first absent one.
 * The scrollView field is not looked up; it is the root itself, so getRoot and scrollView return
 * the same object. Every field is final and non-null once bind returns.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.ObservableScrollView;

public final class IntroFragmentBinding implements ViewBinding {
  /**
   * Also stored as scrollView; both fields refer to the one root view.
   */
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final TextView labelArtist;

  @NonNull
  public final TextView labelIntroduction;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView viewBlurBackground;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private IntroFragmentBinding(@NonNull ObservableScrollView rootView,
      @NonNull TextView labelArtist, @NonNull TextView labelIntroduction,
      @NonNull TextView labelTitle, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInfo, @NonNull ImageView viewBlurBackground,
      @NonNull ImageView viewIcon, @NonNull ObservableScrollView scrollView) {
    this.rootView = rootView;
    this.labelArtist = labelArtist;
    this.labelIntroduction = labelIntroduction;
    this.labelTitle = labelTitle;
    this.layoutHeader = layoutHeader;
    this.layoutInfo = layoutInfo;
    this.viewBlurBackground = viewBlurBackground;
    this.viewIcon = viewIcon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Seven lookups run in field order and the first null one ends the block; with both
    // label_title and layout_header absent, the message names label_title because its lookup comes
    // first.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_artist;
      TextView labelArtist = ViewBindings.findChildViewById(rootView, id);
      if (labelArtist == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_introduction;
      TextView labelIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (labelIntroduction == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_blur_background;
      ImageView viewBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurBackground == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot fail as missing; a root of any other type throws
      // ClassCastException here.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      // The same root is passed twice, as rootView and as scrollView.
      return new IntroFragmentBinding((ObservableScrollView) rootView, labelArtist, labelIntroduction,
          labelTitle, layoutHeader, layoutInfo, viewBlurBackground, viewIcon, scrollView);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
