package app.listener;

import app.card.FeaturedInfo;

import app.annotation3.NonNull2;

public interface PagerCallback {

    void onPageSelected(int index);

    /**
     * model is never null. onTop is passed through as given.
     */
    void onItemUpdated(@NonNull2 FeaturedInfo model, boolean onTop);
}
