/*
 * Receives user actions from a play-now list: selection, clicks, long clicks, play and more on
 * items, edits of mood categories, section clicks, and saving or removing entries. Child callbacks
 * also pass the parent HomeState and a position. Parameters typed Object accept any row model.
 */
package com.brivalor.playnow.adapter;

import app.home.HomeState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayNowAdapterListener {
    void onItemSelected(@Nullable HomeState item);

    void onMoodEdit(@NotNull HomeState.MoodCategory mood);

    void onMoodsEdit(@NotNull HomeState.MoodCategory mood);

    void onItemClick(@NotNull HomeState item);

    void onSectionClick(@NotNull HomeState.MyMoods section);

    void onItemLongClick(@NotNull Object item);

    void onItemMore(@NotNull Object item);

    void onItemPlay(@NotNull Object item, int position);

    void onChildItemClick(@NotNull Object item, @NotNull HomeState parent, int position);

    void onItemSave(@Nullable HomeState item);

    void onItemRemove(@Nullable HomeState item);

    void onChildItemPlay(@NotNull Object item, @NotNull HomeState parent, int position);
}
