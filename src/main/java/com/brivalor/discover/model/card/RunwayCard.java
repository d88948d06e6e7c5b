/*
 * Turns a runway entity's item list into at most fifteen RunwayData entries. Each entry carries an
 * id, a title, a cover body and a header URI marked as native or url. An entity with an empty item
 * list is rejected.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import app.converter.ModelConverter;
import com.brivalor.api.implementation.discover.entity.RunwayEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.service.object.RunwayData;

import java.util.ArrayList;

public class RunwayCard extends DiscoverCard {
    /**
     * Items beyond this count are dropped, so 20 items give 15 sub cards.
     */
    private static final int MAX_SUB_CARDS = 15;

    public ArrayList<RunwayData> subCards = new ArrayList<>();
    public String subtitle2;

    RunwayCard(RunwayEntity entity) {
        super(entity);
        label = entity.contentInfo.label;
        // Checked before the loop, so an empty list throws IllegalStateException and no card is
        // built.
        if (entity.contentInfo.items.size() == 0) {
            throw new IllegalStateException("Runway sub card size can't be 0.");
        }

        for (int i = 0, items_size = entity.contentInfo.items.size(); i < items_size && i < MAX_SUB_CARDS; i++) {
            RunwayEntity.ListItem item = entity.contentInfo.items.get(i);
            RunwayData runway = new RunwayData();
            runway.title = item.id;
            runway.subtitle = item.title;
            runway.body = ModelConverter.fromUrl(item.coverPhotoInfo.url);
            runway.header.uri = item.uri;
            if (runway.header.uri.startsWith("brivalor://")) {
                runway.header.uriType = "native";
            } else {
                runway.header.uriType = "url";
            }
            subCards.add(runway);
        }
    }

    @Override
    public int getCardType() {
        return 4;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {

    }
}
