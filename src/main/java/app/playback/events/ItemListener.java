package app.playback.events;

import com.brivalor.lanrivex.model.page.PageState;

import java.util.List;

public interface ItemListener {

    /**
     * items lacks @NotNull, unlike the list parameters of the other listeners here.
     */
    void onPageLoaded(
            List<PageState> items
    );

    void onDataCleared();
}
