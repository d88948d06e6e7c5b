/*
 * Playlist card for a category section that registers itself with a PlaylistRegistry when built
 * and uses the loader field to fetch details and to open. loadPlaylist starts a playlist request
 * and marks the card pending. The next fetchDetails then resets the loader before loading again.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.CategoryPlaylistCardEntity;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.general.model.ItemAction;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylistLoader;
import com.brivalor.general.model.onlineplaylist.PlaylistRegistry;
import com.brivalor.service.core.AppContext;
import com.brivalor.service.object.ublog.Criteria;

public class CategoryPlaylistCard extends MusicCard {
	/**
	 * Must be assigned before fetchDetails or open is called, since both use it directly.
	 */
	OnlinePlaylistLoader      loader;
	private boolean pending = false;

	public CategoryPlaylistCard(CategoryPlaylistCardEntity data, PlaylistRegistry registry) {
		super(data);
		id = data.playlist.id;
		title = data.playlist.title;
		clickUrl = data.playlist.url;
		uri = data.playlist.uri;
		addPhotos(data.playlist.photos, photos);
		setTags(data.playlist.tags);

		// Registration is the last constructor step, after all fields above are copied.
		registry.register(this, new PlaylistRegisteredCallback(this));
	}

	@Override
	protected void fetchDetails(AppContext appContext, Criteria criteria, LoadCallback callback) {
		// After loadPlaylist the loader is reset once before loading; clearing the flag lets later
		// fetches reuse the loader as it is.
		if (pending) {
			loader.reset();
			pending = false;
		}
		loader.load(appContext, criteria, new PlaylistLoadCallback(this, callback));
	}

	@Override
	public void open(ItemAction action) {
		loader.open(new PlaylistOpenCallback(this, action));
	}

	@Override
	public int getType() {
		return 37;
	}

	public void loadPlaylist(PlaylistFetchCallback callback) {
		pending = true;
		getRequestBuilder()
			.getPlaylist(id)
			.setSuccessListener(new PlaylistFetchSuccessListener(this, callback))
			.setErrorListener(new PlaylistFetchErrorListener(this))
			.prepare()
			.start();
	}

	@Override
	public String getTypeName() {
		return "online playlist";
	}

	@Override
	protected void trackView(DiscoverReporter reporter, Criteria criteria) {
		reporter.trackPlaylist(clickUrl, title, criteria);
	}
}
