package app.views;

import app.card.TranscriptInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListUpdateCallback {

    /**
     * Receives the whole transcript list at once, annotated with @NotNull.
     */
    void onListUpdated(@NotNull List<TranscriptInfo> index);

    void onEmpty();

}
