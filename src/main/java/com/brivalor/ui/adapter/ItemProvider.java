/*
 * Base for an indexed view source: a count and views; defaults give index -1, zero weight and zero
 * offset.
 */
package com.brivalor.ui.adapter;

import android.view.View;

public abstract class ItemProvider {
    public abstract int getCount();

    public abstract View getView(int index);

    public int getDefaultIndex() {
        return -1;
    }

    public float getWeight() {
        return 0.0f;
    }

    public float getOffset() {
        return 0.0f;
    }
}
