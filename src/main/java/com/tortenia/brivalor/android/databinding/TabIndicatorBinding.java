/*
 * Binds a tab indicator, a RelativeLayout root with a title text and an icon. bind looks up the
 * title through the framework id android.R.id.text1 and then the icon through the view_has_new id.
 * It throws, naming whichever view is missing first.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class TabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView hasNewIcon;

  private TabIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView hasNewIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hasNewIcon = hasNewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the RelativeLayout root itself because it is not asked to attach;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id on the absent view: text1 is checked first, then view_has_new.
    missingId: {
      // This is a framework id rather than an app id, so a missing title is reported by
      // getResourceName as android:id/text1.
      id = android.R.id.text1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.view_has_new;
      ImageView hasNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasNewIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new TabIndicatorBinding((RelativeLayout) rootView, titleText, hasNewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
