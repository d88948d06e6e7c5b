/*
 * Binds a product card layout with a constraint-layout root. The root holds a background image, a
 * colour view, a border, a Flow of contents, and title, placeholder, package name, price and
 * subtitle labels. inflate creates the view unattached and passes it to bind, which resolves each
 * required child in id-name order and builds the binding only after all are found. The root serves
 * as both rootView and cardLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final View cardBackgroundColor;

  @NonNull
  public final View cardBorder;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * A ConstraintLayout helper that arranges the views it references; bind looks it up like any
   * other child.
   */
  @NonNull
  public final Flow contents;

  @NonNull
  public final TextView labelCardTitle;

  @NonNull
  public final TextView labelCardTitlePlaceholder;

  @NonNull
  public final TextView labelPackageName;

  @NonNull
  public final TextView labelPackagePrice;

  @NonNull
  public final TextView labelPackageSubtitle;

  private ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardBackground,
      @NonNull View cardBackgroundColor, @NonNull View cardBorder,
      @NonNull ConstraintLayout cardLayout, @NonNull Flow contents, @NonNull TextView labelCardTitle,
      @NonNull TextView labelCardTitlePlaceholder, @NonNull TextView labelPackageName,
      @NonNull TextView labelPackagePrice, @NonNull TextView labelPackageSubtitle) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardBackgroundColor = cardBackgroundColor;
    this.cardBorder = cardBorder;
    this.cardLayout = cardLayout;
    this.contents = contents;
    this.labelCardTitle = labelCardTitle;
    this.labelCardTitlePlaceholder = labelCardTitlePlaceholder;
    this.labelPackageName = labelPackageName;
    this.labelPackagePrice = labelPackagePrice;
    this.labelPackageSubtitle = labelPackageSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so the returned root
    // is the card, not the parent.
    View root = inflater.inflate(R.layout.item_iab_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step overwrites id before its lookup, so when a break leaves the block, id holds
    // exactly the view that was not found.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, and
      // returns null when nothing matches.
      id = R.id.image_card_background;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.label_card_title;
      TextView labelCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelCardTitle == null) {
        break missingId;
      }

      id = R.id.label_card_title_placeholder;
      TextView labelCardTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (labelCardTitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.label_package_name;
      TextView labelPackageName = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageName == null) {
        break missingId;
      }

      id = R.id.label_package_price;
      TextView labelPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPackagePrice == null) {
        break missingId;
      }

      id = R.id.label_package_subtitle;
      TextView labelPackageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_card_border;
      View cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.layout_contents;
      Flow contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the card layout is taken by casting
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, after
      // eight children were found but before view_card_background_color is checked.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.view_card_background_color;
      View cardBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundColor == null) {
        break missingId;
      }

      // The arguments follow field order, which differs from the lookup order above.
      return new ProductCardBinding((ConstraintLayout) rootView, cardBackground,
          cardBackgroundColor, cardBorder, cardLayout, contents, labelCardTitle,
          labelCardTitlePlaceholder, labelPackageName, labelPackagePrice, labelPackageSubtitle);
    }
    // Only reached after a break; for example, an absent price label yields a name ending in
    // id/label_package_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
