/*
 * Fetches the explore page data and parses it into three results: visible genres with their index
 * orderings, a tree of explore menu items, and one banner. start sends a KKT-encrypted request
 * with the sid. parse fills the fields that the getters return. The genre and explore lists are
 * replaced with new lists on each parse, while the banner object is reused and overwritten.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.ExploreListItem;
import com.brivalor.library.object.Genre;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExploreListAPI extends BrivaLorAPIBase {
    /**
     * Numeric kinds of listing index; the values in a genre's listingIndexSequence are parsed from
     * the server's "idxs" string.
     */
    public static class IndexType {
        public static final int BY_BOPOMOFO = 1;
        public static final int BY_STROKES = 2;
        public static final int BY_ALPHABET = 3;
        public static final int BY_PINYIN = 4;
    }

    /**
     * Inner class; every field starts as an empty string and stays so until a response with a
     * "banner" object arrives.
     */
    public class AISBannerInfo {
        public String title = "";
        public String link = "";
        public String horizontalImageUrl = "";
        public String verticalImageUrl = "";
    }

    public class GenreListItem {
        public Genre genre;
        /**
         * Order of listing index kinds for this genre, as given by the server.
         */
        public ArrayList<Integer> listingIndexSequence = new ArrayList<Integer>();
    }

    private static final String APIUrl = "http://%s:%s/genre.php";
    /**
     * Replaced by a new list on each parse, so a list obtained earlier from the getter keeps its
     * old contents.
     */
    private ArrayList<GenreListItem> genreListItems = new ArrayList<GenreListItem>();
    private ArrayList<ExploreListItem> exploreListItems = new ArrayList<ExploreListItem>();
    /**
     * One instance is kept and mutated by parse, so callers holding it see later updates.
     */
    private AISBannerInfo aisBannerInfo = new AISBannerInfo();

    public ExploreListAPI(Context context) {
        super(context);
    }

    public ArrayList<GenreListItem> getGenreListItems() {
        return genreListItems;
    }

    public ArrayList<ExploreListItem> getExploreListItems() {
        return exploreListItems;
    }

    public AISBannerInfo getAISBannerInfo() {
        return aisBannerInfo;
    }

    public void start() {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        executeIfLogined(apiRequest);
    }

    @Override
    protected int parse(String content) {
        int result = -103;
        try {
            JSONObject jsonContent = new JSONObject(content);

            JSONObject genreListObject = jsonContent.optJSONObject("genre_list");
            // Reset before reading, so a response without "genre_list" leaves the list empty
            // rather than keeping old genres.
            genreListItems = new ArrayList<GenreListItem>();
            if (genreListObject != null) {
                JSONArray genreList = genreListObject.optJSONArray("genre");
                if (genreList != null) {
                    for (int i = 0; i < genreList.length(); i++) {
                        JSONObject genreObject = genreList.getJSONObject(i);
                        // Only genres whose "is_show" is 1 are kept; a missing flag reads as 0 and
                        // the genre is skipped.
                        if (genreObject.optInt("is_show") == 1) {
                            GenreListItem newGenreListItem = new GenreListItem();
                            newGenreListItem.genre = new Genre(genreObject);
                            // "idxs" is a comma-separated string, e.g. "3,,7" gives [3, 7],
                            // because empty pieces are skipped; a missing value gives "", which
                            // splits to one empty piece and adds nothing.
                            String[] idxs = genreObject.optString("idxs").split(",");
                            for (String index : idxs) {
                                if (!index.equals("")) {
                                    newGenreListItem.listingIndexSequence.add(Integer.parseInt(index));
                                }
                            }
                            genreListItems.add(newGenreListItem);
                        }
                    }
                }
            }

            JSONObject exploreListObject = jsonContent.optJSONObject("explore_list");
            exploreListItems = parseExploreListNode(exploreListObject);

            JSONObject aisBannerObject = jsonContent.optJSONObject("banner");
            // Without a "banner" object the previous banner values stay in place.
            if (aisBannerObject != null) {
                aisBannerInfo.title = aisBannerObject.optString("title");
                aisBannerInfo.link = aisBannerObject.optString("link");
                aisBannerInfo.horizontalImageUrl = aisBannerObject.optString("horizontal_img_url");
                aisBannerInfo.verticalImageUrl = aisBannerObject.optString("vertical_img_url");
            }

            // Reached only when every getJSONObject call succeeded; a genre entry that is not an
            // object throws and yields -103.
            result = 0;
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }

    /**
     * Builds one level of the menu tree from "list_item" and recurses into each item's
     * "list_node"; a null node or missing array gives an empty list, which ends the recursion.
     */
    private ArrayList<ExploreListItem> parseExploreListNode(JSONObject content) {
        ArrayList<ExploreListItem> listItemArray = new ArrayList<ExploreListItem>();
        if (content != null) {
            JSONArray itemsList = content.optJSONArray("list_item");
            if (itemsList != null) {
                for (int i = 0; i < itemsList.length(); i++) {
                    JSONObject itemObject = itemsList.optJSONObject(i);
                    ExploreListItem newItem = new ExploreListItem();
                    newItem.name = itemObject.optString("item_name");
                    newItem.iconId = itemObject.optInt("item_icon");
                    newItem.apiType = itemObject.optInt("item_type");
                    // "hot" is checked first, so an item gets at most one of isHot and isNew.
                    if ("hot".equals(itemObject.optString("item_flag"))) {
                        newItem.isHot = true;
                    } else if ("new".equals(itemObject.optString("item_flag"))) {
                        newItem.isNew = true;
                    }
                    // Item keys use the same comma-separated format as "idxs", with empty pieces
                    // skipped.
                    String[] itemKeys = itemObject.optString("item_key").split(",");
                    for (String itemKey : itemKeys) {
                        if (!itemKey.equals("")) {
                            newItem.apiParameter.add(Integer.parseInt(itemKey));
                        }
                    }
                    newItem.subItems = parseExploreListNode(itemObject.optJSONObject("list_node"));
                    listItemArray.add(newItem);
                }
            }
        }
        return listItemArray;
    }

}
