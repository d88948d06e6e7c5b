/*
 * Data-binding class for a card with a cover image, title and date. The constructor maps the
 * inflated views into an array, hands them to the ItemMihEventBigBinding superclass, then marks
 * the binding dirty and requests a rebind. No variables are declared, so setVariable,
 * onFieldChange and executeBindings do no view work, and mDirtyFlags only tracks whether a rebind
 * is pending.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public class CardViewDataBinding extends ItemMihEventBigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // These ids fill slots 1 to 3 of the mapped array; slot 0 holds the root, which is passed
        // on as the card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.image_cover, 1);
        sViewsWithIds.put(AppResources.Id.text_title, 2);
        sViewsWithIds.put(AppResources.Id.text_date, 3);
    }
    
    public CardViewDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the array size: the root plus the three views with ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    
    private CardViewDataBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ImageView) objects[1]
                , (CardView) objects[0]
                , (TextView) objects[3]
                , (TextView) objects[2]
                );
        this.card.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, like the read in hasPendingBindings and the reset in
        // executeBindings.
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
        // Accepts any variable id and reports it as handled without storing the value.
        return true;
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
