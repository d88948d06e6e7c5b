/*
 * Displays a list of IconTextListItem entries. Each row shows an icon resource, a title, and
 * optional hot and new badges. All rows share one layout, so any recycled view is reused with its
 * cached holder.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.ui.listItem.IconTextListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class IconTextListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IconTextListItem> items;

    public IconTextListAdapter(Context context, ArrayList<IconTextListItem> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // Only newly inflated rows do the findViewById lookups; recycled rows take them from the
        // tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listview_item_icon, parent, false); 
            
            holder = new ViewHolder();
            holder.viewIcon = (ImageView)view.findViewById(R.id.view_icon);
            holder.labelText = (TextView)view.findViewById(com.brivalor.library.R.id.label_text);
            holder.viewIsHot = (ImageView) view.findViewById(R.id.view_ishot);
            holder.viewIsNew = (ImageView) view.findViewById(R.id.view_isnew);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        
        // Both badges are set to VISIBLE or GONE on every bind, so a recycled row does not keep
        // the badges of the item it showed before.
        if ( items.get(position).isHot) {
        	holder.viewIsHot.setVisibility(View.VISIBLE);
        } else {
        	holder.viewIsHot.setVisibility(View.GONE);
        }
        
        if ( items.get(position).isNew) {
        	holder.viewIsNew.setVisibility(View.VISIBLE);
        } else {
        	holder.viewIsNew.setVisibility(View.GONE);
        }
        
        holder.labelText.setText( items.get(position).title);
        // The icon comes from a drawable resource id stored in the item, not from a URL.
        holder.viewIcon.setImageResource( items.get(position).iconRes);
        
        return view;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public IconTextListItem getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public boolean isEmpty() {
        // Returns false whatever the list holds, so the ListView never switches to an empty view
        // for this adapter.
        return false;
    }
    
    /**
     * Caches the four view lookups of one row.
     */
    class ViewHolder {
        ImageView viewIcon;
        TextView labelText;
        ImageView viewIsHot;
        ImageView viewIsNew;
    }
}
