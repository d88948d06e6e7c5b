/*
 * Discover screen contract: content, empty or error state, plus one playable card.
 */
package app.view2;

import com.brivalor.discover.model.card.PlayableCard;

public interface DiscoverView {
    void showContent();
    void showEmpty();
    void showError();
    void hideContent();
    void showCard(PlayableCard card);
}
