/*
 * Lays albums out as pages for a wrapping carousel. Page 0 shows the last album, pages 1 to n show
 * albums 0 to n-1, and page n+1 shows the first album again, so getSize is n+2. getItem resolves a
 * page through pageToItem and falls back to a new empty Album.
 */
package com.brivalor.nowplaying.presenter;

import com.brivalor.nowplaying.adapter.CoverView;
import com.brivalor.nowplaying.adapter.PageListener;
import com.brivalor.service.object.Album;

import java.util.ArrayList;

// Wrapping carousel: one extra page on each side mirrors the opposite end of the list.
public class CarouselPresenter extends BaseNowPlayingPresenter {

    public CarouselPresenter(ArrayList<Album> items) {
        super(items);
    }

    @Override
    public void fadeBetween(PageListener pageListener, int fromPage, int toPage) {
        pageListener.onPageRequested(fromPage);
    }

    public int getInitialIndex() {
        // Page 1 is the first real album, because page 0 holds the mirrored last album.
        return 1;
    }

    @Override
    public void bindCover(CoverView cover, int position) {
        cover.setCover(getItem(position));
    }

    @Override
    public int pageToItem(int position) {
        // With 3 albums getSize is 5: page 0 maps to 2, page 2 to 1, page 4 to 0, and page 5 or -1
        // to -1. With an empty list, page 0 maps to -1 and page 1 maps to 0, which has no album.
        if (position < 0 || position >= getSize())
            return -1;
        else if (position == 0) //left-most dumb item
            return items.size() - 1;
        else if (position == getSize() - 1) //right-most dumb item
            return 0;
        else
            return position - 1;
    }

    @Override
    public int itemToPage(int position) {
        // Inverse for real items only and not range-checked: item 0 gives page 1, never the mirror
        // page n+1.
        return position + 1;
    }

    @Override
    public Album getItem(int position) {
        // The isEmpty check covers page 1 of an empty list, which pageToItem maps to index 0.
        // Without it, items.get would throw.
        if (!(position < getSize() && position >= 0) || items.isEmpty()) {
            return new Album();
        }

        return items.get(pageToItem(position));
    }

    @Override
    public int getSize() {
        // Adds the two mirror pages to the real albums.
        return items.size() + 2;
    }
}
