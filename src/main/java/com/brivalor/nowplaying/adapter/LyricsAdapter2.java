/*
 * Lists timed lyric lines in a ListView and highlights the lines that match the playback position.
 * updateHighlight scans from currentIndex for non-empty lines whose start-to-end range contains
 * the time, and records them in highlightedLines. It also moves currentIndex to the first match,
 * or to findLastLineBefore when nothing matches. getView then colours rows according to
 * highlightedLines and LyricsUtils.isLyricsEnabled. offset is subtracted in getRelativeIndex and
 * checked in updateHighlight's return value. setLyrics replaces the lines and resets both the
 * index and the highlights.
 */
package com.brivalor.nowplaying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Lyrics;
import com.brivalor.service.object.LyricsContent;
import com.brivalor.ui.util.LyricsUtils;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class LyricsAdapter2 extends BaseAdapter {
    /**
     * Holds the positions matched by the latest updateHighlight. It is cleared on every update and
     * by setLyrics.
     */
    private final ArrayList<Integer> highlightedLines = new ArrayList<>();
    private Context context;

    private Lyrics lyrics;

    private int currentIndex = 0, offset = 0;

    public LyricsAdapter2(Context context, Lyrics lyrics) {
        this.context = context;
        this.lyrics = lyrics;
    }

    class LyricsViewHolder {

        ConstraintLayout layout;
        TextView label;
    }

    private int findLastLineBefore(long time) {
        int prev = 0;
        for (int i = 0; i < getCount(); i++) {
            LyricsContent content = getItem(i);
            if (content.endTime < time && !TextUtils.isEmpty(content.text)) {
                prev = i;
            }
            if (content.startTime > time) {
                break;
            }
        }
        return prev;
    }

    public int getRelativeIndex() {
        int difference = currentIndex - offset;
        // For example, currentIndex 5 with offset 2 gives 3, and currentIndex 1 with offset 3
        // gives -1.
        return difference < 0 ? -1 : difference;
    }

    @Override
    public int getCount() {
        return lyrics.lines.size();
    }

    @Override
    public boolean isEmpty() {
        return lyrics.lines.isEmpty();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public LyricsContent getItem(int position) {
        // A position past the end yields a new empty LyricsContent, so callers that scan up to
        // getCount get no exception at the end.
        return position < lyrics.lines.size() ? lyrics.lines.get(position) : new LyricsContent();
    }

    public Lyrics getLyrics() {
        return lyrics;
    }

    // Returns the line's start time, or -1 when playback is already inside the line or the line has no duration.
    public long getActiveLineStart(int position) {
        // With no current player, playback counts as 0. For example, for a line running from 1000
        // to 3000, playback 500 returns 1000 and playback 2000 returns -1.
        long playBack = (BRIVALORService.getCurrentPlayer() != null) ? BRIVALORService.getCurrentPlayer().getPlaybackPosition() : 0;
        long start = getItem(position).startTime, end = getItem(position).endTime;
        return ((playBack < start || playBack > end) && (end - start) != 0) ? start : -1;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLyrics(Lyrics lyrics) {
        this.lyrics = lyrics;
        this.currentIndex = 0;
        highlightedLines.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LyricsContent content = getItem(position);
        LyricsViewHolder holder;
        // A new row stores its holder in its tag, and a recycled row reads the holder back.
        if (convertView == null) {
            holder = new LyricsViewHolder();
            convertView = View.inflate(context, AppResources.Layout2.listview_item_lyrics, null);
            holder.layout = convertView.findViewById(AppResources.Id.layout_lyrics);
            holder.label = convertView.findViewById(AppResources.Id.label_lyrics);
            convertView.setTag(holder);
        } else {
            holder = (LyricsViewHolder) convertView.getTag();
        }
        // Text size and vertical padding are reapplied on every call, so a recycled row picks up
        // the current settings.
        float textSize = LyricsUtils.getLyricsTextSize(context.getResources());
        holder.label.setGravity(Gravity.CENTER);
        holder.label.setText(content.text);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int paddingStart = holder.label.getPaddingStart();
        int padding = (int) LyricsUtils.getLineSpacing(context.getResources());
        holder.label.setPaddingRelative(paddingStart, padding, paddingStart, padding);

        if (highlightedLines.contains(position)) {
            // When isLyricsEnabled is false, a highlighted line gets a background colour chosen by
            // its type and black text. Otherwise it stays transparent with white text.
            if (!LyricsUtils.isLyricsEnabled()) {
                // line type: 0 single, 1 male, 2 female, 3 chorus
                switch (content.type) {
                    case 0:
                        holder.layout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.lyrics_single));
                        break;
                    case 1:
                        holder.layout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.lyrics_male));
                        break;
                    case 2:
                        holder.layout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.lyrics_female));
                        break;
                    case 3:
                        holder.layout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes.lyrics_chorus));
                        break;
                }
                holder.label.setTextColor(Color.BLACK);
            } else {
                holder.layout.setBackgroundColor(Color.TRANSPARENT);
                holder.label.setTextColor(Color.WHITE);
            }
        } else {
            // Lines that are not highlighted use white text when isLyricsEnabled is false and 50%
            // white when it is true.
            if (!LyricsUtils.isLyricsEnabled()) {
                holder.label.setTextColor(Color.WHITE);
            } else {
                holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.white_A50));
            }
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public int updateHighlight(long playBack) {
        boolean hasHighlight = false;
        highlightedLines.clear();
        for (int i = currentIndex; i < getCount(); i++) {
            LyricsContent content = getItem(i);
            if (content.startTime <= playBack && playBack < content.endTime && !TextUtils.isEmpty(content.text)) {
                highlightedLines.add(i);
                if (!hasHighlight) {
                    currentIndex = i;
                    hasHighlight = true;
                }
            }
        }
        if (!hasHighlight) {
            // With no matching line, the index falls back to the last line that ended before the
            // playback time.
            currentIndex = findLastLineBefore(playBack);
        }
        notifyDataSetChanged();
        // Returns -1 when there are no lines and 0 when currentIndex is below offset. Otherwise it
        // returns the absolute currentIndex, so currentIndex 7 with offset 3 returns 7.
        return (getCount() == 0) ? -1 : (currentIndex - offset < 0) ? 0 : currentIndex;
    }
}
