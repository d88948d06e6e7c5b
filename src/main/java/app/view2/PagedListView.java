/*
 * Paged car-mode list contract with page loading and empty states, setting or appending items,
 * clearing, messages and retry.
 */
package app.view2;

import com.brivalor.feature.carmode.model.object.CarModeItem;

import java.util.List;

public interface PagedListView {
    void showPageLoading();

    void hidePageLoading();

    void showPageEmpty();

    void setPageItems(List<CarModeItem> items);

    void appendItems(List<CarModeItem> items);

    void clearAll();

    void showMessage(int reason, String message);

    void retry();
}
