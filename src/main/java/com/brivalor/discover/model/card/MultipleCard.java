/*
 * Base for section cards that hold a list of sub-cards parsed from a JSON array, with this card as
 * their parent. Parsing tries at most the first ten entries, drops any that fail, and throws when
 * none remain, so a card that has parsed its sub-cards holds at least one.
 */
package com.brivalor.discover.model.card;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.service.object.ublog.Criteria;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleCard extends EventCard {
	public  boolean          hasMore;
	public  String           moreLabel;
	List<EventCard> subCards = new ArrayList<>();
	private String           pageId;

	public MultipleCard(MultipleCardEntity data) {
		super(data);
		// A card entity without a section gets an empty page id.
		pageId = data.section != null ? data.section.pageId : "";
	}

	public List<EventCard> getSubCards() {
		return subCards;
	}

	public String getDisplayTitle() {
		if (!TextUtils.isEmpty(title)) {
			return title;
		} else if (!TextUtils.isEmpty(subtitle)) {
			return subtitle;
		} else {
			return "";
		}
	}

	@Override
	protected void trackView(DiscoverReporter reporter, Criteria criteria) {
		// do nothing
	}

	void parseSubCards(JsonArray data) {
		final int length = data.size();
		for (int i = 0; i < length; ++i) {
			// Only indices 0 to 9 are tried; with 12 entries, 2 of them failing among the first
			// ten, 8 sub-cards remain.
			if (i >= 10) {
				break;
			}
			try {
				JsonObject json = data.get(i).getAsJsonObject();
				subCards.add(EventCardFactory.create(json.toString(), this));
			} catch (Exception ignore) { // ignore this sub card
			}
		}
		if (subCards.size() == 0) {
			throw new RuntimeException("No subCards.");
		}
	}

	String getPageId() {
		return pageId;
	}
}
