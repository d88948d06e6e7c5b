/*
 * Shows or clears a list of queue items in a library.
 */
package app.view2;

import com.brivalor.library.media.QueueItem;

import java.util.List;

public interface LibraryView {

    void showLibrary(List<QueueItem> items);

    void clearLibrary();
}
