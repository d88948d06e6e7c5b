/*
 * Shows the lines of a Lyrics object and highlights the lines whose time window contains the
 * playback time. updateCurrentPosition takes a time and records every matching non-empty line in
 * currentPositions. It keeps the first match in lastPosition as the start of the next scan,
 * refreshes the list and returns a row to scroll to; getView then colors the highlighted rows by
 * line type. setLyrics resets this state. Row clicks are enabled only after setEnableClick(true),
 * and only for non-empty lines.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Lyrics;
import com.brivalor.library.object.LyricsContent;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class LyricsListAdapter extends BaseAdapter {

    private Context context;
    private Lyrics lyrics;
    /**
     * Row indices highlighted by the last updateCurrentPosition call; getView checks membership
     * for each row.
     */
    private ArrayList<Integer> currentPositions = new ArrayList<Integer>();
    
    public LyricsListAdapter(Context context, Lyrics lyrics) {
        this.context = context;
        this.lyrics = lyrics;
    }
    
    public void setLyrics(Lyrics lyrics){
    	this.lyrics = lyrics;
    	// Both are reset so the next scan starts at the first line of the new lyrics, with nothing
    	// highlighted.
    	lastPosition = 0;
    	currentPositions.clear();
    }
    
    /**
     * Index of the first line matched by the last update, used as the start of the next scan. It
     * goes back to 0 when an update finds no match.
     */
    private int lastPosition = 0;
    public int updateCurrentPosition(int time) {
    	boolean isAnyPosition = false;
    	int resultPosition = lastPosition;
    	currentPositions.clear();
    	// The scan starts at lastPosition, not at 0, so lines before the previous first match are
    	// not checked.
    	for (int i = lastPosition; i < getCount(); i++) {
			LyricsContent lyricsContent = getItem(i);
			
			// The window includes startTime and excludes endTime, and lines with empty content are
			// never highlighted.
			if (time >= lyricsContent.startTime && time < lyricsContent.endTime && !TextUtils.isEmpty(lyricsContent.content)) {
				currentPositions.add(i);
				if(!isAnyPosition) {
					lastPosition = i;
					isAnyPosition = true;
				}
			}
		}
		
		// With no match, the highlights are cleared, the next scan restarts at 0 and -1 tells the
		// caller there is nothing to scroll to.
		if(!isAnyPosition) {
			lastPosition = 0;
			notifyDataSetChanged();
			return -1;
		}
		
		notifyDataSetChanged();
		
		// The scroll target is three rows above the first match, with a floor of 0: a first match
		// at row 5 returns 2, and one at row 1 returns 0.
		int postion = lastPosition - 3 >= 0 ? lastPosition - 3 : 0; 

		return postion;
    }
    
    /**
     * Returns the chosen line's start time, or -1 when the player's current position already lies
     * in that line's window. Here the end of the window is inclusive.
     */
    public int getSelectedLyricsTime(int postion) {
    	int currentPosition = BrivaLorService.player.getCurrentPosition();
		int time = getItem(postion).startTime;
		int endTime = getItem(postion).endTime;
		if (currentPosition >= time && currentPosition <= endTime) {
			time = -1;
		}
    	
    	return time;
    }
    
    private boolean isEnabledClick = false;
    public void setEnableClick(boolean isEnable) {
    	isEnabledClick = isEnable;
    }
    
    /**
     * Uses the same three-row offset as updateCurrentPosition, but returns -1 instead of 0 when
     * the first match is in the first three rows; for example, a first match at row 2 gives -1.
     */
    public int getCurrentPosition() {
    	return lastPosition - 3 >= 0 ? lastPosition - 3 : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        LyricsContent lyricsContent = getItem(position);
        
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_item_lyrics, null);
            holder.labelLyricsContent = (TextView)view.findViewById(R.id.label_lyrics_content);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        
        holder.labelLyricsContent.setText(lyricsContent.content);
        
        // Highlighted rows get white text and a background chosen by the line type. A type outside
        // 0 to 3 sets no background on this bind.
        if (currentPositions.indexOf(position) != -1) {
        	holder.labelLyricsContent.setTextColor(Color.WHITE);
        	switch (lyricsContent.type) {
			case 0: 
				holder.labelLyricsContent.setBackgroundColor(0xFF8C9AC6);
				break;
			
			case 1: 
				holder.labelLyricsContent.setBackgroundColor(0xFF439FC5);
				break;
			case 2: 
				holder.labelLyricsContent.setBackgroundColor(0xFFBF6DAC);
				break;
			case 3: 
				holder.labelLyricsContent.setBackgroundColor(0xFF589861);
				break;
			}
        } else {
        	// Rows that are not highlighted get the plain text color and a transparent background,
        	// which clears the highlight left on a recycled row.
        	holder.labelLyricsContent.setTextColor(Color.parseColor("#4D4D4D"));
        	holder.labelLyricsContent.setBackgroundColor(Color.TRANSPARENT);
        }
        
        return view;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
    	// Reports that some rows are disabled, so the ListView asks isEnabled for each row.
    	return false;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	// A row is clickable only while clicks are enabled and its line has text.
    	return isEnabledClick && !TextUtils.isEmpty(getItem(position).content);
    }
    
    @Override
    public int getCount() {
        // Counts all lines, including empty ones, which are shown but never highlighted or
        // clickable.
        return lyrics.content.size();
    }

    @Override
    public LyricsContent getItem(int position) {
    	// A position past the end returns a new empty LyricsContent instead of throwing.
    	return position < lyrics.content.size() ? lyrics.content.get(position) : new LyricsContent();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public boolean isEmpty() {
        if (lyrics.content.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Caches the single text view of a lyric row.
     */
    class ViewHolder {
    	TextView labelLyricsContent;
    }
}
