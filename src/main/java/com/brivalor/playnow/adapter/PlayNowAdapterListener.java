package com.brivalor.playnow.adapter;

import app.home.HomeState;

import app.annotation3.l_2;
import app.annotation3.m_2;

public interface PlayNowAdapterListener {
    void onItemSelected(@m_2 HomeState item);

    void onMoodEdit(@l_2 HomeState.MoodCategory mood);

    void onMoodsEdit(@l_2 HomeState.MoodCategory mood);

    void onItemClick(@l_2 HomeState item);

    void onSectionClick(@l_2 HomeState.MyMoods section);

    void onItemLongClick(@l_2 Object item);

    void onItemMore(@l_2 Object item);

    void onItemPlay(@l_2 Object item, int position);

    void onChildItemClick(@l_2 Object item, @l_2 HomeState parent, int position);

    void onItemSave(@m_2 HomeState item);

    void onItemRemove(@m_2 HomeState item);

    void onChildItemPlay(@l_2 Object item, @l_2 HomeState parent, int position);
}
