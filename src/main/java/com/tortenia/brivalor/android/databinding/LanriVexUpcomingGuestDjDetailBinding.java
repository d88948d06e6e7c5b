/*
 * Gives typed access to the views of the item_lanrivex_upcoming_guest_dj_detail layout: a
 * subscribe button, an icon and its border frame, three text labels and an info container. inflate
 * builds the tree from that layout and passes the root to bind. bind resolves each child by id and
 * returns a binding holding them all, or throws naming the first missing id. The fields are final,
 * so one binding serves one view tree for its whole life.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed references for item_lanrivex_upcoming_guest_dj_detail. All seven children are required,
 * and the root must be a RelativeLayout.
 */
public final class LanriVexUpcomingGuestDjDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; unlike the children, it is never
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonSubscribe;

  @NonNull
  public final TextView labelProgramName;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutGuestDjInfo;

  @NonNull
  public final FrameLayout layoutIconBorder;

  @NonNull
  public final ImageView viewIcon;

  private LanriVexUpcomingGuestDjDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSubscribe, @NonNull TextView labelProgramName,
      @NonNull TextView labelSubtitle, @NonNull TextView labelTitle,
      @NonNull LinearLayout layoutGuestDjInfo, @NonNull FrameLayout layoutIconBorder,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.labelProgramName = labelProgramName;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.layoutGuestDjInfo = layoutGuestDjInfo;
    this.layoutIconBorder = layoutIconBorder;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the order button_subscribe, label_program_name, label_subtitle, label_title,
   * layout_guest_dj_info, layout_icon_border, view_icon. Only the first gap is reported; if
   * label_title and view_icon are both missing, the message names label_title.
   */
  @NonNull
  public static LanriVexUpcomingGuestDjDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that was not found.
    missingId: {
      id = R.id.button_subscribe;
      ImageView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.label_program_name;
      TextView labelProgramName = ViewBindings.findChildViewById(rootView, id);
      if (labelProgramName == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_guest_dj_info;
      LinearLayout layoutGuestDjInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestDjInfo == null) {
        break missingId;
      }

      id = R.id.layout_icon_border;
      FrameLayout layoutIconBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconBorder == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every child is found, so with a wrong
      // root type a missing child is reported first.
      return new LanriVexUpcomingGuestDjDetailBinding((RelativeLayout) rootView, buttonSubscribe,
          labelProgramName, labelSubtitle, labelTitle, layoutGuestDjInfo, layoutIconBorder,
          viewIcon);
    }
    // For example, if view_icon is absent, id still holds its id and the message ends in the form
    // package:id/view_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LanriVexUpcomingGuestDjDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexUpcomingGuestDjDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by addView below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming_guest_dj_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
