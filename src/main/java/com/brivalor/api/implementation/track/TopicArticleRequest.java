/*
 * Loads a topic article's metadata and song list from get_list.php on the ds domain and turns each
 * song JSON object into a Track. The article is picked by a topic and article id pair, set through
 * the constructor, setTopicAndArticle or setFromBundle. If either id is empty, a caller-supplied
 * list of name/value parameters is used instead. setCustomUrl can replace the base extra-parameter
 * string entirely. The response is parsed with Gson, then each song object is re-read with
 * org.json because Track is built from a JSONObject.
 */
package com.brivalor.api.implementation.track;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.NameValuePair2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TopicArticleRequest extends ApiRequest<TopicArticleRequest, TopicArticleRequest.TopicArticleResult> {
    private String topicId;
    private String articleId;
    private String customUrl;
    private ArrayList<NameValuePair2> parameters;

    public TopicArticleRequest setFromBundle(Bundle args) {
        if (args != null) {
            // Only the topic_id and article_id keys are read; every other bundle key is ignored,
            // and a null bundle leaves both ids unchanged.
            for (String key : args.keySet()) {
                if (key.equals("topic_id")) {
                    // Appending "" turns any stored value type into text, so a Long 42 becomes
                    // "42". A key that holds null becomes the text "null", which later counts as a
                    // non-empty id.
                    this.topicId = args.get(key) + "";
                } else if (key.equals("article_id")) {
                    this.articleId = args.get(key) + "";
                }
            }
        }
        return this;
    }

    public TopicArticleRequest setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/get_list.php";
    }

    public TopicArticleRequest setTopicAndArticle(String topicId, String articleId) {
        this.topicId = topicId;
        this.articleId = articleId;
        return this;
    }

    public TopicArticleRequest setParameters(ArrayList<NameValuePair2> parameters) {
        this.parameters = parameters;
        return this;
    }

    @Override
    protected TopicArticleResult parseEntity(Gson gson, String result) throws Exception {
        TopicArticleResult r = new TopicArticleResult();
        TopicArticleResponse response = gson.fromJson(result, TopicArticleResponse.class);

        r.maName = response.maName;
        r.fbMusicPlaylistUrl = response.fbMusicPlaylistUrl;
        r.socialShareUrl = response.socialShareUrl;
        r.topicId = response.topicId;
        r.articleId = response.articleId;

        // A literal "null" string is treated as no share URL at all.
        if ("null".equals(r.socialShareUrl)) {
            r.socialShareUrl = null;
        }

        // song_info_list must be present or this line throws; a missing song_info array just
        // leaves songs empty.
        List<JsonObject> songInfos = response.songInfoList.songInfos;
        if (null != songInfos) {
            for (JsonElement jsonElement : songInfos) {
                // Each Gson JsonObject is printed to text and re-parsed as an org.json JSONObject
                // for the Track constructor, which also receives the ws domain name.
                JSONObject jsonObject = new JSONObject(jsonElement.toString());
                r.songs.add(new Track(jsonObject, getDomainName("ws")));
            }
        }

        return r;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected String getExtraParams() {
        // A non-empty custom URL replaces the base class's extra-parameter string outright.
        if (!TextUtils.isEmpty(customUrl)) {
            return customUrl;
        }
        return super.getExtraParams();
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        super.addExtraParams(params);

        // Put after the base parameters, so of=j overwrites any of entry the base class added.
        params.put("of", "j");

        // The ids are used only when both are non-empty. Otherwise the generic parameters are
        // used, and if those are null, only of=j and the base parameters go out.
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(articleId)) {
            params.put("topic_id", topicId);
            params.put("article_id", articleId);
        } else if (null != parameters) {
            for (NameValuePair2 param : parameters) {
                // Generic entries are put last, so one named of, or matching any base entry,
                // overwrites it.
                params.put(param.getName(), param.getValue());
            }
        }
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    public TopicArticleRequest(String topicId, String articleId) {
        this.topicId = topicId;
        this.articleId = articleId;
    }

    public TopicArticleRequest() {
    }

    @Override
    public int getTimeout() {
        return 15000;
    }

    private class TopicArticleResponse{
        @SerializedName("ma_name")
        public String maName;
        @SerializedName("fb_music_playlist_url")
        public String fbMusicPlaylistUrl;
        @SerializedName("social_share_url")
        public String socialShareUrl;
        @SerializedName("topic_id")
        public String topicId;
        @SerializedName("article_id")
        public String articleId;
        @SerializedName("song_info_list")
        public SongInfoList songInfoList;
    }

    private class SongInfoList{
        @SerializedName("song_info")
        public List<JsonObject> songInfos;
    }

    /**
     * Inner class; songs starts empty, so callers can iterate it even when no song info came back.
     */
    public class TopicArticleResult {
        public String maName;
        public String fbMusicPlaylistUrl;
        public String socialShareUrl;
        public String topicId;
        public String articleId;
        public ArrayList<Track> songs;

        public TopicArticleResult(){
            songs = new ArrayList<Track>();
        }
    }
}
