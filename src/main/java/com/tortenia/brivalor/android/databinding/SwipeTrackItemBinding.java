/*
 * Data binding class for a swipeable track row, built on ItemTrackDarkBinding. mapBindings scans
 * the root into a 19-slot array using the id-to-slot table in sViewsWithIds. The private
 * constructor casts each slot and passes it up. No variables or observable fields are bound, so
 * the dirty flag only moves between being set by invalidateAll and being cleared by
 * executeBindings.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeTrackItemBinding extends ItemTrackDarkBinding {

    /**
     * Null, so mapBindings is given no included layouts to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table fills slots 1 to 18. Slot 0 is not listed and is the one passed up as the
        // SwipeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.button_delete_right, 1);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.layout_track, 2);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.checkbox_track_select, 3);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_track_icon, 4);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_indicator_mask, 5);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_nowplaying_indicator, 6);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.layout_main_title, 7);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.label_track_title, 8);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_audio_quality, 9);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.layout_sub_title, 10);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.view_track_download_status, 11);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.progress_download, 12);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.progress_pause_download, 13);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_track_explicit, 14);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.label_track_subtitle, 15);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.layout_track_button, 16);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_track_collected, 17);
        sViewsWithIds.put(com.tortenia.brivalor.android.R.id.image_track_button, 18);
    }

    public SwipeTrackItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, covering slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SwipeTrackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor takes at that position. A layout
        // change that moves or retypes a view must update both the table and these casts. For
        // example, slot 1, button_delete_right, goes first as an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.view.View) bindings[5]
            , (com.brivalor.nowplaying.animation.NowPlayingAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the swipe layout's view tag. setRootTag then records this binding on the root
        // view.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that requestRebind schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough, since nothing else is tracked. Any nonzero value
                // means a rebind is pending.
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
        // No variables exist, so the value is not stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole bind. After it,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
