/*
 * Builds share strings with hashtags for tracks, albums, playlists, podcast episodes and channels.
 * formatArtistHashtags turns an artist name into one or more hashtags. It keeps a trailing
 * bracketed part and a "feat" part as plain text after them. Track and album text wrap that result
 * between fixed tags. The podcast texts come from string resources filled in with String.format.
 */
package com.brivalor.service.util;

import android.content.Context;

import com.brivalor.service.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareTextUtil {

    /**
     * Worked example with "Foo Bar+Baz (Live)". The bracket pattern must match the whole string,
     * and the greedy first group leaves only the last bracketed suffix, so artist becomes "Foo
     * Bar+Baz " and extra "(Live)". Removing whitespace and apostrophes gives "FooBar+Baz".
     * Splitting on "+" yields "#FooBar #Baz  (Live)", with an empty feat part between the spaces.
     */
    public static String formatArtistHashtags(String artistName) {
        //artistName:{參數}, (參數), [參數]
        String artist = "";
        String extra = "";
        Matcher matcher = Pattern.compile("(.*)(\\{.*\\}|\\(.*\\)|\\[.*\\])").matcher(artistName);
        if (matcher.matches()) {
            artist = matcher.group(1);
            extra = matcher.group(2);
        } else {
            artist = artistName;
        }

        //featrueArtist: feat.XXX
        String featrueArtist = "";
        // The dot matches any character, so everything from the last "feat" to the end is split
        // off as plain text.
        matcher = Pattern.compile("(.*)(feat.*)").matcher(artist);
        if (matcher.matches()) {
            artist = matcher.group(1);
            featrueArtist = matcher.group(2);
        }

        String artistName2Hashtag = artist.replaceAll("\\s|'", "");

        if (artistName2Hashtag.contains("+")) {
            String[] nameList = artistName2Hashtag.split("\\+");
            String nameString = "";
            for (int i = 0; i < nameList.length; i++) {
                nameString += "#" + nameList[i] + " ";
            }
            nameString += featrueArtist + " " + extra;
            return nameString;
        } else {
            return "#" + artistName2Hashtag + " " + featrueArtist + " " + extra;
        }
    }

    public static String buildTrackShareText(String trackName, String artistName) {
        // The result already carries its own trailing spaces, so extra spaces can appear before
        // the closing tag.
        String artistHashtag = formatArtistHashtags((artistName));

        return "#NowPlaying " + trackName + " " + artistHashtag + " #ExampleMusic";
    }

    public static String buildAlbumShareText(String albumName, String artistName) {
        String artistHashtag = formatArtistHashtags((artistName));

        return "#NowPlaying " + albumName + " " + artistHashtag + " #ExampleMusic";
    }

    public static String buildPlaylistShareText(String tagText, String userPlaylistName) {
        // Any tag other than the playlist tag, including null, produces the chart tag.
        String hashTag = ShareTag.PLAYLIST_TAG.equals(tagText) ? ShareTag.PLAYLIST_TAG : ShareTag.CHART_TAG;
        return hashTag + " " + userPlaylistName + " #ExampleMusic";
    }

    public static String buildPodcastEpisodeShareText(Context context, long seekPosition, String seekText, String episodeTitle, String channelTitle) {
        // Position 0 uses the whole-episode template with two arguments; any other position uses
        // the timed template, with seekText as its first argument.
        if (seekPosition == 0) {
            return String.format(context.getString(R.string.podcast_share_episode),episodeTitle, channelTitle);
        } else {
            return String.format(context.getString(R.string.podcast_share_specific_second_episode),seekText, episodeTitle, channelTitle);
        }
    }

    public static String buildPodcastChannelShareText(Context context, String channelTitle) {
        return String.format(context.getString(R.string.podcast_share_channel),channelTitle);
    }

    /**
     * Fixed hashtag strings; buildPlaylistShareText compares incoming tag text against
     * PLAYLIST_TAG.
     */
    public static class ShareTag {
        public static final String PLAYLIST_TAG = "#Playlist";
        public static final String CHART_TAG = "#Chart";
    }
}
