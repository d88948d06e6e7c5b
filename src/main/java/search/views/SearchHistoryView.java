package search.views;

import com.brivalor.search.adapter.SearchItem;
import com.brivalor.service.object.Track;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * List arguments and the showBlock callback are marked NotNull and must not be null.
 */
public interface SearchHistoryView {
    void highlightHistoryItem(long id);

    void showBlock(@NotNull Function0<Unit> function0);

    void highlightHistoryTrack(long id, int position);

    void showHistoryResults(@NotNull ArrayList<Track> tracks, int position);

    void showHistory(@NotNull ArrayList<SearchItem> items);

    void clearHistory();
}
