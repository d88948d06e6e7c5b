/*
 * Shows the car-mode library as a list. A presenter is created once in onCreate and attached while
 * the fragment is resumed. Each resume asks it to reload, and it hands items back through
 * onItemsLoaded, which either shows the empty view or fills the list. Row taps go first to the
 * base listener's handling and then to the presenter.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModeHistoryPresenter;
import com.brivalor.service.ResourceIds;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.view2.ItemsCallback;

import java.util.List;

public class LibraryFragment extends CarModeBaseListFragment implements ItemsCallback {
    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    /**
     * Assigned in onCreate, so it is set for every later lifecycle callback; the same instance
     * survives pause and resume, and only its attachment to this fragment changes.
     */
    private CarModeHistoryPresenter presenter;

    @Override
    public void onItemsLoaded(List<CarModeItem> items) {
        // An empty result shows the empty view without calling setItems, so the list keeps
        // whatever items it held before.
        if (items.isEmpty()) {
            emptyViewController.show();
        } else {
            emptyViewController.hide();
            listController.setItems(items);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.createCarModeSettingsPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach comes before reload so this fragment is registered with the presenter when the
        // reload runs; onPause detaches it again.
        presenter.attach(this);
        presenter.reload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(ResourceIds.StringIds.my_library));

        setupList(view, new ListItemListener() {
            @Override
            public void onItemClick(CarModeItem item) {
                // The base listener's click handling runs first, then the presenter is told which
                // item was tapped.
                super.onItemClick(item);
                presenter.onItemClicked(item);
            }
        });
    }
}
