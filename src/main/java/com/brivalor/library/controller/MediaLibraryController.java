/*
 * Keeps an in-memory copy of the media library, loaded from BrivaLorService.db and kept in step
 * with it: tracks, albums, artists and playlists sit in SparseArrays keyed by id, next to a
 * newest-first play history. Most mutating methods change these maps, call the matching db method,
 * and many then call BrivaLorService.player.notifyPlaylistDataChanged. Albums and artists are
 * shared per id: syncAlbums, syncArtists and the rebuild in syncTracks point tracks at the one
 * object stored for each id, so a rename there reaches every track. syncOfflineTrackStatus makes
 * track status 3 agree with the files CacheUtils lists and with the downloader's list. Version
 * counters and per-item syncFlag values carry server sync state.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Systemlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaLibraryController {
	
	/**
	 * Caps for canAddLibrary and the exceed checks; a count equal to the cap already counts as
	 * over, because every check uses >=.
	 */
	private final int LIBRARY_LIMIT = 20000;
	private final int PLAYLIST_LIMIT = 1000;
	private final int PLAYLIST_CONTENT_LIMIT = 5000;
	
	/**
	 * A track's album field is meant to be the very object stored here under that album id, so
	 * edits to it are seen by all its tracks.
	 */
	private SparseArray<Album> albums = new SparseArray<Album>();
	private SparseArray<Artist> artists = new SparseArray<Artist>();
	private SparseArray<Playlist> playlists = new SparseArray<Playlist>();
	/**
	 * Keys are track ids; SparseArray keeps them sorted, so valueAt walks tracks in ascending id
	 * order and indexes match the deleteFlag array in syncAllTracks.
	 */
	private SparseArray<Track> tracks = new SparseArray<Track>();
	/**
	 * Parallel to historyListRowId, which holds the db row id of each entry; both lists must be
	 * inserted and removed at the same index.
	 */
	private ArrayList<Track> historyList = new ArrayList<Track>();
	private ArrayList<Integer> historyListRowId = new ArrayList<Integer>();
	/**
	 * Held in memory only: nothing here loads it from or saves it to the db, and
	 * resetUnAuthorizedTracks empties it.
	 */
	private ArrayList<Integer> unAuthorizedTrackIDList = new ArrayList<Integer>();
	private int libraryVersion = 0;
	private int playlistListVersion = 0;
	private Context context;
	private KKImageManager imageManager;

	public MediaLibraryController(Context context) {
		this.context = context;
		// Used by addTrack to fetch the cover of each newly added album.
		imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
		// BrivaLorService.db must already exist, because initMediaLibrary reads from it during
		// construction.
		initMediaLibrary();
	}

	public void initMediaLibrary() {
		
		// Clearing first lets this run again as a full reload without keeping stale entries.
		tracks.clear();
		albums.clear();
		artists.clear();
		playlists.clear();
		historyList.clear();
		historyListRowId.clear();
		
		// loadTracks fills all three maps and its return value becomes the library version.
		libraryVersion = BrivaLorService.db.loadTracks(tracks, albums, artists);
		// Playlists load after tracks and receive the track map.
		playlistListVersion = BrivaLorService.db.loadPlaylists(playlists, tracks);

		// Runs before the history load so cached status is correct before anything reads the
		// tracks.
		syncOfflineTrackStatus();
		BrivaLorService.db.loadHistoryList(historyList, historyListRowId);
	}
	
	public void restoreBackupData(int libraryVersion, int playlistListVersion, ArrayList<Track> tracks,
			ArrayList<Playlist> playlists) {
		
		// Tracks go into a new map, and syncAlbums rebuilds the cleared album and artist maps so
		// restored tracks share their album and artist objects.
		this.tracks = new SparseArray<Track>();
		albums.clear();
		artists.clear();
		
		for (Track track : tracks) {
			this.tracks.put(track.id, track);
			syncAlbums(track);
		}
		
		// The db call gets the live playlist map, which this method does not clear itself.
		BrivaLorService.db.restoreBackupData(libraryVersion, playlistListVersion, tracks, playlists, this.playlists);
		this.libraryVersion = libraryVersion;
		this.playlistListVersion = playlistListVersion;
		// The download list is emptied here and syncOfflineTrackStatus below adds back every track
		// that still has a cached file.
		BrivaLorService.downloader.resetDownloadList();
		
		syncOfflineTrackStatus();
		
		BrivaLorService.player.notifyPlaylistDataChanged(-1, -1);
	}
	
	public void updateLibraryVersion(int version) {
		// reset all track syncFlag
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			track.syncFlag = -1;
		}
		BrivaLorService.db.updateLibraryVersion(version);
		libraryVersion = version;
		BrivaLorDebug.i("updateLibraryVersion: " + version);
	}
	
	public void updatePlaylistListVersion(int version) {
		// reset all playlist syncFlag
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = playlists.valueAt(i);
			playlist.syncFlag = -1;
		}
		// The db receives the playlists sorted by order, via getPlaylists.
		BrivaLorService.db.updatePlaylistListVersion(version, getPlaylists());
		playlistListVersion = version;
		BrivaLorDebug.i("updatePlaylistListVersion: " + version);
	}
	
	public int getLibraryVersion() {
		return libraryVersion;
	}
	
	public int getPlaylistListVersion() {
		return playlistListVersion;
	}
	
	public Playlist getAddedPlaylists(ArrayList<Playlist> addedPlaylists) {

		// Appends to the caller's list without clearing it; playlists with syncFlag 0 are the ones
		// counted as added.
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = playlists.valueAt(i);
			if (playlist.syncFlag == 0) {
				addedPlaylists.add(playlist);
			}
		}
		
		BrivaLorDebug.i("getAddedPlaylists: added: " + addedPlaylists.size());
		int lastOriginalPlaylistId = BrivaLorService.db.getLastOriginalPlaylistId();
		BrivaLorDebug.i("lastOriginalPlaylistId: " + lastOriginalPlaylistId);
		// Returns null only when the db reports -1; an id missing from the map yields an empty
		// Playlist from getPlaylistById instead.
		return lastOriginalPlaylistId == -1 ? null:getPlaylistById(lastOriginalPlaylistId);
	}
	
	public void updatePlaylistContentVersion(Playlist playlist, int newVersion) {
		// The in-memory version changes before the db write, so both hold newVersion afterwards.
		playlist.version = newVersion;
		BrivaLorService.db.syncPlaylistContent(playlist, newVersion);
		BrivaLorDebug.i("updatePlaylistContentVersion: " + playlist.name + " " + newVersion);
	}

	public void syncAllPlaylists(ArrayList<Playlist> syncedPlaylists) {
		
		// The db call receives the live playlist map along with the synced list; listeners are
		// then told everything changed.
		BrivaLorService.db.syncAllPlaylists(syncedPlaylists, this.playlists);
		BrivaLorService.player.notifyPlaylistDataChanged(-1, -1);
		BrivaLorDebug.i("syncAllPlaylists");
	}
	
	public void updatePlaylistsDiff(ArrayList<Playlist> addedPlayList, ArrayList<Playlist> updatedPlayList,
			ArrayList<Playlist> deletedPlayList, int playlistListVersion) {
		
		// The db is written first, with the sorted list as it stands before the in-memory changes
		// below.
		BrivaLorService.db.updatePlaylistsDiff(addedPlayList, updatedPlayList, deletedPlayList, playlistListVersion, getPlaylists());
		
		for (Playlist playlist: addedPlayList) {
			playlists.put(playlist.id, playlist);
			for (Track track : playlist.tracks) {
				// addTrack skips ids already in the library, so only new tracks from added
				// playlists get stored.
				addTrack(track);
			}
		}
		
		for (Playlist playlist: deletedPlayList) {
			playlists.delete(playlist.id);
		}
		
		for (Playlist playlist: updatedPlayList) {
			// Each updated playlist must already be in the map; only its name is copied onto the
			// existing object.
			playlists.get(playlist.id).name = playlist.name;
		}
		
		// reset all playlist syncFlag
		for (int i = 0; i < this.playlists.size(); i++) {
			Playlist playlist = this.playlists.valueAt(i);
			playlist.syncFlag = -1;
		}
		
		this.playlistListVersion = playlistListVersion;
		
		BrivaLorService.player.notifyPlaylistDataChanged(-1, -1);
		BrivaLorDebug.i("updatePlaylistsDiff: added: " + addedPlayList.size() + " updated: " + updatedPlayList.size() + " deleted: " + deletedPlayList.size());
		
	}

	public void syncAllTracks(ArrayList<Track> addedTracksList, ArrayList<Track> updatedTracksList,
			ArrayList<Track> allTracksList) {
		
		// Any local track whose id is absent from allTracksList is treated as deleted. Example:
		// local ids {3,7,9} and allTracksList ids {3,9,12}; indexes 0 and 2 are cleared, index 1
		// (id 7) stays true, so id 7 is deleted, while id 12 has no index and is left to
		// addedTracksList.
		ArrayList<Track> deletedTracksList = new ArrayList<Track>();

		// Indexed by SparseArray position, which stays valid because the map is not changed until
		// syncTracks is called.
		boolean[] deleteFlag = new boolean[tracks.size()];
		
		for (int i = 0; i < tracks.size(); i++) {
			deleteFlag[i] = true;
		}
		
		for (Track track : allTracksList) {
			int index = tracks.indexOfKey(track.id);
			if (index >= 0) {
				deleteFlag[index] = false;
			}
		}
		
		for (int i = 0; i < tracks.size(); i++) {
			if (deleteFlag[i]) {
				deletedTracksList.add((tracks.valueAt(i)));
			}
		}
		
		syncTracks(addedTracksList, updatedTracksList, deletedTracksList);
		syncOfflineTrackStatus();

	}
	
	public void syncTracks(ArrayList<Track> addedTracksList, ArrayList<Track> updatedTracksList,
			ArrayList<Track> deletedTracksList) {
		
		// Deletions come first so that removed tracks also leave the downloader and the cache
		// before additions and updates are applied.
		for (Track track : deletedTracksList) {
			tracks.remove(track.id);
		}
		
		BrivaLorService.downloader.deleteDownloadTracks(deletedTracksList);
		CacheUtils.removeCacheTracks(deletedTracksList);
		
		for (Track track : addedTracksList) {
			tracks.put(track.id, track);
		}

		for (Track track : updatedTracksList) {
			// Each updated track must already be in the map; only its preference is copied onto
			// the library instance.
			tracks.get(track.id).preference = track.preference;
		}
		
		// Rebuilding from scratch drops albums and artists no track uses any more. The first track
		// seen for an album id keeps its album object and later tracks are pointed at it; the
		// artist check then uses the shared album. Unlike syncAlbums, ids of 0 or below are stored
		// too.
		albums.clear();
		artists.clear();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (albums.indexOfKey(track.album.id) < 0) {
				albums.put(track.album.id, track.album);
			}
			else {
				track.album = albums.get(track.album.id);
			}
			if (artists.indexOfKey(track.album.artist.id) < 0) {
				artists.put(track.album.artist.id, track.album.artist);
			}
			else {
				track.album.artist = artists.get(track.album.artist.id);
			}
		}
		
		// The db sync runs after the in-memory rebuild, and listeners are told everything changed.
		BrivaLorService.db.syncTracks(addedTracksList, updatedTracksList, deletedTracksList);
		BrivaLorService.player.notifyPlaylistDataChanged(-1, -1);
		BrivaLorDebug.i("syncTracks: added: " + addedTracksList.size() + " updated: " + updatedTracksList.size() + " deleted: " + deletedTracksList.size());
	}
	
	public void addTrackToHistory(Track track) {
		BrivaLorDebug.i("addTrackToHistory: " + track.name);
		// Keeps at most 200 entries by dropping the oldest from the end; each removal also deletes
		// its db row and notifies the player.
		while (historyList.size() >= 200) {
			removeHistoryTrackAtIndex(historyList.size() - 1);
		}
		// The db insert returns the new row id, narrowed to int and kept at index 0 beside the
		// entry.
		historyListRowId.add(0, (int) BrivaLorService.db.addTrackToHistory(track));
		// A clone is stored; getHistoryTracks swaps in the live library instance when the id is
		// still in the library.
		historyList.add(0, track.clone());
	}

	/**
	 * Linear scan over all playlists; with no match it returns a new empty Playlist, never null.
	 */
	public Playlist getPlaylistByServerId(int serverId) {
		for (int i = 0; i < playlists.size(); i++) {
			if (playlists.valueAt(i).serverId == serverId) {
				return playlists.valueAt(i);
			}
		}
		return new Playlist();
	}
	
	public Playlist getPlaylistById(int playlistId) {
		
		if (playlists.indexOfKey(playlistId) < 0) {
			return new Playlist();
		}
		else {
			return playlists.get(playlistId);
		}
	}
	
	public void addPlaylistAtListTail(Playlist playlist) {
		
		// With no playlists maxOrder stays -1 and the new playlist gets order 0; otherwise it goes
		// one past the highest order.
		int maxOrder = -1;
		for (int i = 0; i < playlists.size(); i++) {
			if (playlists.valueAt(i).order > maxOrder) {
				maxOrder = playlists.valueAt(i).order;
			}
		}
		
		playlist.order = maxOrder + 1;
		
		addPlaylist(playlist);
	}
	
	public void addPlaylistAtListHead(Playlist playlist) {
		
		// Example: orders 0,1,2 become 1,2,3 and the new playlist takes 0; reorderPlaylists then
		// renumbers the sorted list 0..n-1 and writes the orders to the db.
		for (int i = 0; i < playlists.size(); i++) {
			playlists.valueAt(i).order++;
		}
		
		playlist.order = 0;
		
		addPlaylist(playlist);
		ArrayList<Playlist> playlists = getPlaylists();
		reorderPlaylists(playlists);
	}
	
	private void addPlaylist(Playlist playlist) {
		
		// The db call comes before the put, and the playlist's id is then the map key.
		BrivaLorService.db.addPlaylist(playlist);
		playlists.put(playlist.id, playlist);
		for (Track track : playlist.tracks) {
			addTrack(track);
		}
	}
	
	public void addTrack(Track track) {

		// A track whose id is already present is ignored, even if its fields differ from the
		// stored one.
		if (tracks.indexOfKey(track.id) < 0) {
			BrivaLorService.db.addTrack(track);
			// syncAlbums runs before the put so the stored track already points at the shared
			// album.
			syncAlbums(track);
			tracks.put(track.id, track);
			// Fetches the album cover in size 80 into the cache path for that album id.
			imageManager.downloadBitmap(BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 80), CacheUtils.getAlbumCoverPath(track.album.id, false), null);
		}
	}
	
	/**
	 * Returns false, with a notification, once the library holds LIBRARY_LIMIT tracks;
	 * exceedLibraryLimit applies the same test with the opposite result and a different message.
	 */
	public boolean canAddLibrary() {
		
		if (tracks.size() >= LIBRARY_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(
					new DialogNotification(R.id.notification_number_over_limit, 
							context.getResources().getString(R.string.alert_close_auto_caching), null));
			return false;
		}
		else {
			return true;
		}
	}
	
	public boolean exceedLibraryLimit() {
		if (tracks.size() >= LIBRARY_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(
					new DialogNotification(R.id.notification_number_over_limit, 
							String.format(context.getResources().getString(R.string.alert_library_limit), LIBRARY_LIMIT), null));
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean exceedPlaylistLimit() {
		if (playlists.size() >= PLAYLIST_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(
					new DialogNotification(R.id.notification_number_over_limit, 
							String.format(context.getResources().getString(R.string.alert_playlist_limit), PLAYLIST_LIMIT), null));
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean exceedPlaylistContentLimit(Playlist playlist) {
		// Counts only this playlist's tracks, not the library total.
		if (playlist.tracks.size() >= PLAYLIST_CONTENT_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(
					new DialogNotification(R.id.notification_number_over_limit, 
							String.format(context.getResources().getString(R.string.alert_playlist_content_limit), PLAYLIST_CONTENT_LIMIT), null));
			return true;
		}
		else {
			return false;
		}
	}
	
	private void syncAlbums(Track track) {

		// Albums with id 0 or below are never stored, so such a track keeps its own album object.
		if (track.album.id > 0) {
			if (albums.indexOfKey(track.album.id) < 0) {
				albums.put(track.album.id, track.album);
				// Only a newly stored album has its artist checked; an album already in the map
				// had its artist made shared when it was stored.
				syncArtists(track.album);
			}
			else {
				track.album = albums.get(track.album.id);
			}
		}
	}
	
	private void syncArtists(Album album) {

		if (album.artist.id > 0) {
			if (artists.indexOfKey(album.artist.id) < 0) {
				artists.put(album.artist.id, album.artist);
			}
			else {
				album.artist = artists.get(album.artist.id);
			}
		}
	}
	
	// if track in library is different, update it
	public void updateLibraryTrack(Track originTrack) {
		
		// Every db write below uses the library instance, not originTrack, and nothing here
		// changes the in-memory track.
		Track libraryTrack = getLibraryTrack(originTrack.id);
		
		if (libraryTrack != null) {
			
			if (originTrack.length <= 0) {
				BrivaLorService.db.updateTrackLength(libraryTrack);
			}
			if (!originTrack.name.equals(libraryTrack.name)) {
				BrivaLorService.db.updateTrackName(libraryTrack);
			}
			// An album or artist id of -1 on the incoming track skips the name checks and rewrites
			// the track's album link instead.
			if (originTrack.album.id != -1 && originTrack.album.artist.id != -1) {
				if (!originTrack.album.name.equals(libraryTrack.album.name)) {
					BrivaLorService.db.updateAlbumName(libraryTrack.album);
				}
				if (!originTrack.album.artist.name.equals(libraryTrack.album.artist.name)) {
					BrivaLorService.db.updateArtistName(libraryTrack.album.artist);
				}
			}
			else {
				BrivaLorService.db.updateTrackAlbum(libraryTrack);
			}
		}
	}
	
	// update library tracks from the given tracks and replace the list entries with the library instances
	public void exchangeLibraryTracks(ArrayList<Track> tracks) {
		
		for (int i = 0; i < tracks.size(); i++) {
			
			Track libraryTrack = getLibraryTrack(tracks.get(i).id);
			if (libraryTrack != null) {
				if (!tracks.get(i).name.equals(libraryTrack.name)) {
					libraryTrack.name = tracks.get(i).name;
					BrivaLorService.db.updateTrackName(tracks.get(i));
				}
				
				if (tracks.get(i).album.id != libraryTrack.album.id) {
					// Another album id means the library track is pointed at the shared album for
					// that id, added to the map first if unknown.
					if (albums.indexOfKey(tracks.get(i).album.id) < 0) {
						libraryTrack.album = tracks.get(i).album;
						albums.append(tracks.get(i).album.id, tracks.get(i).album);
					}
					else {
						libraryTrack.album = albums.get(tracks.get(i).album.id);
					}
					BrivaLorService.db.updateTrackAlbum(tracks.get(i));
				}
				
				// This compares against the album now linked, so a rename is written into the
				// shared object and reaches every track on that album.
				if (!tracks.get(i).album.name.equals(libraryTrack.album.name)) {
					libraryTrack.album.name = tracks.get(i).album.name;
					BrivaLorService.db.updateAlbumName(tracks.get(i).album);
				}
				
				if (!tracks.get(i).album.artist.name.equals(libraryTrack.album.artist.name)) {
					libraryTrack.album.artist.name = tracks.get(i).album.artist.name;
					BrivaLorService.db.updateArtistName(tracks.get(i).album.artist);
				}
				
				// The caller's list then holds library instances; entries whose id is not in the
				// library stay as they were.
				tracks.set(i, libraryTrack);
			}
		}
	}
	
	public ArrayList<Playlist> getPlaylists() {
		
		// A new list on every call, holding the live playlist objects sorted by order.
		ArrayList<Playlist> list = new ArrayList<Playlist>();

		for (int i = 0; i < playlists.size(); i++) {
			list.add(playlists.valueAt(i));
		}
		
		sortPlaylists(list);
		return list;
	}
	
	public int getLibraryTrackCount() {
		return tracks.size();
	}
	
	public int getCachedTrackCount(){
		int count = 0;
		for (int i = 0; i < tracks.size(); i++) {
			// Status 3 is the value syncOfflineTrackStatus gives to tracks with a cached file;
			// this is a full scan on every call.
			if (tracks.valueAt(i).status == 3) {
				count++;
			}
		}
		return count;
	}
	
	public ArrayList<Track> getLibraryTracks() {

		ArrayList<Track> list = new ArrayList<Track>();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			list.add(track);
		}
		
		sortTracks(list);

		return list;
	}
	
	public ArrayList<Track> getFavoriteTracks() {

		ArrayList<Track> list = new ArrayList<Track>();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			// Only tracks with preference 4 or higher count as favorites.
			if (track.preference >= 4) {
				list.add(track);
			}
		}
		
		sortTracks(list);

		return list;
	}
	
	public ArrayList<Track> getHistoryTracks() {

		// Shallow copy, so removing entries from the result does not touch the stored history.
		ArrayList<Track> list = (ArrayList<Track>) historyList.clone();
		
		for (int i = 0; i < list.size(); i++) {
			Track libraryTrack = getLibraryTrack(list.get(i).id);
			if (libraryTrack != null) {
				list.set(i, libraryTrack);
			}
		}
	
		return list;
	}
	
	public ArrayList<Track> getCachedTracks() {
		
		ArrayList<Track> list = new ArrayList<Track>();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (track.status == 3) {
				list.add(track);
			}
		}
		
		sortTracks(list);

		return list;
	}

	public void syncOfflineTrackStatus() {
		
		// The ids of tracks that have cached files, as listed by CacheUtils.
		ArrayList<Integer> cacheTrackIDs = CacheUtils.listCachedTracks();
		
		ArrayList<Track> downloadList = null;
		// The downloader can be null here, and then the download list steps below are skipped.
		if (BrivaLorService.downloader != null) {
			downloadList = BrivaLorService.downloader.getDownloadList(); 
		}
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			// Status 3 without a cached file drops back to status 1, leaves the download list, and
			// mtime is reset to -1.
			if (track.status == 3 && !cacheTrackIDs.contains(track.id)) {
				updateTrackStatus(track, 1);
				if (downloadList != null) {
					downloadList.remove(track);
				}		
				track.mtime = -1;
			}
		}
		
		// contains on the Integer list compares boxed ids by value, so it matches on id.
		for (int cacheTrackID : cacheTrackIDs) {
			if (tracks.indexOfKey(cacheTrackID) < 0) {
				// A cached file with no library track is deleted through a placeholder Track that
				// carries only the id.
				Track trackToRemove = new Track();
				trackToRemove.id = cacheTrackID;
				CacheUtils.removeCacheTrack(trackToRemove, true);
			}
			else {
				Track cacheTrack = tracks.get(cacheTrackID);
				// Any library track with a cached file is set to status 3 and appended to the
				// download list if absent.
				updateTrackStatus(cacheTrack, 3);
				if (downloadList != null && !downloadList.contains(cacheTrack)) {
					downloadList.add(cacheTrack);
				}
			}
		}
	}
	
	public Systemlist getDownloadingTracks(boolean appendCachedtracks) {

		Systemlist systemDownloadList = new Systemlist();
		// The db fills the list header and returns its track ids in the stored order.
		ArrayList<Integer> trackRowIdList = BrivaLorService.db.initalSystemListContent(systemDownloadList, 0);
		
		for (int trackId : trackRowIdList) {
			
			// SparseArray.get returns null for unknown ids, so stored ids that left the library
			// are dropped.
			Track track = tracks.get(trackId);
			if (track != null) {
				
				if (track.status == 2
						|| track.status == 1
						|| appendCachedtracks && track.status == 3) {
				
					// Tracks at status 1 are moved to status 2 as they enter the list.
					if (track.status == 1) {
						BrivaLorService.library.updateTrackStatus(track, 2);
					}
					systemDownloadList.tracks.add(track);
				}
			}
		}
		
		if (appendCachedtracks) {
			ArrayList<Track> cacheTracks = getCachedTracks();
			// Reversing and then inserting each at index 0 keeps sorted order at the head: sorted
			// [A,B,C] becomes [C,B,A], and inserting C, then B, then A at 0 gives [A,B,C,...].
			Collections.reverse(cacheTracks);
			for (Track track : cacheTracks) {
				if (!systemDownloadList.tracks.contains(track)) {
					systemDownloadList.tracks.add(0, track);
				}
			}
		}

		// Picks up tracks at status 2 that the stored list lacked, so none is left out.
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (!systemDownloadList.tracks.contains(track) && track.status == 2) {
				systemDownloadList.tracks.add(track);
			}
		}
		
		// The finished list is written back, so its order is what the db returns next time.
		BrivaLorService.db.updateSystemListContent(systemDownloadList);
		
		return systemDownloadList;
	}
	
	public Album getAlbumById(int albumId) {
		
		// Returns a new empty Album rather than null for an unknown id.
		if (albums.indexOfKey(albumId) < 0) {
			return new Album();
		}
		else {
			return albums.get(albumId);
		}
	}
	
	public ArrayList<Artist> getLibraryArtists() {
		
		ArrayList<Artist> list = new ArrayList<Artist>();
		
		for (int i = 0; i < artists.size(); i++) {
			Artist artist = artists.valueAt(i);
			// Artists with an empty name are left out of the list.
			if (!artist.name.equals("")) {
				list.add(artist);
			}
		}
		
		sortArtists(list);
		
		return list;
	}
	
	public ArrayList<Album> getLibraryAlbums() {
		
		ArrayList<Album> list = new ArrayList<Album>();
		
		for (int i = 0; i < albums.size(); i++) {
			Album album = albums.valueAt(i);
			if (!album.name.equals("")) {
				list.add(album);
			}
		}
		
		sortAlbums(list);
		
		return list;
	}
	
	/**
	 * Returns the live map, so changes made by the caller change this controller's albums.
	 */
	public SparseArray<Album> getLibraryAlbumSparseArray() {
	
		return albums;
	}
	
	public ArrayList<Track> getTracksByAlbumId(int albumId) {
		
		ArrayList<Track> list = new ArrayList<Track>();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (track.album.id == albumId) {
				list.add(track);
			}
		}
		
		sortTracks(list);
		
		return list;
	}
	
	public ArrayList<Track> getTracksByArtistId(int artistId) {
		
		ArrayList<Track> list = new ArrayList<Track>();
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (track.album.artist.id == artistId) {
				list.add(track);
			}
		}
		
		sortTracks(list);
		
		return list;
	}

	public Track getLibraryTrack(int trackId) {

		// Unlike getPlaylistById and getAlbumById, an unknown id yields null here.
		if (tracks.indexOfKey(trackId) < 0) {
			return null;
		}
		else {
			return tracks.get(trackId);
		}
	}
	
	public Track getLibraryHDTrack(String name) {
		
		// Returns the first status 0 track with exactly this name, in ascending id order.
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			if (track.status == 0 &&
					track.name.equals(name)) {
				return track;
			}
		}
		return null;
	}
	
	public boolean removeFurthestListenedTrackCache() {
		
		Track trackToRemove = null;
		File trackToRemoveFile = null;
		File cacheTrackFileList[] = CacheUtils.getCacheTrackFileList();
		
		if (cacheTrackFileList == null) {
			return false;
		}
		
		for (File cacheTrackFile : cacheTrackFileList) {
			String cacheFileName = cacheTrackFile.getName();
			// The track id is the file name before the first underscore, or else before the first
			// dot: "123_a.ext" and "123.ext" both give 123.
			int trackId = cacheFileName.contains("_") ?
					Integer.valueOf(cacheFileName.split("_")[0]): Integer.valueOf(cacheFileName.split("\\.")[0]);
			Track track = BrivaLorService.library.getLibraryTrack(trackId);
			if (track != null) {
				// Chooses the cached track with the earliest lastPlayTime; when both are 0, the
				// file modified earlier wins. Files whose id is not in the library are skipped.
				if (trackToRemove == null || trackToRemoveFile == null ||
						track.lastPlayTime < trackToRemove.lastPlayTime ||
						(track.lastPlayTime == 0 && trackToRemove.lastPlayTime == 0 &&
						cacheTrackFile.lastModified() < trackToRemoveFile.lastModified())) {
					
					trackToRemove = track;
					trackToRemoveFile = cacheTrackFile;
				}
			}
		}
		
		if (trackToRemove == null) {
			return false;
		}
		// mtime is reset, the file removed, the track dropped from the download list and set back
		// to status 1.
		trackToRemove.mtime = -1;
		CacheUtils.removeCacheTrack(trackToRemove, true);
		BrivaLorService.downloader.getDownloadList().remove(trackToRemove);
		updateTrackStatus(trackToRemove, 1);
		// false when the file is still there, so eviction loops stop instead of picking it again
		return !trackToRemoveFile.exists();
	}

	/**
	 * Evicts the furthest-listened cached tracks until their count fits the cache size, as after
	 * the cache size setting is lowered.
	 */
	public void trimDownloadedTracks() {
		// getCachedTrackCount rescans all tracks on each pass; the loop stops once a removal
		// returns false.
		while (getCachedTrackCount() > BrivaLorService.preference.getCacheSize()) {
			if (!removeFurthestListenedTrackCache()) {
				break;
			}
		}
	}

	public void clearAllDownloadedTracks() {
		
		for (int i = 0; i < tracks.size(); i++) {
			Track track = tracks.valueAt(i);
			// Status is changed directly rather than through updateTrackStatus; the db is cleared
			// in one call at the end.
			if (track.status == 3) {
				track.status = 1;
				track.mtime = -1;

				// Playback stops if the current track is among those losing their cached file.
				if (BrivaLorService.player.getPlayStatus() != 0 &&
						track.id == BrivaLorService.player.getCurrentTrack().id) {

					BrivaLorService.player.stopAllPlayBack();
				}
			}
		}
		
		CacheUtils.clearAllDownloadedTracks();
		
		BrivaLorService.db.clearAllDownloadedTracks();
	}
	
	public void removePlaylistById(int playlistId) {
		
		// The playlist is read from the map for the db call before it is deleted there.
		BrivaLorService.db.removePlaylist(playlists.get(playlistId));
		playlists.delete(playlistId);
				
		BrivaLorService.player.notifyPlaylistDataChanged(5, playlistId);
	}
	
	public void removeTrack(Track track) {
		
		tracks.delete(track.id);
		BrivaLorService.db.removeTrack(track);
		
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = playlists.valueAt(i);
			// updatePlaylistContent writes the shortened playlist and runs addTrack on its
			// remaining tracks, which are already known.
			if (playlist.tryToRemoveTrack(track) > 0) {
				updatePlaylistContent(playlist);
			}
		}
		
		// The track has already left the map, so an empty result means no remaining track uses
		// this album or artist.
		if (getTracksByAlbumId(track.album.id).size() == 0) {
			albums.remove(track.album.id);
		}
		if (getTracksByArtistId(track.album.artist.id).size() == 0) {
			artists.remove(track.album.artist.id);
		}
		
		BrivaLorService.downloader.deleteDownloadTrack(track);
		
		BrivaLorService.player.notifyPlaylistDataChanged(0, -1);
		BrivaLorService.player.notifyPlaylistDataChanged(2, track.album.artist.id);
		BrivaLorService.player.notifyPlaylistDataChanged(1, track.album.id);
	}
	
	public void removeTracks(ArrayList<Track> deleteTracks) {

		// Keyed by id so each album and artist touched is checked and notified once however many
		// of its tracks are removed.
		SparseArray<Album> albumSparseArray = new SparseArray<Album>();
		SparseArray<Artist> artistSparseArray = new SparseArray<Artist>();
		
		DialogNotification dialogNotification = new DialogNotification(
				R.id.notification_progressing_loading, null, null);
		dialogNotification.setProgressingType();
		BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
		
		for (Track track : deleteTracks) {
			
			// Only tracks still in the library are collected; the full list still goes to the db,
			// playlists, downloader and cache.
			if (tracks.indexOfKey(track.id) >= 0) {
				tracks.delete(track.id);
				albumSparseArray.put(track.album.id, track.album);
				artistSparseArray.put(track.album.artist.id, track.album.artist);
			}
		}
		
		for (int i = 0; i < albumSparseArray.size(); i++) {
			if (getTracksByAlbumId(albumSparseArray.valueAt(i).id).size() == 0) {
				albums.remove(albumSparseArray.valueAt(i).id);
			}
		}
		
		for (int i = 0; i < artistSparseArray.size(); i++) {
			if (getTracksByArtistId(artistSparseArray.valueAt(i).id).size() == 0) {
				artists.remove(artistSparseArray.valueAt(i).id);
			}
		}
		
		BrivaLorService.db.removeTracks(deleteTracks);
		
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = playlists.valueAt(i);
			// removeAll matches tracks with equals, and only a playlist that actually lost tracks
			// is written back.
			if (playlist.tracks.removeAll(deleteTracks)) {
				updatePlaylistContent(playlist);
			}
		}

		BrivaLorService.downloader.deleteDownloadTracks(deleteTracks);
		CacheUtils.removeCacheTracks(deleteTracks);
		
		BrivaLorService.player.notifyPlaylistDataChanged(0, -1);
		
		for (int i = 0; i < albumSparseArray.size(); i++) {
			BrivaLorService.player.notifyPlaylistDataChanged(1, albumSparseArray.valueAt(i).id);
		}
		for (int i = 0; i < artistSparseArray.size(); i++) {
			BrivaLorService.player.notifyPlaylistDataChanged(2, artistSparseArray.valueAt(i).id);
		}

		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
	}
	
	public void removeArtistById(int artistId) {
		
		ArrayList<Track> tracks = getTracksByArtistId(artistId);
		removeTracks(tracks);
		
		// removeTracks has already dropped the artist if no track still uses it; this also removes
		// an artist that had no tracks.
		artists.remove(artistId);
	}
	
	public void removeAlbumById(int albumId) {
		
		ArrayList<Track> tracks = getTracksByAlbumId(albumId);
		removeTracks(tracks);
		
		// As in removeArtistById, this also removes an album that had no tracks.
		albums.remove(albumId);
	}
	
	public void removeHistoryTracksByIndexs(ArrayList<Integer> indexs) {
		
		// Row ids are gathered so the db removes them in one call, and the player is notified
		// once.
		ArrayList<Integer> rowIds = new ArrayList<Integer>();
		
		for (int index: indexs) {
			rowIds.add(historyListRowId.get(index));
			historyList.remove(index);
			historyListRowId.remove(index);
		}
		
		BrivaLorService.db.removeTracksFromHistory(rowIds);
		
		BrivaLorService.player.notifyPlaylistDataChanged(4, -1);
	}
	
	public void removeHistoryTrackAtIndex(int index) {
		
		// The db row goes first, then both parallel lists at the same index.
		BrivaLorService.db.removeTrackFromHistory(historyListRowId.get(index));
		historyList.remove(index);
		historyListRowId.remove(index);
		
		BrivaLorService.player.notifyPlaylistDataChanged(4, -1);
	}
	
	public void renamePlaylist(Playlist playlist, String newName) {

		playlist.name = newName;
		BrivaLorService.db.renamePlaylist(playlist);
	}
	
	public void updatePlaylistContent(Playlist playlist) {
		
		BrivaLorService.db.updatePlaylistContent(playlist);
		
		for (int i = 0; i < playlist.tracks.size(); i++) {
			addTrack(playlist.tracks.get(i));
		}
		
		BrivaLorService.player.notifyPlaylistDataChanged(5, playlist.id);
	}
	
	public void reorderPlaylists(ArrayList<Playlist> playlists) {
		
		// The position in the caller's list becomes each playlist's order, and all orders are then
		// written to the db.
		for (int i = 0; i < playlists.size(); i++) {
			playlists.get(i).order = i;
		}
		
		BrivaLorService.db.reorderPlaylists(playlists);
	}
	
	public void reorderPlaylistsContentIndex(ArrayList<Playlist> playlists) {

		for (Playlist playlist : playlists) {
			// Renumbers trackIndex to 0..n-1 and sets maxIndex to n, in memory only; nothing is
			// written to the db here.
			for (int i = 0; i < playlist.trackIndex.size(); i++) {
				playlist.trackIndex.set(i, i);
			}
			playlist.maxIndex = playlist.trackIndex.size();
		}
	}
	
	public void updateTrackPreference(Track track, int newPreference) {
		
		track.preference = newPreference;
		// A track not yet in the library is added before its preference is stored.
		addTrack(track);
		BrivaLorService.db.updateTrackPreference(track);
		
		BrivaLorService.player.notifyPlaylistDataChanged(3, -1);
	}
	
	public void updateTrackStatus(Track track, int newStatus) {
		
		// Tracks outside the library are ignored; for library tracks the db is written even when
		// the status is unchanged.
		if (tracks.indexOfKey(track.id) >= 0) {
			if (track.status != newStatus) {
				track.status = newStatus;
			}
			BrivaLorService.db.updateTrackStatus(track);
		}
	}
	
	public void updateTrackLastPlayTime(Track track, long timestamp) {

		track.lastPlayTime = timestamp;
		
		BrivaLorService.db.updateTrackLastPlayTime(track);
	}
	
	public void syncUnAuthorizedTracks(ArrayList<Track> incomingTracks) {
		
		for (Track incomingTrack : incomingTracks) {
			// Linear search of the id list for each incoming track.
			if (unAuthorizedTrackIDList.contains(incomingTrack.id)) {
				incomingTrack.downloadException = 2;
			}
		}
	}
	
	/**
	 * The same marks on tracks of the service model, which the online lists carry.
	 */
	public void syncUnAuthorizedTracks(List<com.brivalor.service.object.Track> incomingTracks) {
		for (com.brivalor.service.object.Track incomingTrack : incomingTracks) {
			// The int cast makes the id box to Integer; a boxed value of another type would never
			// equal the list's Integers.
			if (unAuthorizedTrackIDList.contains((int) incomingTrack.id)) {
				incomingTrack.downloadException = 2;
			}
		}
	}

	public void addTracks(ArrayList<Track> newTracks) {
		for (Track track : newTracks) {
			addTrack(track);
		}
	}

	public void addUnAuthorizedTrack(Track track) {
		if (!unAuthorizedTrackIDList.contains(track.id)) {
			unAuthorizedTrackIDList.add(track.id);
		}
	}
	
	public void resetUnAuthorizedTracks() {
		unAuthorizedTrackIDList.clear();
	}

	public static void sortPlaylists(ArrayList<Playlist> playlists) {
		Collections.sort(playlists, new Comparator<Playlist>() {
			public int compare(Playlist playlist1, Playlist playlist2) {
				// Ascending by order; static so it can be used without a controller instance.
				return playlist1.order - playlist2.order;
			}
		});
	}
	
	public void sortTracks(ArrayList<Track> tracks) {
		
		Collections.sort(tracks, new Comparator<Track>() {
	        public int compare(Track track1, Track track2) {
	        	
	    		// Three groups: tracks with a name and a status other than 0 come first, by artist
	    		// name, album name, then indexInAlbum; status 0 tracks follow by name; unnamed
	    		// tracks go last. Example: an unnamed track, a status 0 track "B" and a status 2
	    		// track sort as status 2, "B", unnamed.
	    		int result = 0;
	    		
	    		if (track1.name.equals("")) {
	    			if (track2.name.equals("")) {
	    				result = 0;
	    			}
	    			else {
	    				result = 1;
	    			}
	    		}
	    		else if (track1.status == 0) {
	    			if (track2.name.equals("")) {
	    				result = -1;
	    			}
	    			else if (track2.status == 0) {
	    				result = track1.name.compareTo(track2.name);
	    			}
	    			else {
	    				result = 1;
	    			}
	    		}
	    		else {
	    			if (track2.name.equals("") || track2.status == 0) {
	    				result = -1;
	    			}
	    			else {
		    			result = track1.album.artist.name.compareTo(track2.album.artist.name);
		    			if (result == 0) {
		    				result = track1.album.name.compareTo(track2.album.name);
		    				if (result == 0) {
		    					result = track1.indexInAlbum - track2.indexInAlbum;
		    				}
		    			}
	    			}
	    		}
	    		return result;
	        }
	    });
	}
	
	private void sortArtists(ArrayList<Artist> artists) {
		
		// Plain String.compareTo, so the order is case-sensitive.
		Collections.sort(artists, new Comparator<Artist>() {
	        public int compare(Artist artist1, Artist artist2) {
	        	return artist1.name.compareTo(artist2.name);
	        }
	    });
	}
	
	private void sortAlbums(ArrayList<Album> albums) {
		
		Collections.sort(albums, new Comparator<Album>() {
	        public int compare(Album album1, Album album2) {
	        	
	    		// By artist name, then album name, both with case-sensitive String.compareTo.
	    		int result = album1.artist.name.compareTo(album2.artist.name);
				if (result == 0) {
					result = album1.name.compareTo(album2.name);
				}
	    		return result;
	        }
	    });
	}

	public void updateAlbumCoverVersion(Album album, int coverVersion) {

		// The stored album with this id may be a different object from the argument, so both get
		// the new version before the db write.
		for (int i = 0; i < albums.size(); i++) {
			if (album.id == albums.valueAt(i).id) {
				albums.valueAt(i).coverVersion = coverVersion;
			}
		}
		
		album.coverVersion = coverVersion;
		BrivaLorService.db.updateAlbumCoverVersion(album);
	}
}
