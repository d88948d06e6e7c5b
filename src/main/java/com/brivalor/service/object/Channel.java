/*
 * Builds a channel record (id, name, image and background URLs) from any of three API entity types
 * or from a raw JSON object. Fields start at -1 and empty strings, so each constructor overwrites
 * only what its source supplies.
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import com.brivalor.api.implementation.channel.entity.EventsChannel;
import com.brivalor.api.implementation.channel.entity.GenreEntry;
import com.brivalor.api.implementation.marketing.entity.MarketingChannel;

import java.io.Serializable;

import org.json.JSONObject;

public class Channel implements Serializable {
    public int channelId = -1;
    public String name = "";
    public String imageUrl = "";
    public String backgroundUrl = "";

    public Channel(MarketingChannel marketingChannel) {
        channelId = marketingChannel.id;
        name = marketingChannel.name;
        // Empty or null marketing URLs are skipped, so the field keeps its "" default.
        if (! TextUtils.isEmpty(marketingChannel.imageUrl)) {
            imageUrl = marketingChannel.imageUrl;
        }
        if (! TextUtils.isEmpty(marketingChannel.backgroundUrl)) {
            backgroundUrl = marketingChannel.backgroundUrl;
        }
    }

    public Channel(EventsChannel events_channel) {
        // The entity id is a string, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        channelId = Integer.parseInt(events_channel.id);
        name = events_channel.name;
    }

    public Channel(GenreEntry genre_entry) {
        channelId = Integer.parseInt(genre_entry.id);
        name = genre_entry.name;
        // Both URLs are copied as they are, without the empty check the marketing constructor
        // applies.
        imageUrl = genre_entry.imageUrl;
        backgroundUrl = genre_entry.backgroundUrl;
    }

    public Channel(JSONObject jsonChannel) {
        channelId = jsonChannel.optInt("channel_id");
        name = jsonChannel.optString("channel_name");

        if (jsonChannel.has("channel_image")) {
            imageUrl = jsonChannel.optString("channel_image");
        }
        if (jsonChannel.has("channel_background")) {
            backgroundUrl = jsonChannel.optString("channel_background");
        }
    }
}
