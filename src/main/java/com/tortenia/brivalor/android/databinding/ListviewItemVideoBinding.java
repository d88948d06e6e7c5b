/*
 * Binds the video list row. inflate creates the row from its layout resource, and bind gathers six
 * descendant views plus the root, which is exposed both through getRoot and as rootContainer.
 * Lookups happen in a fixed order inside a labeled block, so any missing child ends at a single
 * throw naming it. The binding is built only after all lookups succeed.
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

import com.tortenia.brivalor.android.R;

public final class ListviewItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutIcon;

  /**
   * Same object as root; it is not found by id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewLogo;

  private ListviewItemVideoBinding(@NonNull RelativeLayout root, @NonNull TextView labelSubtitle,
      @NonNull TextView labelTitle, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView viewDivider,
      @NonNull ImageView viewIcon, @NonNull ImageView viewLogo) {
    this.root = root;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.layoutIcon = layoutIcon;
    this.rootContainer = rootContainer;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
    this.viewLogo = viewLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListviewItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent for layout params. attachToParent true then adds the
    // root to parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.listview_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the most recent search, so a break reports that view. For example, a row
    // lacking both view_icon and view_logo reports only view_icon, the earlier of the two.
    missingId: {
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

      id = R.id.layout_icon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      // No search is made for rootContainer, so it cannot trigger the exception. The cast requires
      // a RelativeLayout root and otherwise throws ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_logo;
      ImageView viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }

      return new ListviewItemVideoBinding((RelativeLayout) rootView, labelSubtitle, labelTitle,
          layoutIcon, rootContainer, viewDivider, viewIcon, viewLogo);
    }
    // The resource name puts a readable id in the message rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
