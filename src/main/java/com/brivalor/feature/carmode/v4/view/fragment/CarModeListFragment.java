/*
 * Car-mode list screen, built from a title and a type passed as arguments. A discover presenter
 * fills the list through setItems. On resume, once the offline controller confirms the device is
 * online, the host is told to refresh and the type-specific load runs. Retry and offline-message
 * callbacks force a reload, but only the refreshable type ever reloads. Row clicks reach both the
 * host callback and the presenter.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.view2.ItemListView;
import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModeListPresenter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;

import java.util.List;

public class CarModeListFragment extends CarModeBaseListFragment implements ItemListView {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";

    /**
     * Only type 2 is handled; a list of any other type never asks the presenter to load.
     */
    public static class CarModeListTypes {
        public static final int REFRESHABLE_TYPE = 2;
    }

    private CarModeListPresenter presenter;

    private int type;
    private String title;

    /**
     * Title and type go through the argument Bundle so they survive fragment recreation.
     */
    public static CarModeListFragment newInstance(String title, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_TYPE, type);
        CarModeListFragment fragment = new CarModeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.createCarModeDiscoverPresenter(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
        CardEventPreferences.init(getContext());

        // Without arguments, title stays null and type stays 0, so nothing is loaded.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            type = getArguments().getInt(ARG_TYPE);
        }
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

        // onlineRequiredController is set in onViewCreated, which runs before onResume, so it is
        // non-null here. When offline, neither the host refresh nor the load runs on this resume.
        if (onlineRequiredController.checkOnline()) {
            navigationCallback.onResumeRefresh();
            resumeForType();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(title);
        // Runs after the base createContentView, so the list and message containers already exist.
        setupList(view, new PlaylistItemListener());
        setupRetryView(view, new RetryMessageController.RetryListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRetry() {
                refreshForType();
            }
        });
        // The loading indicator is shown while the offline message is up, and a forced reload runs
        // as soon as the message goes away.
        setupOnlineRequired(view, new OfflineMessageController.OfflineListener() {
            @Override
            public void onMessageShown() {
                CarModeListFragment.this.showLoading();
            }

            @Override
            public void onMessageHidden() {
                CarModeListFragment.this.hideLoading();
                refreshForType();
            }
        });
    }

    @Override
    public void clear() {
        Toast.makeText(getContext(), ResourceIds.StringIds.auto_playback_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        messageController.show();
    }

    @Override
    public void hideLoading() {
        messageController.hide();
    }

    /**
     * An empty result shows the empty view and leaves the list unchanged. The host hears
     * onListLoaded in both cases.
     */
    @Override
    public void setItems(List<CarModeItem> items) {
        if (items.isEmpty()) {
            emptyViewController.show();
        } else {
            listController.setItems(items);
        }
        navigationCallback.onListLoaded();
    }

    @Override
    public void scrollTo(int index) {
        retryViewController.show();
        navigationCallback.onListLoaded();
    }

    @Override
    public void showEmpty() {
        navigationCallback.onLoadFailed();
    }

    /**
     * Forces a fetch. For example, type 2 calls reload, while type 0 from missing arguments does
     * nothing.
     */
    private void refreshForType() {
        switch (type) {
            case CarModeListTypes.REFRESHABLE_TYPE:
                presenter.reload();
            default:
                break;
        }
    }

    /**
     * Uses reloadIfNotLoaded, so coming back to this screen does not refetch data that already
     * loaded; only retry and reconnect force it.
     */
    private void resumeForType() {
        switch (type) {
            case CarModeListTypes.REFRESHABLE_TYPE:
                presenter.reloadIfNotLoaded();
            default:
                break;
        }
    }

    /**
     * The super call fires the host callback first, and then the presenter gets the selected item.
     */
    class PlaylistItemListener extends ListItemListener {
        @Override
        public void onItemClick(CarModeItem item) {
            super.onItemClick(item);
            CarModeListFragment.this.presenter.onItemSelected(item);
        }
    }
}
