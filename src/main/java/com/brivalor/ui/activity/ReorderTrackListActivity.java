/*
 * Lets the user reorder the tracks of one playlist, chosen by the "playlist_id" extra, in a
 * drag-and-drop list that opens at the scroll position the caller passed. The playlist's tracks
 * and trackIndex lists are cloned first. Done copies the adapter's order into the playlist, saves
 * it to the library and syncs, while cancel puts the clones back. Done, cancel and back all end in
 * finish with no transition animation.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.ui.KKDragAndDropListView;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listview.adapter.PlaylistContentAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ReorderTrackListActivity extends BrivaLorActivity {

	private KKDragAndDropListView listView;
	private Playlist playlist;
	private PlaylistContentAdapter adapter;
	private ArrayList<Track> originalTracks;
	private ArrayList<Integer> originalTrackIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reorder_content);
		
		if (!BrivaLorService.isRunning()) {
			this.finish();
		} else {

			listView = (KKDragAndDropListView) findViewById(com.brivalor.library.R.id.listview);
			listView.setGrabberId(R.id.button_grabber);
			Button doneButton = (Button) findViewById(R.id.button_done);
			doneButton.setOnClickListener(buttonDoneClickListener);
	
			Button cancelButton = (Button) findViewById(R.id.button_cancel);
			cancelButton.setOnClickListener(buttonCancelClickListener);
	
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(getIntent().getStringExtra("playlist_title"));
	
			// A missing "playlist_id" extra falls back to id 0.
			playlist = BrivaLorService.library.getPlaylistById(getIntent().getIntExtra("playlist_id", 0));
			// keep copies so that cancel can restore the original order
			originalTracks = (ArrayList<Track>)playlist.tracks.clone();
			originalTrackIndex = (ArrayList<Integer>)playlist.trackIndex.clone();
			adapter = new PlaylistContentAdapter(this, playlist, 2);
			listView.setAdapter(adapter);
			// Restores the caller's scroll by placing row scroll_index scroll_position_to_top
			// pixels from the top; both values default to 0.
			listView.setSelectionFromTop(getIntent().getIntExtra("scroll_index", 0), getIntent().getIntExtra("scroll_position_to_top", 0));
		}
	}

    private final OnClickListener buttonDoneClickListener = new OnClickListener() {
		public void onClick(View v) {
			// tracks and trackIndex are both replaced from the adapter so the two lists stay in
			// step before updatePlaylistContent saves them.
			playlist.tracks = adapter.getTracks();
			playlist.trackIndex = adapter.getTrackIndex();
			BrivaLorService.library.updatePlaylistContent(playlist);
			BrivaLorService.cplController.syncByUserAction();
			
			onBackPressed();
		}
	};

	private final OnClickListener buttonCancelClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Only the in-memory playlist is restored; the library is not called and no sync runs.
			playlist.tracks = originalTracks;
			playlist.trackIndex = originalTrackIndex;
			onBackPressed();
		}
	};

	@Override
	public void onBackPressed() {
		finish();
		// Passing 0, 0 turns off the exit transition animation.
		overridePendingTransition(0, 0);
	}	
}
