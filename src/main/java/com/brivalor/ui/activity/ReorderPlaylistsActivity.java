/*
 * Shows the library's playlists in a drag-and-drop list so the user can reorder them. Nothing is
 * saved while dragging. Done hands the list to the library as the new order and starts a sync,
 * while cancel and back finish without calling the library.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Playlist;
import com.brivalor.toolkit.ui.KKDragAndDropListView;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listview.adapter.PlaylistListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ReorderPlaylistsActivity extends BrivaLorActivity {

	private KKDragAndDropListView listView;
	private ArrayList<Playlist> playlists;
	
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
	
			// Up navigation is off, so the screen is left through done, cancel or back.
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setTitle(getString(R.string.reorder_playlists));
	
			playlists = BrivaLorService.library.getPlaylists();
			listView.setAdapter(new PlaylistListAdapter(this, playlists, 3));

		}		
	}

	private final OnClickListener buttonDoneClickListener = new OnClickListener() {
		public void onClick(View v) {
			// The same playlists list that was given to the adapter is passed to the library, and
			// a sync follows.
			BrivaLorService.library.reorderPlaylists(playlists);
			BrivaLorService.cplController.syncByUserAction();
			
			onBackPressed();
		}
	};

	private final OnClickListener buttonCancelClickListener = new OnClickListener() {
		public void onClick(View v) {
			onBackPressed();
		}
	};

	@Override
	public void onBackPressed() {
		finish();
	}
}
