/*
 * Screen contract for listing car-mode items, show and dismiss events, and button enabling.
 */
package app.view2;

import com.brivalor.feature.carmode.model.object.CarModeItem;

import java.util.List;

public interface ControlsView {

    void onShow();

    void showItems(List<CarModeItem> items);

    void onDismiss();

    void enableButtons();

    void disableButtons();

    void refreshView();
}
