/*
 * Converts between pager pages and gallery items and receives the chosen item.
 */
package com.brivalor.nowplaying.customUI;

public interface AlbumCoverGalleryPresenter{

    int itemToPage(int items);
    int pageToItem(int page);
    int getItemCount();
    void selectItem(int item);
}
