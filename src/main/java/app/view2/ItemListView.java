/*
 * Car-mode item list contract: loading indicator, clearing, setting items, empty state and
 * scrolling.
 */
package app.view2;

import com.brivalor.feature.carmode.model.object.CarModeItem;

import java.util.List;

public interface ItemListView {
    void showLoading();

    void hideLoading();

    void clear();

    void setItems(List<CarModeItem> items);

    void showEmpty();

    void scrollTo(int position);
}
