package com.brivalor.lanrivex.model.object;

/**
 * Base of the rows of the listen-with lists; each kind reports its own view type.
 */
public abstract class LanriVexItem {
    public abstract int getViewType();
}
