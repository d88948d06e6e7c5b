/*
 * Base of all discover cards. It holds the fields every card shares, fills tags and photos from
 * entities, and decides how a card adds itself to tracking criteria. track applies this card to
 * the criteria before handing them to the subclass's trackView. One request factory is created
 * lazily and shared by all cards.
 */
package com.brivalor.discover.model.card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivalor.api.implementation.discover.entity.CardEntity;
import com.brivalor.api.implementation.discover.entity.OwnerEntity;
import com.brivalor.api.implementation.discover.entity.TagEntity;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.discover.model.DiscoverRequestFactory;
import com.brivalor.discover.model.entity.DiscoverEntity;
import com.brivalor.service.object.Photo;
import com.brivalor.service.object.ublog.CriteriaApplier;
import com.brivalor.service.object.ublog.Criteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class EventCard implements CriteriaApplier, Serializable {
	private static DiscoverRequestFactory	requestBuilder;

	static final int FLAG_1 = 1 << 5;
	static final int FLAG_2 = 1 << 6;

	String			typeKey = "";
	public EventCard        parent;
	public String           id = "";
	public String           title = "";
	public String           subtitle = "";
	public String           label = "";
	public String           clickUrl = "";
	public String           sectionId = "";
	public String           uri = "";
	public List<String>		tags = new ArrayList<>();
	public List<Photo>		photos = new ArrayList<>();
	public Integer          sourcePosition;
	public String           sourceType;
	public int              cardType;
	public int              rank = -1;
	public int              viewType;
	public int              position;

	public EventCard() {
	}

	public String getDisplayType() {
		return getTypeName();
	}

	public EventCard(String typeKey) {
		this.typeKey = typeKey;
		// getType runs inside the base constructor, before subclass fields are initialized, so
		// overrides must return a constant.
		this.cardType = getType();
	}

	public EventCard(CardEntity data) {
		this.cardType = getType();
		this.typeKey = data.type;
	}

	void setTags(ArrayList<TagEntity> data) {
		// The list is replaced, not appended to; null input leaves it empty.
		tags = new ArrayList<>();
		if (data != null) {
			for (TagEntity item : data) {
				tags.add(item.name);
			}
		}
	}

	public abstract int getType();

	public abstract String getTypeName();

	@Override
	public Criteria applyCriteria(@NonNull Criteria criteria) {
		// With no source type, the type key is set as the type; otherwise it is sent as the source
		// together with the source type and position.
		return TextUtils.isEmpty(sourceType)
			   ? criteria.setType(typeKey)
			   : criteria.setSource(typeKey, sourceType, sourcePosition);
	}

	public String getId() {
		return id;
	}

	public String getCardKey() {
		return id;
	}

	public String getTypeKey() {
		return typeKey;
	}

	@Nullable
	public DiscoverEntity getDiscoverItem() {
		return null;
	}

	protected abstract void trackView(DiscoverReporter reporter, Criteria criteria);

	public final void track(DiscoverReporter reporter, Criteria criteria) {
		// Applying first means trackView receives criteria that already carry this card.
		criteria.apply(this);
		trackView(reporter, criteria);
	}

	DiscoverEntity buildEntity(@Nullable OwnerEntity item, @Nullable String typeKey, boolean isOpenable) {
		if (item == null) {
			return null;
		} else {
			// Defaults to 1. With no item type, a non-empty type key containing "profile" gives 0,
			// as with "user_profile"; otherwise an item type of "user" gives 0, and any other item
			// type stays 1.
			int type = 1;
			if (item.type == null && typeKey != null && !typeKey.isEmpty()) {
				type = typeKey.contains("profile") ? 0 : 1;
			} else if ("user".equals(item.type)) {
				type = 0;
			}

			return new DiscoverEntity(type, item.id, item.name, item.photo.url, isOpenable);
		}
	}

	void addPhotos(List<PhotoInfo> data, List<Photo> photos) {
		// Null entries are skipped, but a null list throws on iteration.
		for (PhotoInfo image : data) {
			if (image != null) {
				photos.add(new Photo(image));
			}
		}
	}

	void addPhoto(PhotoInfo image, List<Photo> photos) {
		if (image != null) {
			photos.add(new Photo(image));
		}
	}

	DiscoverRequestFactory getRequestBuilder() {
		if (requestBuilder == null) {
			requestBuilder = new DiscoverRequestFactory();
		}
		return requestBuilder;
	}

	/**
	 * Replaces the factory for every card, since the field is static.
	 */
	static void setRequestBuilder(DiscoverRequestFactory builder) {
		requestBuilder = builder;
	}
}
