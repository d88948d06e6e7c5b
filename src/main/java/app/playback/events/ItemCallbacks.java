/*
 * Callbacks for a PhotoUrl list changing, a selection, a reset, a data update, and empty and full
 * states.
 */
package app.playback.events;

import com.brivalor.service.object.PhotoUrl;

import java.util.List;

public interface ItemCallbacks {
    void onItemsChanged(List<PhotoUrl> list);
    void onSelected(int index);
    void onReset();
    void onDataUpdated();
    void onEmpty();
    void onFull();
}
