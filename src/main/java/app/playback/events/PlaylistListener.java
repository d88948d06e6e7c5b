/*
 * Receives a non-null list of Program or its subtypes, and a selected index.
 */
package app.playback.events;

import org.jetbrains.annotations.NotNull;

import com.brivalor.lanrivex.model.object.Program;

import java.util.List;

public interface PlaylistListener {

    void onItemsLoaded(
            @NotNull
            List<? extends Program> items
    );

    void onIndexSelected(int value);
}
