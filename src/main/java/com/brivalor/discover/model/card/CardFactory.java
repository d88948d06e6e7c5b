/*
 * Turns server card JSON into DiscoverCard objects. createCard picks a top-level card class from
 * the style string, and multi cards call back into createSubCard for each item, which picks the
 * sub card class from the parent's card type. Both routes end in attachEventData, which gives
 * cards with the event bit a UserBehaviorData chosen by buildUbData. One shared Gson parser and a
 * lazily made singleton back every call.
 */
package com.brivalor.discover.model.card;

import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import com.google.gson.Gson;
import com.brivalor.api.implementation.discover.entity.AlbumEntity;
import com.brivalor.api.implementation.discover.entity.CollectionContent;
import com.brivalor.api.implementation.discover.entity.ContentDataEntity;
import com.brivalor.api.implementation.discover.entity.ContentDetail;
import com.brivalor.api.implementation.discover.entity.ContentEntity;
import com.brivalor.api.implementation.discover.entity.DescriptionEntity;
import com.brivalor.api.implementation.discover.entity.DiscoverContentEntity;
import com.brivalor.api.implementation.discover.entity.RunwayEntity;
import com.brivalor.api.implementation.discover.entity.PersonContentEntity;
import com.brivalor.api.implementation.discover.entity.PersonEntity;
import com.brivalor.api.implementation.discover.entity.ShelfEntity;
import com.brivalor.api.implementation.discover.entity.SongPlaylistCard;
import com.brivalor.api.implementation.discover.entity.SongPlaylistEntity;
import com.brivalor.api.implementation.discover.entity.SonglistCard;
import com.brivalor.api.implementation.discover.entity.SubAlbumEntity;
import com.brivalor.api.implementation.discover.entity.SubPersonEntity;
import com.brivalor.api.implementation.discover.entity.SubPlaylistEntity;
import com.brivalor.api.implementation.discover.entity.VideoContentEntity;
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylistResolver;

public class CardFactory {
    /**
     * Static, so one parser serves every instance, including one installed through setInstance.
     */
    private static Gson gson;
    /**
     * The object returned by getInstance; it is built on the first request or installed by
     * setInstance.
     */
    private static CardFactory instance;

    private CardFactory() {
        ensureGson();
    }

    /**
     * Builds the factory on the first call and returns the same object afterwards until
     * setInstance replaces it; passing null to setInstance makes the next call build a new one.
     */
    public static CardFactory getInstance() {
        if (instance == null) {
            instance = new CardFactory();
        }
        return instance;
    }

    private static void ensureGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static void setInstance(CardFactory instance) {
        CardFactory.instance = instance;
    }

    /**
     * Parses contentJsonString into the entity class the style requires, wraps it in the matching
     * card and then attaches event data. An unknown style throws IllegalStateException, and a null
     * style throws NullPointerException from the string switch. Any exception from a card
     * constructor, such as a missing click URL or a shelf with no usable items, propagates to the
     * caller.
     */
    public DiscoverCard createCard(String style, String contentJsonString) {
        // Every entry point repeats this so the shared parser is present before fromJson, whatever
        // path produced this instance.
        ensureGson();
        DiscoverCard discoverCard;
        switch (style) {
            case FormatType.FORMAT_SINGLE_PLAYLIST:
                discoverCard = new OnlinePlaylistCard2(gson.fromJson(contentJsonString, VideoContentEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_ALBUM:
                discoverCard = new AlbumCard(gson.fromJson(contentJsonString, PersonContentEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_ARTICLE:
                discoverCard = new ArticleCard2(gson.fromJson(contentJsonString, ContentDataEntity.class));
                break;
            case FormatType.FORMAT_CARD1:
                discoverCard = new ArticleCard(gson.fromJson(contentJsonString, ContentEntity.class));
                break;
            case FormatType.FORMAT_CARD2:
                discoverCard = new ArticleListCard(gson.fromJson(contentJsonString, CollectionContent.class));
                break;
            case FormatType.FORMAT_SINGLE_CHART:
                discoverCard = new ChartPlaylistCard(gson.fromJson(contentJsonString, SongPlaylistEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_TREND_CHART:
                discoverCard = new ChartCard(gson.fromJson(contentJsonString, SongPlaylistCard.class));
                break;
            case FormatType.FORMAT_SINGLE_SONGS:
                // Each call gets its own OnlinePlaylistResolver, which PlaylistCard2 uses to
                // create its song list loader.
                discoverCard = new PlaylistCard2(gson.fromJson(contentJsonString, DiscoverContentEntity.class), new OnlinePlaylistResolver());
                break;
            case FormatType.FORMAT_MULTIPLE_RUNWAY:
                discoverCard = new RunwayCard(gson.fromJson(contentJsonString, RunwayEntity.class));
                break;
            case FormatType.FORMAT_MULTIPLE_PLAYLIST:
                // The five multiple_* shelf styles other than runway all parse the same
                // ShelfEntity; the card class alone decides which sub card type its items become.
                discoverCard = new PlaylistListCard(gson.fromJson(contentJsonString, ShelfEntity.class));
                break;
            case FormatType.FORMAT_MULTIPLE_ALBUM:
                discoverCard = new AlbumCard2(gson.fromJson(contentJsonString, ShelfEntity.class));
                break;
            case FormatType.FORMAT_MULTIPLE_PEOPLE:
                discoverCard = new PeopleCard(gson.fromJson(contentJsonString, ShelfEntity.class));
                break;
            case FormatType.FORMAT_MULTIPLE_ARTICLE:
                discoverCard = new ArticleCard3(gson.fromJson(contentJsonString, ShelfEntity.class));
                break;
            case FormatType.FORMAT_MULTIPLE_SONGS:
                discoverCard = new SongListCard(gson.fromJson(contentJsonString, ShelfEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_JUMBO:
                discoverCard = new JumboCard(gson.fromJson(contentJsonString, DescriptionEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_CARD1:
                discoverCard = new ContentTargetingCard(gson.fromJson(contentJsonString, PersonEntity.class));
                break;
            case FormatType.FORMAT_SINGLE_VIDEO:
                discoverCard = new VideoCard(gson.fromJson(contentJsonString, ContentDetail.class));
                break;
            case FormatType.FORMAT_SINGLE_CARD2:
                discoverCard = new OnlinePlaylistCard(gson.fromJson(contentJsonString, DiscoverContentEntity.class), new OnlinePlaylistResolver());
                break;
            default:
                throw new IllegalStateException(style + ": Not support yet");
        }

        attachEventData(discoverCard);
        return discoverCard;
    }

    /**
     * Called by MultiCard.parseSubCards with one item's JSON. The parent's getCardType, not the
     * JSON, picks both the entity class and the card class, and the parent is passed so the sub
     * card can link back to it. A parent type outside this switch throws, and parseSubCards
     * catches that for each item.
     */
    DiscoverCard createSubCard(String contentJsonString, MultiCard parentCard) {
        ensureGson();
        DiscoverCard discoverCard;
        switch (parentCard.getCardType()) {
            case DiscoverCard.CardType.TYPE_SUB_PLAYLIST:
                discoverCard = new OnlinePlaylistCard2(gson.fromJson(contentJsonString, SubPlaylistEntity.class), parentCard);
                break;
            case DiscoverCard.CardType.TYPE_SUB_ALBUM:
                discoverCard = new AlbumCard(gson.fromJson(contentJsonString, SubAlbumEntity.class), parentCard);
                break;
            case DiscoverCard.CardType.TYPE_SUB_PEOPLE:
                discoverCard = new PageLinkCard(gson.fromJson(contentJsonString, SubPersonEntity.class), parentCard);
                break;
            case DiscoverCard.CardType.TYPE_ARTICLE:
                discoverCard = new ArticleCard2(gson.fromJson(contentJsonString, AlbumEntity.class), parentCard);
                break;
            case DiscoverCard.CardType.TYPE_SUB_SONGS:
                discoverCard = new PlaylistCard2(gson.fromJson(contentJsonString, SonglistCard.class), parentCard, new OnlinePlaylistResolver());
                break;
            case DiscoverCard.CardType.TYPE_ALSO_LISTENED:
                AlsoListenedPlaylistResponse.AlsoListenedContent alsoListenedContent = gson.fromJson(contentJsonString, AlsoListenedPlaylistResponse.AlsoListenedContent.class);
                discoverCard = new AlsoListenedPlaylistCard(alsoListenedContent, parentCard);
                break;
            default:
                // The message names the parent's class, since the parent's type is what failed to
                // match.
                throw new IllegalStateException(parentCard.getClass().getSimpleName() + ": Not support sub card.");
        }

        attachEventData(discoverCard);
        return discoverCard;
    }

    /**
     * Only cards whose type has bit 5 set get event data, so the cast is reached only for those.
     * Every multi card type here (64 to 67, 136, 137) has bit 5 clear.
     */
    public void attachEventData(DiscoverCard card) {
        if (PlayableCard.isEventCard(card)) {
            ((PlayableCard)card).setUbData(buildUbData(card));
        }
    }

    /**
     * Maps an event card type to its behavior data. List types get an empty object, the playlist
     * event types use the online playlist id, the UB event type uses the playlist id plus its
     * label, and the album event type uses the album id. Each cast assumes the concrete class that
     * matches its type. Any other type throws IllegalStateException, so a new type carrying bit 5
     * must be added here.
     */
    public UserBehaviorData buildUbData(DiscoverCard card) {
        switch (card.getCardType()) {
            // Example: PlaylistCard2 reports TYPE_PLAYLIST_LIST (32 | 2 = 34), which has bit 5
            // set, so it lands here and gets an empty UserBehaviorData.
            case DiscoverCard.CardType.TYPE_PLAYLIST_LIST:
            case DiscoverCard.CardType.TYPE_LIST_EVENT:
                return new UserBehaviorData();
            case DiscoverCard.CardType.TYPE_PLAYLIST_EVENT:
            case DiscoverCard.CardType.TYPE_PLAYLIST_EVENT_2:
            case DiscoverCard.CardType.TYPE_PLAYLIST_EVENT_3:
                // The same source key serves all three playlist event types; only the playlist id
                // differs per card.
                return UserBehaviorDataFactory.createForSourceId("online-playlist", ((OnlinePlaylistCard2) card).getPlaylistId());
            case DiscoverCard.CardType.TYPE_UB_EVENT:
                AlsoListenedPlaylistCard alsoListenedPlaylistCard = (AlsoListenedPlaylistCard) card;
                return UserBehaviorDataFactory.createOnlinePlaylist(alsoListenedPlaylistCard.getPlaylistId(), alsoListenedPlaylistCard.getPlaylistLabel());
            case DiscoverCard.CardType.TYPE_ALBUM_EVENT:
                return UserBehaviorDataFactory.createForSourceId("album", ((AlbumCard)card).getAlbumId());
            default:
                throw new IllegalStateException("Must implement ub for " + card.getCardType());
        }
    }

    /**
     * Style strings accepted by createCard; each must match a case there, or createCard throws.
     */
    public class FormatType {
        public final static String FORMAT_SINGLE_PLAYLIST = "single_playlist";
        public final static String FORMAT_SINGLE_ALBUM = "single_album";
        public final static String FORMAT_SINGLE_ARTICLE = "single_article";
        public final static String FORMAT_CARD1 = "card1";
        public final static String FORMAT_CARD2 = "card2";
        public final static String FORMAT_SINGLE_CHART = "single_chart";
        public final static String FORMAT_SINGLE_TREND_CHART = "single_trend_chart";
        public final static String FORMAT_SINGLE_SONGS = "single_songs";
        public final static String FORMAT_MULTIPLE_RUNWAY = "multiple_runway";
        public final static String FORMAT_MULTIPLE_PLAYLIST = "multiple_playlist";
        public final static String FORMAT_MULTIPLE_ALBUM = "multiple_album";
        public final static String FORMAT_MULTIPLE_PEOPLE = "multiple_people";
        public final static String FORMAT_MULTIPLE_ARTICLE = "multiple_article";
        public final static String FORMAT_MULTIPLE_SONGS = "multiple_songs";
        public final static String FORMAT_SINGLE_JUMBO = "single_jumbo";
        public final static String FORMAT_SINGLE_CARD1 = "single_card1";
        public final static String FORMAT_SINGLE_VIDEO = "single_video";
        public final static String FORMAT_SINGLE_CARD2 = "single_card2";
    }
}
