/*
 * Binds the fragment_user_badge_list layout to typed fields: an app bar, a toolbar, and an
 * included fans badge list exposed as its own nested binding. Both inflate overloads lead to bind.
 * bind stops at the first missing child and otherwise builds the instance.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class FragmentUserBadgeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included layout. Its inner views are reached through this field and are
   * bound as soon as the include is found.
   */
  @NonNull
  public final FansBadgeListBinding layoutFansBadgeList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentUserBadgeListBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull FansBadgeListBinding layoutFansBadgeList, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.layoutFansBadgeList = layoutFansBadgeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root, not the parent, because inflation never attaches. The
    // returned binding is therefore the same whether or not attachToParent was set.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBadgeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_fans_badge_list;
      View layoutFansBadgeList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansBadgeList == null) {
        break missingId;
      }
      // This nested bind runs before toolbar is looked up. Anything it throws reaches the caller
      // before a missing toolbar could be reported.
      FansBadgeListBinding binding_layoutFansBadgeList = FansBadgeListBinding.bind(layoutFansBadgeList);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentUserBadgeListBinding((RelativeLayout) rootView, appBar,
          binding_layoutFansBadgeList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named. When both appbar and toolbar are absent, the message
    // names appbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
