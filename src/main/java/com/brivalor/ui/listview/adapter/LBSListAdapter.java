/*
 * Lists nearby venues from FoursquareInfo entries, showing each location name, its distance with
 * an " m" suffix and a category icon. The icon is loaded through a KKImageManager when the entry
 * has an icon URL, and otherwise the bundled icon_listitem_lbs drawable is used. setItems swaps
 * the backing list without notifying the list.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.FoursquareInfo;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

// ListView adapter for FoursquareInfo
public class LBSListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FoursquareInfo> items;
    /**
     * A single image manager per adapter loads every category icon.
     */
    private KKImageManager imageManager;
    
    public LBSListAdapter(Context context, ArrayList<FoursquareInfo> items) {
        this.context = context;
        this.items = items;
        
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }
    
    /**
     * Replaces only the list reference; the ListView shows the new venues once
     * notifyDataSetChanged is called.
     */
    public void setItems(ArrayList<FoursquareInfo> items) {
    	this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FoursquareInfo lbsItem = getItem(position);
        
        ViewHolder holder = null;
        // Only newly inflated rows do the view lookups; recycled rows reuse the holder from the
        // tag.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listview_item_lbs, parent, false);
             
            holder = new ViewHolder();
            holder.viewCategories = (ImageView)view.findViewById(R.id.view_categories);
            holder.labelLocation = (TextView)view.findViewById(R.id.label_location);
            holder.labelDistance = (TextView)view.findViewById(R.id.label_distance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        
        holder.labelLocation.setText(lbsItem.locationName);
        // The distance is written with String.valueOf plus " m"; this code does no rounding or
        // unit conversion.
        holder.labelDistance.setText(String.valueOf(lbsItem.distance)+ " m");
        // With an empty icon URL the image view shows the default icon on this bind.
        if(!TextUtils.isEmpty(lbsItem.iconUrl)) {
        	// The same default drawable is passed as the resource argument, matching the fallback
        	// used in the else branch.
        	imageManager.updateViewBackground(holder.viewCategories, lbsItem.iconUrl, null, R.drawable.icon_listitem_lbs);	
        } else {
        	holder.viewCategories.setBackgroundResource(R.drawable.icon_listitem_lbs);
        }
        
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
    public FoursquareInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isEmpty() {
        // Empty exactly when the current list has no entries.
        if (items.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Caches the three view lookups of one venue row.
     */
    class ViewHolder {
        ImageView viewCategories;
        TextView labelLocation;
        TextView labelDistance;
    }
}
