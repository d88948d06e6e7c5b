/*
 * Car-mode list contract: loading indicator, items, empty state and a message with an integer
 * reason.
 */
package app.view2;

import com.brivalor.feature.carmode.model.object.CarModeItem;

import java.util.List;

public interface ListPresenter {

    void showLoading();

    void hideLoading();

    void setItems(List<CarModeItem> items);

    void showMessage(int reason, String message);

    void showEmpty();

}
