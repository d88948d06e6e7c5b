package app.playback.events;

import app.annotation3.l_2;

import model.UserBadge;

import com.brivalor.lanrivex.model.object.PlaybackItem;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserHomeInfo;
import com.brivalor.service.object.UserPlaylist;

import java.util.ArrayList;
import java.util.List;

public interface PagerListener {

    void onPageItem(@l_2 Program program);

    void onPageRefresh();

    void onDetailLoaded(@l_2 UserHomeInfo item);

    /**
     * onPageListLoaded and onPageOrder take ArrayList, so callers must pass that concrete type,
     * not any List.
     */
    void onPageListLoaded(@l_2 ArrayList<Program> items);

    void onPageInfo(@l_2 PlaybackItem item);

    void onPageCount(int size);

    void onItemAt(
            int index,
            @l_2
            Album item
    );

    void onPageChanged(int index);

    void onPageSelected(int position);

    void onPageOrder(@l_2 ArrayList<UserBadge> order);

    void onPageRemoved(int index);

    void onPageReset();

    /**
     * Here the playlist parameter is a plain List, unlike the ArrayList parameters above.
     */
    void onPageTitle(
            @l_2 String title,
            @l_2 List<UserPlaylist> items,
            boolean isDetailPage
    );
}
