package events;

/**
 * Told that the data a screen shows has changed, so the views showing it are redrawn.
 */
public interface DataChangeListener {
    void onDataChanged();
}
