/*
 * Target a cover page exposes for setting album art and fade alpha.
 */
package com.brivalor.nowplaying.adapter;

import com.brivalor.service.object.Album;

public interface CoverView {
    void setCover(Album album);

    void setAlpha(float alpha);

}
