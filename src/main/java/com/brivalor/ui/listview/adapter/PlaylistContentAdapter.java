/*
 * Track list adapter for a playlist that keeps a trackIndex value beside each track, in a list
 * copied from the playlist. removeAtPosition takes a track and its index out together as a
 * PlaylistHolder, and addAtPosition inserts such a holder. This keeps both lists aligned position
 * for position.
 */
package com.brivalor.ui.listview.adapter;

import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.ui.customUI.BrivaLorActivity;

import java.util.ArrayList;

public class PlaylistContentAdapter extends TrackListAdapter {
	
	class PlaylistHolder {
		Track track;
		int index;
	}
	
	private ArrayList<Integer> trackIndex = new ArrayList<Integer>();
	
	public PlaylistContentAdapter(BrivaLorActivity activity, Playlist playlist, int mode) {
		super(activity, playlist.tracks, mode);
		this.trackIndex.addAll(playlist.trackIndex);
	}

	@Override
	public void addAtPosition(int from, Object object) {
		// Any object other than a PlaylistHolder throws ClassCastException.
		PlaylistHolder playlistHolder = (PlaylistHolder)object;
		this.tracks.add(from, playlistHolder.track);
		this.trackIndex.add(from, playlistHolder.index);
		notifyDataSetChanged();
	}

	@Override
	public Object removeAtPosition(int from) {
		PlaylistHolder playlistHolder = new PlaylistHolder();
		playlistHolder.track = this.tracks.remove(from);
		playlistHolder.index = this.trackIndex.remove(from);
		notifyDataSetChanged();
		return playlistHolder;
	}

	public ArrayList<Integer> getTrackIndex() {
		return trackIndex;
	}
}
