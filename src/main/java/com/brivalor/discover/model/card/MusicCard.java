/*
 * Base for music cards built from a CardEntity: loadDetails applies the caller's Criteria to the
 * card, then hands the same Criteria to the subclass's fetchDetails. bindSource fills discoverItem
 * from a SourceEntity and this card's sourceId, and getDiscoverItem returns it.
 */
package com.brivalor.discover.model.card;

import android.support.annotation.Nullable;

import com.brivalor.api.implementation.discover.entity.CardEntity;
import com.brivalor.api.implementation.discover.entity.SourceEntity;
import com.brivalor.discover.model.entity.DiscoverEntity;
import com.brivalor.general.model.ItemAction;
import com.brivalor.service.core.AppContext;
import com.brivalor.service.object.ublog.Criteria;

public abstract class MusicCard extends EventCard {
    public String sourceId;
    public String duration;
    public boolean isRanked;
    public boolean isFree;
    public boolean isExplicit;
    public boolean hasListenData;
    public long updatedAt;
    @Nullable
    public DiscoverEntity discoverItem;
    protected abstract void fetchDetails(AppContext appContext, Criteria criteria, LoadCallback callback);
    public abstract void open(ItemAction action);

    public MusicCard(CardEntity data) {
        super(data);
    }

    void bindSource(SourceEntity source, boolean sourceBindingEnabled) {
        // Replaces any earlier discoverItem and uses sourceId as it stands when this call is made.
        this.discoverItem = createDiscoverItem(source, this.sourceId, sourceBindingEnabled);
    }

    // Music card types have bit 5 (value 32) set.
    public static boolean isPlaylistFlagged(EventCard item) {
        // Example: typeId 36 shifts to 1, giving true; typeId 64 shifts to 2, whose low bit is 0,
        // giving false.
        return (item.typeId >> 5 & 1) == 1;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public DiscoverEntity getDiscoverItem() {
        return this.discoverItem;
    }

    public void loadDetails(AppContext appContext, Criteria criteria, LoadCallback callback) {
        // Runs before fetchDetails, so the subclass receives criteria already applied to this
        // card.
        criteria.apply(this);
        fetchDetails(appContext, criteria, callback);
    }
}
