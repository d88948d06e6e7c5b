/*
 * Loads one special-list article and the tracks and albums attached to it, and exposes the parsed
 * fields through getters. The article is chosen either by a raw query fragment, such as the
 * apiParameter that SpecialListAPI extracts from an item URL, or by an explicit topic id and
 * article id. Both paths send the request through executeIfLogined. parse fills the text fields
 * from the speciallist_article object and builds the track and album lists from its nested
 * song_info and album arrays.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialListContentAPI extends BrivaLorAPIBase {

    private static final String APIUrl = "http://%s:%s/speciallist_article.php";

    private int topicId;
    private int articleId;
    private String title;
    private String iconUrl;
    private String bodyText;
    private String articleUrl;
    private int itemType;
    private ArrayList<Track> tracks;
    private ArrayList<Album> albums;

    public SpecialListContentAPI(Context context) {
        super(context);
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public String getTitle() {
        return title;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * The fragment is added whole through the single-argument addGetParam. This overload does not
     * set topicId or articleId, so they keep their earlier values.
     */
    public void start(String deep_link) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        apiRequest.addGetParam(deep_link);
        executeIfLogined(apiRequest);
    }

    public void start(int topicId, int articleId) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        apiRequest.addGetParam("topic_id", topicId + "");
        apiRequest.addGetParam("article_id", articleId + "");
        executeIfLogined(apiRequest);

        // The ids are stored after the request is started, so getTopicId and getArticleId reflect
        // the most recent start(int, int) call.
        this.topicId = topicId;
        this.articleId = articleId;
    }

    @Override
    protected int parse(String data) {
        // Starts at -103, so a reply without a speciallist_article object also yields -103 even
        // though no exception is thrown.
        int result = -103;
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            JSONObject tempJsonObject;
            JSONObject tempJsonObject2;
            JSONArray tempJsonArray;

            tempJsonObject = dataJsonObject.optJSONObject("speciallist_article");
            if (tempJsonObject != null) {
                // optString and optInt never throw on missing keys; they give "" and 0. Only
                // malformed entries inside the arrays can raise JSONException in this block.
                title = tempJsonObject.optString("title");
                iconUrl = tempJsonObject.optString("article_photo_url");
                bodyText = tempJsonObject.optString("body");
                articleUrl = tempJsonObject.optString("web_url");
                itemType = tempJsonObject.optInt("item_type");

                tempJsonObject2 = tempJsonObject.optJSONObject("song_info_list");
                if (tempJsonObject2 != null) {
                    tempJsonArray = tempJsonObject2.optJSONArray("song_info");
                    if (tempJsonArray != null) {
                        // Each list is replaced only when its array is present. Otherwise
                        // getTracks or getAlbums keeps returning the previous value, which is null
                        // before any such reply.
                        tracks = new ArrayList<Track>();
                        for (int i = 0; i < tempJsonArray.length(); i++) {
                            tracks.add(new Track(tempJsonArray.getJSONObject(i)));
                        }
                    }
                }

                tempJsonObject2 = tempJsonObject.optJSONObject("album_list");
                if (tempJsonObject2 != null) {
                    tempJsonArray = tempJsonObject2.optJSONArray("album");
                    if (tempJsonArray != null) {
                        albums = new ArrayList<Album>();
                        for (int i = 0; i < tempJsonArray.length(); i++) {
                            albums.add(new Album(tempJsonArray.getJSONObject(i)));
                        }
                    }
                }
                result = 0;
            }
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }
}
