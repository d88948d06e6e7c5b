/*
 * People section card that copies the subtitle, the has-more flag and the optional source from its
 * section, then parses its sub-cards.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;

class MultiPeopleCard extends MultipleCard {
	MultiPeopleCard(MultipleCardEntity data) {
		super(data);
		subtitle = data.section.subtitle;
		hasMore = data.section.hasMore;
		if (data.section.source != null) {
			sectionId = data.section.source.sectionId;
			sourcePosition = data.section.source.position;
			sourceType = data.section.source.type;
		}
		parseSubCards(data.section.cards);
	}

	@Override
	public int getType() {
		return 66;
	}

	@Override
	public String getTypeName() {
		// The name follows the first sub-card's type name; "people" is used only while the list is
		// empty.
		if (subCards.size() != 0) {
			return subCards.get(0).getTypeName();
		}

		return "people";
	}
}
