/*
 * Binds the lyrics footer layout, whose root is a ConstraintLayout. inflate creates the view,
 * optionally adds it to a parent, then calls bind. bind looks up the report button, two labels and
 * two plain views by id before it builds the holder. Every reference is final and set once in the
 * private constructor, so a binding always reflects the view tree it was built from. A missing
 * child stops construction with a NullPointerException that names that id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewItemLyricsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonLyricsReport;

  /**
   * The root itself, the same object getRoot returns, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelLyricsNick;

  @NonNull
  public final TextView labelReport;

  /**
   * Typed only as View, like viewTop, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View viewButtom;

  @NonNull
  public final View viewTop;

  private ListviewItemLyricsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonLyricsReport, @NonNull ConstraintLayout container,
      @NonNull TextView labelLyricsNick, @NonNull TextView labelReport, @NonNull View viewButtom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonLyricsReport = buttonLyricsReport;
    this.container = container;
    this.labelLyricsNick = labelLyricsNick;
    this.labelReport = labelReport;
    this.viewButtom = viewButtom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLyricsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLyricsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is decided by the flag below.
    View root = inflater.inflate(AppResources.Layout2.listview_item_lyrics_footer, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLyricsFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is reassigned before each one, so after a break it
      // still holds the id that failed. If both the button and a label are missing, only
      // button_lyrics_report is reported.
      id = AppResources.Id.button_lyrics_report;
      RelativeLayout buttonLyricsReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonLyricsReport == null) {
        break missingId;
      }

      // This cast cannot report a missing view. A root of another type throws a
      // ClassCastException, but only after the report button has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.label_lyrics_nick;
      TextView labelLyricsNick = ViewBindings.findChildViewById(rootView, id);
      if (labelLyricsNick == null) {
        break missingId;
      }

      id = AppResources.Id.label_report;
      TextView labelReport = ViewBindings.findChildViewById(rootView, id);
      if (labelReport == null) {
        break missingId;
      }

      id = AppResources.Id.view_buttom;
      View viewButtom = ViewBindings.findChildViewById(rootView, id);
      if (viewButtom == null) {
        break missingId;
      }

      id = AppResources.Id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ListviewItemLyricsFooterBinding((ConstraintLayout) rootView, buttonLyricsReport,
          container, labelLyricsNick, labelReport, viewButtom, viewTop);
    }
    // Reached only through a break, so id names the first child that was not found;
    // getResourceName turns it into the package:type/entry text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
