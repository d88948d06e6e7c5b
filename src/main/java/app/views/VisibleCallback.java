package app.views;

import app.card.PodcastFeaturedInfo;

import app.annotation3.l_2;

/**
 * onShow, onHide and onPositionChanged share their signatures with other callbacks, so one method
 * can serve both.
 */
public interface VisibleCallback {

    void onVisibleEntity(@l_2 PodcastFeaturedInfo index);

    void onShow();

    void onHide();

    void onPositionChanged(int index);

}
