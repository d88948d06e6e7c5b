/*
 * Binds the fragment_adjust_lyrics_font_size layout: it inflates it or accepts an existing root,
 * checks that seven named descendants exist, and exposes them as typed final fields under a
 * RelativeLayout root. Control always flows from inflate into bind, and bind either returns a
 * complete binding or throws naming the first absent view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

/**
 * The fields are assigned once in the constructor and never change, so a binding stays tied to the
 * view tree it was built from. A fresh inflate is needed for a new tree.
 */
public final class FragmentAdjustLyricsFontSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * divider is typed as plain View, so any view class with that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelLargeSize;

  @NonNull
  public final TextView labelPreview;

  @NonNull
  public final TextView labelSmallSize;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The seek bar is declared as AppCompatSeekBar, so the layout must provide that class or a
   * subclass of it under view_seek_bar.
   */
  @NonNull
  public final AppCompatSeekBar viewSeekBar;

  private FragmentAdjustLyricsFontSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View divider, @NonNull TextView labelLargeSize,
      @NonNull TextView labelPreview, @NonNull TextView labelSmallSize, @NonNull Toolbar toolbar,
      @NonNull AppCompatSeekBar viewSeekBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.labelLargeSize = labelLargeSize;
    this.labelPreview = labelPreview;
    this.labelSmallSize = labelSmallSize;
    this.toolbar = toolbar;
    this.viewSeekBar = viewSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustLyricsFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustLyricsFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps the returned value the layout root;
    // attaching is done by hand below when requested.
    View root = inflater.inflate(AppResources.Layout2.fragment_adjust_lyrics_font_size, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustLyricsFontSizeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The resource id constant is appbar while the field is appBar; both names are used as they
      // stand.
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.label_large_size;
      TextView labelLargeSize = ViewBindings.findChildViewById(rootView, id);
      if (labelLargeSize == null) {
        break missingId;
      }

      id = AppResources.Id.label_preview;
      TextView labelPreview = ViewBindings.findChildViewById(rootView, id);
      if (labelPreview == null) {
        break missingId;
      }

      id = AppResources.Id.label_small_size;
      TextView labelSmallSize = ViewBindings.findChildViewById(rootView, id);
      if (labelSmallSize == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first failure is reported. For example, if
      // label_preview and toolbar are both missing, the message names label_preview and says
      // nothing about toolbar.
      id = AppResources.Id.view_seek_bar;
      AppCompatSeekBar viewSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekBar == null) {
        break missingId;
      }

      return new FragmentAdjustLyricsFontSizeBinding((RelativeLayout) rootView, appBar, divider,
          labelLargeSize, labelPreview, labelSmallSize, toolbar, viewSeekBar);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the missing id
    // by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
