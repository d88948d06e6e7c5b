/*
 * Turns a parsed TrendSearchResponse into app-level lists of tracks, artists and user playlists.
 * The constructor builds each list once by passing every item of the matching response section
 * through a converter. Item order is kept, and each list starts out empty, so a section with no
 * items gives an empty list.
 */
package com.brivalor.api.implementation.search;

import com.brivalor.api.converter.ArtistConverter;
import app.entity.PlaylistEntity;
import app.format.ArtistRoleFormatter;
import app.format.SearchEntityMapper;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.api.implementation.search.entity.SearchArtist;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class TrendSearchApi$TrendSearchResult
  implements Serializable
{
  public ArrayList<Artist> artists;
  public ArrayList<Track> tracks;
  public ArrayList<UserPlaylist> userPlaylists;

  public TrendSearchApi$TrendSearchResult(TrendSearchResponse response)
  {
    // The order of these three calls does not matter, because each one reads its own response
    // section and fills only its own field.
    parseTracks(response);
    parseArtists(response);
    parseUserPlaylists(response);
  }

  private void parseArtists(TrendSearchResponse response)
  {
    this.artists = new ArrayList<>();
    Iterator iterator = response.artists.items.iterator();
    while (iterator.hasNext())
      this.artists.add(ArtistConverter.convert((SearchArtist)iterator.next()));
  }

  private void parseTracks(TrendSearchResponse response)
  {
    this.tracks = new ArrayList<>();
    Iterator iterator = response.tracks.items.iterator();
    while (iterator.hasNext())
      this.tracks.add(ArtistRoleFormatter.toTrack((SongEntity)iterator.next()));
  }

  private void parseUserPlaylists(TrendSearchResponse response)
  {
    this.userPlaylists = new ArrayList<>();
    // Items come from the response's playlists section and are stored as UserPlaylist objects.
    Iterator iterator = response.playlists.items.iterator();
    while (iterator.hasNext())
      this.userPlaylists.add(SearchEntityMapper.fromStoredEntity((PlaylistEntity)iterator.next()));
  }
}
