package search.views;

import com.brivalor.search.adapter.SearchItem;
import com.brivalor.service.object.Track;

import app.annotation3.NonNull2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * List arguments and the showBlock callback are marked NonNull2 and must not be null.
 */
public interface SearchHistoryView {
    void highlightHistoryItem(long id);

    void showBlock(@NonNull2 Function0<Unit> function0);

    void highlightHistoryTrack(long id, int position);

    void showHistoryResults(@NonNull2 ArrayList<Track> tracks, int position);

    void showHistory(@NonNull2 ArrayList<SearchItem> items);

    void clearHistory();
}
