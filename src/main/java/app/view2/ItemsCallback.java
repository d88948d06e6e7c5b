package app.view2;

import app.menu.CarModeItem;

import java.util.List;

/**
 * Receives the loaded CarModeItem list through a single callback method.
 */
public interface ItemsCallback {
    void onItemsLoaded(List<CarModeItem> content);
}
