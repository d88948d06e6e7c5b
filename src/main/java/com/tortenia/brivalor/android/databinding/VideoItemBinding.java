/*
 * Binds the video header layout through the data binding runtime. A static table maps thirteen
 * view IDs to slot numbers, mapBindings fills a fourteen-slot array from the inflated root, and
 * the constructor passes the slots to the superclass as typed views. A long of dirty flags tracks
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. setVariable and onFieldChange never change it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoItemBinding extends HeaderVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers 1 to 13 index the bindings array. Slot 0 holds the ConstraintLayout passed as
     * headerLayout, which is why mapBindings is asked for 14 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_video_snapshot, 1);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_background, 2);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_video_mask, 3);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.text_watch_video, 4);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_watch_video, 5);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.button_curator, 6);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_curator, 7);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.text_curator_name, 8);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.text_date, 9);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_vip, 10);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.button_collection, 11);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_description_background, 12);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.text_description, 13);
    }

    public VideoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, and the slots are not in numeric
        // order. For example, slot 11 (button_collection) comes first and slot 1
        // (view_video_snapshot) is next to last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            );
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 1 before scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under this object's lock, so the clear in executeBindings
        // cannot interleave with a new invalidation.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind: no views are updated, and hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
