package app.playback.events;

import app.annotation3.l_2;

import com.brivalor.lanrivex.model.object.Program;

import java.util.List;

public interface PlaylistListener {

    /**
     * This accepts lists of any Program subtype, and implementers cannot add elements to it.
     */
    void onItemsLoaded(
            @l_2
            List<? extends Program> items
    );

    void onIndexSelected(int value);
}
