/*
 * Generic Room DAO base in which both inserts replace a row whose primary key already exists,
 * while update and delete find rows by the object's primary key.
 */
package com.brivalor.service.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(@NotNull List<? extends T> list);

    @Update
    void update(T obj);

    @Delete
    void delete(T obj);
}
