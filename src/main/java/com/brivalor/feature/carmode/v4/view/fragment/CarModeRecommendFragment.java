/*
 * Car-mode list that shows recommended items from a queue presenter. The list is wired in
 * onViewCreated, and the presenter is attached and reloaded on every resume and detached on pause.
 * The presenter reports through the ControlsView methods, and each one is forwarded to a host
 * navigation callback or to an app-wide call.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.view2.ControlsView;
import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModeMenuPresenter;
import com.brivalor.ui.KKApp;

import java.util.List;

public class CarModeRecommendFragment extends CarModeBaseListFragment implements ControlsView {
    /**
     * Calls super first so the host callback fires, then hands the item to the presenter.
     */
    class RecommendItemListener extends ListItemListener {
        @Override
        public void onItemClick(CarModeItem item) {
            super.onItemClick(item);
            CarModeRecommendFragment.this.presenter.onItemClicked(item);
        }
    }

    private CarModeMenuPresenter presenter;

    public static CarModeRecommendFragment newInstance() {
        return new CarModeRecommendFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.createCarModeQueuePresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
        // Reloads on every resume, so the list is refetched each time the screen returns.
        presenter.reload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base createContentView has built the shared navigation layout.
        setupList(view, new RecommendItemListener());
    }

    @Override
    public void onShow() {
        navigationCallback.onNavigateBack();
    }

    @Override
    public void showItems(List<CarModeItem> items) {
        // Unlike CarModeListFragment, an empty result is passed straight to the list with no empty
        // view.
        listController.setItems(items);
    }

    @Override
    public void onDismiss() {
        navigationCallback.onDataChanged();
    }

    /**
     * Overrides the base no-op so the host can force a refetch.
     */
    @Override
    public void onReloadRequested() {
        presenter.reload();
    }

    @Override
    public void enableButtons() {
        navigationCallback.onPreviousRequested();
    }

    @Override
    public void disableButtons() {
        navigationCallback.onNextRequested();
    }

    @Override
    public void refreshView() {
        KKApp.exitApplication();
    }
}
