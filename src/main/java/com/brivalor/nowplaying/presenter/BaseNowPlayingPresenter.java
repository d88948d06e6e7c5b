/*
 * Holds the album list and the selected item index shared by now-playing cover presenters, and
 * leaves the mapping between adapter pages and item indexes to subclasses. selectItem takes a page
 * and stores the mapped item index, while getItemCount maps that stored index back to a page, so
 * both depend on the subclass keeping the two mappings inverse.
 */
package com.brivalor.nowplaying.presenter;

import com.brivalor.nowplaying.adapter.CoverSource;
import com.brivalor.nowplaying.customUI.AlbumCoverGalleryPresenter;
import com.brivalor.service.object.Album;

import java.util.ArrayList;

public abstract class BaseNowPlayingPresenter implements CoverSource, AlbumCoverGalleryPresenter {
    protected ArrayList<Album> items = new ArrayList<>();
    protected int currentIndex;

    /**
     * Returns a CarouselPresenter over the given list for every value of type.
     */
    public static BaseNowPlayingPresenter create(int type, ArrayList<Album> items) {
        return new CarouselPresenter(items);
    }

    public BaseNowPlayingPresenter(ArrayList<Album> items) {
        this.items = items;
    }

    @Override
    public void selectItem(int index) {
        // With the carousel mapping, page 0 stores the last item index and an out-of-range page
        // stores -1.
        currentIndex = pageToItem(index);
    }

    @Override
    public int getItemCount() {
        // Returns the page of the current item rather than a count of items: with the carousel,
        // current index 2 gives page 3.
        return itemToPage(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    // Maps an adapter page to an index in items, or -1 when out of range.
    @Override
    public abstract int pageToItem(int page);

    // Maps an index in items to its adapter page.
    @Override
    public abstract int itemToPage(int item);

    public abstract Album getItem(int position);

    @Override
    public abstract int getSize();

    public class ViewType {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_SPECIAL = 1;
        public static final int TYPE_EXTRA = 2;
    }
}
