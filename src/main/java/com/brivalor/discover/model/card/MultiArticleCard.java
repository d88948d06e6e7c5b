/*
 * Article section card that takes the section's subtitle and then parses up to ten sub-cards from
 * it.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;
import com.brivalor.api.implementation.discover.entity.SectionEntity;

public class MultiArticleCard extends MultipleCard {
	MultiArticleCard(MultipleCardEntity data) {
		super(data);
		SectionEntity articleData = data.section;
		subtitle = articleData.subtitle;
		parseSubCards(articleData.cards);
	}

	@Override
	public int getType() {
		return 136;
	}

	@Override
	public String getTypeName() {
		return "article";
	}
}
