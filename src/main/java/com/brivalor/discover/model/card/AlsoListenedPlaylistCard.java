/*
 * Builds a playlist card for an "also listened" section from the playlist entity and its enclosing
 * card, copying the playlist's fields and taking its type key and subtitle from the parent. The
 * parent's subtitle also serves as this card's id. User-behavior data is built from a behavior
 * source that the enclosing card sets after construction.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.alsolistened.AlsoListenedPlaylistEntity;
import com.brivalor.discover.model.entity.DiscoverEntity;
import com.brivalor.service.object.ublog.UserBehaviorData;
import com.brivalor.service.object.ublog.UserBehaviorFactory;

import java.util.ArrayList;

public class AlsoListenedPlaylistCard extends PlaylistCard {
	private String behaviorSource;

	AlsoListenedPlaylistCard(AlsoListenedPlaylistEntity data, EventCard parent) {
		super(data.playlist);
		this.parent = parent;
		id = data.playlist.id;
		title = data.playlist.title;
		subtitle = "";

		clickUrl = data.playlist.url;
		uri = data.playlist.uri;
		sourceId = data.playlist.owner.sourceId;
		label = data.playlist.label;
		isExplicit = data.playlist.explicit;
		isFree = data.playlist.free;
		isRanked = data.playlist.ranked;
		updatedAt = data.playlist.updatedAt;
		// Listen data counts only when stats are present and their count is non-zero.
		hasListenData = data.playlist.listenStats != null && data.playlist.listenStats.count != 0;
		typeKey = parent.typeKey;
		photos = new ArrayList<>();
		addPhotos(data.photos, photos);
		setTags(data.tags);
		// Needs owner and owner.photo to be non-null, and parent.subtitle must already be set when
		// this constructor runs.
		discoverItem = new DiscoverEntity(0, String.valueOf(data.playlist.owner.id), data.playlist.owner.name, data.playlist.owner.photo.url, getDisplayType(), this.parent.subtitle);
	}

	public void setBehaviorSource(String source) {
		behaviorSource = source;
	}

	@Override
	public String getTypeName() {
		return "online playlist";
	}

	@Override
	public String getDisplayType() {
		return "also listened playlist";
	}

	@Override
	public String getId() {
		return parent.subtitle;
	}

	@Override
	protected UserBehaviorData buildBehaviorData(String behaviorAction) {
		return UserBehaviorFactory.create(behaviorAction, behaviorSource);
	}
}
