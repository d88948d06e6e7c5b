/*
 * Binds the edit-mood-category layout and hands its two included sections to their own binding
 * classes, so the toolbar and header children are reached through nested bindings. Both inflate
 * variants and a direct call lead to bind, which looks up each required child in order and stops
 * at the first missing one. The root view is exposed twice, as getRoot and as contentLayout, so
 * both refer to the same ConstraintLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class EditMoodCategoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarMyMoodsEditCategoryBinding layoutAppbar;

    @NonNull
    public final LayoutHeaderMyMoodsEditCategoryActionBinding layoutHeaderAction;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View viewStatusBar;

    /**
     * Private, so every instance comes from bind after all lookups and nested binds have
     * succeeded.
     */
    private EditMoodCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarMyMoodsEditCategoryBinding layoutAppbar,
            @NonNull LayoutHeaderMyMoodsEditCategoryActionBinding layoutHeaderAction,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.layoutAppbar = layoutAppbar;
        this.layoutHeaderAction = layoutHeaderAction;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditMoodCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMoodCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, and attaching is done by hand below. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(AppResources.Layout2.fragment_edit_mood_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditMoodCategoryFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.Id. layout_appbar;
            // Found as a plain View because it is the root of an included layout. Its typed
            // children are resolved by the nested bind on the next step.
            View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }
            // The nested bind throws on its own missing children, so an error can name an ID from
            // the included layout, and that exception leaves this method without reaching the
            // handler below.
            ToolbarMyMoodsEditCategoryBinding binding_layoutAppbar = ToolbarMyMoodsEditCategoryBinding.bind(layoutAppbar);

            id = AppResources.Id. layout_header_action;
            View layoutHeaderAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderAction == null) {
                break missingId;
            }
            LayoutHeaderMyMoodsEditCategoryActionBinding binding_layoutHeaderAction = LayoutHeaderMyMoodsEditCategoryActionBinding.bind(layoutHeaderAction);

            // No lookup here, because contentLayout is the root itself. It cannot be missing and
            // id is left unchanged, but a root that is not a ConstraintLayout throws
            // ClassCastException at this cast.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = AppResources.Id. recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.Id. view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // This cast and the one for contentLayout act on the same object, so the rootView and
            // contentLayout fields are identical.
            return new EditMoodCategoryFragmentBinding((ConstraintLayout) rootView,
                    binding_layoutAppbar, binding_layoutHeaderAction, contentLayout, recyclerView,
                    viewStatusBar);
        }
        // Converts the ID of the first failed lookup in this layout into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
