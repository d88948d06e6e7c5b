/*
 * Wraps a layout whose root is itself a swipe layout, so binding needs no child lookups. Either
 * inflate overload produces the view and hands it to bind, which casts the root and stores that
 * same object in both fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.tortenia.brivalor.android.R;

public final class AlbumListItemBinding2 implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipeLayout;

  private AlbumListItemBinding2(@NonNull SwipeLayout rootView, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_album_list_with_swipe, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot() and swipeLayout are the same view; a root of another type throws
    // ClassCastException.
    SwipeLayout swipeLayout = (SwipeLayout) rootView;

    return new AlbumListItemBinding2((SwipeLayout) rootView, swipeLayout);
  }
}
