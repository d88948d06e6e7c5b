/*
 * Implements PodcastEpisodeDao on the podcast_episode table through Room's low-level API. The
 * constructor builds insert, delete and update adapters and a reusable delete-all statement, each
 * tied to the given database. Each write runs inside its own transaction and commits only if the
 * statement finishes without throwing. Each read takes a pooled RoomSQLiteQuery, turns cursor rows
 * into PodcastEpisode objects, and closes the cursor and releases the query in a finally block.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.card.PodcastEpisode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PodcastEpisodeDao2 extends PodcastEpisodeDao {
  /**
   * Every method here uses this database for its transactions and queries.
   */
  private final RoomDatabase database;
  
  private final EntityInsertionAdapter<PodcastEpisode> insertionAdapter;
  
  private final EntityDeletionOrUpdateAdapter<PodcastEpisode> deletionAdapter;
  
  private final EntityDeletionOrUpdateAdapter<PodcastEpisode> updateAdapter;
  
  private final SharedSQLiteStatement deleteAllStatement;
  
  public PodcastEpisodeDao2(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row with the same id. Binding positions 1 to 5 follow the
    // column list, and a null id or channel id is bound as SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<PodcastEpisode>(database) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `podcast_episode` (`id`,`duration`,`position`,`last_play`,`channel_id`) VALUES (?,?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastEpisode episode) {
          if (episode.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, episode.getId());
          } 
          statement.bindLong(2, episode.getDuration());
          statement.bindLong(3, episode.getPosition());
          statement.bindLong(4, episode.getLastPlay());
          if (episode.getChannelId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, episode.getChannelId());
          } 
        }
      };
    // Only the id is bound, so the other fields of the passed episode play no part in the match.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PodcastEpisode>(database) {
        @Override
        public String createQuery() {
          return "DELETE FROM `podcast_episode` WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastEpisode episode) {
          if (episode.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, episode.getId());
          } 
        }
      };
    // The id is bound twice: position 1 writes the new value and position 6 finds the row. UPDATE
    // OR ABORT stops the statement on a constraint conflict.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PodcastEpisode>(database) {
        @Override
        public String createQuery() {
          return "UPDATE OR ABORT `podcast_episode` SET `id` = ?,`duration` = ?,`position` = ?,`last_play` = ?,`channel_id` = ? WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastEpisode episode) {
          if (episode.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, episode.getId());
          } 
          statement.bindLong(2, episode.getDuration());
          statement.bindLong(3, episode.getPosition());
          statement.bindLong(4, episode.getLastPlay());
          if (episode.getChannelId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, episode.getChannelId());
          } 
          if (episode.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, episode.getId());
          } 
        }
      };
    // The statement is compiled once and then lent out through acquire and release, so repeated
    // calls reuse it.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          return "DELETE FROM podcast_episode";
        }
      };
  }
  
  /**
   * No type converters are needed, since every column binds directly as a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void delete(PodcastEpisode episode) {
    // This blocking call must not run inside a coroutine transaction, and the assertion throws if
    // it does.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The count of deleted rows is ignored, so an episode with no stored row is simply a no-op.
      this.deletionAdapter.handle(episode);
      // The commit happens only when this line is reached. If handle throws, endTransaction in
      // finally rolls the work back.
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
  
  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so it
    // goes back to the pool even when the delete fails.
    SupportSQLiteStatement supportSQLiteStatement = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      supportSQLiteStatement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(supportSQLiteStatement);
    } 
  }
  
  @Override
  public List<PodcastEpisode> getAllEpisodes() {
    // The query string takes no arguments, hence 0 bind slots.
    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM podcast_episode", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
    try {
      // The column positions are found once before the loop. A missing column throws rather than
      // reading wrong data.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int lastPlayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_play");
      int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
      // The list is sized to the cursor's row count, so adding rows never grows it.
      ArrayList<PodcastEpisode> arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        PodcastEpisode podcastEpisode = new PodcastEpisode();
        String str;
        // Null checks keep a NULL id or channel id as a Java null and not an empty string.
        if (cursor.isNull(idIndex)) {
          str = null;
        } else {
          str = cursor.getString(idIndex);
        } 
        podcastEpisode.setId(str);
        podcastEpisode.setDuration(cursor.getLong(durationIndex));
        podcastEpisode.setPosition(cursor.getLong(positionIndex));
        podcastEpisode.setLastPlay(cursor.getLong(lastPlayIndex));
        if (cursor.isNull(channelIdIndex)) {
          str = null;
        } else {
          str = cursor.getString(channelIdIndex);
        } 
        podcastEpisode.setChannelId(str);
        arrayList.add(podcastEpisode);
      } 
      return arrayList;
    } finally {
      cursor.close();
      roomSQLiteQuery.release();
    } 
  }
  
  @Override
  public List<String> getTopChannelIds(final int limit) {
    // Grouping gives one row per channel, ranked by the latest last_play among its episodes. For
    // example, channel A with plays at 5 and 9 and channel B at 7 yields A then B. In SQLite a
    // negative limit means no upper bound.
    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Distinct channel_id FROM podcast_episode GROUP BY channel_id ORDER BY MAX(last_play) DESC Limit ?", 1);
    roomSQLiteQuery.bindLong(1, limit);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
    try {
      ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String str;
        // Column 0 is channel_id. Episodes with a NULL channel form their own group and come back
        // as a null entry.
        if (cursor.isNull(0)) {
          str = null;
        } else {
          str = cursor.getString(0);
        } 
        arrayList.add(str);
      } 
      return arrayList;
    } finally {
      cursor.close();
      roomSQLiteQuery.release();
    } 
  }
  
  @Override
  public void insert(PodcastEpisode episode) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Replace semantics come from the adapter's SQL, so inserting an existing id overwrites that
      // row.
      this.insertionAdapter.insert(episode);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
  
  @Override
  public void update(PodcastEpisode episode) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // An episode whose id matches no row changes nothing, and no error is raised.
      this.updateAdapter.handle(episode);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
}
