/*
 * Wraps the item_tellus_header layout, a RelativeLayout root with three TextViews for a selected
 * count, a subtitle and a title. inflate builds the tree and calls bind, which resolves the count,
 * subtitle and title views in that order. It constructs the holder only if all three exist;
 * otherwise it throws, naming the first absent id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class TellUsHeaderBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tellUsItemHeaderSelectedCountText;

  @NonNull
  public final TextView tellUsItemHeaderSubTitleText;

  @NonNull
  public final TextView tellUsItemHeaderTitleText;

  private TellUsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tellUsItemHeaderSelectedCountText,
      @NonNull TextView tellUsItemHeaderSubTitleText,
      @NonNull TextView tellUsItemHeaderTitleText) {
    this.rootView = rootView;
    this.tellUsItemHeaderSelectedCountText = tellUsItemHeaderSelectedCountText;
    this.tellUsItemHeaderSubTitleText = tellUsItemHeaderSubTitleText;
    this.tellUsItemHeaderTitleText = tellUsItemHeaderTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellUsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellUsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root is returned even when a parent is given.
    View root = inflater.inflate(AppResources.Layout2.item_tellus_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellUsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed: if the count text is found but the subtitle is
    // not, id equals tellUsItem_headerSubTitleText and the title is never looked up.
    missingId: {
      id = AppResources.Id.tellUsItem_headerSelectedCountText;
      // Only descendants of rootView are searched, so the root's own id cannot match.
      TextView tellUsItemHeaderSelectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (tellUsItemHeaderSelectedCountText == null) {
        break missingId;
      }

      id = AppResources.Id.tellUsItem_headerSubTitleText;
      TextView tellUsItemHeaderSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tellUsItemHeaderSubTitleText == null) {
        break missingId;
      }

      id = AppResources.Id.tellUsItem_headerTitleText;
      TextView tellUsItemHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tellUsItemHeaderTitleText == null) {
        break missingId;
      }

      // The cast assumes the header root is a RelativeLayout.
      return new TellUsHeaderBinding((RelativeLayout) rootView, tellUsItemHeaderSelectedCountText,
          tellUsItemHeaderSubTitleText, tellUsItemHeaderTitleText);
    }
    // The full resource name from getResourceName goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
