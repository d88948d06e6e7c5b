/*
 * Shows the current playback queue as a car-mode list. The constructor builds a queue presenter
 * over the player and a merged-playlist use case obtained from Koin. While the fragment is
 * resumed, the presenter is attached and pushes items through showLibrary into the adapter. Row
 * taps go to the presenter by position, a resume timeout asks the parent container to refresh, and
 * a title tap notifies a CarModeMainActivity host that the content is closed.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.domain.usecase.implementation.CurrentMergedPlaylistUseCase;
import com.brivalor.feature.carmode.model.CarModeModel;
import com.brivalor.feature.carmode.v4.presenter.CarModeQueuePresenter;
import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeTrackAdapter;
import com.brivalor.feature.carmode.v4.view.controller.CarModeListController2;
import com.brivalor.library.media.QueueItem;
import com.brivalor.service.BRIVALORService;
import com.tortenia.brivalor.android.AppResources;

import app.view2.LibraryView;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingTracksFragment extends CarModeBaseFragment implements LibraryView {

    public static NowPlayingTracksFragment newInstance() {
        return new NowPlayingTracksFragment();
    }

    /**
     * Built once in the constructor, so it exists before any lifecycle method runs; one use-case
     * instance backs both the presenter and its CarModeModel.
     */
    private final CarModeQueuePresenter presenter;
    private CarModeTrackAdapter adapter;
    protected CarModeListController2 controller;

    public NowPlayingTracksFragment() {
        final CurrentMergedPlaylistUseCase playlistUseCase = (CurrentMergedPlaylistUseCase) org.koin.java.KoinJavaComponent.get(CurrentMergedPlaylistUseCase.class);
        this.presenter = new CarModeQueuePresenter(
                BRIVALORService.getPlayer(),
                playlistUseCase,
                new CarModeModel(playlistUseCase)
        );
    }

    /**
     * Does nothing unless the fragment is added and has a parent; when both hold, the parent is
     * cast to CarModeContainerFragment and told to refresh.
     */
    private void refreshFromParent() {
        if (isAdded() && getParentFragment() != null) {
            ((CarModeContainerFragment) getParentFragment()).refresh();
        }
    }

    private void onTitleClicked(View v) {
        // Only a CarModeMainActivity host is notified; with any other host, or with no activity, a
        // title tap does nothing.
        if (getActivity() != null && getActivity() instanceof CarModeMainActivity) {
            ((CarModeMainActivity) getActivity()).onContentClosed();
        }
    }

    @Override
    public void showLibrary(List<QueueItem> list) {
        adapter.setItems(list);
    }

    @Override
    public void clearLibrary() {
        // Only notifies the adapter that its data changed; the items it holds are not removed
        // here.
        adapter.notifyDataSetChanged();
    }

    protected void setupList(View view, CarModeListController2.ListCallback controllerListener) {
        // The adapter is created only once and kept across view recreation. A new view therefore
        // reuses the existing items, while each call builds a new controller around the new
        // RecyclerView.
        if (adapter == null) {
            adapter = new CarModeTrackAdapter(new ArrayList<>());
        }
        controller = new CarModeListController2((RecyclerView) view.findViewById(AppResources.Id.view_list), adapter, controllerListener);
    }

    private final CarModeListController2.ListCallback controllerListener = new CarModeListController2.ListCallback() {

        @Override
        public void onResumeTimeout() {
            refreshFromParent();
        }

        @Override
        public void onItemClick(int position) {
            presenter.selectItem(position);
        }
    };

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(AppResources.Layout2.fragment_carmode_nowplaying_tracks, container, false);
        view.findViewById(AppResources.Id.layout_title).setOnClickListener(v -> onTitleClicked(v));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbar();
        enableSlideAnimation();
        // This is where controller is assigned, so onStop depends on onViewCreated having run.
        setupList(view, controllerListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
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
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the controller's resume timer whenever the fragment stops, so the timer does not
        // keep running while the fragment is stopped.
        controller.stopResumeTimer();
    }
}
