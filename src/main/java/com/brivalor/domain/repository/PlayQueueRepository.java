package com.brivalor.domain.repository;

import com.brivalor.library.media.QueueItem;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Position methods take int indexes and id methods take long song ids. An int passed as an id
 * still compiles by widening.
 */
public interface PlayQueueRepository {
    @ub.l_2
    kotlinx.coroutines.flow.i0_2<ArrayList<QueueItem>> observeCurrentQueue();

    @ub.l_2
    ArrayList<Integer> getQueueIndexes();

    @ub.l_2
    ArrayList<QueueItem> getTracks();

    @ub.m_2
    Track findSong(long songId);

    void enqueue(@ub.l_2 QueueItem track);

    @ub.m_2
    QueueItem getTrackAt(int position);

    @ub.l_2
    ArrayList<QueueItem> getQueue();

    void clearQueue();

    @ub.m_2
    QueueItem removeAt(int position);

    void moveTo(int position);

    boolean containsTrack(long songId);

    void removeById(long songId);

    void addNext(@ub.l_2 QueueItem track);
    void addAll(@ub.l_2 List<QueueItem> tracks);

    void updateTrack(long id, @ub.l_2 Track track);
    void remove(@ub.l_2 QueueItem track);

    void insertAt(int position, @ub.l_2 QueueItem track);
    void shuffle();

    /**
     * replaceQueue and setQueue share a signature, so the types do not tell them apart; choose by
     * name.
     */
    void replaceQueue(@ub.l_2 ArrayList<QueueItem> tracks);
    void setQueue(@ub.l_2 ArrayList<QueueItem> tracks);

    @ub.l_2
    kotlinx.coroutines.flow.i0_2<ArrayList<QueueItem>> observeQueue();

    void setShuffle(boolean isShuffle);

    void setTrackAt(int position, @ub.l_2 QueueItem track);
}
