/*
 * Holds the play queue as ArrayList<QueueItem>, readable synchronously through getters and
 * observable through two SharedFlows. Mutators add, insert, move, remove, replace and shuffle
 * entries by position, by long song id or by item.
 */
package com.brivalor.domain.repository;

import com.brivalor.library.media.QueueItem;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.List;

public interface PlayQueueRepository {
    /**
     * A SharedFlow can serve many collectors; observeQueue below emits the same
     * ArrayList<QueueItem> type.
     */
    @org.jetbrains.annotations.NotNull
    kotlinx.coroutines.flow.SharedFlow<ArrayList<QueueItem>> observeCurrentQueue();

    @org.jetbrains.annotations.NotNull
    ArrayList<Integer> getQueueIndexes();

    @org.jetbrains.annotations.NotNull
    ArrayList<QueueItem> getTracks();

    /**
     * Nullable, so callers must handle a null Track.
     */
    @org.jetbrains.annotations.Nullable
    Track findSong(long songId);

    void enqueue(@org.jetbrains.annotations.NotNull QueueItem track);

    /**
     * getTrackAt and removeAt both return a nullable QueueItem, so callers must check the result
     * before use.
     */
    @org.jetbrains.annotations.Nullable
    QueueItem getTrackAt(int position);

    @org.jetbrains.annotations.NotNull
    ArrayList<QueueItem> getQueue();

    void clearQueue();

    @org.jetbrains.annotations.Nullable
    QueueItem removeAt(int position);

    void moveTo(int position);

    boolean containsTrack(long songId);

    void removeById(long songId);

    void addNext(@org.jetbrains.annotations.NotNull QueueItem track);
    void addAll(@org.jetbrains.annotations.NotNull List<QueueItem> tracks);

    /**
     * Updates by long id with a full Track rather than a QueueItem.
     */
    void updateTrack(long id, @org.jetbrains.annotations.NotNull Track track);
    void remove(@org.jetbrains.annotations.NotNull QueueItem track);

    void insertAt(int position, @org.jetbrains.annotations.NotNull QueueItem track);
    void shuffle();

    void replaceQueue(@org.jetbrains.annotations.NotNull ArrayList<QueueItem> tracks);
    void setQueue(@org.jetbrains.annotations.NotNull ArrayList<QueueItem> tracks);

    @org.jetbrains.annotations.NotNull
    kotlinx.coroutines.flow.SharedFlow<ArrayList<QueueItem>> observeQueue();

    void setShuffle(boolean isShuffle);

    void setTrackAt(int position, @org.jetbrains.annotations.NotNull QueueItem track);
}
