/*
 * Converts the song items of a parsed AcrCloudSongResponse into Track objects, keeping their
 * order, when the result is constructed.
 */
package com.brivalor.api.implementation.search;

import app.format.ArtistRoleFormatter;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.service.object.Track;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class AcrCloudSongApi$AcrCloudSongResult
  implements Serializable
{
  public ArrayList<Track> tracks;

  public AcrCloudSongApi$AcrCloudSongResult(AcrCloudSongResponse response)
  {
    parseTracks(response);
  }

  private void parseTracks(AcrCloudSongResponse response)
  {
    // The list is created fresh before the loop, so an empty item list yields an empty list rather
    // than null.
    this.tracks = new ArrayList<>();
    Iterator iterator = response.tracks.items.iterator();
    while (iterator.hasNext())
      this.tracks.add(ArtistRoleFormatter.toTrack((SongEntity)iterator.next()));
  }
}
