/*
 * Binds a curator header layout whose views are located through a static id-to-slot table instead
 * of one lookup per view. The public constructor has mapBindings fill a 14-slot array from that
 * table, and the private one casts each slot into the parent class's view fields. A dirty flag
 * then drives the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. No variable or observable field feeds values into
 * the views.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public class CuratorHeaderBinding extends HeaderCuratorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the thirteen ids here plus the root account for the 14 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_filter, 1);
        sViewsWithIds.put(R.id.view_blur_background, 2);
        sViewsWithIds.put(R.id.view_mask, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.view_cover, 5);
        sViewsWithIds.put(R.id.layout_display, 6);
        sViewsWithIds.put(R.id.button_curator, 7);
        sViewsWithIds.put(R.id.view_curator, 8);
        sViewsWithIds.put(R.id.text_curator_name, 9);
        sViewsWithIds.put(R.id.view_vip, 10);
        sViewsWithIds.put(R.id.button_collection, 11);
        sViewsWithIds.put(R.id.text_description, 12);
        sViewsWithIds.put(R.id.header_cover_mask, 13);
    }

    /**
     * Starts at -1L so a pending rebind is reported even before the constructor's invalidateAll
     * narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public CuratorHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CuratorHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 11, R.id.button_collection, becomes the first TextView,
        // and slot 0, the root, is passed seventh. Slot 1 becomes a nested filter binding only
        // when that view was found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (bindings[1] != null) ? PlaylistFilterBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[10]
            );
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in these methods, so a reset
        // from another thread cannot interleave with this write.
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
            // Clearing the flags is the whole pass: no view is written, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
