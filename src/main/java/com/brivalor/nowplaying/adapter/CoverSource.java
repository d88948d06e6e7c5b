/*
 * Supplies the page count, binds covers and drives fades between pages.
 */
package com.brivalor.nowplaying.adapter;

public interface CoverSource {
    int getSize();

    void bindCover(CoverView coverView, int position);

    void fadeBetween(PageListener loader, int newPosition, int oldPosition);

}
