/*
 * Binds layout_lanrivex_djs_header, whose root is a RelativeLayout holding three included
 * sub-layouts and two padding views. bind finds each include's root view by its include ID and
 * hands it to that sub-layout's own bind. The nested bindings become fields alongside the plain
 * views. The header fails as a whole, with a NullPointerException naming the ID, when any of the
 * five IDs has no view. inflate is a thin wrapper that builds the layout first.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Binds layout_lanrivex_djs_header. Three fields are bindings of included layouts rather than
 * raw views.
 */
public final class LayoutLanrivexDjsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanriVexMultipleBinding celebritiesHeader;

  @NonNull
  public final LanriVexMultipleBinding officialHeader;

  @NonNull
  public final DjsSortingBinding sortingHeader;

  @NonNull
  public final View viewSectionOfficialPadding;

  @NonNull
  public final View viewSectionPadding;

  private LayoutLanrivexDjsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LanriVexMultipleBinding celebritiesHeader,
      @NonNull LanriVexMultipleBinding officialHeader, @NonNull DjsSortingBinding sortingHeader,
      @NonNull View viewSectionOfficialPadding, @NonNull View viewSectionPadding) {
    this.rootView = rootView;
    this.celebritiesHeader = celebritiesHeader;
    this.officialHeader = officialHeader;
    this.sortingHeader = sortingHeader;
    this.viewSectionOfficialPadding = viewSectionOfficialPadding;
    this.viewSectionPadding = viewSectionPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanrivexDjsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanrivexDjsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_lanrivex_djs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanrivexDjsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_djs_header_celebrities;
      // The lookup is typed as plain View because the include's root is only handed on to the
      // nested bind, not stored.
      View celebritiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (celebritiesHeader == null) {
        break missingId;
      }
      // Both headers use LanriVexMultipleBinding and are found by their include IDs. Those IDs
      // must differ, or both lookups return the same view.
      LanriVexMultipleBinding binding_celebritiesHeader = LanriVexMultipleBinding.bind(celebritiesHeader);

      id = R.id.layout_djs_header_official;
      View officialHeader = ViewBindings.findChildViewById(rootView, id);
      if (officialHeader == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught here; only a null lookup result leads to
      // the missing-ID message below.
      LanriVexMultipleBinding binding_officialHeader = LanriVexMultipleBinding.bind(officialHeader);

      id = R.id.layout_djs_header_sorting;
      View sortingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortingHeader == null) {
        break missingId;
      }
      // The sorting include uses a different binding class from the two headers above, so its
      // layout must match DjsSortingBinding's expectations.
      DjsSortingBinding binding_sortingHeader = DjsSortingBinding.bind(sortingHeader);

      // The two padding views are kept as plain Views, so their layout type may change without
      // touching this class.
      id = R.id.layout_section_official_padding;
      View viewSectionOfficialPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewSectionOfficialPadding == null) {
        break missingId;
      }

      id = R.id.layout_section_padding;
      View viewSectionPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewSectionPadding == null) {
        break missingId;
      }

      // The nested bindings were built before the last two lookups, so a missing padding view
      // discards them and throws.
      return new LayoutLanrivexDjsHeaderBinding((RelativeLayout) rootView,
          binding_celebritiesHeader, binding_officialHeader, binding_sortingHeader,
          viewSectionOfficialPadding, viewSectionPadding);
    }
    // Example: with layout_section_padding absent, the three nested bindings and the official
    // padding view are already made, but id names layout_section_padding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
