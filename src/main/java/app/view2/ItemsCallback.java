/*
 * Receives the car-mode items once they have been loaded.
 */
package app.view2;

import com.brivalor.feature.carmode.model.object.CarModeItem;

import java.util.List;

public interface ItemsCallback {
    void onItemsLoaded(List<CarModeItem> content);
}
