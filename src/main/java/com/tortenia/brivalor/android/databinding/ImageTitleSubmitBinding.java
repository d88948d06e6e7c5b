/*
 * Binds a layout whose child views are handed up to NewFeatureRemindDialogBinding. The constructor
 * collects the root and five tagged children into an array with mapBindings and passes slots 1 to
 * 5 to the superclass. The dirty-flag methods track only whether the single rebind pass has run,
 * since setVariable and onFieldChange record nothing.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTitleSubmitBinding extends NewFeatureRemindDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child ID to its slot in the mapBindings array. Slot 0 is the root, so there are
     * six slots in all, matching the count passed in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.image_content, 1);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.text_title, 2);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.text_description, 3);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.button_submit, 4);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.view_block, 5);
    }

    /**
     * Starts with every bit set, then invalidateAll in the constructor sets it to 1. It stays
     * nonzero, meaning pending, until executeBindings clears it, and it is read and written only
     * while holding this object's lock.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ImageTitleSubmitBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {

        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageTitleSubmitBinding(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // Slots reach the superclass by type, not in ID order: slot 4 (button_submit) goes first
        // as a TextView, then slots 1, 3, 2 and 5.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
              (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3],
              (android.widget.TextView) bindings[2], (android.view.View) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
