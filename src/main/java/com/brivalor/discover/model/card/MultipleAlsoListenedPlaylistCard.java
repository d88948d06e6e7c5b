/*
 * Section card for "also listened" playlists. The passed title becomes the subtitle, the section
 * supplies the title and type key, and each AlsoListenedPlaylistCard among the parsed sub-cards
 * gets sourceId as its behavior source.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.alsolistened.MultipleAlsoListenedEntity;

public class MultipleAlsoListenedPlaylistCard extends MultipleCard {

	public MultipleAlsoListenedPlaylistCard(MultipleAlsoListenedEntity data, String title, String sourceId) {
		super(data);
		subtitle = title;
		this.title = data.playlistSection.title;
		// Set before parseSubCards, because sub-cards read the parent's type key and subtitle
		// while they are being built.
		typeKey = data.playlistSection.type;
		parseSubCards(data.playlistSection.cards);
		for (EventCard card : subCards) {
			if (card instanceof AlsoListenedPlaylistCard) {
				((AlsoListenedPlaylistCard) card).setBehaviorSource(sourceId);
			}
		}
	}

	@Override
	public int getType() {
		return 67;
	}

	@Override
	public String getTypeName() {
		return "online playlist";
	}

	@Override
	public String getDisplayType() {
		return "also listened playlist";
	}
}
