/*
 * Extends the system list with a name, server id, order and version, and pairs each track with a
 * sequence number held in trackIndex at the same position. Each add override calls the base
 * method, then inserts a new number from maxIndex at the matching slot. Each remove override drops
 * the trackIndex entry at the removed position. The pairs are written into ContentValues as
 * id@number strings.
 */
package com.brivalor.library.object;

import android.content.ContentValues;

import java.util.ArrayList;

public class Playlist extends Systemlist{

	public ArrayList<Integer> trackIndex;
	public String name;
	public int serverId;
	public int order;
	public int version;
	public int syncFlag;
	/**
	 * Next sequence number to hand out; the overrides only increment it, so a number is not reused
	 * after removals.
	 */
	public int maxIndex;
	
	public Playlist(){
		super();
		trackIndex = new ArrayList<Integer>();
		name = "";
		serverId = 0;
		order = -1;
		version = 0;
		syncFlag = -1;
		maxIndex = 0;
	}
	
	@Override
	public void addTrackAtListTail(Track track){
		super.addTrackAtListTail(track);
		trackIndex.add(maxIndex++);
	}
	
	@Override
	public void addTrackAtPosition(Track track, int position){
		super.addTrackAtPosition(track, position);
		trackIndex.add(position, maxIndex++);
	}
	
	@Override
	public void addTrackAfterId(Track track, int trackId, int index){
		super.addTrackAfterId(track, trackId, index);
		// Mirrors the base search: the head for a zero id or index, after the matching occurrence
		// if one is found, otherwise the tail.
		if(trackId==0 || index==0)
			trackIndex.add(0, maxIndex++);
		else{
			int trackCount = 0;
			for(int i=0;i<tracks.size();i++){
				Track playlistTrack = tracks.get(i);
				if(playlistTrack.id==trackId){
					trackCount++;
					if(trackCount==index){
						trackIndex.add(i+1, maxIndex++);
						return;
					}
				}
			}
			trackIndex.add(maxIndex++);
		}
	}
	
	@Override
	public void removeTrackAtPosition(int position){
		// An out-of-range position throws from the track list before trackIndex is touched, and
		// the exception is swallowed, so nothing changes.
		try{
			super.removeTrackAtPosition(position);
			trackIndex.remove(position);
		}catch(IndexOutOfBoundsException e){}
	}
	
	@Override
	public int removeTrackById(int trackId, int index){
		int position = super.removeTrackById(trackId, index);
		if(position!=-1)
			trackIndex.remove(position);
		return position;
	}
	
	@Override
	public String getTrackIdsString(){
		// Tracks with ids 10 and 20 and numbers 0 and 3 give "10@0,20@3"; an empty list gives an
		// empty string.
		StringBuilder stringBuilder = new StringBuilder(tracks.size() * 8);
		for(int i=0;i<tracks.size();i++) {
			stringBuilder.append(tracks.get(i).id);
			stringBuilder.append("@");
			stringBuilder.append(trackIndex.get(i));
			if(i!=tracks.size()-1)
				stringBuilder.append(",");
		}
		return stringBuilder.toString();
	}
	
	@Override
	public ContentValues getContentValue(){
		ContentValues contentValues = new ContentValues();
		contentValues.put("server_id", serverId);
		contentValues.put("version", version);
		contentValues.put("name", name);
		contentValues.put("current_order", order);
		contentValues.put("original_order", order);
		String trackIdsString = getTrackIdsString();
		contentValues.put("current_content", trackIdsString);
		contentValues.put("original_content", trackIdsString);
		return contentValues;
	}
}
