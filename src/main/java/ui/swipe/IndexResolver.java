/*
 * Single-method mapping from an int position to an int index.
 */
package ui.swipe;

public interface IndexResolver {
    int resolveIndex(int position);
}
