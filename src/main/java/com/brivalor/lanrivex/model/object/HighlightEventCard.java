/*
 * Turns a HighlightListData into a card that holds one HighlightItem per highlight, in list order.
 * An item is a scheduled program (type 2) when scheduledProgram is set, and a plain program (type
 * 1) otherwise. Each item fills only the fields of its own branch, and the rest keep their
 * defaults.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.HighlightData;
import com.brivalor.api.implementation.lanrivex.entity.HighlightListData;

import java.util.ArrayList;

public class HighlightEventCard extends EventCard {
    public ArrayList<HighlightItem> items = new ArrayList<>();

    public HighlightEventCard(HighlightListData highlightList) {
        items.clear();

        // The highlights list must be non-null. An empty list produces a card with no items.
        for (int i = 0; i < highlightList.highlights.size(); i++) {
            HighlightData highlightData = highlightList.highlights.get(i);

            HighlightItem item = new HighlightItem();
            // 2: scheduled program, 1: program
            item.type = (highlightData.scheduledProgram != null) ? 2 : 1;

            // When scheduledProgram is null, the else branch reads program without a null check,
            // so every highlight must carry one of the two.
            if (item.type == 2) {
                // schedule
                item.title = highlightData.scheduledProgram.title;
                item.description = highlightData.scheduledProgram.description;
                item.programId = highlightData.scheduledProgram.programId;
                // As in the program branch, the scheduled program's channel is null-checked
                // here.
                if (highlightData.scheduledProgram.channel != null) {
                    item.channelName = highlightData.scheduledProgram.channel.name;
                }
                item.hostImage = highlightData.scheduledProgram.hostImage;
                item.tags = highlightData.scheduledProgram.tags;
                item.schedule = highlightData.scheduledProgram.schedule;
            } else {
                // program
                item.title = highlightData.program.title;
                // Without an owner, ownerImage and ownerVerified keep their defaults.
                if (highlightData.program.owner != null) {
                    item.ownerImage = highlightData.program.owner.image;
                    item.ownerVerified = highlightData.program.owner.verified;
                }
                item.imageUrl = highlightData.program.imageUrl;
                item.ownerName = highlightData.program.ownerName;
                item.programId = highlightData.program.programId;

                if(highlightData.program.channel != null) {
                    item.channelName = highlightData.program.channel.name;
                }

                // Without a subscription, subscribeId keeps its default.
                if (highlightData.program.subscription != null) {
                    item.subscribeId = highlightData.program.subscription.id;
                }

                item.hostName = highlightData.program.hostName;
                item.live = highlightData.program.live;
                item.startTime = highlightData.program.startTime;
                // Comparing from the constant side yields false instead of throwing when the type
                // is null. Only the exact lowercase "official" matches.
                item.official = "official".equals(highlightData.program.type);
            }

            items.add(item);
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
