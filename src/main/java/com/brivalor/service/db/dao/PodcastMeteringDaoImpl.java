/*
 * Implements PodcastMeteringDao on podcast_metering_table through Room's low-level API. The
 * constructor prepares insert, delete and update adapters and a reusable statement for the cutoff
 * delete. Each write runs in its own transaction that commits only when the statement completes.
 * observeRecords wraps a bound query in a Room flow, which runs the query again each time the
 * table changes. That query stays held until its callable is finalized.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivalor.service.db.entity.PodcastMeteringEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class PodcastMeteringDaoImpl implements PodcastMeteringDao {
  /**
   * This database is shared by all adapters, transactions and flow queries here.
   */
  private final RoomDatabase database;
  
  private final EntityInsertionAdapter<PodcastMeteringEntity> insertionAdapter;
  
  private final EntityDeletionOrUpdateAdapter<PodcastMeteringEntity> deletionAdapter;
  
  private final EntityDeletionOrUpdateAdapter<PodcastMeteringEntity> updateAdapter;
  
  private final SharedSQLiteStatement deleteBeforeStatement;
  
  public PodcastMeteringDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means that an entity with nonzero id 7 overwrites the stored row 7. A null
    // record or bonus is stored as SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<PodcastMeteringEntity>(database) {
        @Override
        public String createQuery() {
          // nullif(?, 0) lets an id of 0 be auto-generated
          return "INSERT OR REPLACE INTO `podcast_metering_table` (`id`,`time`,`record`,`bonus`) VALUES (nullif(?, 0),?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastMeteringEntity entity) {
          statement.bindLong(1, entity.getId());
          statement.bindLong(2, entity.getTime());
          if (entity.getRecord() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getRecord());
          } 
          if (entity.getBonus() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, entity.getBonus());
          } 
        }
      };
    // Only the id is bound, so the row is matched by id alone.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PodcastMeteringEntity>(database) {
        @Override
        public String createQuery() {
          return "DELETE FROM `podcast_metering_table` WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastMeteringEntity entity) {
          statement.bindLong(1, entity.getId());
        }
      };
    // The id fills position 1 as the new value and position 5 as the row to change. UPDATE OR
    // ABORT aborts on a constraint conflict.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PodcastMeteringEntity>(database) {
        @Override
        public String createQuery() {
          return "UPDATE OR ABORT `podcast_metering_table` SET `id` = ?,`time` = ?,`record` = ?,`bonus` = ? WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, PodcastMeteringEntity entity) {
          statement.bindLong(1, entity.getId());
          statement.bindLong(2, entity.getTime());
          if (entity.getRecord() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getRecord());
          } 
          if (entity.getBonus() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, entity.getBonus());
          } 
          statement.bindLong(5, entity.getId());
        }
      };
    // The statement is compiled once and reused across deleteBefore calls through acquire and
    // release.
    this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          return "DELETE FROM podcast_metering_table WHERE time <= ?";
        }
      };
  }
  
  /**
   * No type converters are needed, since every column is a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public void deleteBefore(long timeMillis) {
    this.database.assertNotSuspendingTransaction();
    // The cutoff is bound right after acquire. The finally block releases the statement after the
    // transaction ends, even on failure.
    SupportSQLiteStatement supportSQLiteStatement = this.deleteBeforeStatement.acquire();
    // For example, timeMillis 1000 removes rows with time 1000, 999 and earlier and keeps rows at
    // 1001 and later.
    supportSQLiteStatement.bindLong(1, timeMillis);
    this.database.beginTransaction();
    try {
      supportSQLiteStatement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
      this.deleteBeforeStatement.release(supportSQLiteStatement);
    } 
  }
  
  @Override
  public void delete(PodcastMeteringEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A missing id deletes nothing and raises no error.
      this.deletionAdapter.handle(entity);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
  
  @Override
  public Flow<List<PodcastMeteringEntity>> observeRecords(int limit) {
    // One query is acquired per observeRecords call and is shared by every run of that flow.
    // Ordering by ascending id returns the lowest ids first, up to the limit.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM podcast_metering_table ORDER BY id Limit ?", 1);
    statement.bindLong(1, limit);
    // The flow runs the callable again whenever podcast_metering_table is invalidated. The false
    // flag means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.database, false, new String[] { "podcast_metering_table" }, new Callable<List<PodcastMeteringEntity>>() {
          // The query is released once the callable is no longer referenced
          @Override
          protected void finalize() {
            statement.release();
          }
          
          @Override
          public List<PodcastMeteringEntity> call() throws Exception {
            // Only the cursor is closed after each run. The query itself must stay bound so that
            // later emissions can run it again.
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
              int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
              int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
              int recordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record");
              int bonusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bonus");
              ArrayList<PodcastMeteringEntity> arrayList = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                PodcastMeteringEntity podcastMeteringEntity = new PodcastMeteringEntity();
                // id and time are read as longs without a null check, while record and bonus keep
                // NULL as a Java null.
                podcastMeteringEntity.setId(cursor.getLong(idIndex));
                podcastMeteringEntity.setTime(cursor.getLong(timeIndex));
                String str;
                if (cursor.isNull(recordIndex)) {
                  str = null;
                } else {
                  str = cursor.getString(recordIndex);
                } 
                podcastMeteringEntity.setRecord(str);
                if (cursor.isNull(bonusIndex)) {
                  str = null;
                } else {
                  str = cursor.getString(bonusIndex);
                } 
                podcastMeteringEntity.setBonus(str);
                arrayList.add(podcastMeteringEntity);
              } 
              return arrayList;
            } finally {
              cursor.close();
            } 
          }
        });
  }
  
  @Override
  public void insert(PodcastMeteringEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Insertion uses the adapter's replace semantics, and an id of 0 goes through the nullif
      // path.
      this.insertionAdapter.insert(entity);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
  
  @Override
  public void insertList(List<? extends PodcastMeteringEntity> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list goes in within one transaction. If any insert throws, none of the rows are
      // committed.
      this.insertionAdapter.insert(entities);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
  
  @Override
  public void update(PodcastMeteringEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // An entity whose id matches no row changes nothing.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    } 
  }
}
