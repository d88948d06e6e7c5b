package com.brivalor.playnow.adapter;

import app.home.HomeState;

import app.annotation3.l_2;
import app.annotation3.m_2;

public interface PlayNowAdapterListener {
    void onHomeLoaded(@m_2 HomeState state);

    void onMoodSelected(@l_2 HomeState.MoodCategory moodCategory);

    void onMoodClicked(@l_2 HomeState.MoodCategory moodCategory);

    void onHomeUpdated(@l_2 HomeState state);

    void onMyMoodsChanged(@l_2 HomeState.MyMoods myMoods);

    void onItemBound(@l_2 Object mv);

    void onItemRecycled(@l_2 Object mv);

    void onItemClick(@l_2 Object mv, int mediaId);

    void onItemLongClick(@l_2 Object mv, @l_2 HomeState mediaName, int id);

    void onStateCleared(@m_2 HomeState scrollableIndex);

    void onStateRefreshed(@m_2 HomeState artistId);

    void onItemSwiped(@l_2 Object textView, @l_2 HomeState mediaName, int id);
}
