/*
 * Builds an article card from an article entity, either inside a parent card or on its own from an
 * article card entity, in which case the entity's type replaces the type key.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ArticleCardEntity;
import com.brivalor.api.implementation.discover.entity.ArticleEntity;
import com.brivalor.api.commonentity.PhotoInfo;

import java.util.ArrayList;

public class ArticleCard extends UriBasedMusicCard {
	private boolean		rectangle;
	private Long publishedAtSeconds;

	ArticleCard(ArticleEntity data, EventCard parent) {
		super(data);
		this.parent = parent;
		id = data.id;
		photos = new ArrayList<>();

		// The shape comes from the first photo alone, so data.photos must hold at least one entry
		// or get(0) throws.
		rectangle = "rectangle".equals(data.photos.get(0).style);
		for (PhotoInfo photo : data.photos) {
			addPhoto(photo, photos);
		}

		title = data.title;
		clickUrl = data.url;
		uri = data.uri;
		label = data.label;
		setTags(data.tags);

		if (data.publishTime != null) {
			publishedAtSeconds = data.publishTime.seconds;
		}

		if (parent != null) {
			typeKey = parent.typeKey;
		}
	}

	ArticleCard(ArticleCardEntity data) {
		this(data.article, null);
		this.typeKey = data.type;
	}

	public long getPublishedAtMillis() {
		// Converts the stored seconds to milliseconds, for example 1700 becomes 1700000; a missing
		// publish time gives 0.
		return publishedAtSeconds == null ? 0 : publishedAtSeconds * 1000;
	}

	public boolean isRectangle() {
		return rectangle;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public String getTypeName() {
		return "article";
	}

	@Override
	public String getCardKey() {
		return id;
	}
}
