/*
 * Callbacks that deliver Program items and lists, UserHomeInfo, a PlaybackItem, Albums by index,
 * UserBadge orders and titled UserPlaylist lists, plus index, position and count changes and
 * refresh and reset signals.
 */
package app.playback.events;

import org.jetbrains.annotations.NotNull;

import model.UserBadge;

import com.brivalor.lanrivex.model.object.PlaybackItem;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserHomeInfo;
import com.brivalor.service.object.UserPlaylist;

import java.util.ArrayList;
import java.util.List;

public interface PagerListener {

    void onPageItem(@NotNull Program program);

    void onPageRefresh();

    void onDetailLoaded(@NotNull UserHomeInfo item);

    /**
     * It takes ArrayList, not List, so callers must pass that concrete type; onPageOrder does the
     * same.
     */
    void onPageListLoaded(@NotNull ArrayList<Program> items);

    void onPageInfo(@NotNull PlaybackItem item);

    void onPageCount(int size);

    void onItemAt(
            int index,
            @NotNull
            Album item
    );

    void onPageChanged(int index);

    void onPageSelected(int position);

    void onPageOrder(@NotNull ArrayList<UserBadge> order);

    void onPageRemoved(int index);

    void onPageReset();

    /**
     * Only this callback delivers a title, its playlists and a detail-page flag together.
     */
    void onPageTitle(
            @NotNull String title,
            @NotNull List<UserPlaylist> items,
            boolean isDetailPage
    );
}
