// Stands in for Play Engage's MusicTrackEntity (play engage, served by no registry here): there is
// no engage service to receive entities, so the builder keeps none of its values. The entity type
// number is this stand-in's own.
package com.google.android.engage.audio.datamodel;

import android.net.Uri;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;

public class MusicTrackEntity extends Entity {
    private static final int ENTITY_TYPE = 102;

    private MusicTrackEntity() {
        super(ENTITY_TYPE);
    }

    public static class Builder {
        public Builder setName(String name) {
            return this;
        }

        public Builder addPosterImage(Image image) {
            return this;
        }

        public Builder setPlayBackUri(Uri playBackUri) {
            return this;
        }

        public Builder addArtist(String artist) {
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            return this;
        }

        public Builder setAlbum(String album) {
            return this;
        }

        public Builder setExplicitContent(boolean explicitContent) {
            return this;
        }

        public Builder setDownloadedOnDevice(boolean downloadedOnDevice) {
            return this;
        }

        public MusicTrackEntity build() {
            return new MusicTrackEntity();
        }
    }
}
