/*
 * A data-binding class over thirteen id-mapped views plus a ConstraintLayout root. It declares no
 * variables and watches no fields, so its state is just a dirty flag. The public constructor has
 * mapBindings collect the views into an array using viewIds. The private constructor hands them to
 * the superclass, then clears the root tag, records the binding on the root and marks everything
 * dirty.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public class VideoDetailDataBinding extends HeaderVideoBinding {

    // views
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run 1 to 13, so together with
     * slot 0 the array needs the 14 entries passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(AppResources.Id.view_video_snapshot, 1);
        viewIds.put(AppResources.Id.view_background, 2);
        viewIds.put(AppResources.Id.view_video_mask, 3);
        viewIds.put(AppResources.Id.text_watch_video, 4);
        viewIds.put(AppResources.Id.image_watch_video, 5);
        viewIds.put(AppResources.Id.button_curator, 6);
        viewIds.put(AppResources.Id.view_curator, 7);
        viewIds.put(AppResources.Id.text_curator_name, 8);
        viewIds.put(AppResources.Id.text_date, 9);
        viewIds.put(AppResources.Id.view_vip, 10);
        viewIds.put(AppResources.Id.button_collection, 11);
        viewIds.put(AppResources.Id.view_description_background, 12);
        viewIds.put(AppResources.Id.text_description, 13);
    }

    /**
     * -1 has every bit set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1;

    public VideoDetailDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under this monitor pairs with hasPendingBindings and invalidateAll,
        // which read and write the same flag under the same lock.
        synchronized (this) {
            // reset dirty flags
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set and nothing is stored, since this class declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // mark all bindings as dirty
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private VideoDetailDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 11
        // (button_collection) comes first and slot 0 fourth. Any change to viewIds must keep these
        // indexes in step.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
        );

        headerLayout.setTag(null);
        // Stores this binding in the root view's tag so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
