/*
 * ItemCallbacks with empty bodies; the class is not final, so a subclass can override only the
 * callbacks it needs, or an instance can be used where nothing should react.
 */
package app.playback.events;

import com.brivalor.service.object.PhotoUrl;

import java.util.List;

public class NoopItemListener implements ItemCallbacks {
    @Override public void onItemsChanged(List<PhotoUrl> items) {}
    @Override public void onSelected(int index) {}
    @Override public void onReset() {}
    @Override public void onDataUpdated() {}
    @Override public void onEmpty() {}
    @Override public void onFull() {}
}
