/*
 * Card for a genre or mood category, built from a card entity, a category entity or plain values.
 * In every case it keeps a tag, which applyCriteria adds to the criteria and trackView reports
 * along with the title and click URL.
 */
package com.brivalor.discover.model.card;

import android.support.annotation.NonNull;

import com.brivalor.api.implementation.discover.entity.CardEntity;
import com.brivalor.api.implementation.discover.entity.CategoryEntity;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.service.object.Photo;
import com.brivalor.service.object.ublog.Criteria;

public class CategoryCard extends EventCard {
	public String	tag;
	public String	imageUrl;
	public String	imageUrlTemplate;

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public String getTypeName() {
		return "genre & mood";
	}

	@Override
	public String getCardKey() {
		// The title, not the id, serves as the card key.
		return title;
	}

	public CategoryCard(CardEntity data) {
		super(data);
		tag = data.id;
	}

	public CategoryCard(String tag, String type, String name, Photo photo, String clickUrl) {
		super(type);

		title = name;
		// photo must be non-null here.
		imageUrl = photo.url;
		imageUrlTemplate = photo.urlTemplate;

		this.clickUrl = clickUrl;
		this.tag = tag;
	}

	public CategoryCard(CategoryEntity data) {
		super(data);
		tag = data.id;
		title = data.title;
		// The image comes from the first photo only, so the entity needs at least one photo.
		imageUrl = data.photos.get(0).url;
		imageUrlTemplate = data.photos.get(0).urlTemplate;
		clickUrl = data.url;
	}

	@Override
	public Criteria applyCriteria(@NonNull Criteria criteria) {
		return criteria.setTag(tag);
	}

	@Override
	protected void trackView(DiscoverReporter reporter, Criteria criteria) {
		reporter.trackCategory(title, clickUrl, tag, criteria);
	}
}
