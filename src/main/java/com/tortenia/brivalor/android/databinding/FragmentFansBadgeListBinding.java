/*
 * Binds the fragment_fans_badge_list layout, whose ConstraintLayout root wraps one included layout
 * exposed as a nested FansBadgeListBinding. Both inflate overloads build the tree and delegate to
 * bind. bind finds the included view by id and wraps it, or throws a NullPointerException naming
 * that id when it is absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class FragmentFansBadgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FansBadgeListBinding layoutFansBadgeList;

  private FragmentFansBadgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FansBadgeListBinding layoutFansBadgeList) {
    this.rootView = rootView;
    this.layoutFansBadgeList = layoutFansBadgeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only through addView below. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(AppResources.Layout2.fragment_fans_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansBadgeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = AppResources.Id.layout_fans_badge_list;
      View layoutFansBadgeList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansBadgeList == null) {
        break missingId;
      }
      // The nested binding is built from the found include root, so its children are reached
      // through layoutFansBadgeList and not through this class.
      FansBadgeListBinding binding_layoutFansBadgeList = FansBadgeListBinding.bind(layoutFansBadgeList);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFansBadgeListBinding((ConstraintLayout) rootView,
          binding_layoutFansBadgeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
