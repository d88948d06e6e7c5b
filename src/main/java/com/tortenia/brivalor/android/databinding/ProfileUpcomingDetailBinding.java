/*
 * Binds the upcoming-item detail layout, inflated from layout_profile_upcoming_detail, to typed
 * fields. These include a nested binding for an included channel info block. bind walks the ids in
 * declaration order and builds the nested binding as soon as its root is found, and the
 * constructor receives only verified non-null values. A missing view at either level stops
 * construction by exception, so callers of inflate or bind get either a complete binding or none.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ProfileUpcomingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buttonUpcomingSubscribe;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDay;

  @NonNull
  public final TextView labelMonth;

  @NonNull
  public final TextView labelTitle;

  /**
   * Nested binding whose fields reach into the included channel info views; its own bind creates
   * it from the include root.
   */
  @NonNull
  public final LayoutOfficialChannelInfoBinding layoutOfficialChannelInfo;

  @NonNull
  public final LinearLayout layoutUpcomingDate;

  private ProfileUpcomingDetailBinding(@NonNull RelativeLayout root,
      @NonNull ImageView buttonUpcomingSubscribe, @NonNull TextView labelDate,
      @NonNull TextView labelDay, @NonNull TextView labelMonth, @NonNull TextView labelTitle,
      @NonNull LayoutOfficialChannelInfoBinding layoutOfficialChannelInfo,
      @NonNull LinearLayout layoutUpcomingDate) {
    this.root = root;
    this.buttonUpcomingSubscribe = buttonUpcomingSubscribe;
    this.labelDate = labelDate;
    this.labelDay = labelDay;
    this.labelMonth = labelMonth;
    this.labelTitle = labelTitle;
    this.layoutOfficialChannelInfo = layoutOfficialChannelInfo;
    this.layoutUpcomingDate = layoutUpcomingDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileUpcomingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUpcomingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given. Attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_upcoming_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUpcomingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: whichever fails first breaks out with id set to its own id,
    // and later ids are never searched.
    missingId: {
      id = R.id.button_upcoming_subscribe;
      ImageView buttonUpcomingSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpcomingSubscribe == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_day;
      TextView labelDay = ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.label_month;
      TextView labelMonth = ViewBindings.findChildViewById(rootView, id);
      if (labelMonth == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_official_channel_info;
      // Fetched as a plain View because the nested bind takes any View and checks its contents
      // itself.
      View layoutOfficialChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfficialChannelInfo == null) {
        break missingId;
      }
      // Runs before layout_upcoming_date is searched, so errors inside the included block surface
      // first. An exception from here propagates straight out of this bind.
      LayoutOfficialChannelInfoBinding binding_layoutOfficialChannelInfo = LayoutOfficialChannelInfoBinding.bind(layoutOfficialChannelInfo);

      id = R.id.layout_upcoming_date;
      LinearLayout layoutUpcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcomingDate == null) {
        break missingId;
      }

      return new ProfileUpcomingDetailBinding((RelativeLayout) rootView, buttonUpcomingSubscribe,
          labelDate, labelDay, labelMonth, labelTitle, binding_layoutOfficialChannelInfo,
          layoutUpcomingDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
