/*
 * Topic article playlist created from the two ids parsed out of a viewlist uri. fetchFromSource
 * runs the topic article request for those ids and copies the name, songs and two share urls, plus
 * the topic and article ids from the response. No description is set, so getDescription returns an
 * empty string.
 */
package com.brivalor.general.model.onlineplaylist;

import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import app.api.ApiCallbacks;
import com.brivalor.api.implementation.track.TopicArticleRequest;

public class TopicArticlePlaylist extends OnlinePlaylist {
    private String topicId;
    private String articleId;
    /**
     * Null until a fetch completes; afterwards it holds whatever the last result contained.
     */
    private String shareUrl;
    private String socialShareUrl;

    public TopicArticlePlaylist(String topicId, String articleId) {
        this.topicId = topicId;
        this.articleId = articleId;
    }

    @Override
    public void fetchFromSource(final LoadCallback callback) {
        new TopicArticleRequest(topicId, articleId).setSuccessListener(new ApiCallbacks.SuccessCallback<TopicArticleRequest.TopicArticleResult>() {
            @Override
            public void onSuccess(TopicArticleRequest.TopicArticleResult data) {
                name = data.maName;
                // Appends straight to the inherited list; load fetches only while that list is
                // empty, so going through load, a loaded article is not fetched twice.
                tracks.addAll(data.songs);
                setShareUrl(data.fbMusicPlaylistUrl);
                setSocialShareUrl(data.socialShareUrl);
                // Replaces the ids used for the request with those in the response, so
                // getPlaylistId and buildRequest reflect the response values from then on.
                setTopicId(data.topicId);
                setArticleId(data.articleId);

                if (callback != null) {
                    callback.onSuccess(TopicArticlePlaylist.this);
                }

            }
        }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int error, String message) {
                if (callback != null) {
                    callback.onFailure(error, "");
                }
            }
        }).start();
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSocialShareUrl() {
        return socialShareUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSocialShareUrl(String socialShareUrl) {
        this.socialShareUrl = socialShareUrl;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public int getRequestType() {
        return 20;
    }

    @Override
    public String getPlaylistId() {
        // Topic "12" and article "34" give "12:34", and buildRequest sends the same string.
        return topicId + ":" + articleId;
    }

    @Override
    public @PlaylistMarker int getTypeCode() {
        return TYPE_TOPIC_ARTICLE;
    }

    @Override
    public UserBehaviorData buildRequest() {
        return UserBehaviorDataFactory.createOnlinePlaylist("topic-article-playlist", topicId + ":" + articleId);
    }
}
