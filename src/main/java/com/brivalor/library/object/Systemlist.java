/*
 * Keeps an ordered track list that may hold the same track id more than once. Edits address a copy
 * by its id and a one-based occurrence number, where zero means the list head. The list is saved
 * as its type plus a comma-joined id string in ContentValues.
 */
package com.brivalor.library.object;

import android.content.ContentValues;

import java.util.ArrayList;

public class Systemlist {
	
	public static class ListType{
		public static final int DOWNLOADLIST = 0;
	}

	public int id;
	public ArrayList<Track> tracks;
	public int type;
	
	public Systemlist(){
		id = -1;
		tracks = new ArrayList<Track>();
	}
	
	public void addTrackAtListTail(Track track){
		tracks.add(track);
	}
	
	public void addTrackAtPosition(Track track, int position){
		tracks.add(position,track);
	}
	
	public void addTrackAfterId(Track track, int trackId, int index){
		// With ids [5,7,5], trackId 5 and index 2 insert at position 3, after the second 5; an
		// unmatched pair appends at the tail.
		if(trackId==0 || index==0)
			addTrackAtPosition(track,0);
		else{
			int trackCount = 0;
			for(int i=0;i<tracks.size();i++){
				Track playlistTrack = tracks.get(i);
				if(playlistTrack.id==trackId){
					trackCount++;
					if(trackCount==index){
						tracks.add(i+1,track);
						return;
					}
				}
			}
			addTrackAtListTail(track);
		}
	}
	
	public void removeTrackAtPosition(int position){
		tracks.remove(position);
	}
	
	/**
	 * Returns the position the removed track held, or -1 when there are fewer than index copies of
	 * trackId.
	 */
	public int removeTrackById(int trackId, int index){
		int trackCount = 0;
		for(int i=0;i<tracks.size();i++){
			Track playlistTrack = tracks.get(i);
			if(playlistTrack.id==trackId){
				trackCount++;
				if(trackCount==index){
					tracks.remove(i);
					return i;
				}
			}
		}
		return -1;
	}
	
	public void removeAllTracksById(int trackId){
		for(int i=0;i<tracks.size();i++){
			Track playlistTrack = tracks.get(i);
			if(playlistTrack.id==trackId){
				tracks.remove(i);
				// Stepping back rechecks the element that shifted into the removed slot, so
				// adjacent duplicates are all removed.
				i--;
			}
		}
	}
	
	public void moveTrackAtPosition(int currentPosition, int newPosition){
		if(currentPosition!=newPosition){
			Track track = tracks.get(currentPosition);
			tracks.add(newPosition,track);
			// After the insert, the original sits one place further right when it was at or after
			// newPosition. From [A,B,C,D], moving 0 to 2 gives [B,A,C,D], and moving 3 to 1 gives
			// [A,D,B,C].
			if(currentPosition<newPosition)
				tracks.remove(currentPosition);
			else
				tracks.remove(currentPosition+1);
		}
	}
	
	public void moveTrackAfterId(int trackId, int trackIndex, int targetTrackId, int targetIndex){
		int currentPosition = -1;
		int targetPosition = 0;
		int count = 0;
		for(int i=0;i<tracks.size();i++){
			Track playlistTrack = tracks.get(i);
			if(playlistTrack.id==trackId)
				count++;
			if(trackIndex==count){
				currentPosition = i;
				break;
			}
		}
		if(currentPosition==-1)
			return;
		// An unmatched target leaves targetPosition at 0, so the track moves to the head.
		if(targetTrackId==0 || targetIndex==0)
			targetPosition = 0;
		else{
			count = 0;
			for(int i=0;i<tracks.size();i++){
				Track playlistTrack = tracks.get(i);
				if(playlistTrack.id==targetTrackId){
					count++;
					if(targetIndex==count){
						targetPosition = i+1;
						break;
					}
				}
			}
		}
		moveTrackAtPosition(currentPosition,targetPosition);
	}
	
	public int tryToRemoveTrack(Track track){
		int totalRemoved = 0;
		// Removes every element equal to track by equals, one per pass, and returns how many were
		// removed.
		while(tracks.remove(track))
			totalRemoved++;
		return totalRemoved;
	}
	
	public String getTrackIdsString(){
		StringBuilder stringBuilder = new StringBuilder(tracks.size() * 8);
		for(int i=0;i<tracks.size();i++) {
			stringBuilder.append(tracks.get(i).id);
			if(i!=tracks.size()-1)
				stringBuilder.append(",");
		}
		return stringBuilder.toString();
	}
	
	public ContentValues getContentValue(){
		ContentValues contentValues = new ContentValues();
		contentValues.put("type", type);
		String trackIdsString = getTrackIdsString();
		contentValues.put("content", trackIdsString);
		return contentValues;
	}
}
