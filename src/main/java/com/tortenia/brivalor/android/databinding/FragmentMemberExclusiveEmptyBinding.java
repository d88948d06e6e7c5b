/*
 * Binds the fragment_member_exclusive_empty layout to typed fields: a RelativeLayout root holding
 * an app bar, a toolbar, a title label and an icon view. Both inflate overloads end in bind. bind
 * looks up each of the four required children and throws if any is absent, so every field of a
 * returned instance is non-null.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class FragmentMemberExclusiveEmptyBinding implements ViewBinding {
  /**
   * This is the root itself, not a looked-up child. bind casts the given view to RelativeLayout
   * after all lookups succeed, so any other root type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewIcon;

  private FragmentMemberExclusiveEmptyBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBar, @NonNull TextView labelTitle, @NonNull Toolbar toolbar,
      @NonNull View viewIcon) {
    this.root = root;
    this.appBar = appBar;
    this.labelTitle = labelTitle;
    this.toolbar = toolbar;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMemberExclusiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberExclusiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member_exclusive_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberExclusiveEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Each check leaves this block on null, so label_title is looked up only after appbar was
    // found. The first id missing in this order is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new FragmentMemberExclusiveEmptyBinding((RelativeLayout) rootView, appBar, labelTitle,
          toolbar, viewIcon);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
