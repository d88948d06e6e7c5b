/*
 * Gives typed access to the scroll bar and scroll handle in
 * R.layout.layout_recycler_view_fast_scroller, under a FrameLayout root. The inflate overloads
 * build the tree and call bind, which finds both children by id. bind throws, naming the first
 * missing one, or otherwise wraps the root and both children in a binding whose fields never
 * change.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class FastScrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final View scrollBar;

  @NonNull
  public final View scrollHandle;

  private FastScrollerBinding(@NonNull FrameLayout rootLayout, @NonNull View scrollBar,
      @NonNull View scrollHandle) {
    this.rootLayout = rootLayout;
    this.scrollBar = scrollBar;
    this.scrollHandle = scrollHandle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_view_fast_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.scroll_bar;
      // The handle and bar are typed as plain View, so any view class with these ids is accepted
      // and callers get no narrower type.
      View scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.scroll_handle;
      View scrollHandle = ViewBindings.findChildViewById(rootView, id);
      if (scrollHandle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FastScrollerBinding((FrameLayout) rootView, scrollBar, scrollHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
