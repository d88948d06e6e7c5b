/*
 * Sorts tracks and other library objects, either in place or into a copy. sortByOrder maps an
 * order code to a comparator chain: 1 puts artist first, 2 puts track name first, and 4 uses album
 * date, album name, then track number. Any other code returns an unsorted copy. sortForPlayerList,
 * sortPlaylistTracks and sortByListType read that code from the user-scoped preference store. The
 * Track comparators push entries whose status is 0, or whose compared field is null or empty,
 * behind the others by returning Integer.MAX_VALUE or MIN_VALUE. Only the sign of those values
 * matters to Collections.sort. Separate comparators order albums, artists, playlists, podcast
 * episodes and play history.
 */
package com.brivalor.service.util;

import android.util.Log;

import app.card.PodcastEpisodeSyncEntity;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.LibraryTrackList;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class ListSorter {
    /**
     * Newer album dates sort first because the operands are swapped. If either date is null the
     * result is 0, which hands the decision to the next comparator in the chain.
     */
    private static int compareByAlbumKeyDesc(Track track1, Track track2) {
        if (track1.album.date != null && track2.album.date != null) {
            return track2.album.date.compareTo(track1.album.date);
        }
        return 0;
    }

    /**
     * Compares album names, lowercased with the default locale. A track with status 0 or an empty
     * album name counts as missing and goes after a filled one, and two missing tracks tie.
     */
    private static int compareByTrackTitle(Track track1, Track track2) {
        boolean t1Empty = track1.album.name == null || track1.album.name.isEmpty();
        boolean t2Empty = track2.album.name == null || track2.album.name.isEmpty();
        boolean t1Pseudo = track1.status == 0;
        boolean t2Pseudo = track2.status == 0;

        if ((t1Empty || t1Pseudo) && (t2Empty || t2Pseudo)) {
            return 0;
        } else if (t1Pseudo && t2Pseudo) {
            return 0;
        } else if (t1Empty || t1Pseudo) {
            return Integer.MAX_VALUE;
        } else if (t2Empty || t2Pseudo) {
            return Integer.MIN_VALUE;
        } else {
            return track1.album.name.toLowerCase().compareTo(track2.album.name.toLowerCase());
        }
    }

    /**
     * Same scheme as the album-name comparison, applied to the album's artist name; album and
     * artist must be non-null.
     */
    private static int compareByArtistName(Track track1, Track track2) {
        boolean t1Empty = track1.album.artist.artistName == null || track1.album.artist.artistName.isEmpty();
        boolean t2Empty = track2.album.artist.artistName == null || track2.album.artist.artistName.isEmpty();
        boolean t1Pseudo = track1.status == 0;
        boolean t2Pseudo = track2.status == 0;

        if ((t1Empty || t1Pseudo) && (t2Empty || t2Pseudo)) {
            return 0;
        } else if (t1Pseudo && t2Pseudo) {
            return 0;
        } else if (t1Empty || t1Pseudo) {
            return Integer.MAX_VALUE;
        } else if (t2Empty || t2Pseudo) {
            return Integer.MIN_VALUE;
        } else {
            return track1.album.artist.artistName.toLowerCase().compareTo(track2.album.artist.artistName.toLowerCase());
        }
    }

    /**
     * Compares track names case-insensitively. The first tie check covers two empty names only, so
     * status alone does not make two tracks equal there.
     */
    private static int compareByName(Track track1, Track track2) {
        boolean t1Empty = track1.name == null || track1.name.isEmpty();
        boolean t2Empty = track2.name == null || track2.name.isEmpty();
        boolean t1Pseudo = track1.status == 0;
        boolean t2Pseudo = track2.status == 0;

        if (t1Empty && t2Empty) {
            return 0;
        } else if (t1Pseudo && t2Pseudo) {
            return 0;
        } else if (t1Empty || t1Pseudo) {
            return Integer.MAX_VALUE;
        } else if (t2Empty || t2Pseudo) {
            return Integer.MIN_VALUE;
        } else {
            return track1.name.toLowerCase(Locale.getDefault()).compareTo(track2.name.toLowerCase(Locale.getDefault()));
        }
    }

    /**
     * Ascending position within the album, computed by subtraction: indexes 3 and 1 give 2, so
     * index 1 comes first.
     */
    private static int compareByTrackNumber(Track track1, Track track2) {
        return track1.indexInAlbum - track2.indexInAlbum;
    }

    /**
     * Same outcome as the name comparison: tracks whose names are both present and whose status is
     * not 0 are compared lowercased by name.
     */
    private static int compareByFileName(Track track1, Track track2) {
        boolean t1Empty = track1.name == null || track1.name.isEmpty();
        boolean t2Empty = track2.name == null || track2.name.isEmpty();
        boolean t1Pseudo = track1.status == 0;
        boolean t2Pseudo = track2.status == 0;

        if (t1Empty && t2Empty) {
            return 0;
        } else if (t1Pseudo && t2Pseudo) {
            return 0;
        } else if (t1Empty || t1Pseudo) {
            return Integer.MAX_VALUE;
        } else if (t2Empty || t2Pseudo) {
            return Integer.MIN_VALUE;
        } else {
            String s1 = track1.name;
            if (t1Pseudo) {
                s1 = s1.substring(s1.lastIndexOf("\\")+1);
            }
            String s2 = track2.name;
            if (t2Pseudo) {
                s2 = s2.substring(s2.lastIndexOf("\\")+1);
            }
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    /**
     * The stored order is looked up per list type and id, so each online list can keep its own
     * order.
     */
    public static ArrayList<Track> sortForPlayerList(int type, String id, ArrayList<Track> source) {
        return sortByOrder(
                PreferenceManager2.getUserScopedStoreR().getOnlinePlaylistOrder(type, id),
                source
        );
    }

    /**
     * Copies first so the caller's list is never reordered. For example, order 2 runs
     * compareByFileFirst over the copy, while order 3 or 0 just returns the copy.
     */
    public static ArrayList<Track> sortByOrder(int order, ArrayList<Track> source) {
        ArrayList<Track> newList = new ArrayList<>(source);
        switch (order) {
            case 1:
                sortTracksByArtist2(newList);
                break;

            case 2:
                sortTracksByFile(newList);
                break;

            case 4:
                sortTracks(newList);
                break;
        }

        return newList;
    }

    /**
     * Order 3 takes a copy of the list's own ordered tracks; every other code goes through
     * sortByOrder on the unordered tracks.
     */
    public static ArrayList<Track> sortLibraryTracks(LibraryTrackList libraryTrackList, int order) {
        return (order == 3)
                ? new ArrayList<>(libraryTrackList.getOrderedTracks())
                : sortByOrder(order, libraryTrackList.getTracks());
    }

    public static ArrayList<Track> sortPlaylistTracks(CplPlaylist playlist) {
        // The playlist itself is passed as the source, so CplPlaylist is a list of tracks.
        return sortByOrder(PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist), playlist);
    }

    /**
     * List types 1, 4 and 6 each read their own stored order. Any other type returns the initial
     * unsorted copy.
     */
    public static ArrayList<Track> sortByListType(ArrayList<Track> source, int listType) {
        ArrayList<Track> newList = new ArrayList<>(source);
        switch (listType) {
            case 1:
                newList = sortByOrder(
                        PreferenceManager2.getUserScopedStoreR().getAllTracksOrder(),
                        source
                );
                break;

            case 4:
                newList = sortByOrder(
                        PreferenceManager2.getUserScopedStoreR().getDownloadedTracksOrder(),
                        source
                );
                break;

            case 6:
                newList = sortByOrder(
                        PreferenceManager2.getUserScopedStoreR().getCollectedTracksOrder(),
                        source
                );
                break;
        }

        return newList;
    }

    /**
     * Chain of album date descending, then album name, then track number. Two tracks with the same
     * date and the album "Blue" end up ordered by their index in the album.
     */
    private static int compareDefault(final Track t1, final Track t2) {
        int i;

        i = compareByAlbumKeyDesc(t1, t2);
        if (i != 0) {
            return i;
        }

        i = compareByTrackTitle(t1, t2);
        if (i != 0) {
            return i;
        }

        return compareByTrackNumber(t1, t2);
    }

    /**
     * Artist name decides first; the rest of the chain matches compareDefault.
     */
    private static int compareByArtistFirst(final Track t1, final Track t2) {
        int i;

        i = compareByArtistName(t1, t2);
        if (i != 0) {
            return i;
        }

        i = compareByAlbumKeyDesc(t1, t2);
        if (i != 0) {
            return i;
        }

        i = compareByTrackTitle(t1, t2);
        if (i != 0) {
            return i;
        }

        return compareByTrackNumber(t1, t2);
    }

    /**
     * Track name decides first; the rest of the chain matches compareDefault.
     */
    private static int compareByFileFirst(final Track t1, final Track t2) {
        int i;

        i = compareByFileName(t1, t2);
        if (i != 0) {
            return i;
        }

        i = compareByAlbumKeyDesc(t1, t2);
        if (i != 0) {
            return i;
        }

        i = compareByTrackTitle(t1, t2);
        if (i != 0) {
            return i;
        }

        return compareByTrackNumber(t1, t2);
    }

    /**
     * Case-sensitive ordering by artist name, then album name. String.compareTo throws
     * NullPointerException if either name is null.
     */
    public static void sortAlbums(ArrayList<Album> list) {
        Collections.sort(list, new Comparator<Album>() {
            @Override
            public int compare(Album t1, Album t2) {
                int i = t1.artist.artistName.compareTo(t2.artist.artistName);
                if (i != 0) {
                    return i;
                } else {
                    return t1.name.compareTo(t2.name);
                }
            }
        });
    }

    public static void sortArtists(ArrayList<Artist> list) {
        Collections.sort(list, new Comparator<Artist>() {
            @Override
            public int compare(Artist t1, Artist t2) {
                return t1.artistName.compareTo(t2.artistName);
            }
        });
    }

    /**
     * Most recently played first. Comparing instead of subtracting avoids long overflow in an int
     * result.
     */
    public static void sortEpisodes(ArrayList<PodcastEpisodeSyncEntity> list) {
        Collections.sort(list, new Comparator<PodcastEpisodeSyncEntity>() {
            @Override
            public int compare(PodcastEpisodeSyncEntity episode1, PodcastEpisodeSyncEntity episode2) {
                if (episode1.getPlayedAt() > episode2.getPlayedAt()) {
                    return -1;
                } else if (episode1.getPlayedAt() < episode2.getPlayedAt()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Builds a map from track id to the file's last-modified time. The id is the file-name text
     * before the first underscore or, without one, before the first dot: "123_a.dat" and "123.mp3"
     * both give 123. Tracks are sorted ascending by lastPlayTime, with ties broken by file time
     * when both tracks have a file. A non-numeric or out-of-int-range name throws
     * NumberFormatException, a subclass of IllegalArgumentException, so it is caught below and the
     * list is left unsorted.
     */
    public static void sortByLastPlayed(ArrayList<Track> sourceArray) {
        try {
            final HashMap<Long, Long> fileTimes = new HashMap<>();

            File[] listFile = CacheUtils.getOfflineFiles();
            if (listFile != null && fileTimes.isEmpty()) {
                for (File file : listFile) {
                    String name = file.getName();
                    long id;
                    if (name.contains("_")) {
                        String[] split = name.split("_");
                        id = Integer.valueOf(split[0]);
                    } else {
                        String[] temp = name.split("\\.");
                        id = Integer.valueOf(temp[0]);
                    }

                    fileTimes.put(id, file.lastModified());
                }
            }

            Collections.sort(sourceArray, new Comparator<Track>() {
                @Override
                public int compare(Track o1, Track o2) {
                    if (o1.lastPlayTime == o2.lastPlayTime) {
                        Long fileTime1 = fileTimes.get(o1.id);
                        Long fileTime2 = fileTimes.get(o2.id);

                        if (fileTime1 != null && fileTime2 != null) {
                            if (fileTime1 > fileTime2) {
                                return 1;
                            } else if (fileTime1 == fileTime2) {
                                return 0;
                            } else if (fileTime1 < fileTime2) {
                                return -1;
                            }
                        }
                        return 0;
                    } else if (o1.lastPlayTime > o2.lastPlayTime) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });

        } catch (IllegalArgumentException iae) {
            KKDebug.error("sortLastPlayTracks exception " + Log.getStackTraceString(iae));
        }
    }

    /**
     * Ascending by currentOrder, computed by subtraction.
     */
    public static void sortPlaylists(ArrayList<CplPlaylist> list) {
        Collections.sort(list, new Comparator<CplPlaylist>() {
            @Override
            public int compare(CplPlaylist t1, CplPlaylist t2) {
                return t1.currentOrder - t2.currentOrder;
            }
        });
    }

    /**
     * Tracks with no name go last. Status-0 tracks come after the others and are ordered among
     * themselves by name, case-sensitively. All other tracks are ordered by artist name, then
     * album name, then index in album. An empty artist or album name sorts after a filled one.
     */
    public static void sortTracksMixed(ArrayList<Track> sourceArray) {
        Collections.sort(sourceArray, new Comparator<Track>() {
            @Override
            public int compare(Track o1, Track o2) {
                if (o1.name == null || "".equals(o1.name)) {
                    if (o2.name == null || "".equals(o2.name)) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (o1.status == 0) {
                        if (o2.name == null || "".equals(o2.name)) {
                            return -1;
                        } else {
                            if (o2.status == 0) {
                                return o1.name.compareTo(o2.name);
                            } else {
                                return 1;
                            }
                        }
                    } else {
                        if (o2.name == null || "".equals(o2.name)) {
                            return -1;
                        } else {
                            if (o2.status == 0) {
                                return -1;
                            } else {
                                if (o1.album.artist.artistName == null || "".equals(o1.album.artist.artistName)) {
                                    if (o2.album.artist.artistName == null || "".equals(o2.album.artist.artistName)) {
                                        return 0;
                                    } else {
                                        return 1;
                                    }
                                } else {
                                    if (o2.album.artist.artistName == null || "".equals(o2.album.artist.artistName)) {
                                        return -1;
                                    } else {
                                        int i = o1.album.artist.artistName.compareTo(o2.album.artist.artistName);
                                        if (i == 0) {
                                            if (o1.album.name == null || "".equals(o1.album.name)) {
                                                if (o2.album.name == null || "".equals(o2.album.name)) {
                                                    return 0;
                                                } else {
                                                    return 1;
                                                }
                                            } else {
                                                if (o2.album.name == null || "".equals(o2.album.name)) {
                                                    return -1;
                                                } else {
                                                    i = o1.album.name.compareTo(o2.album.name);
                                                }
                                            }
                                        }
                                        // Reached with i still holding the artist comparison when
                                        // artists differ, or the album comparison when they match.
                                        if (i == 0) {
                                            return o1.indexInAlbum - o2.indexInAlbum;
                                        } else {
                                            return i;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static void sortTracks(ArrayList<Track> list) {
        // Uses the chain that sortByOrder selects for code 4.
        Collections.sort(list, (Track t1, Track t2) -> compareDefault(t1, t2));
    }

    /**
     * An IllegalArgumentException from the sort is logged with the list contents instead of
     * propagating.
     */
    public static void sortTracksByArtist2(ArrayList<Track> tracks2) {
        try {
            Collections.sort(tracks2, (Track t1, Track t2) -> compareByArtistFirst(t1, t2));
        } catch (IllegalArgumentException iae) {
            KKDebug.error("Error sorting tracks in sortTracksByArtist():\n" + tracks2 + "\n\n, Caused by: " + iae.getCause());
        }
    }

    public static void sortTracksByFile(ArrayList<Track> list) {
        // Uses the chain that sortByOrder selects for code 2.
        Collections.sort(list, (Track t1, Track t2) -> compareByFileFirst(t1, t2));
    }
}
