/*
 * Binds item_settings_entry, a ConstraintLayout row with title and subtitle labels, an end
 * Barrier, three ImageViews and a SwitchCompat. Every child is required. bind finds each by id in
 * turn, leaves the labelled block at the first miss and throws naming that id. Otherwise it builds
 * the binding, storing the root again as layout. The inflate overloads only produce the root view
 * and pass it to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemSettingsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is required like any visible child, so removing barrier_end from the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView newImage;

  @NonNull
  public final ImageView nextArrowImage;

  @NonNull
  public final ImageView redPointImage;

  /**
   * Typed as SwitchCompat, so a widget under widget_switch that is not a SwitchCompat fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat widgetSwitch;

  /**
   * Positional parameters: the three ImageViews share a type, so passing them in a different order
   * compiles but assigns them to the wrong fields.
   */
  private ItemSettingsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier endBarrier, @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout layout, @NonNull ImageView newImage,
      @NonNull ImageView nextArrowImage, @NonNull ImageView redPointImage,
      @NonNull SwitchCompat widgetSwitch) {
    this.rootView = rootView;
    this.endBarrier = endBarrier;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.layout = layout;
    this.newImage = newImage;
    this.nextArrowImage = nextArrowImage;
    this.redPointImage = redPointImage;
    this.widgetSwitch = widgetSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the row's root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_settings_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Seven lookups in this order: barrier_end, label_subtitle, label_title, view_new,
    // view_next_arrow, view_red_point, widget_switch. The root cast to ConstraintLayout sits after
    // the third, and only the first miss is reported.
    missingId: {
      id = R.id.barrier_end;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws here only once the first three ids were
      // found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.view_new;
      ImageView newImage = ViewBindings.findChildViewById(rootView, id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.view_next_arrow;
      ImageView nextArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowImage == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      ImageView redPointImage = ViewBindings.findChildViewById(rootView, id);
      if (redPointImage == null) {
        break missingId;
      }

      id = R.id.widget_switch;
      SwitchCompat widgetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetSwitch == null) {
        break missingId;
      }

      return new ItemSettingsEntryBinding((ConstraintLayout) rootView, endBarrier, subtitleLabel,
          titleLabel, layout, newImage, nextArrowImage, redPointImage, widgetSwitch);
    }
    // id keeps the last value assigned before the break, e.g. view_red_point if that is the first
    // absent child, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
