/*
 * Shows SpecialListItem entries as rows with a label, a new-item badge and an icon fetched from
 * the item's URL. Rows are recycled through a ViewHolder kept in the view tag. The image manager
 * is created once with the cipher from Crypto and loads each icon, with a default album drawable
 * as the fallback.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.listItem.SpecialListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class SpecialListAdapter extends BaseAdapter {
	private ArrayList<SpecialListItem> items;
	private Context context;
	private KKImageManager imageManager;
	
	class ViewHolder {
		ImageView viewIcon;
		TextView labelText;
		ImageView viewIsNew;
	}
	
	public SpecialListAdapter (Context context,ArrayList<SpecialListItem> items) {
		this.context = context;
		this.items = items;
		
		imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listview_item_special_list, parent, false);
			
			viewHolder=new ViewHolder();
			viewHolder.viewIcon = (ImageView)view.findViewById(R.id.view_icon);
			viewHolder.labelText = (TextView)view.findViewById(com.brivalor.library.R.id.label_text);
			viewHolder.viewIsNew = (ImageView)view.findViewById(R.id.view_isnew);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.labelText.setText(getItem(position).content);

		// Both branches set visibility because a recycled row may still show the badge from the
		// item it showed before.
		if (getItem(position).isNew) {
			viewHolder.viewIsNew.setVisibility(View.VISIBLE);
		} else {
			viewHolder.viewIsNew.setVisibility(View.GONE);
		}

		// Runs on every bind, so a recycled row's icon is replaced by the current item's;
		// icon_default_album_small is passed as the fallback resource.
		imageManager.updateViewBackground(viewHolder.viewIcon, getItem(position).iconUrl, null, R.drawable.icon_default_album_small);
		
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
	public SpecialListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public boolean isEmpty() {
		return (items.size() == 0);
	}
}
