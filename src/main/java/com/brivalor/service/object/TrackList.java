/*
 * A playlist-backed list of tracks in which the same track id may appear more than once. For that
 * reason, insert and move positions are addressed as "the nth occurrence of an id". Subclasses
 * supply the database values for the list itself.
 */
package com.brivalor.service.object;

import android.content.ContentValues;

import java.util.ArrayList;

public abstract class TrackList extends ArrayList<Track> {
    public int playlistId = -1;

    public abstract ContentValues toContentValues();

    /**
     * Inserts after the drawCount-th occurrence of afterTrackId. A zero for either argument puts
     * the track first, and too few occurrences append it. Example: ids [5,8,5], after 5 with
     * drawCount 2, inserts at index 3, the end.
     */
    public void insertTrack(Track track, long afterTrackId, int drawCount) {
        if (afterTrackId == 0 || drawCount == 0) {
            add(0, track);
            return;
        }
        int count = 0;
        for (int i = 0; i < size(); i++) {
            long curId = get(i).id;
            if (curId == afterTrackId) {
                count++;
            }
            if (count == drawCount) {
                add(i + 1, track);
                return;
            }
        }
        add(track);
    }

    /**
     * Comma-joined ids in list order, e.g. "5,8,5"; an empty list gives "".
     */
    public String getTrackIdsString() {
        StringBuilder idsBuilder = new StringBuilder(size() * 8);
        for (int n = 0; n < size(); n++) {
            idsBuilder.append(get(n).id);
            if (n != size() - 1) {
                idsBuilder.append(",");
            }
        }
        return idsBuilder.toString();
    }

    /**
     * begin is the index of the track_index-th occurrence of track_id. end is one past the
     * next_track_index-th occurrence of next_track_id, or 0 (the front) when either next value is
     * zero. If an occurrence is not found, that position stays 0.
     */
    public void moveTrackByIndex(int track_id, int track_index, int next_track_id, int next_track_index) {
        int begin = 0;
        int end = 0;
        int track_count = 0;
        for (int i = 0; i < size(); i++) {
            if (get(i).id == track_id) {
                track_count += 1;
            }
            if (track_index == track_count) {
                begin = i;
                break;
            }
        }

        if (next_track_id == 0 || next_track_index == 0) {
            end = 0;
        } else {
            track_count = 0;
            for (int i = 0; i < size(); i++) {
                if (get(i).id == next_track_id) {
                    track_count += 1;
                }
                if (next_track_index == track_count) {
                    end = i + 1;
                    break;
                }
            }
        }

        moveItem(begin, end);
    }

    /**
     * Adds the item at the target index, then removes the old copy. Moving earlier shifts the old
     * copy right by one, hence the +1. Example: [A,B,C], 0→2 gives [A,B,A,C], then [B,A,C]; 2→0
     * gives [C,A,B,C], then [C,A,B].
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        Track track = get(fromPosition);
        add(toPosition, track);
        if (fromPosition < toPosition) {
            remove(fromPosition);
        } else {
            remove(fromPosition + 1);
        }
    }
}
