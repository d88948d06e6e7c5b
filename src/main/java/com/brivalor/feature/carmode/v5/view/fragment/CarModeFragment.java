/*
 * Hosts the car-mode list screen and acts as the ItemListView that CarModePresenter drives.
 * newInstance puts the title and play type into the arguments, and onCreate reads them back after
 * building the presenter. onViewCreated wires the list, retry and offline views. onResume attaches
 * the fragment to the presenter and, when online, refreshes; onPause detaches it again. The view
 * methods mostly call fragment helpers: clear shows an error toast, showEmpty reports a load
 * failure to navigationCallback, and scrollTo shows the retry view.
 */
package com.brivalor.feature.carmode.v5.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.view.fragment.CarModeBaseListFragment;
import com.brivalor.feature.carmode.v5.presenter.CarModePresenter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.view2.ItemListView;

import java.util.List;

public class CarModeFragment extends CarModeBaseListFragment implements ItemListView {
    private static final String TITLE_KEY = "title";
    private static final String TYPE_KEY = "type";

    /**
     * SINGLE is the only named type. Any other type value skips both stopSinglePlayback and
     * resumeSinglePlayback.
     */
    public static class PlayType {
        public static final int SINGLE = 1;
    }

    private CarModePresenter presenter;

    private String title;
    private int type;

    /**
     * Title and type travel in the fragment arguments, which Android restores when it recreates
     * the fragment, so onCreate can always read them back.
     */
    public static CarModeFragment newInstance(String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putInt(TYPE_KEY, type);
        CarModeFragment carChannelFragment = new CarModeFragment();
        carChannelFragment.setArguments(bundle);
        return carChannelFragment;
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
     * An empty list shows the empty view and leaves the list controller unchanged. In both cases
     * navigationCallback.onListLoaded is still called.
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
    public void showEmpty() {
        navigationCallback.onLoadFailed();
    }

    /**
     * Without arguments, title stays null and type stays 0, which matches no PlayType, so the
     * single-playback paths are skipped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.createCarModeV5Presenter(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
        CardEventPreferences.init(getContext());
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            type = getArguments().getInt(TYPE_KEY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * setView must run before resumeSinglePlayback, because the presenter's stopPlayback calls
     * into the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.setView(this);
        // Refresh and the playback check only happen when checkOnline reports the device is
        // online; offline, the offline message listener takes over.
        if (onlineRequiredController.checkOnline()) {
            navigationCallback.onResumeRefresh();
            resumeSinglePlayback();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(title);
        setupList(view, new ItemClickListener(this));
        // Retry re-runs the single-type stop, which shows loading and asks the model to stop;
        // closing the retry view does nothing.
        setupRetryView(view, new RetryMessageController.RetryListener() {
            @Override
            public void onRetry() {
                stopSinglePlayback();
            }

            @Override
            public void onClose() {

            }
        });
        // While the offline message is visible the loading state is shown. Once it hides, loading
        // is hidden and single-type playback is stopped.
        setupOnlineRequired(view, new OfflineMessageController.OfflineListener() {
            @Override
            public void onMessageShown() {
                showLoading();
            }

            @Override
            public void onMessageHidden() {
                hideLoading();
                stopSinglePlayback();
            }
        });
    }

    /**
     * The position is ignored; the retry view is shown and the list is reported as loaded.
     */
    @Override
    public void scrollTo(int position) {
        retryViewController.show();
        navigationCallback.onListLoaded();
    }

    private void stopSinglePlayback() {
        if (PlayType.SINGLE == type) {
            presenter.stopPlayback();
        }
    }

    private void resumeSinglePlayback() {
        if (PlayType.SINGLE == type) {
            presenter.stopIfNotLoaded();
        }
    }

    /**
     * A static nested class holding an explicit fragment reference. Its super constructor is
     * called as fragment.super() because ListItemListener needs an enclosing instance of the base
     * fragment.
     */
    static class ItemClickListener extends ListItemListener {
        final CarModeFragment fragment;

        ItemClickListener(CarModeFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(CarModeItem item) {
            super.onItemClick(item);
            fragment.presenter.onPlayItem(item);
        }
    }
}
