package app.views;

import app.card.TranscriptInfo;

import java.util.List;

import app.annotation3.l_2;

public interface ListUpdateCallback {

    /**
     * Receives the whole transcript list at once, annotated with l_2.
     */
    void onListUpdated(@l_2 List<TranscriptInfo> index);

    void onEmpty();

}
