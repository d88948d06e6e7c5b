/*
 * Wraps the profile header layout so callers get eighteen child views, along with the root, as
 * typed fields: images, labels, layouts, a plain View and one KKUrlTextView. Either inflate
 * overload builds the tree and hands it to bind. bind looks up every child by id, in a fixed
 * order, and throws a NullPointerException naming the first one it cannot find. Only when all
 * eighteen are present does the private constructor store them, so no public field of a returned
 * binding is null.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.R;

public final class ProfileHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDownArrow;

  @NonNull
  public final TextView buttonSubscribe;

  /**
   * This field is typed ConstraintLayout, not a button class, because bind casts the view under
   * button_subscribers to ConstraintLayout. The layout must use that type for this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonSubscribers;

  @NonNull
  public final ConstraintLayout buttonSubscribing;

  @NonNull
  public final ImageView viewArcBg;

  @NonNull
  public final ImageView viewChannelIcon;

  @NonNull
  public final ImageView viewDjAvatar;

  @NonNull
  public final ImageView viewHeaderBg;

  @NonNull
  public final ImageView viewVipIcon;

  /**
   * Typed as plain View, so any view class under view_white_space is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewWhiteSpace;

  /**
   * The view under label_intro must be a KKUrlTextView or a subclass of it. A plain TextView there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final KKUrlTextView labelIntro;

  @NonNull
  public final TextView labelSubscribers;

  @NonNull
  public final TextView labelSubscribersCount;

  @NonNull
  public final TextView labelSubscribing;

  @NonNull
  public final TextView labelSubscribingCount;

  @NonNull
  public final TextView labelTerritoryName;

  @NonNull
  public final TextView labelUserName;

  @NonNull
  public final LinearLayout layoutUserName;

  /**
   * The parameter order here (button fields, then image views, the spacer, the labels and
   * layoutUserName last) differs from the order of lookups in bind. Arguments are matched only by
   * position, so a reordering must change both this signature and the call in bind.
   */
  private ProfileHeaderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDownArrow, @NonNull TextView buttonSubscribe,
      @NonNull ConstraintLayout buttonSubscribers, @NonNull ConstraintLayout buttonSubscribing,
      @NonNull ImageView viewArcBg, @NonNull ImageView viewChannelIcon,
      @NonNull ImageView viewDjAvatar, @NonNull ImageView viewHeaderBg,
      @NonNull ImageView viewVipIcon, @NonNull View viewWhiteSpace,
      @NonNull KKUrlTextView labelIntro, @NonNull TextView labelSubscribers,
      @NonNull TextView labelSubscribersCount, @NonNull TextView labelSubscribing,
      @NonNull TextView labelSubscribingCount, @NonNull TextView labelTerritoryName,
      @NonNull TextView labelUserName, @NonNull LinearLayout layoutUserName) {
    this.rootView = rootView;
    this.buttonDownArrow = buttonDownArrow;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonSubscribers = buttonSubscribers;
    this.buttonSubscribing = buttonSubscribing;
    this.viewArcBg = viewArcBg;
    this.viewChannelIcon = viewChannelIcon;
    this.viewDjAvatar = viewDjAvatar;
    this.viewHeaderBg = viewHeaderBg;
    this.viewVipIcon = viewVipIcon;
    this.viewWhiteSpace = viewWhiteSpace;
    this.labelIntro = labelIntro;
    this.labelSubscribers = labelSubscribers;
    this.labelSubscribersCount = labelSubscribersCount;
    this.labelSubscribing = labelSubscribing;
    this.labelSubscribingCount = labelSubscribingCount;
    this.labelTerritoryName = labelTerritoryName;
    this.labelUserName = labelUserName;
    this.layoutUserName = layoutUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets the root take layout params from the parent
    // while remaining the value inflate returns. Attaching is done by the addView below, which
    // fails if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_header_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eighteen lookups run in alphabetical order of their id names, and the first null ends
    // the block. For example, if both label_intro and view_vip_icon are missing, only label_intro
    // is reported, because its check comes first; view_vip_icon surfaces on the next bind once
    // label_intro exists.
    missingId: {
      id = R.id.button_down_arrow;
      ImageView buttonDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownArrow == null) {
        break missingId;
      }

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

      id = R.id.button_subscribing;
      ConstraintLayout buttonSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribing == null) {
        break missingId;
      }

      id = R.id.label_intro;
      // The generic lookup result is cast to KKUrlTextView on assignment. A wrong view type under
      // label_intro therefore throws ClassCastException rather than the missing-view exception.
      KKUrlTextView labelIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelIntro == null) {
        break missingId;
      }

      id = R.id.label_subscribers;
      TextView labelSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribers == null) {
        break missingId;
      }

      // label_subscribers and label_subscribers_count are separate ids, each checked for null, so
      // the layout needs both.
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

      id = R.id.label_user_name;
      TextView labelUserName = ViewBindings.findChildViewById(rootView, id);
      if (labelUserName == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.view_arc_bg;
      ImageView viewArcBg = ViewBindings.findChildViewById(rootView, id);
      if (viewArcBg == null) {
        break missingId;
      }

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

      id = R.id.view_white_space;
      View viewWhiteSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteSpace == null) {
        break missingId;
      }

      // No field is bound to the root apart from rootView, which getRoot() returns. Its cast to
      // ConstraintLayout is reached only after all eighteen lookups succeed, and a root of another
      // type then throws ClassCastException.
      return new ProfileHeaderInfoBinding((ConstraintLayout) rootView, buttonDownArrow,
          buttonSubscribe, buttonSubscribers, buttonSubscribing, viewArcBg, viewChannelIcon,
          viewDjAvatar, viewHeaderBg, viewVipIcon, viewWhiteSpace, labelIntro, labelSubscribers,
          labelSubscribersCount, labelSubscribing, labelSubscribingCount, labelTerritoryName,
          labelUserName, layoutUserName);
    }
    // id reaches this point only through a break, so it always holds the id whose lookup returned
    // null. getResourceName turns that id into the readable name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
