/*
 * Binds the profile header layout, whose root is a RelativeLayout, to a holder of typed
 * references: labels, buttons, images, containers and five nested bindings for included
 * sub-layouts. inflate inflates the layout, optionally attaches it to a parent, and calls bind.
 * bind resolves 21 children by id in a fixed order. Where a child is an included layout, bind
 * passes the found view to that layout's own bind, so the nested binding's children come from the
 * same tree. The first missing child aborts with a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.AppResources;

public final class ProfileHeaderInfoBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from id button_listen_with_playlist, not from an id matching this field name, so renaming
   * either one does not rename the other.
   */
  @NonNull
  public final TextView buttonLanriVexPlaylist;

  @NonNull
  public final TextView buttonSubscribe;

  @NonNull
  public final ConstraintLayout buttonSubscribers;

  @NonNull
  public final ConstraintLayout buttonSubscribing;

  /**
   * Declared as KKUrlTextView, so the view at label_intro must be that class, or the assignment in
   * bind throws a ClassCastException.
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

  /**
   * Holds a binding, not a view. bind finds the included layout's root by id and binds it, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutChannelUpcomingBinding layoutChannelUpcoming;

  /**
   * Built the same way as layoutChannelUpcoming, from the view at
   * layout_channel_upcoming_highlight.
   */
  @NonNull
  public final ChannelUpcomingHighlightBinding layoutChannelUpcomingHighlight;

  @NonNull
  public final PeopleUpcomingBinding layoutPeopleUpcoming;

  @NonNull
  public final PeoplePlayInfoBinding layoutPlayInfo;

  /**
   * Bound from the view at layout_user_badges; its own child checks run inside
   * LayoutProfileUserBadgesBinding.bind.
   */
  @NonNull
  public final LayoutProfileUserBadgesBinding layoutUserBadges;

  /**
   * Read from id peopleInfoHeader_liveLanriVexLayout, whose naming differs from the snake_case ids
   * used elsewhere in bind.
   */
  @NonNull
  public final LinearLayout peopleInfoHeaderLiveLanriVexLayout;

  @NonNull
  public final ImageView viewChannelIcon;

  @NonNull
  public final ImageView viewDjAvatar;

  @NonNull
  public final ImageView viewHeaderBg;

  /**
   * Typed ConstraintLayout, so the lookup at view_header_top casts to that class and fails with a
   * ClassCastException if the layout uses another type.
   */
  @NonNull
  public final ConstraintLayout viewHeaderTop;

  @NonNull
  public final ImageView viewVipIcon;

  private ProfileHeaderInfoBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLanriVexPlaylist, @NonNull TextView buttonSubscribe,
      @NonNull ConstraintLayout buttonSubscribers, @NonNull ConstraintLayout buttonSubscribing,
      @NonNull KKUrlTextView labelIntro, @NonNull TextView labelSubscribers,
      @NonNull TextView labelSubscribersCount, @NonNull TextView labelSubscribing,
      @NonNull TextView labelSubscribingCount, @NonNull TextView labelTerritoryName,
      @NonNull LayoutChannelUpcomingBinding layoutChannelUpcoming,
      @NonNull ChannelUpcomingHighlightBinding layoutChannelUpcomingHighlight,
      @NonNull PeopleUpcomingBinding layoutPeopleUpcoming,
      @NonNull PeoplePlayInfoBinding layoutPlayInfo,
      @NonNull LayoutProfileUserBadgesBinding layoutUserBadges,
      @NonNull LinearLayout peopleInfoHeaderLiveLanriVexLayout, @NonNull ImageView viewChannelIcon,
      @NonNull ImageView viewDjAvatar, @NonNull ImageView viewHeaderBg,
      @NonNull ConstraintLayout viewHeaderTop, @NonNull ImageView viewVipIcon) {
    this.rootView = rootView;
    this.buttonLanriVexPlaylist = buttonLanriVexPlaylist;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonSubscribers = buttonSubscribers;
    this.buttonSubscribing = buttonSubscribing;
    this.labelIntro = labelIntro;
    this.labelSubscribers = labelSubscribers;
    this.labelSubscribersCount = labelSubscribersCount;
    this.labelSubscribing = labelSubscribing;
    this.labelSubscribingCount = labelSubscribingCount;
    this.labelTerritoryName = labelTerritoryName;
    this.layoutChannelUpcoming = layoutChannelUpcoming;
    this.layoutChannelUpcomingHighlight = layoutChannelUpcomingHighlight;
    this.layoutPeopleUpcoming = layoutPeopleUpcoming;
    this.layoutPlayInfo = layoutPlayInfo;
    this.layoutUserBadges = layoutUserBadges;
    this.peopleInfoHeaderLiveLanriVexLayout = peopleInfoHeaderLiveLanriVexLayout;
    this.viewChannelIcon = viewChannelIcon;
    this.viewDjAvatar = viewDjAvatar;
    this.viewHeaderBg = viewHeaderBg;
    this.viewHeaderTop = viewHeaderTop;
    this.viewVipIcon = viewVipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is layout_profile_header_info; parent only supplies layout params, and
    // attachment is handled by the flag below.
    View root = inflater.inflate(AppResources.Layout2.layout_profile_header_info, parent, false);
    // With the flag true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderInfoBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The fixed order decides which id is reported. For example, if button_subscribe and
    // view_vip_icon are both missing, the break happens at button_subscribe, so the message names
    // only that id and the remaining lookups never run.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id that just failed.
      id = AppResources.Id.button_listen_with_playlist;
      TextView buttonLanriVexPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanriVexPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.button_subscribe;
      TextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.button_subscribers;
      ConstraintLayout buttonSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribers == null) {
        break missingId;
      }

      id = AppResources.Id.button_subscribing;
      ConstraintLayout buttonSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribing == null) {
        break missingId;
      }

      id = AppResources.Id.label_intro;
      KKUrlTextView labelIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelIntro == null) {
        break missingId;
      }

      id = AppResources.Id.label_subscribers;
      TextView labelSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribers == null) {
        break missingId;
      }

      id = AppResources.Id.label_subscribers_count;
      TextView labelSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribersCount == null) {
        break missingId;
      }

      id = AppResources.Id.label_subscribing;
      TextView labelSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribing == null) {
        break missingId;
      }

      id = AppResources.Id.label_subscribing_count;
      TextView labelSubscribingCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribingCount == null) {
        break missingId;
      }

      id = AppResources.Id.label_territory_name;
      TextView labelTerritoryName = ViewBindings.findChildViewById(rootView, id);
      if (labelTerritoryName == null) {
        break missingId;
      }

      id = AppResources.Id.layout_channel_upcoming;
      View layoutChannelUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelUpcoming == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. Any exception it
      // throws is not caught by this labeled block and leaves bind with that binding's own
      // message.
      LayoutChannelUpcomingBinding binding_layoutChannelUpcoming = LayoutChannelUpcomingBinding.bind(layoutChannelUpcoming);

      id = AppResources.Id.layout_channel_upcoming_highlight;
      View layoutChannelUpcomingHighlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelUpcomingHighlight == null) {
        break missingId;
      }
      // Same pattern: the included layout's root is bound immediately, so its children are checked
      // before the lookups below.
      ChannelUpcomingHighlightBinding binding_layoutChannelUpcomingHighlight = ChannelUpcomingHighlightBinding.bind(layoutChannelUpcomingHighlight);

      id = AppResources.Id.layout_people_upcoming;
      View layoutPeopleUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeopleUpcoming == null) {
        break missingId;
      }
      // An exception here abandons all references found so far; nothing is partly constructed.
      PeopleUpcomingBinding binding_layoutPeopleUpcoming = PeopleUpcomingBinding.bind(layoutPeopleUpcoming);

      id = AppResources.Id.layout_play_info;
      View layoutPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayInfo == null) {
        break missingId;
      }
      // The field is typed PeoplePlayInfoBinding, so the view at layout_play_info must fit what
      // that binding expects.
      PeoplePlayInfoBinding binding_layoutPlayInfo = PeoplePlayInfoBinding.bind(layoutPlayInfo);

      id = AppResources.Id.layout_user_badges;
      View layoutUserBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserBadges == null) {
        break missingId;
      }
      // The last nested binding; after it only plain views are looked up.
      LayoutProfileUserBadgesBinding binding_layoutUserBadges = LayoutProfileUserBadgesBinding.bind(layoutUserBadges);

      id = AppResources.Id.peopleInfoHeader_liveLanriVexLayout;
      LinearLayout peopleInfoHeaderLiveLanriVexLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleInfoHeaderLiveLanriVexLayout == null) {
        break missingId;
      }

      id = AppResources.Id.view_channel_icon;
      ImageView viewChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_dj_avatar;
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDjAvatar == null) {
        break missingId;
      }

      id = AppResources.Id.view_header_bg;
      ImageView viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      id = AppResources.Id.view_header_top;
      // The found view is assigned straight to ConstraintLayout, so a child of another class
      // throws a ClassCastException here instead of breaking out.
      ConstraintLayout viewHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderTop == null) {
        break missingId;
      }

      id = AppResources.Id.view_vip_icon;
      ImageView viewVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon == null) {
        break missingId;
      }

      // Unlike the other bindings, this one casts the root only here, after all 21 lookups
      // succeed. A root that is not a RelativeLayout is therefore detected last.
      return new ProfileHeaderInfoBinding2((RelativeLayout) rootView, buttonLanriVexPlaylist,
          buttonSubscribe, buttonSubscribers, buttonSubscribing, labelIntro, labelSubscribers,
          labelSubscribersCount, labelSubscribing, labelSubscribingCount, labelTerritoryName,
          binding_layoutChannelUpcoming, binding_layoutChannelUpcomingHighlight,
          binding_layoutPeopleUpcoming, binding_layoutPlayInfo, binding_layoutUserBadges,
          peopleInfoHeaderLiveLanriVexLayout, viewChannelIcon, viewDjAvatar, viewHeaderBg,
          viewHeaderTop, viewVipIcon);
    }
    // Reached only through a break; getResourceName converts the failed id into the
    // package:type/entry text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
