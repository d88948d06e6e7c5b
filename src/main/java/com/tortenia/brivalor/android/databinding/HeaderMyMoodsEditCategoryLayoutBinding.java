/*
 * Gives typed access to the views of the layout_header_my_moods_edit_category layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate that layout unattached, optionally add it
 * to a parent, and pass the root to bind, the only caller of the private constructor. bind
 * resolves thirteen children by ID in a fixed order and throws a NullPointerException naming the
 * first absent ID. One child, the action view, is not kept as a raw view but is wrapped in a
 * LayoutHeaderMyMoodsEditCategoryActionBinding built from it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class HeaderMyMoodsEditCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText editCategoryName;

  @NonNull
  public final TextView addTitleLabel;

  @NonNull
  public final TextView categoryTitleLabel;

  @NonNull
  public final TextView emptySubtitleLabel;

  @NonNull
  public final TextView emptyTitleLabel;

  @NonNull
  public final TextView limitLabel;

  /**
   * Nested binding for the action view; that view's own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final LayoutHeaderMyMoodsEditCategoryActionBinding actionLayout;

  @NonNull
  public final ConstraintLayout addItemLayout;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final View addDecoration;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final View separatorLine;

  private HeaderMyMoodsEditCategoryLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull EditText editCategoryName, @NonNull TextView addTitleLabel,
      @NonNull TextView categoryTitleLabel, @NonNull TextView emptySubtitleLabel,
      @NonNull TextView emptyTitleLabel, @NonNull TextView limitLabel,
      @NonNull LayoutHeaderMyMoodsEditCategoryActionBinding actionLayout,
      @NonNull ConstraintLayout addItemLayout, @NonNull ConstraintLayout categoryLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull View addDecoration,
      @NonNull ImageView addIcon, @NonNull View separatorLine) {
    this.root = root;
    this.editCategoryName = editCategoryName;
    this.addTitleLabel = addTitleLabel;
    this.categoryTitleLabel = categoryTitleLabel;
    this.emptySubtitleLabel = emptySubtitleLabel;
    this.emptyTitleLabel = emptyTitleLabel;
    this.limitLabel = limitLabel;
    this.actionLayout = actionLayout;
    this.addItemLayout = addItemLayout;
    this.categoryLayout = categoryLayout;
    this.emptyLayout = emptyLayout;
    this.addDecoration = addDecoration;
    this.addIcon = addIcon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderMyMoodsEditCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyMoodsEditCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind casts to
    // ConstraintLayout; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_header_my_moods_edit_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyMoodsEditCategoryLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; only a full
    // set of views reaches the return inside.
    missingId: {
      id = R.id.edit_category_name;
      EditText editCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryName == null) {
        break missingId;
      }

      id = R.id.label_add_title;
      TextView addTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (addTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_category_title;
      TextView categoryTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_empty_subtitle;
      TextView emptySubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_empty_title;
      TextView emptyTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_limit;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.layout_action;
      // Looked up as a plain View, because the nested binding's bind takes the view and produces
      // its own typed fields.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // Runs after the null check, so a missing action view is reported here under
      // R.id.layout_action; any exception thrown by the nested bind propagates unchanged rather
      // than going through the error path below.
      LayoutHeaderMyMoodsEditCategoryActionBinding binding_actionLayout = LayoutHeaderMyMoodsEditCategoryActionBinding.bind(actionLayout);

      id = R.id.layout_add_item;
      ConstraintLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.layout_category;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.view_add_decoration;
      View addDecoration = ViewBindings.findChildViewById(rootView, id);
      if (addDecoration == null) {
        break missingId;
      }

      id = R.id.view_add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.view_separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The constructor receives the nested binding_actionLayout, not the raw actionLayout view.
      return new HeaderMyMoodsEditCategoryLayoutBinding((ConstraintLayout) rootView, editCategoryName,
          addTitleLabel, categoryTitleLabel, emptySubtitleLabel, emptyTitleLabel, limitLabel,
          binding_actionLayout, addItemLayout, categoryLayout, emptyLayout, addDecoration, addIcon,
          separatorLine);
    }
    // Example: if label_limit is absent, the five lookups before it succeed, id is
    // R.id.label_limit, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
