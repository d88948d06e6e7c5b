/*
 * Album section card that copies the section's subtitle, more-link data and optional source before
 * parsing its sub-cards, so these are in place when each sub-card is created with this card as
 * parent.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;

class MultiAlbumCard extends MultipleCard {
	MultiAlbumCard(MultipleCardEntity data) {
		super(data);
		subtitle = data.section.subtitle;
		hasMore = data.section.hasMore;
		moreLabel = data.section.moreLabel;
		if (data.section.source != null) {
			sectionId = data.section.source.sectionId;
			sourcePosition = data.section.source.position;
			sourceType = data.section.source.type;
		}
		parseSubCards(data.section.cards);
	}

	@Override
	public int getType() {
		return 65;
	}

	@Override
	public String getTypeName() {
		return "album";
	}
}
