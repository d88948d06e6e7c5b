/*
 * Gives typed access to the activity_fragment_content layout. Each inflate overload builds the
 * view tree detached, adds it to the parent only when asked, and then calls bind. bind looks up
 * the single required LinearLayout child and wraps it together with the RelativeLayout root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ActivityFragmentContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout subFragment;

  private ActivityFragmentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout subFragment) {
    this.rootView = rootView;
    this.subFragment = subFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it; the branch below does
    // the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activity_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the missing view's
    // id, which is then turned into its resource name for the exception.
    missingId: {
      id = AppResources.Id.sub_fragment;
      LinearLayout subFragment = ViewBindings.findChildViewById(rootView, id);
      if (subFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFragmentContentBinding((RelativeLayout) rootView, subFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
