/*
 * Marker row with view type 9 that carries no data.
 */
package com.brivalor.lanrivex.model.object;

public final class EndOfList extends LanriVexItem {
    @Override
    public int getViewType() {
        return 9;
    }
}
