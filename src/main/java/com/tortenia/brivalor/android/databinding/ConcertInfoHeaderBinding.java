/*
 * Wraps the concert-info header layout so callers reach its two labels, two images and four button
 * containers through typed fields. Either inflate overload creates the view tree and passes it to
 * bind. bind finds each required child, stops at the first one that is absent, and only then
 * builds the instance through the private constructor. The object keeps nothing but these final
 * references.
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

public final class ConcertInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonCalendar;

  @NonNull
  public final LinearLayout buttonKktix;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final LinearLayout buttonSubscribe;

  @NonNull
  public final TextView labelLocation;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView viewLocation;

  @NonNull
  public final ImageView viewTime;

  private ConcertInfoHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCalendar, @NonNull LinearLayout buttonKktix,
      @NonNull LinearLayout buttonShare, @NonNull LinearLayout buttonSubscribe,
      @NonNull TextView labelLocation, @NonNull TextView labelTime,
      @NonNull ImageView viewLocation, @NonNull ImageView viewTime) {
    this.rootView = rootView;
    this.buttonCalendar = buttonCalendar;
    this.buttonKktix = buttonKktix;
    this.buttonShare = buttonShare;
    this.buttonSubscribe = buttonSubscribe;
    this.labelLocation = labelLocation;
    this.labelTime = labelTime;
    this.viewLocation = viewLocation;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcertInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until the caller
    // adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcertInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the inflated header as the returned view,
    // because an inflater told to attach returns the parent instead. bind then searches the right
    // tree. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.listview_header_concert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcertInfoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names exactly the first view not found.
    // For example, if both button ids resolve but button_share does not, the message reports
    // button_share and the later ids are never tried.
    missingId: {
      id = R.id.button_calendar;
      LinearLayout buttonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendar == null) {
        break missingId;
      }

      id = R.id.button_kktix;
      LinearLayout buttonKktix = ViewBindings.findChildViewById(rootView, id);
      if (buttonKktix == null) {
        break missingId;
      }

      id = R.id.button_share;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      LinearLayout buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.label_location;
      TextView labelLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelLocation == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.view_location;
      ImageView viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.view_time;
      ImageView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The root is cast without a check, so an outer view that is not a RelativeLayout throws
      // ClassCastException here even when every child exists.
      return new ConcertInfoHeaderBinding((RelativeLayout) rootView, buttonCalendar, buttonKktix,
          buttonShare, buttonSubscribe, labelLocation, labelTime, viewLocation, viewTime);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
