/*
 * Lists the library's playlists and renames one when its row is tapped. The tap opens a rename
 * notification seeded with the playlist's current name. When that notification is executed, an
 * empty entry raises a separate empty-name notification. Otherwise the library renames the
 * playlist, the list redraws and a sync is started. Done and back both just finish, because each
 * rename is applied as soon as it is confirmed.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Playlist;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listview.adapter.PlaylistListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class RenamePlaylistsActivity extends BrivaLorActivity {

	private ListView listView;
	private ArrayList<Playlist> playlists;
	private PlaylistListAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rename_playlists);
		
		if (!BrivaLorService.isRunning()) {
			this.finish();
		} else {

			listView = (ListView) findViewById(com.brivalor.library.R.id.listview);
			Button doneButton = (Button) findViewById(R.id.button_done);
			doneButton.setOnClickListener(buttonDoneClickListener);
	
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(getString(R.string.rename_playlist));
	
			playlists = BrivaLorService.library.getPlaylists();
			// The adapter is given the same playlists field that the click listener indexes by
			// position; mode 2 is passed as it stands.
			adapter = new PlaylistListAdapter(this, playlists, 2);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listViewItemClickListener);
	
		}
			
	}

	private final OnClickListener buttonDoneClickListener = new OnClickListener() {
		public void onClick(View v) {
			onBackPressed();
		}
	};

	@Override
	public void onBackPressed() {
		finish();
	}
	
	private final OnItemClickListener listViewItemClickListener = new OnItemClickListener() {
		// position is final so that the rename callback, which runs later, reads the same row.
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			DialogNotification dialogNotification = new DialogNotification(R.id.notification_rename_playlist,
					playlists.get(position).name, new DialogNotificationPostExecutionListener() {

				public void onNotificationExecuted(Bundle extra) {
					// Only an exactly empty string is rejected; the text is not trimmed here, so a
					// name made of spaces is passed on.
					if (extra.getString("text").equals("")) {
						BrivaLorService.dialogNotificationManager.addNotification(
								new DialogNotification(R.id.notification_empty_playlist_name, null, null));
					} else {
						// The playlist is looked up again in the library by the row's id, and that
						// library entry is the one renamed.
						BrivaLorService.library.renamePlaylist(BrivaLorService.library.getPlaylistById(playlists.get(position).id), extra.getString("text"));
						adapter.notifyDataSetChanged();
						BrivaLorService.cplController.syncByUserAction();
					}
				}});

			BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
		}
	};
}
