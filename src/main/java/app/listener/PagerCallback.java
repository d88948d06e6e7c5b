/*
 * Receives the index of the selected page, and each updated FeaturedInfo together with an onTop
 * flag.
 */
package app.listener;

import app.card.FeaturedInfo;

import org.jetbrains.annotations.NotNull;

public interface PagerCallback {

    void onPageSelected(int index);

    void onItemUpdated(@NotNull FeaturedInfo model, boolean onTop);
}
