/*
 * Binds the layout_channel_upcoming_indicator layout, either by inflating it or from an already
 * inflated root. It looks up seven included info views, seven frame layouts and seven radio
 * buttons by id. Each info view is wrapped at once in its own ChannelUpcomingIndicatorBinding, so
 * callers reach those views through upcomingInfoOne to upcomingInfoSeven. Both inflate overloads
 * end in bind, the only caller of the private constructor, so an instance exists only when every
 * lookup succeeded. The root must be a RadioGroupPlus, and it is exposed twice, through getRoot()
 * and as rootGroup.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.RadioGroupPlus;
import com.tortenia.brivalor.android.R;

/**
 * Every field is final and set once by the constructor; after bind the object only holds
 * references and does no view work itself.
 */
public final class ChannelUpcomingIndicatorBinding2 implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as rootGroup, because bind casts the single root
   * view for both.
   */
  @NonNull
  private final RadioGroupPlus rootView;

  /**
   * Nested bindings for the seven included info views, one per choice number; the views inside
   * them belong to ChannelUpcomingIndicatorBinding, not to this class.
   */
  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoFive;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoFour;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoOne;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoSeven;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoSix;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoThree;

  @NonNull
  public final ChannelUpcomingIndicatorBinding upcomingInfoTwo;

  /**
   * Seven frame layouts found by the layout_radio_button_* ids, one per choice number.
   */
  @NonNull
  public final FrameLayout radioButtonFiveLayout;

  @NonNull
  public final FrameLayout radioButtonFourLayout;

  @NonNull
  public final FrameLayout radioButtonOneLayout;

  @NonNull
  public final FrameLayout radioButtonSevenLayout;

  @NonNull
  public final FrameLayout radioButtonSixLayout;

  @NonNull
  public final FrameLayout radioButtonThreeLayout;

  @NonNull
  public final FrameLayout radioButtonTwoLayout;

  /**
   * Seven radio buttons found by the view_radio_button_* ids.
   */
  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonSeven;

  @NonNull
  public final RadioButton radioButtonSix;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonTwo;

  /**
   * Same reference as rootView, typed as the group so callers can use the radio group directly.
   */
  @NonNull
  public final RadioGroupPlus rootGroup;

  /**
   * Private, so instances come only from bind, after all 21 child views were found; it only stores
   * references.
   */
  private ChannelUpcomingIndicatorBinding2(@NonNull RadioGroupPlus rootView,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoFive,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoFour,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoOne,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoSeven,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoSix,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoThree,
      @NonNull ChannelUpcomingIndicatorBinding upcomingInfoTwo,
      @NonNull FrameLayout radioButtonFiveLayout, @NonNull FrameLayout radioButtonFourLayout,
      @NonNull FrameLayout radioButtonOneLayout, @NonNull FrameLayout radioButtonSevenLayout,
      @NonNull FrameLayout radioButtonSixLayout, @NonNull FrameLayout radioButtonThreeLayout,
      @NonNull FrameLayout radioButtonTwoLayout, @NonNull RadioButton radioButtonFive,
      @NonNull RadioButton radioButtonFour, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonSeven, @NonNull RadioButton radioButtonSix,
      @NonNull RadioButton radioButtonThree, @NonNull RadioButton radioButtonTwo,
      @NonNull RadioGroupPlus rootGroup) {
    this.rootView = rootView;
    this.upcomingInfoFive = upcomingInfoFive;
    this.upcomingInfoFour = upcomingInfoFour;
    this.upcomingInfoOne = upcomingInfoOne;
    this.upcomingInfoSeven = upcomingInfoSeven;
    this.upcomingInfoSix = upcomingInfoSix;
    this.upcomingInfoThree = upcomingInfoThree;
    this.upcomingInfoTwo = upcomingInfoTwo;
    this.radioButtonFiveLayout = radioButtonFiveLayout;
    this.radioButtonFourLayout = radioButtonFourLayout;
    this.radioButtonOneLayout = radioButtonOneLayout;
    this.radioButtonSevenLayout = radioButtonSevenLayout;
    this.radioButtonSixLayout = radioButtonSixLayout;
    this.radioButtonThreeLayout = radioButtonThreeLayout;
    this.radioButtonTwoLayout = radioButtonTwoLayout;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonSeven = radioButtonSeven;
    this.radioButtonSix = radioButtonSix;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonTwo = radioButtonTwo;
    this.rootGroup = rootGroup;
  }

  @Override
  @NonNull
  public RadioGroupPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps it from
    // attaching; addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_channel_upcoming_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required view and throws on a missing one rather than returning a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, and reaching the
    // return means every view was found.
    missingId: {
      // Info views are searched first, from five down to two in this fixed order; the order only
      // decides which id is reported when several are absent.
      id = R.id.label_upcoming_info_five;
      View upcomingInfoFive = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoFive == null) {
        break missingId;
      }
      // Each found child is wrapped by ChannelUpcomingIndicatorBinding.bind before the next lookup
      // runs.
      ChannelUpcomingIndicatorBinding binding_upcomingInfoFive = ChannelUpcomingIndicatorBinding.bind(upcomingInfoFive);

      id = R.id.label_upcoming_info_four;
      View upcomingInfoFour = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoFour == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoFour = ChannelUpcomingIndicatorBinding.bind(upcomingInfoFour);

      id = R.id.label_upcoming_info_one;
      View upcomingInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoOne == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoOne = ChannelUpcomingIndicatorBinding.bind(upcomingInfoOne);

      id = R.id.label_upcoming_info_seven;
      View upcomingInfoSeven = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoSeven == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoSeven = ChannelUpcomingIndicatorBinding.bind(upcomingInfoSeven);

      id = R.id.label_upcoming_info_six;
      View upcomingInfoSix = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoSix == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoSix = ChannelUpcomingIndicatorBinding.bind(upcomingInfoSix);

      id = R.id.label_upcoming_info_three;
      View upcomingInfoThree = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoThree == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoThree = ChannelUpcomingIndicatorBinding.bind(upcomingInfoThree);

      id = R.id.label_upcoming_info_two;
      View upcomingInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoTwo == null) {
        break missingId;
      }
      ChannelUpcomingIndicatorBinding binding_upcomingInfoTwo = ChannelUpcomingIndicatorBinding.bind(upcomingInfoTwo);

      // Frame layouts come next; assigning the generic lookup result to FrameLayout casts it, so a
      // view of another type at this id throws ClassCastException.
      id = R.id.layout_radio_button_five;
      FrameLayout radioButtonFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFiveLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_four;
      FrameLayout radioButtonFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFourLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_one;
      FrameLayout radioButtonOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOneLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_seven;
      FrameLayout radioButtonSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSevenLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_six;
      FrameLayout radioButtonSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSixLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_three;
      FrameLayout radioButtonThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThreeLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_button_two;
      FrameLayout radioButtonTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwoLayout == null) {
        break missingId;
      }

      // Radio buttons are checked last. Example: if all info views and layouts exist but
      // view_radio_button_four is absent, id holds R.id.view_radio_button_four at the break, and
      // the exception names that resource.
      id = R.id.view_radio_button_five;
      RadioButton radioButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.view_radio_button_four;
      RadioButton radioButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.view_radio_button_one;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.view_radio_button_seven;
      RadioButton radioButtonSeven = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSeven == null) {
        break missingId;
      }

      id = R.id.view_radio_button_six;
      RadioButton radioButtonSix = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSix == null) {
        break missingId;
      }

      id = R.id.view_radio_button_three;
      RadioButton radioButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.view_radio_button_two;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RadioGroupPlus, and this happens
      // only after all children were found.
      RadioGroupPlus rootGroup = (RadioGroupPlus) rootView;

      // rootView is cast again for the first argument, so rootView and rootGroup end up as the
      // same object.
      return new ChannelUpcomingIndicatorBinding2((RadioGroupPlus) rootView,
          binding_upcomingInfoFive, binding_upcomingInfoFour, binding_upcomingInfoOne,
          binding_upcomingInfoSeven, binding_upcomingInfoSix, binding_upcomingInfoThree,
          binding_upcomingInfoTwo, radioButtonFiveLayout, radioButtonFourLayout, radioButtonOneLayout,
          radioButtonSevenLayout, radioButtonSixLayout, radioButtonThreeLayout, radioButtonTwoLayout,
          radioButtonFive, radioButtonFour, radioButtonOne, radioButtonSeven, radioButtonSix,
          radioButtonThree, radioButtonTwo, rootGroup);
    }
    // Converts the numeric id held in id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view; in that case the caller
    // gets no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
