/*
 * Holds a named playlist with server id, version and order numbers on top of the inherited track
 * list. It writes itself as a database row whose content columns carry track ids tagged with their
 * positions. The remove helpers tolerate bad indexes and handle repeated tracks by id, by nth
 * occurrence or by keeping only first copies.
 */
package com.brivalor.service.object;

import android.content.ContentValues;
import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import java.util.Collection;

public class CplPlaylist extends TrackList {

	public static final String DEFAULT_VERSION = "0";

	public String name = "";
	public String serverId = DEFAULT_VERSION;
	public String version = DEFAULT_VERSION;
	public int currentOrder = -1;
	public int originalOrder = -1;
	/**
	 * Set to -1 once the playlist has been pushed and holds its server id.
	 */
	public int syncStatus = -1;

	public CplPlaylist()
	{
	}

	@Override
	public boolean addAll(Collection<? extends Track> collection)
	{
		// Returns true whatever the superclass reports.
		super.addAll(collection);
		return true;
	}

	@Override
	public ContentValues toContentValues()
	{
		ContentValues values = new ContentValues();
		values.put("server_id", serverId);
		values.put("version", version);
		values.put("name", name);
		values.put("current_order", currentOrder);
		values.put("original_order", currentOrder);

		final String trackIdsString = getTrackIdsString();
		values.put("current_content", trackIdsString);
		values.put("original_content", trackIdsString);

		return values;
	}

	@Override
	public String getTrackIdsString()
	{
		// The capacity is a rough guess of 8 characters per entry. Each entry is id@index, for
		// example ids 5 and 9 give "5@0,9@1"; an empty list gives "".
		StringBuilder result = new StringBuilder(size() * 8);

		for (int i = 0; i < size(); ++i)
		{
			result.append(get(i).id);
			result.append("@");
			result.append(i);

			if (i != size() - 1)
			{
				result.append(",");
			}
		}

		return result.toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}

		if (o == null || !(o instanceof CplPlaylist))
		{
			return false;
		}

		CplPlaylist otherPlaylist = (CplPlaylist) o;

		// Equality checks playlistId, serverId and track count only, so two lists with the same
		// ids and count but different tracks compare equal.
		return (otherPlaylist.playlistId == playlistId
			&& otherPlaylist.serverId.equals(serverId)
			&& otherPlaylist.size() == size());
	}

	@Override
	public boolean add(Track object)
	{
		super.add(object);
		return true;
	}

	public void appendTrack(Track object)
	{
		super.add(object);
	}

	@Override
	public Track remove(int index)
	{
		Track track = null;
		try
		{
			// An out-of-range index is logged and returns null instead of throwing.
			track = super.remove(index);
		}
		catch (IndexOutOfBoundsException e)
		{
			KKDebug.error("Playlist", "remove " + Log.getStackTraceString(e));
		}

		return track;
	}

	public boolean removeTrackById(long trackId)
	{
		boolean changed = false;

		// Walks backwards so each removal shifts only entries already visited.
		for (int i = size() - 1; i >= 0; --i)
		{
			if (get(i).id == trackId)
			{
				remove(i);
				changed = true;
			}
		}

		return changed;
	}

	/**
	 * occurrence counts from 1. For ids [7,3,7], removing id 7 at occurrence 2 deletes index 2 and
	 * returns 2. Occurrence 0, a negative value or too few matches returns -1 and removes nothing.
	 */
	public int removeTrackByOccurrence(long trackId, int occurrence)
	{
		int count = 0;
		for (int i = 0; i < size(); ++i)
		{
			if (get(i).id == trackId)
			{
				++count;
				if (count == occurrence)
				{
					remove(i);
					return i;
				}
			}
		}

		return -1;
	}

	public int removeDuplicates()
	{
		int removedCount = 0;
		for (int i = 0; i < size(); ++i)
		{
			for (int j = i + 1; j < size(); ++j)
			{
				// Keeps the first copy of each id: [4,4,4] removes two entries, leaves [4] and
				// returns 2.
				if (get(i).id == get(j).id)
				{
					remove(j);
					removedCount++;
					// the next track has shifted into index j
					j--;
				}
			}
		}

		return removedCount;
	}

	@Override
	public boolean remove(Object object) {
		// The argument must be a Track, or the cast throws ClassCastException; every entry with
		// that id is removed, not just one.
		return removeTrackById(((Track)object).id);
	}
}
