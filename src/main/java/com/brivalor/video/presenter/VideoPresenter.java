/*
 * Links the video model, a YoutubePlayer and a VideoView2. loadVideo asks the model for a video;
 * onSuccess3 then loads the title into the player and fills the view with the record's details,
 * videos and playlists, while onError shows an error. The player callbacks wired in attach, and
 * both model results, use the view directly, so attachView has to run before any of them fire.
 * saveState and resumePlayback carry the play state across an interruption.
 */
package com.brivalor.video.presenter;

import app.sync.SyncRecord;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.video.model.VideoModel;
import com.brivalor.video.model.YoutubePlayer;
import com.brivalor.video.view.VideoView2;

import java.util.ArrayList;

public class VideoPresenter implements VideoModel.Listener {
	private final VideoModel videoModel;
	private final KKPlayerMiddle mediaService;
	private YoutubePlayer mediaController;
	private VideoView2 view;
	/**
	 * Set by saveState and cleared by reset. It starts at 0, and a value of 1 is treated as playing.
	 */
	private int playerState;

	/**
	 * Resumes playback if the player was playing when the state was saved.
	 */
	public void resumePlayback() {
		if (playerState == 1 && mediaController != null) {
			mediaController.play();
		}
	}

	public void release() {
		// Assumes attach has run. mediaController is not null-checked here, and the same holds for
		// pausePlayback, seekTo and togglePlayback.
		mediaController.requestCurrentTime();
	}

	public VideoPresenter(VideoModel videoModel, KKPlayerMiddle mediaService) {
		this.videoModel = videoModel;
		// Registered in the constructor, so every model result is routed here. The model keeps one
		// listener, so this replaces any earlier one.
		videoModel.setListener(this);
		this.mediaService = mediaService;
	}

	public void attach(final YoutubePlayer mediaController) {
		this.mediaController = mediaController;
		mediaController.setupWebView();
		mediaController.setListener(new YoutubePlayer.PlayerCallback() {
			@Override
			public void onDurationChanged(int duration) {
				view.setProgress(duration);
			}

			@Override
			public void onStateChanged() {
				// State 1 counts as playing, the same value that togglePlayback and resumePlayback
				// test.
				view.setPlaying(mediaController.getPlayerState() == 1);
			}

			@Override
			public void onCurrentTimeChanged(int time) {
				view.setPosition(time, false);
			}
		});
	}

	/**
	 * Calls skipToNext(false) only when a media service was given; with a null service this does
	 * nothing.
	 */
	public void releaseService() {
		if (mediaService != null) {
			mediaService.skipToNext(false);
		}
	}

	private void showTitle(String title) {
		mediaController.loadVideo(title);
	}

	@Override
	public void onSuccess3(SyncRecord syncRecord) {
		// The record's title goes to the player's loadVideo. getName supplies the video id, the
		// artist and the first info argument alike.
		showTitle(syncRecord.getTitle());
		view.resetView();
		view.hideLoading();
		view.showContent();
		view.setVideoId(syncRecord.getName());
		view.setArtist(syncRecord.getName());
		view.setVideoInfo(syncRecord.getName(), syncRecord.getUrl());
		// When entries or items are empty, the matching section of the view is left untouched
		// instead of being shown as an empty list. Each Playlist entry is converted to a
		// UserPlaylist first.
		if (syncRecord.getEntries().size() > 0) {
			ArrayList<UserPlaylist> videos = new ArrayList<>();
			for (Playlist playlist : syncRecord.getEntries()) {
				videos.add(playlist.toUserPlaylist());
			}
			view.showVideos(videos);
		}
		if (syncRecord.getItems().size() > 0) {
			view.showPlaylists(syncRecord.getItems());
		}
		view.finishLoading();
	}

	@Override
	public void onError(int i) {
		view.showError();
	}

	public void pausePlayback() {
		mediaController.pause();
	}

	public void seekTo(int progress) {
		mediaController.seekTo(progress);
	}

	public void togglePlayback() {
		// Any state other than 1, including the initial 0, leads to play.
		if (mediaController.getPlayerState() == 1) {
			mediaController.pause();
		} else {
			mediaController.play();
		}
	}

	/**
	 * Forgets the saved state, so content loaded next is not resumed on the previous video's state.
	 */
	public void reset() {
		playerState = 0;
	}

	public void saveState() {
		if (mediaController != null) {
			playerState = mediaController.getPlayerState();
		}
	}

	public void loadVideo(String videoId) {
		videoModel.fetchVideo(videoId);
	}

	public void attachView(VideoView2 view) {
		this.view = view;
	}
}
