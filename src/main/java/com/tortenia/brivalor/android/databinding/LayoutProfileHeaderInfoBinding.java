package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for layout_profile_header_info.
 */
public final class LayoutProfileHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonSubscribe;

  @NonNull
  public final ConstraintLayout buttonSubscribers;

  @NonNull
  public final KKUrlTextView labelIntro;

  @NonNull
  public final TextView labelSubscribersCount;

  @NonNull
  public final TextView labelSubscribing;

  @NonNull
  public final TextView labelSubscribingCount;

  @NonNull
  public final TextView labelTerritoryName;

  @NonNull
  public final PeoplePlayInfoBinding layoutPlayInfo;

  @NonNull
  public final LayoutProfileUserBadgesBinding layoutUserBadges;

  @NonNull
  public final ImageView viewChannelIcon;

  @NonNull
  public final ImageView viewDjAvatar;

  @NonNull
  public final ImageView viewHeaderBg;

  @NonNull
  public final ImageView viewVipIcon;

  private LayoutProfileHeaderInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonSubscribe, @NonNull ConstraintLayout buttonSubscribers,
      @NonNull KKUrlTextView labelIntro, @NonNull TextView labelSubscribersCount,
      @NonNull TextView labelSubscribing, @NonNull TextView labelSubscribingCount,
      @NonNull TextView labelTerritoryName, @NonNull PeoplePlayInfoBinding layoutPlayInfo,
      @NonNull LayoutProfileUserBadgesBinding layoutUserBadges, @NonNull ImageView viewChannelIcon,
      @NonNull ImageView viewDjAvatar, @NonNull ImageView viewHeaderBg,
      @NonNull ImageView viewVipIcon) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonSubscribers = buttonSubscribers;
    this.labelIntro = labelIntro;
    this.labelSubscribersCount = labelSubscribersCount;
    this.labelSubscribing = labelSubscribing;
    this.labelSubscribingCount = labelSubscribingCount;
    this.labelTerritoryName = labelTerritoryName;
    this.layoutPlayInfo = layoutPlayInfo;
    this.layoutUserBadges = layoutUserBadges;
    this.viewChannelIcon = viewChannelIcon;
    this.viewDjAvatar = viewDjAvatar;
    this.viewHeaderBg = viewHeaderBg;
    this.viewVipIcon = viewVipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_header_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileHeaderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_subscribe;
      TextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.button_subscribers;
      ConstraintLayout buttonSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribers == null) {
        break missingId;
      }

      id = R.id.label_intro;
      KKUrlTextView labelIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelIntro == null) {
        break missingId;
      }

      id = R.id.label_subscribers_count;
      TextView labelSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribersCount == null) {
        break missingId;
      }

      id = R.id.label_subscribing;
      TextView labelSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribing == null) {
        break missingId;
      }

      id = R.id.label_subscribing_count;
      TextView labelSubscribingCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribingCount == null) {
        break missingId;
      }

      id = R.id.label_territory_name;
      TextView labelTerritoryName = ViewBindings.findChildViewById(rootView, id);
      if (labelTerritoryName == null) {
        break missingId;
      }

      id = R.id.layout_play_info;
      View layoutPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayInfo == null) {
        break missingId;
      }
      PeoplePlayInfoBinding binding_layoutPlayInfo = PeoplePlayInfoBinding.bind(layoutPlayInfo);

      id = R.id.layout_user_badges;
      View layoutUserBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserBadges == null) {
        break missingId;
      }
      LayoutProfileUserBadgesBinding binding_layoutUserBadges = LayoutProfileUserBadgesBinding.bind(layoutUserBadges);

      id = R.id.view_channel_icon;
      ImageView viewChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelIcon == null) {
        break missingId;
      }

      id = R.id.view_dj_avatar;
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDjAvatar == null) {
        break missingId;
      }

      id = R.id.view_header_bg;
      ImageView viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      id = R.id.view_vip_icon;
      ImageView viewVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon == null) {
        break missingId;
      }

      return new LayoutProfileHeaderInfoBinding((RelativeLayout) rootView, buttonSubscribe,
          buttonSubscribers, labelIntro, labelSubscribersCount, labelSubscribing,
          labelSubscribingCount, labelTerritoryName, binding_layoutPlayInfo,
          binding_layoutUserBadges, viewChannelIcon, viewDjAvatar, viewHeaderBg, viewVipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
