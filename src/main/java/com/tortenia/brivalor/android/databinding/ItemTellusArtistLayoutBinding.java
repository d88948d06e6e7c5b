/*
 * Binds item_tellus_artist_layout, whose binding has no child fields and so holds only its
 * LinearLayout root. inflate creates the layout and passes the root to bind, which checks it for
 * null and casts it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class ItemTellusArtistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private ItemTellusArtistLayoutBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTellusArtistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellusArtistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, if asked, is done by addView so root stays the layout's
    // top view.
    View root = inflater.inflate(AppResources.Layout2.item_tellus_artist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellusArtistLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only explicit check; it throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemTellusArtistLayoutBinding((LinearLayout) rootView);
  }
}
