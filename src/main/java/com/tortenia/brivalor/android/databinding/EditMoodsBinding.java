package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * The Class EditMoodsBinding.
 */
public final class EditMoodsBinding implements ViewBinding {

    /** The root layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The retry button. */
    @NonNull
    public final AppCompatTextView retryButton;

    /** The add image. */
    @NonNull
    public final AppCompatImageView addImage;

    /** The fix image. */
    @NonNull
    public final AppCompatImageView fixImage;

    /** The add category label. */
    @NonNull
    public final AppCompatTextView addCategoryLabel;

    /** The error subtitle label. */
    @NonNull
    public final AppCompatTextView errorSubtitleLabel;

    /** The error title label. */
    @NonNull
    public final AppCompatTextView errorTitleLabel;

    /** The add category layout. */
    @NonNull
    public final ConstraintLayout addCategoryLayout;

    /** The app bar binding. */
    @NonNull
    public final ToolbarMyMoodsEditCategoryBinding appBarBinding;

    /** The error status layout. */
    @NonNull
    public final ConstraintLayout errorStatusLayout;

    /** The content layout. */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** The progress binding. */
    @NonNull
    public final CircleLoadingProgressBinding progressBinding;

    /** The edit category list. */
    @NonNull
    public final RecyclerView editCategoryList;

    /** The mask view. */
    @NonNull
    public final View maskView;

    /** The status bar view. */
    @NonNull
    public final View statusBarView;

    /**
     * Instantiates a new edits the moods binding.
     *
     * @param rootLayout the root layout
     * @param retryButton the retry button
     * @param addImage the add image
     * @param fixImage the fix image
     * @param addCategoryLabel the add category label
     * @param errorSubtitleLabel the error subtitle label
     * @param errorTitleLabel the error title label
     * @param addCategoryLayout the add category layout
     * @param appBarBinding the app bar binding
     * @param errorStatusLayout the error status layout
     * @param contentLayout the content layout
     * @param progressBinding the progress binding
     * @param editCategoryList the edit category list
     * @param maskView the mask view
     * @param statusBarView the status bar view
     */
    private EditMoodsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView retryButton, @NonNull AppCompatImageView addImage,
                             @NonNull AppCompatImageView fixImage, @NonNull AppCompatTextView addCategoryLabel,
                             @NonNull AppCompatTextView errorSubtitleLabel, @NonNull AppCompatTextView errorTitleLabel,
                             @NonNull ConstraintLayout addCategoryLayout, @NonNull ToolbarMyMoodsEditCategoryBinding appBarBinding,
                             @NonNull ConstraintLayout errorStatusLayout, @NonNull ConstraintLayout contentLayout,
                             @NonNull CircleLoadingProgressBinding progressBinding, @NonNull RecyclerView editCategoryList,
                             @NonNull View maskView, @NonNull View statusBarView) {
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.addImage = addImage;
        this.fixImage = fixImage;
        this.addCategoryLabel = addCategoryLabel;
        this.errorSubtitleLabel = errorSubtitleLabel;
        this.errorTitleLabel = errorTitleLabel;
        this.addCategoryLayout = addCategoryLayout;
        this.appBarBinding = appBarBinding;
        this.errorStatusLayout = errorStatusLayout;
        this.contentLayout = contentLayout;
        this.progressBinding = progressBinding;
        this.editCategoryList = editCategoryList;
        this.maskView = maskView;
        this.statusBarView = statusBarView;
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the edits the moods binding
     */
    @NonNull
    public static EditMoodsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run in field order, and the first missing view ends the search.
            // contentLayout is not looked up by id, so it cannot be the reported one.
            id = AppResources.Id.button_retry;
            AppCompatTextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = AppResources.Id.image_add;
            AppCompatImageView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = AppResources.Id.image_fix;
            AppCompatImageView fixImage = ViewBindings.findChildViewById(rootView, id);
            if (fixImage == null) {
                break missingId;
            }

            id = AppResources.Id.label_add_category;
            AppCompatTextView addCategoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_error_subtitle;
            AppCompatTextView errorSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (errorSubtitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_error_title;
            AppCompatTextView errorTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (errorTitleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.layout_add_category;
            ConstraintLayout addCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryLayout == null) {
                break missingId;
            }

            id = AppResources.Id.layout_appbar;
            // The app bar is found as a plain View and handed to its own binding. Only its
            // presence is checked here.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Anything it throws surfaces
            // before a later missing view would be reported.
            ToolbarMyMoodsEditCategoryBinding appBarBinding = ToolbarMyMoodsEditCategoryBinding.bind(appBar);

            id = AppResources.Id.layout_error_status_container;
            ConstraintLayout errorStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorStatusLayout == null) {
                break missingId;
            }

            // contentLayout is the root itself. The cast comes after seven lookups, so a root of
            // the wrong type fails only once those views are found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = AppResources.Id.progress_loading;
            // Found as a plain View because it is handed whole to
            // CircleLoadingProgressBinding.bind below.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            CircleLoadingProgressBinding progressBinding = CircleLoadingProgressBinding.bind(progress);

            id = AppResources.Id.recycler_view_edit_category;
            RecyclerView editCategoryList = ViewBindings.findChildViewById(rootView, id);
            if (editCategoryList == null) {
                break missingId;
            }

            id = AppResources.Id.view_mask;
            // Typed as plain View, so a view of any class with this id is accepted. The same
            // applies to statusBarView.
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = AppResources.Id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // rootView fills both rootLayout and contentLayout, so getRoot() and contentLayout are
            // the same view.
            return new EditMoodsBinding((ConstraintLayout) rootView, retryButton, addImage, fixImage,
                    addCategoryLabel, errorSubtitleLabel, errorTitleLabel, addCategoryLayout, appBarBinding,
                    errorStatusLayout, contentLayout, progressBinding, editCategoryList, maskView, statusBarView);
        }
        // Reached only via a break. id holds the first missing view's id, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the edits the moods binding
     */
    @NonNull
    public static EditMoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate with parent.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the edits the moods binding
     */
    @NonNull
    public static EditMoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflated unattached, so parent only supplies layout params. Attaching is done
        // separately.
        View root = inflater.inflate(AppResources.Layout.fragment_edit_my_moods, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException. The
            // view is attached before bind runs, so it stays in parent even if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
