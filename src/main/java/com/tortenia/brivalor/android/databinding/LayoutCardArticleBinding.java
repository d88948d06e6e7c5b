/*
 * Binds R.layout.layout_card_article, a CardView root containing a LinearLayout data area, a
 * divider and an icon. inflate builds the tree and defers to bind. bind resolves the three
 * children by ID, in order, and throws on the first one it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutCardArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, exposed publicly; bind gets it by casting the root, not by ID
   * lookup.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout layoutData;

  /**
   * Declared as plain View, so any view class under view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView viewIcon;

  private LayoutCardArticleBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull LinearLayout layoutData, @NonNull View viewDivider, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.container = container;
    this.layoutData = layoutData;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_card_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first, so a root that is not a CardView throws ClassCastException before
      // any child is checked.
      CardView container = (CardView) rootView;

      // Each assignment to id precedes its lookup, so the exception after a break names the
      // missing child.
      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new LayoutCardArticleBinding((CardView) rootView, container, layoutData, viewDivider,
          viewIcon);
    }
    // Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
