/*
 * Shared base for the discover-service requests. It adds the algorithm and device timezone query
 * parameters, fixes encryption mode 0 and domain type "ds", and gives subclasses helpers that turn
 * raw capsule and card JSON into model objects. Each subclass parses its response in parseEntity
 * and calls addCapsules or parseCards from there. parseCards restores saved card event state for
 * every card it keeps and commits those edits once, after the whole batch.
 */
package com.brivalor.api.implementation.discover;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.discover.model.card.CardFactory;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.util.CardEventPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class DiscoverBaseRequest<SubClass extends DiscoverBaseRequest<SubClass, T>, T> extends ApiRequest<SubClass, T> {
    public static final String VERSION_PATH = "/v5";
    /**
     * Optional; stays null with the no-argument constructor, and then no algorithm parameter is
     * sent.
     */
    private String algorithm;

    DiscoverBaseRequest() {
    }

    DiscoverBaseRequest(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Builds the default zone's standard offset, without daylight saving, as "GMT±HH:MM". For
     * example, -19800000 ms has an absolute value of 19800000, which gives 19800000/3600000 = 5
     * hours and 19800000/60000 = 330, 330 % 60 = 30 minutes, so the result is "GMT-05:30".
     */
    private String getTimezoneOffset() {
        int offset = TimeZone.getDefault().getRawOffset();
        // the sign is written separately, so hours and minutes are formatted unsigned
        int absoluteOffset = Math.abs(offset);
        return String.format(Locale.US,
                "GMT%s%02d:%02d",
                offset >= 0 ? "+" : "-",
                absoluteOffset / (1000 * 3600),
                absoluteOffset / (1000 * 60) % 60);
    }

    /**
     * The request URL followed by "/v5".
     */
    protected String getVersionedUrl() {
        return getRequestUrl() + VERSION_PATH;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    /**
     * Algorithm is added only when non-empty, while timezone is always added; both values are
     * URL-encoded. If encoding fails, the error is logged and any parameters already put stay in
     * the map.
     */
    @Override
    protected void addExtraParams(Map<String, String> params) {
        try {
            if (algorithm != null && !algorithm.isEmpty()) {
                params.put("algorithm", URLEncoder.encode(algorithm, "utf-8"));
            }
            params.put("timezone", URLEncoder.encode(getTimezoneOffset(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * The target list is always cleared first. Capsules are copied only when the server sends more
     * than one, so a single capsule yields an empty list. A capsule whose constructor throws
     * IllegalStateException is logged and skipped.
     */
    void addCapsules(List<Capsule> capsules, ArrayList<com.brivalor.api.implementation.discover.entity.Capsule> rawCapsules) {
        capsules.clear();
        if (rawCapsules == null) {
            return;
        }
        if (rawCapsules.size() > 1) {
            for (com.brivalor.api.implementation.discover.entity.Capsule rawCapsule : rawCapsules) {
                try {
                    capsules.add(new Capsule(rawCapsule.type, rawCapsule.title, rawCapsule.uri, rawCapsule.id, rawCapsule.isHighlight));
                } catch (IllegalStateException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Every card in the batch gets the same position and the same style, equal to existing plus
     * new count (for example, 4 existing and 3 raw cards give style 7). Cards for which the
     * factory returns null, or that throw while parsing, are left out. Saved state is restored
     * without the flag, and edits are committed once after the loop.
     */
    void parseCards(JsonArray rawCards, final List<DiscoverCard> cards, int position, int existCardsCount) {
        int style = existCardsCount + rawCards.size();
        CardEventPreferences cardEventPreferences = CardEventPreferences.edit();
        for (int i = 0; i < rawCards.size(); i++) {
            try {
                JsonObject rawCard = rawCards.get(i).getAsJsonObject();
                String type = rawCard.get("format_type").getAsString();
                DiscoverCard card = CardFactory.getInstance().createCard(type, rawCard.toString());
                if (card != null) {
                    card.position = position;
                    card.style = style;
                    cardEventPreferences.restoreState(card, false);
                    cards.add(card);
                }
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        cardEventPreferences.commit();
    }
}
