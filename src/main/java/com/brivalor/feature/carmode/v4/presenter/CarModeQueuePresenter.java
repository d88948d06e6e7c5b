/*
 * Feeds the car mode queue view from CarModeModel. The model calls onSongsChanged, which passes
 * the items straight to the view, while player events clear the view. The presenter registers with
 * the model in its constructor but gets its view only in attach, so attach must come before the
 * model reports. detach installs a no-op view, removes the player listener and stops the model,
 * and selectItem passes a position to the merged playlist use case.
 */
package com.brivalor.feature.carmode.v4.presenter;

import com.brivalor.feature.carmode.model.CarModeModel;
import com.brivalor.domain.usecase.implementation.CurrentMergedPlaylistUseCase;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.media.QueueItem;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import app.view2.LibraryView;

import java.util.List;

public class CarModeQueuePresenter implements CarModeModel.CarModeModelListener
{
	private LibraryView view;
	private final CarModeModel model;
	private KKPlayerMiddle playbackController;
	private CurrentMergedPlaylistUseCase modeUseCase;

	/**
	 * Clears the view when a track is prepared or when the loading state becomes 3.
	 */
	private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {

		@Override
		public void onTrackPrepared(MediaTrack mediaTrack) {
			view.clearLibrary();
		}

		@Override
		public void onLoadingStatusChanged(int state) {
			if (state == 3) {
				view.clearLibrary();
			}
		}
	};

	public CarModeQueuePresenter(KKPlayerMiddle playbackController, CurrentMergedPlaylistUseCase modeUseCase, CarModeModel model) {
		this.model = model;
		this.playbackController = playbackController;
		this.modeUseCase = modeUseCase;
		// Stays registered for the presenter's lifetime; detach stops the model but does not
		// remove this listener.
		this.model.addListener(this);
	}

	public void attach(LibraryView view) {
		this.view = view;
		playbackController.addListener(playbackListener);
		model.start();
		refresh();
	}

	@Override
	public void onSongsChanged(List<QueueItem> songs) {
		view.showLibrary(songs);
	}

	public void detach() {
		// The no-op view takes model callbacks that arrive after detach, because the model
		// listener is still registered.
		view = new LibraryView() {
			@Override
			public void showLibrary(List<QueueItem> itemList) {
			}

			@Override
			public void clearLibrary() {
			}
		};
		if (playbackController != null) {
			playbackController.removeListener(playbackListener);
		}
		model.stop();
	}

	public void refresh() {
		model.refresh();
	}

	public void selectItem(int itemPosition) {
		// Passes the position on unchanged, with no range check here.
		modeUseCase.playTrackAt(itemPosition);
	}
}
