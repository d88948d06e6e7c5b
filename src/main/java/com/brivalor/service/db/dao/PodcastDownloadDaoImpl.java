/*
 * Maps rows of the podcast_download_episode and podcast_download_play_list tables to and from
 * entity objects through Room's SQLite layer. Writes go through two INSERT OR REPLACE adapters and
 * five shared UPDATE or DELETE statements, plus one IN-list delete compiled on each call, and each
 * write is bound by position and run in its own transaction. Plain reads map episode rows straight
 * into PodcastDownloadEntity lists. The play-list reads first collect episode ids, fill one list
 * per id through fetchPlayLists, then pair each row with its list. Every public blocking method
 * runs Room's suspending-transaction check, the two Flow methods re-run their query whenever
 * either table changes, and all dates and transcripts pass through one shared Converter.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivalor.service.db.Converter;
import com.brivalor.service.db.entity.PodcastDownloadEntity;
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList;
import com.brivalor.service.db.entity.PodcastPlayListEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the episode download DAO with explicit Room plumbing; every statement wrapper built
 * in the constructor is tied to the RoomDatabase passed in, and every query method borrows
 * cursors, transactions and compiled statements from that same database.
 */
public final class PodcastDownloadDaoImpl implements PodcastDownloadEpisodeDao {
    /**
     * Source of every cursor, transaction and compiled statement in this class; the anonymous
     * adapters, shared statements and flow callables all go back to this one instance.
     */
    private final RoomDatabase database;
    /**
     * Writes a whole episode row in one statement; its bind calls must stay in step with the
     * 18-column list in its INSERT text, since values are placed by position and not by name.
     */
    private final EntityInsertionAdapter<PodcastDownloadEntity> episodeInsertionAdapter;
    /**
     * Writes one play list row; its eight bind positions follow the column list of its INSERT text
     * one for one.
     */
    private final EntityInsertionAdapter<PodcastPlayListEntity> playListInsertionAdapter;
    /**
     * One Converter shared by the insertion bindings and by every read path, so the Date-to-Long
     * and transcript-to-String mappings used when writing are the same ones used when reading, and
     * rows round-trip only while both directions agree.
     */
    private final Converter converter = new Converter();
    /**
     * Shared UPDATE of an episode's download_progress; each caller acquires it, binds it, runs it
     * and releases it in a finally block so the next caller can take the same compiled statement.
     */
    private final SharedSQLiteStatement updateEpisodeProgressStatement;
    /**
     * Shared single-id DELETE on the episode table, used by deleteByEpisodeId; the list delete
     * builds its own statement instead.
     */
    private final SharedSQLiteStatement deleteEpisodeStatement;
    /**
     * Shared UPDATE that sets or clears listen_completed_at, the column the completed-episode
     * queries filter and sort on.
     */
    private final SharedSQLiteStatement updateListenCompletedAtStatement;
    /**
     * Shared UPDATE of the is_collected flag, stored as 1 or 0.
     */
    private final SharedSQLiteStatement updateCollectedStatement;
    /**
     * Shared UPDATE of one play list item's progress, addressed by episode id plus play list
     * index.
     */
    private final SharedSQLiteStatement updatePlayListProgressStatement;

    /**
     * Only builds the adapters and statement wrappers; no SQL runs here. The text each createQuery
     * returns is compiled when a wrapper is first acquired, so the placeholder order in these
     * strings fixes the bind indexes every method below has to use.
     */
    public PodcastDownloadDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.episodeInsertionAdapter = new EntityInsertionAdapter<PodcastDownloadEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that collides with an existing row on a uniqueness
                // constraint deletes the old row and writes this one in full, so every column,
                // including download_progress, is_collected and listen_completed_at, takes the
                // entity's value instead of keeping what was stored.
                return "INSERT OR REPLACE INTO `podcast_download_episode` (`episode_id`,`channel_id`,`audio`,`description`,`duration`,`explicit`,`episode_large_image`,`channel_small_image`,`is_collected`,`episode_title`,`channel_title`,`transcript`,`has_playlist`,`has_transcript`,`listen_completed_at`,`download_at`,`download_progress`,`download_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 18 follow the column list of the INSERT text one for one; moving a
            // column in the SQL without moving its bind call puts values into the wrong columns
            // with no error, as long as the types still bind.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PodcastDownloadEntity episode) {
                // Each nullable string field binds NULL explicitly, because the platform's
                // bindString rejects a null value instead of storing NULL.
                if (episode.getEpisodeId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, episode.getEpisodeId());
                }
                if (episode.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, episode.getChannelId());
                }
                if (episode.getAudio() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, episode.getAudio());
                }
                if (episode.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, episode.getDescription());
                }
                // duration is a primitive long here and is bound with no null check; the read
                // paths likewise read it with getLong and no null check.
                supportSQLiteStatement.bindLong(5, episode.getDuration());
                // Booleans are stored as 1 or 0; every read path turns any non-zero integer back
                // into true, so a stored 2 would also read as true.
                supportSQLiteStatement.bindLong(6, episode.getExplicit() ? 1 : 0);
                if (episode.getEpisodeLargeImage() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, episode.getEpisodeLargeImage());
                }
                if (episode.getChannelSmallImage() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, episode.getChannelSmallImage());
                }
                supportSQLiteStatement.bindLong(9, episode.isCollected() ? 1 : 0);
                if (episode.getEpisodeTitle() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, episode.getEpisodeTitle());
                }
                if (episode.getChannelTitle() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, episode.getChannelTitle());
                }
                // The transcript list is stored as the single string the converter returns;
                // whatever the input, a null result from the converter becomes SQL NULL in the
                // transcript column.
                String fromTimedTextList = converter.fromTimedTexts(episode.getTranscript());
                if (fromTimedTextList == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromTimedTextList);
                }
                // Both flags follow the same 1 or 0 rule as explicit and is_collected.
                supportSQLiteStatement.bindLong(13, episode.getHasPlaylist() ? 1 : 0);
                supportSQLiteStatement.bindLong(14, episode.getHasTranscript() ? 1 : 0);
                // Dates pass through converter.fromDate to a Long. A NULL listen_completed_at is
                // what keeps an episode out of getEarliestCompletedEpisode and
                // getCompletedEpisodes.
                Long listenCompletedAtTime = converter.fromDate(episode.getListenCompletedAt());
                if (listenCompletedAtTime == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindLong(15, listenCompletedAtTime);
                }
                // A null download date is written as NULL here, but every read path that builds a
                // PodcastDownloadEntity throws IllegalStateException for a row whose download_at
                // is NULL or converts to null.
                Long downloadAtTime = converter.fromDate(episode.getDownloadAt());
                if (downloadAtTime == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, downloadAtTime);
                }
                // Progress and state are ints bound as longs; no range check is made on either
                // value before it is stored.
                supportSQLiteStatement.bindLong(17, episode.getDownloadProgress());
                supportSQLiteStatement.bindLong(18, episode.getDownloadState());
            }
        };
        // Play list rows are keyed in the update statement by episode_id plus play_list_index, and
        // fetchPlayLists groups them by episode_id.
        this.playListInsertionAdapter = new EntityInsertionAdapter<PodcastPlayListEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The same replace rule applies here, so inserting an item again resets its
                // download_progress to the entity's value, even when the stored row held a higher
                // progress.
                return "INSERT OR REPLACE INTO `podcast_download_play_list` (`episode_id`,`play_list_index`,`download_progress`,`type`,`id`,`url`,`title`,`duration`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Eight positions in the order of the column list; index and download_progress are
            // primitive ints and always bound, every other field may bind NULL.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PodcastPlayListEntity playList) {
                if (playList.getEpisodeId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, playList.getEpisodeId());
                }
                // play_list_index is the second half of the address that
                // updatePlayListDownloadProgress uses in its WHERE clause.
                supportSQLiteStatement.bindLong(2, playList.getIndex());
                supportSQLiteStatement.bindLong(3, playList.getDownloadProgress());
                if (playList.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, playList.getType());
                }
                // id and duration are boxed Longs here, so unlike the episode's duration they are
                // null-checked and can be stored as NULL.
                if (playList.getId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, playList.getId());
                }
                if (playList.getUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, playList.getUrl());
                }
                if (playList.getTitle() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, playList.getTitle());
                }
                if (playList.getDuration() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, playList.getDuration());
                }
            }
        };
        // Binds in SQL order: progress at 1, episode id at 2, play list index at 3, which differs
        // from the parameter order of updatePlayListDownloadProgress.
        this.updatePlayListProgressStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE podcast_download_play_list SET download_progress = ? WHERE episode_id = ? AND play_list_index = ?";
            }
        };
        // Touches only the episode row; the progress of its play list items is kept separately and
        // changed through updatePlayListProgressStatement.
        this.updateEpisodeProgressStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE podcast_download_episode SET download_progress = ? WHERE episode_id = ?";
            }
        };
        // Deletes from podcast_download_episode only; this statement text does not delete any
        // podcast_download_play_list row.
        this.deleteEpisodeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM podcast_download_episode WHERE episode_id = ?";
            }
        };
        // Binding NULL to the first placeholder clears the completion time, which removes the
        // episode from both completed-episode queries.
        this.updateListenCompletedAtStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE podcast_download_episode SET listen_completed_at = ? WHERE episode_id = ?";
            }
        };
        // The first placeholder takes 1 or 0, the second the episode id.
        this.updateCollectedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE podcast_download_episode SET is_collected = ? WHERE episode_id = ?";
            }
        };
    }

    /**
     * Returns an empty list; the only converter this class uses is the instance it builds for
     * itself in the converter field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Fills the lists of the map with their play list rows, querying at most 999 episode ids at a time
    private void fetchPlayLists(final ArrayMap<String, ArrayList<PodcastPlayListEntity>> arrayMap) {
        // Number of keys copied into the current batch; after the loops it tells whether a final
        // partial batch is still waiting to be sent.
        int batchCount;
        Set<String> keySet = arrayMap.keySet();
        // No episodes means nothing to look up; returning here also keeps the query below from
        // being built with an empty IN list.
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split into batches and each batch is sent back through this
        // method; exactly 999 keys still go to one query below. Each batch holds the same
        // ArrayList objects as the caller's map, so rows added during the recursive calls land in
        // the caller's lists.
        if (arrayMap.size() > 999) {
            // The batch map is created with the library's bind-parameter constant as its initial
            // capacity, and a new one replaces it after each full batch is sent.
            ArrayMap<String, ArrayList<PodcastPlayListEntity>> batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = arrayMap.size();
            int index = 0;
            // Worked example for 2500 keys: the inner loop copies 999 keys, recurses and starts a
            // new batch, and does so once more; the third pass copies the last 502, runs out of
            // keys and leaves the labelled loop with batchCount at 502.
            batches: while (true) {
                batchCount = 0;
                while (true) {
                    if (index < size) {
                        batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                        index++;
                        batchCount++;
                        // A full batch is sent at once; the break returns to the outer loop, which
                        // resets batchCount to 0 before copying more keys.
                        if (batchCount == 999) {
                            fetchPlayLists(batch);
                            batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                            break;
                        }
                    } else {
                        // Leaving here means every key has been copied; the batch may still hold
                        // keys that have not been queried.
                        break batches;
                    }
                }
            }
            // For 2500 keys the last 502 are sent here. For 1998 keys the second full batch was
            // already sent and batchCount was reset to 0 before the keys ran out, so no call with
            // an empty batch is made.
            if (batchCount > 0) {
                fetchPlayLists(batch);
                return;
            }
            return;
        }
        // From here the map holds between 1 and 999 keys, one placeholder each.
        StringBuilder sb = StringUtil.newStringBuilder();
        // The explicit column list fixes result positions 0 to 7, which the row mapping below
        // reads directly rather than looking columns up by name.
        sb.append("SELECT `episode_id`,`play_list_index`,`download_progress`,`type`,`id`,`url`,`title`,`duration` FROM `podcast_download_play_list` WHERE `episode_id` IN (");
        int keyCount = keySet.size();
        // Appends one placeholder per key, comma-separated; for three keys the clause becomes IN
        // (?,?,?).
        StringUtil.appendPlaceholders(sb, keyCount);
        sb.append(")");
        // The argument count equals the number of placeholders; no other bind arguments follow the
        // IN list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), keyCount + 0);
        // SQLite bind indexes start at 1 and follow the key set's iteration order, which is the
        // order the values are matched against, not the order of the result rows.
        int bindIndex = 1;
        for (String episodeId : keySet) {
            if (episodeId == null) {
                acquire.bindNull(bindIndex);
            } else {
                acquire.bindString(bindIndex, episodeId);
            }
            bindIndex++;
        }
        // Passes false for the copy flag; this cursor is walked in a single forward pass.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Only the grouping column is looked up by name; -1 would mean it is absent, and the
            // method then returns with every list left as it was.
            int columnIndex = CursorUtil.getColumnIndex(query, "episode_id");
            if (columnIndex == -1) {
                return;
            }
            // Each play list row is appended to its episode's list in cursor order, and the SELECT
            // has no ORDER BY, so item order is whatever order SQLite returns. Example: keys a and
            // b with rows (a, 0) and (a, 1) leave a's list with two items and b's list empty.
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                // Looks the list up by the row's episode id; a row whose id is not a key is
                // skipped rather than creating a new entry.
                ArrayList<PodcastPlayListEntity> arrayList = arrayMap.get(string);
                if (arrayList != null) {
                    // Arguments by position: play_list_index and download_progress are read as
                    // ints with no null check, while id and duration become null Longs when the
                    // column is NULL.
                    arrayList.add(new PodcastPlayListEntity(query.isNull(0) ? null : query.getString(0), query.getInt(1), query.getInt(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : Long.valueOf(query.getLong(4)), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : Long.valueOf(query.getLong(7))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns every play list row of one episode, or an empty list when it has none. Columns are
     * found by name here, so the table's column order does not matter, unlike the positional reads
     * in fetchPlayLists.
     */
    @Override
    public List<PodcastPlayListEntity> getPlayList(String episodeId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_play_list WHERE episode_id = ?", 1);
        // A null id binds NULL, and the comparison episode_id = NULL is never true in SQL, so a
        // null argument yields an empty list rather than an error.
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // The read runs in a transaction that is marked successful only after all rows are mapped;
        // if mapping throws, setTransactionSuccessful is skipped and endTransaction ends the
        // transaction without committing.
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // getColumnIndexOrThrow throws when a column is missing, unlike the lookup in
                // fetchPlayLists, which returns -1 and makes that method return early.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "play_list_index");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "url");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                // Sized from the cursor's row count so the list does not need to grow while rows
                // are added.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new PodcastPlayListEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8))));
                }
                // Reached only after every row has been mapped, so a failure part way leaves the
                // transaction unmarked.
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Both the cursor and the pooled query object are returned in this inner finally,
                // before the outer finally ends the transaction.
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the list of rows with this episode id, each paired with its play list, and emits again
     * whenever either table named in createFlow is invalidated, so a progress change on a play
     * list item produces a new list even though the SELECT reads only the episode table.
     */
    @Override
    public Flow<List<PodcastDownloadWithPlayList>> observeEpisodeWithPlayList(final String episodeId) {
        // The query object is created and bound once and then reused by every emission, so it
        // cannot be released after a single run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE episode_id = ?", 1);
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        // The first argument after the database asks the library to run the callable in a
        // transaction; both table names are observed, not only the one in the SELECT.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"podcast_download_play_list", "podcast_download_episode"}, new Callable<List<PodcastDownloadWithPlayList>>() {
            // Releasing in finalize ties the query object's lifetime to the callable, which lives
            // as long as the flow holds it; the call method therefore closes only the cursor.
            @Override
            protected void finalize() {
                acquire.release();
            }

            // Each emission runs the same two passes as the blocking play-list reads: collect the
            // ids, fill their lists, then build one result per row.
            @Override
            public List<PodcastDownloadWithPlayList> call() throws Exception {
                // The episode query and the play list queries inside fetchPlayLists both run
                // inside this one transaction, so the lists are read from the same state as the
                // episode rows.
                database.beginTransaction();
                try {
                    // Passes true for the copy flag, as every path here that rewinds its cursor
                    // does; this cursor is walked twice.
                    Cursor query = DBUtil.query(database, acquire, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                        // Keys are the distinct non-null episode ids of the result, each mapped to
                        // an empty list that fetchPlayLists fills in place.
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            if (!query.isNull(columnIndexOrThrow)) {
                                String string = query.getString(columnIndexOrThrow);
                                // A repeated id keeps the list it got first, so rows sharing an id
                                // would share one list object.
                                if (((ArrayList) arrayMap.get(string)) == null) {
                                    arrayMap.put(string, new ArrayList());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second loop starts at row 0;
                        // without this moveToNext would return false at once and the result list
                        // would stay empty.
                        query.moveToPosition(-1);
                        // Runs one or more IN queries on podcast_download_play_list, depending on
                        // how many keys the map holds, and appends the items to the lists in the
                        // map.
                        fetchPlayLists(arrayMap);
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // Stays null for a row whose eighteen columns are all NULL; such a row
                            // still yields a result element, holding a null entity.
                            PodcastDownloadEntity podcastDownloadEntity = null;
                            // A row whose columns are all NULL has no episode
                            if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                                // download_at must convert to a non-null Date; a NULL column or a
                                // null conversion throws IllegalStateException, which ends the
                                // transaction without marking it successful.
                                Date downloadAt = converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                                if (downloadAt == null) {
                                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                                }
                                // Arguments follow the PodcastDownloadEntity constructor by
                                // position: the last two ints are download_progress then
                                // download_state, and the two converted dates are
                                // listen_completed_at then download_at.
                                podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                            }
                            ArrayList playLists;
                            // A null id has no entry in the map, so it falls through to the
                            // empty-list fallback below.
                            if (query.isNull(columnIndexOrThrow)) {
                                playLists = null;
                            } else {
                                playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                            }
                            // Every non-null id already has its list from the first pass, even one
                            // with no play list rows, so this fallback only serves rows with a
                            // null id.
                            if (playLists == null) {
                                playLists = new ArrayList();
                            }
                            // Each element pairs a possibly null entity with a list that is never
                            // null.
                            arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                        }
                        // Marked successful only after every row has been mapped; an exception
                        // above leaves the transaction unmarked when it ends.
                        database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                    }
                } finally {
                    // Ends the transaction whether the mapping returned or threw.
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Sets download_progress of the episode row with this id. A row count of zero is not an error,
     * and the count executeUpdateDelete returns is discarded, so callers cannot tell whether the
     * episode existed.
     */
    @Override
    public void updateDownloadProgress(String episodeId, int progress) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the matching release in the finally
        // block lets later callers reuse it, while skipping it would leave it marked as in use and
        // make later calls compile a fresh one.
        SupportSQLiteStatement acquire = this.updateEpisodeProgressStatement.acquire();
        // Bind indexes follow the placeholder order of the UPDATE text: the progress value first,
        // then the episode id.
        acquire.bindLong(1, progress);
        if (episodeId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, episodeId);
        }
        // The transaction opens after binding; endTransaction runs before release, so the
        // statement is handed back only once the write is finished.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateEpisodeProgressStatement.release(acquire);
        }
    }

    /**
     * Removes the episode row with this id; a null id binds NULL and matches nothing. Rows in
     * podcast_download_play_list are not named by this statement.
     */
    @Override
    public void deleteByEpisodeId(String episodeId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteEpisodeStatement.acquire();
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        this.database.beginTransaction();
        try {
            // Deleting an id that is not stored changes no row and raises no error.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteEpisodeStatement.release(acquire);
        }
    }

    /**
     * Returns a list of at most one episode: the completed one with the smallest
     * listen_completed_at. Episodes with a NULL completion time are excluded, so the list is empty
     * when no episode is complete; with equal times, which one comes first is not fixed.
     */
    @Override
    public List<PodcastDownloadEntity> getEarliestCompletedEpisode() {
        // The last argument is 0 because this SQL has no placeholders to bind.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE listen_completed_at IS NOT NULL ORDER BY listen_completed_at ASC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // download_at is converted before the entity is built; a row where it is NULL
                    // or converts to null throws IllegalStateException rather than producing an
                    // entity with a null date.
                    Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                    if (downloadAt == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    }
                    // Nullable text columns become null; duration, the four flags and the two int
                    // columns are read with no null check, and any non-zero flag value reads as
                    // true.
                    arrayList.add(new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores the completion time of one episode. A null date, or one the converter maps to null,
     * clears the column and takes the episode out of the completed-episode results.
     */
    @Override
    public void updateListenCompletedAt(String episodeId, Date date) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateListenCompletedAtStatement.acquire();
        // The date is converted before binding; index 1 takes the time or NULL, index 2 the
        // episode id.
        Long completedAt = this.converter.fromDate(date);
        if (completedAt == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, completedAt);
        }
        if (episodeId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, episodeId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateListenCompletedAtStatement.release(acquire);
        }
    }

    /**
     * Returns the rows with this episode id as a list, empty when there is none. Unlike the other
     * list reads here, this query runs directly on the database without opening a transaction
     * around it.
     */
    @Override
    public List<PodcastDownloadEntity> getEpisodeById(String episodeId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE episode_id = ?", 1);
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        this.database.assertNotSuspendingTransaction();
        // A single cursor walked once, so there is no rewind and no play list lookup.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Same download_at rule as the other entity reads: NULL or a null conversion
                // throws.
                Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                if (downloadAt == null) {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                arrayList.add(new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts episode rows only, not play list items. COUNT(*) without GROUP BY always yields
     * exactly one row, so the 0 branch is reached only if the cursor has no first row.
     */
    @Override
    public int getCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM podcast_download_episode", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Sets the progress of one play list item. Example: updatePlayListDownloadProgress with
     * episode id a, index 2 and progress 50 binds 50, a, 2 and updates only the row whose
     * episode_id is a and whose play_list_index is 2.
     */
    @Override
    public void updatePlayListDownloadProgress(String episodeId, int index, int progress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updatePlayListProgressStatement.acquire();
        // Progress takes index 1 because the SET clause comes first in the SQL, even though it is
        // the last method parameter.
        acquire.bindLong(1, progress);
        if (episodeId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, episodeId);
        }
        // The index goes last, matching play_list_index = ? at the end of the WHERE clause;
        // swapping it with the progress would write the index as the progress value.
        acquire.bindLong(3, index);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePlayListProgressStatement.release(acquire);
        }
    }

    /**
     * All completed episodes, earliest completion first. It uses the same filter and order as
     * getEarliestCompletedEpisode without the LIMIT, so when completion times are distinct its
     * first element is the one that method returns.
     */
    @Override
    public List<PodcastDownloadEntity> getCompletedEpisodes() {
        // The IS NOT NULL filter skips episodes never marked complete or cleared through
        // updateListenCompletedAt.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE listen_completed_at IS NOT NULL ORDER BY listen_completed_at ASC", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                    if (downloadAt == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    }
                    arrayList.add(new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes true as 1 and false as 0 into is_collected of the matching row; a missing id changes
     * nothing.
     */
    @Override
    public void updateCollected(String episodeId, boolean isCollected) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateCollectedStatement.acquire();
        acquire.bindLong(1, isCollected ? 1 : 0);
        if (episodeId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, episodeId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCollectedStatement.release(acquire);
        }
    }

    /**
     * Returns the rows with this episode id, each paired with its play list, using the same SELECT
     * and two-pass mapping as observeEpisodeWithPlayList but run once in a blocking transaction.
     * An unknown or null id gives an empty list.
     */
    @Override
    public List<PodcastDownloadWithPlayList> getDownloadWithPlayList(final String episodeId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE episode_id = ?", 1);
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Passes true for the copy flag, as every path here that rewinds its cursor does.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // First pass: one empty list per distinct non-null episode id, for fetchPlayLists
                // to fill.
                ArrayMap arrayMap = new ArrayMap();
                while (query.moveToNext()) {
                    if (!query.isNull(columnIndexOrThrow)) {
                        String string = query.getString(columnIndexOrThrow);
                        if (((ArrayList) arrayMap.get(string)) == null) {
                            arrayMap.put(string, new ArrayList());
                        }
                    }
                }
                // Back to before row 0 so the second pass sees every row again.
                query.moveToPosition(-1);
                // Both the lookup and the rows it fills run inside the transaction opened above.
                fetchPlayLists(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    PodcastDownloadEntity podcastDownloadEntity = null;
                    // A row whose columns are all NULL has no episode
                    if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                        // Throws for a row that has at least one non-null column but a NULL or
                        // unconvertible download_at.
                        Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                        if (downloadAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                    }
                    ArrayList playLists;
                    // A null id cannot be looked up, so the row gets the empty-list fallback.
                    if (query.isNull(columnIndexOrThrow)) {
                        playLists = null;
                    } else {
                        playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                    }
                    if (playLists == null) {
                        playLists = new ArrayList();
                    }
                    // Each cursor row becomes exactly one result element, even when its entity is
                    // null.
                    arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one play list item through the replace adapter inside its own transaction; a row that
     * conflicts with it is replaced in full, including its progress.
     */
    @Override
    public void insertPlayList(PodcastPlayListEntity podcastPlayListEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the entity and runs its INSERT OR REPLACE on the statement it
            // shares across calls.
            this.playListInsertionAdapter.insert(podcastPlayListEntity);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction here is what lets Room's invalidation tracking report the
            // play list table as changed to the flows that observe it.
            this.database.endTransaction();
        }
    }

    /**
     * Every episode paired with its play list, in no set order because the SELECT has no ORDER BY.
     * With more than 999 episodes the lookup in fetchPlayLists is split into batches, all inside
     * this one transaction.
     */
    @Override
    public List<PodcastDownloadWithPlayList> getAllWithPlayList() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // Collects one key per distinct non-null episode id across the whole table.
                ArrayMap arrayMap = new ArrayMap();
                while (query.moveToNext()) {
                    if (!query.isNull(columnIndexOrThrow)) {
                        String string = query.getString(columnIndexOrThrow);
                        if (((ArrayList) arrayMap.get(string)) == null) {
                            arrayMap.put(string, new ArrayList());
                        }
                    }
                }
                // Rewinds so the mapping pass starts again at the first row.
                query.moveToPosition(-1);
                // With 2500 episodes this issues three IN queries of 999, 999 and 502 ids.
                fetchPlayLists(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    PodcastDownloadEntity podcastDownloadEntity = null;
                    // A row whose columns are all NULL has no episode
                    if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                        // One episode row with a NULL download_at makes the whole call throw, and
                        // none of the rows mapped before it are returned.
                        Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                        if (downloadAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                    }
                    ArrayList playLists;
                    if (query.isNull(columnIndexOrThrow)) {
                        playLists = null;
                    } else {
                        playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                    }
                    if (playLists == null) {
                        playLists = new ArrayList();
                    }
                    // Pairs the entity with its filled list; items stay in the order
                    // fetchPlayLists added them.
                    arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns at most one episode, the one with the smallest download_at, or an empty list when
     * the table is empty. There is no NULL filter here, and SQLite sorts NULL before any value in
     * ascending order, so a row with NULL download_at would be picked first and then throw below.
     */
    @Override
    public List<PodcastDownloadEntity> getOldestDownloadedEpisode() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode ORDER BY download_at ASC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Same conversion and non-null rule for download_at as in every entity read.
                    Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                    if (downloadAt == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    }
                    arrayList.add(new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads only the id column, so no converter runs and no download_at rule applies; a NULL id
     * becomes a null element in the list.
     */
    @Override
    public List<String> getAllEpisodeIds() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT episode_id FROM podcast_download_episode", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is episode_id, the only column selected.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same query and mapping as getDownloadWithPlayList: a list with one element per row whose
     * episode_id matches, each paired with its play list, and empty if the id is unknown or null.
     */
    @Override
    public List<PodcastDownloadWithPlayList> getEpisodeWithPlayList(final String episodeId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE episode_id = ?", 1);
        if (episodeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, episodeId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Passes true for the copy flag because the cursor is rewound and walked a second time
            // below.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // Keys are the distinct non-null ids found in the result, which here is at most
                // the one id asked for.
                ArrayMap arrayMap = new ArrayMap();
                while (query.moveToNext()) {
                    if (!query.isNull(columnIndexOrThrow)) {
                        String string = query.getString(columnIndexOrThrow);
                        if (((ArrayList) arrayMap.get(string)) == null) {
                            arrayMap.put(string, new ArrayList());
                        }
                    }
                }
                // Rewinds for the second pass that builds the results.
                query.moveToPosition(-1);
                fetchPlayLists(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    PodcastDownloadEntity podcastDownloadEntity = null;
                    // A row whose columns are all NULL has no episode
                    if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                        // Throws IllegalStateException when download_at is NULL or converts to
                        // null, ending the transaction without success.
                        Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                        if (downloadAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                    }
                    ArrayList playLists;
                    if (query.isNull(columnIndexOrThrow)) {
                        playLists = null;
                    } else {
                        playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                    }
                    if (playLists == null) {
                        playLists = new ArrayList();
                    }
                    // The result list can hold an element whose entity is null while its play list
                    // is empty.
                    arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All episodes of one channel with their play lists. Play list items are grouped by
     * episode_id, not by channel, so each episode gets only its own items; a null channel id binds
     * NULL and matches no row.
     */
    @Override
    public List<PodcastDownloadWithPlayList> getByChannelId(final String channelId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode WHERE channel_id = ?", 1);
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Passes true for the copy flag; the cursor is rewound once the ids are collected.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // One key per episode of the channel; a channel with many episodes can push
                // fetchPlayLists into its batching path.
                ArrayMap arrayMap = new ArrayMap();
                while (query.moveToNext()) {
                    if (!query.isNull(columnIndexOrThrow)) {
                        String string = query.getString(columnIndexOrThrow);
                        if (((ArrayList) arrayMap.get(string)) == null) {
                            arrayMap.put(string, new ArrayList());
                        }
                    }
                }
                // Rewinds so the second loop revisits the same channel rows in the same order.
                query.moveToPosition(-1);
                fetchPlayLists(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    PodcastDownloadEntity podcastDownloadEntity = null;
                    // A row whose columns are all NULL has no episode
                    if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                        // Same download_at check as the other mapping passes; one bad row fails
                        // the whole call.
                        Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                        if (downloadAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                    }
                    ArrayList playLists;
                    if (query.isNull(columnIndexOrThrow)) {
                        playLists = null;
                    } else {
                        playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                    }
                    if (playLists == null) {
                        playLists = new ArrayList();
                    }
                    // Results keep the episode cursor order, which the query leaves unspecified.
                    arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Every episode row without play lists, in no set order. It runs one query in a transaction
     * and throws on the first row whose download_at is NULL or converts to null, in which case no
     * list is returned.
     */
    @Override
    public List<PodcastDownloadEntity> getAllEpisodes() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // Sized from the cursor's row count, the total number of episode rows.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // The converted download date is checked before the rest of the entity is
                    // built.
                    Date downloadAt = this.converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                    if (downloadAt == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    }
                    arrayList.add(new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), this.converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, this.converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Flow of every episode with its play list, latest download first, recomputed whenever either
     * download table is invalidated. Because every episode is loaded, fetchPlayLists may split the
     * lookup into batches on each emission.
     */
    @Override
    public Flow<List<PodcastDownloadWithPlayList>> observeAllWithPlayList() {
        // download_at DESC puts the most recent download first; rows with equal times have no
        // fixed order among themselves.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM podcast_download_episode ORDER BY download_at DESC", 0);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"podcast_download_play_list", "podcast_download_episode"}, new Callable<List<PodcastDownloadWithPlayList>>() {
            // The query object outlives each emission, so it is released here, when the callable
            // itself is finalized.
            @Override
            protected void finalize() {
                acquire.release();
            }

            // Runs the same two passes as getAllWithPlayList, once per emission.
            @Override
            public List<PodcastDownloadWithPlayList> call() throws Exception {
                // The episode query and every batch of play list queries share this transaction.
                database.beginTransaction();
                try {
                    Cursor query = DBUtil.query(database, acquire, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "audio");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "explicit");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "episode_large_image");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "channel_small_image");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_collected");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "episode_title");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "channel_title");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "transcript");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "has_playlist");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "has_transcript");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "listen_completed_at");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "download_at");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                        // First pass: one empty list per distinct non-null id in the whole table.
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            if (!query.isNull(columnIndexOrThrow)) {
                                String string = query.getString(columnIndexOrThrow);
                                if (((ArrayList) arrayMap.get(string)) == null) {
                                    arrayMap.put(string, new ArrayList());
                                }
                            }
                        }
                        // Without this rewind the second loop would start past the last row and
                        // emit an empty list.
                        query.moveToPosition(-1);
                        // Fills the lists in place; a change to either table while this runs leads
                        // to a new emission later.
                        fetchPlayLists(arrayMap);
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            PodcastDownloadEntity podcastDownloadEntity = null;
                            // A row whose columns are all NULL has no episode
                            if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18)) {
                                // A NULL download_at in any row makes this emission throw instead
                                // of producing a list.
                                Date downloadAt = converter.toDate(query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16)));
                                if (downloadAt == null) {
                                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                                }
                                podcastDownloadEntity = new PodcastDownloadEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), converter.toTimedTexts(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13) != 0, query.getInt(columnIndexOrThrow14) != 0, converter.toDate(query.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query.getLong(columnIndexOrThrow15))), downloadAt, query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18));
                            }
                            ArrayList playLists;
                            if (query.isNull(columnIndexOrThrow)) {
                                playLists = null;
                            } else {
                                playLists = (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow));
                            }
                            if (playLists == null) {
                                playLists = new ArrayList();
                            }
                            // Each emitted element pairs an entity, null only for an all-NULL row,
                            // with a list that is never null.
                            arrayList.add(new PodcastDownloadWithPlayList(podcastDownloadEntity, playLists));
                        }
                        database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Writes one episode row through the replace adapter; inserting an existing episode again
     * overwrites every column, including listen_completed_at, is_collected and download_progress,
     * with the entity's values.
     */
    @Override
    public void insertEpisode(PodcastDownloadEntity podcastDownloadEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds all eighteen columns through its bind method and runs the INSERT
            // OR REPLACE statement.
            this.episodeInsertionAdapter.insert(podcastDownloadEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every episode row whose id is in the list, in one statement with one placeholder per
     * id. Example: ids a, b and c build IN (?,?,?) and bind a, b and c at indexes 1 to 3. The list
     * must not be null, since its size is read first.
     */
    @Override
    public void deleteByEpisodeIds(List<String> episodeIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM podcast_download_episode WHERE episode_id IN (");
        StringUtil.appendPlaceholders(sb, episodeIds.size());
        sb.append(")");
        // The statement is compiled fresh on each call, because the number of placeholders changes
        // with the list size, and it is not one of the shared statements.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(sb.toString());
        int bindIndex = 1;
        // Binding follows list order; a repeated id is bound twice, which does not change what IN
        // matches.
        for (String episodeId : episodeIds) {
            if (episodeId == null) {
                compileStatement.bindNull(bindIndex);
            } else {
                compileStatement.bindString(bindIndex, episodeId);
            }
            bindIndex++;
        }
        this.database.beginTransaction();
        try {
            // The number of deleted rows is discarded; ids that are not stored are ignored.
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
