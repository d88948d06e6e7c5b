/*
 * Feeds a mood picker with a row count of Integer.MAX_VALUE. Each position wraps onto the moods
 * list as position modulo its size, so the moods repeat endlessly. getView and getItem both map a
 * position to a selector drawable through getDrawableId, and getItemId gives the wrapped index.
 * The moods list must not be empty, because every lookup divides by its size.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivalor.library.object.MixMoodInfo;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyMixMoodScrollerAdapter extends BaseAdapter {
    private ArrayList<MixMoodInfo> moods;
    private LayoutInflater inflater;


    public MyMixMoodScrollerAdapter(Context context, ArrayList<MixMoodInfo> moods) {
        this.moods = moods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Effectively unbounded: with 5 moods, position 7 shows moods.get(2).
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return getDrawableId(position);
    }

    @Override
    public long getItemId(int position) {
        return position % moods.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoodHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the row's layout parameters come from the list when
            // it is attached.
            convertView = inflater.inflate(R.layout.listview_item_moods, null);
            holder = new MoodHolder();

            holder.viewMood = (ImageView) convertView.findViewById(R.id.view_mood);
            convertView.setTag(holder);
        } else {
            holder = (MoodHolder) convertView.getTag();
        }
        holder.viewMood.setBackgroundResource(getDrawableId(position));
        return convertView;
    }

    /**
     * Converts the mood's id to an int and picks the matching selector. Ids 0 to 4 have their own
     * icons, and any other id falls back to the same icon as 0.
     */
    private int getDrawableId(int position) {
        int id = Integer.valueOf(moods.get(position % moods.size()).id);
        int drawableId;
        switch (id) {
            case 0:
                drawableId = R.drawable.selector_icon_moods_all;
                break;
            case 1:
                drawableId = R.drawable.selector_icon_moods_happy;
                break;
            case 2:
                drawableId = R.drawable.selector_icon_moods_aggressive;
                break;
            case 3:
                drawableId = R.drawable.selector_icon_moods_sad;
                break;
            case 4:
                drawableId = R.drawable.selector_icon_moods_calm;
                break;
            default:
                drawableId = R.drawable.selector_icon_moods_all;
                break;
        }
        return drawableId;
    }

    public class MoodHolder {
        public ImageView viewMood;
    }
}
