/*
 * Data binding implementation of ItemTrackBinding for a layout whose root is a SwipeLayout.
 * sViewsWithIds gives each of 21 child ids a slot, and mapBindings fills a 22-slot array with the
 * root in slot 0. The constructor hands the slots to the superclass in its parameter order. No
 * variable values are kept and executeBindings sets nothing on the views; mDirtyFlags only tracks
 * whether a rebind is pending.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortenia.brivalor.android.R;

public class TrackItemBindingImpl extends ItemTrackBinding  {

    /**
     * null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indexes for mapBindings; each id maps to a distinct slot below
        // 22, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_delete_right, 1);
        sViewsWithIds.put(R.id.layout_track, 2);
        sViewsWithIds.put(R.id.checkbox_track_select, 3);
        sViewsWithIds.put(R.id.album_track_order, 4);
        sViewsWithIds.put(R.id.image_track_icon, 5);
        sViewsWithIds.put(R.id.view_background, 6);
        sViewsWithIds.put(R.id.view_indicator_mask, 7);
        sViewsWithIds.put(R.id.view_nowplaying_indicator, 8);
        sViewsWithIds.put(R.id.layout_main_title, 9);
        sViewsWithIds.put(R.id.label_track_title, 10);
        sViewsWithIds.put(R.id.image_audio_quality, 11);
        sViewsWithIds.put(R.id.layout_sub_title, 12);
        sViewsWithIds.put(R.id.guideline_sub_title_bottom, 13);
        sViewsWithIds.put(R.id.view_track_download_status, 14);
        sViewsWithIds.put(R.id.progress_download, 15);
        sViewsWithIds.put(R.id.progress_pause_download, 16);
        sViewsWithIds.put(R.id.image_track_explicit, 17);
        sViewsWithIds.put(R.id.label_track_subtitle, 18);
        sViewsWithIds.put(R.id.layout_track_button, 19);
        sViewsWithIds.put(R.id.image_track_collected, 20);
        sViewsWithIds.put(R.id.image_track_button, 21);
    }

    public TrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root in slot 0 plus the 21 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example, the
        // track title label comes from slot 10 and the button_delete_right image from slot 1. Each
        // cast throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (com.brivalor.nowplaying.animation.NowPlayingAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the tag on swipeLayout; setRootTag then records this binding against root.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so this write and the clear in executeBindings do not interleave across
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the all-ones starting value, counts as pending;
        // invalidateAll sets 1 and executeBindings sets 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
