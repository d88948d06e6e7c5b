/*
 * Plays one track on click, behind the same gate the search results use. A logged-in channel
 * session first shows a stop-following dialog, and a track with status 3 or an active offline
 * checker plays at once. Otherwise the player is prepared and playback waits for the
 * PlaybackService completion callback.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

public class SongPlayClickListener implements View.OnClickListener {

	private final PlaybackService accountController;
	private final UserInfo offlineChecker = KoinJavaComponent.get(UserInfo.class);
	private final Track song;
	private final String source;

	public SongPlayClickListener(Track song, String source) {
		accountController = KoinJavaComponent.get(PlaybackService.class);
		this.song = song;
		this.source = source;
	}

	private void playSong(final Track song) {
		ArrayList<Track> songs = new ArrayList<>();
		songs.add(song);
		// Returns quietly if no player exists when playback actually runs, which for deferred
		// plays is when the callback fires.
		if (BRIVALORService.getCurrentPlayer() == null) {
			return;
		}
		PlayParams params = new PlayParams(17, String.valueOf(song.id), "").build();
		// source must not be null. An empty source keeps the parameters' default source type and
		// auto play setting.
		if (!source.isEmpty()) {
			params.sourceInfo.withSourceType(source);
			params.sourceInfo.setAutoPlay(true);
		}
		BRIVALORService.getCurrentPlayer().playTracks(songs, params, null);
	}

	private void checkAndPlay(final Track song) {
		if (KKApp.channelController.isLoggedIn()) {
			KKApp.dialogQueue.addDialog(
				DialogFactory.INSTANCE.createStopFollowToContinueDialog(
					new DialogManager.ClickCallback() {
						@Override
						public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
							KKApp.channelController.confirm();
							// Reruns the whole check with the same track after confirmation.
							checkAndPlay(song);
						}
					}
				)
			);
		} else if (song.status == 3 || this.offlineChecker.isActive()) {
			playSong(song);
		} else {
			if (BRIVALORService.getCurrentPlayer() != null)
				BRIVALORService.getCurrentPlayer().prepareForPlay();
			accountController.addOnCompleteListener(() -> playSong(song));
		}
	}

	@Override
	public void onClick(View view) {
		checkAndPlay(song);
	}
}
