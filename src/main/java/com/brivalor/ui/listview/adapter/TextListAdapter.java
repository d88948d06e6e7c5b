/*
 * Lists TextListItem titles either as plain rows with hot and new badges or, when the base
 * adapter's mode is 1, as rows with a selection checkbox. The layout is chosen from the mode at
 * inflation, and the widgets are cached in a ViewHolder in the view tag. Each bind fills either
 * the checkbox or the badges before setting the title.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.ui.listItem.TextListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class TextListAdapter extends MultiEditModeAdapter {
	private Context context;
	private ArrayList<TextListItem> items;
	
	class ViewHolder {
		CheckBox checkBoxSelect;
		TextView labelText;
		ImageView viewIsHot;
		ImageView viewIsNew;
	}
	
	public TextListAdapter(Context context,ArrayList<TextListItem> items,int mode) {
		super(mode,items.size());
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);

			if(mode==1){
				view = inflater.inflate(R.layout.listview_item_delete_no_icon, parent, false);
			}else{
				view = inflater.inflate(R.layout.listview_item_no_icon, parent, false);
			}
			
			viewHolder=new ViewHolder();
			// All four lookups run for either layout; a view missing from the inflated layout
			// comes back null, and each field is read only in the branch below for the matching
			// mode value.
			viewHolder.checkBoxSelect = (CheckBox)view.findViewById(R.id.checkbox_select);
			viewHolder.labelText = (TextView)view.findViewById(com.brivalor.library.R.id.label_text);
			viewHolder.viewIsHot = (ImageView)view.findViewById(R.id.view_ishot);
			viewHolder.viewIsNew = (ImageView)view.findViewById(R.id.view_isnew);
			view.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// The selected state comes from selectStatus by position, and the position is stored in
		// the checkbox tag; in other modes both badges are toggled either way so recycled rows do
		// not keep old visibility.
		if(mode==1){
			viewHolder.checkBoxSelect.setChecked(selectStatus.get(position));
			viewHolder.checkBoxSelect.setTag(position);
		} else {
			if (getItem(position).isHot) {
				viewHolder.viewIsHot.setVisibility(View.VISIBLE);
			} else {
				viewHolder.viewIsHot.setVisibility(View.GONE);
			}

			if (getItem(position).isNew) {
				viewHolder.viewIsNew.setVisibility(View.VISIBLE);
			} else {
				viewHolder.viewIsNew.setVisibility(View.GONE);
			}
		}
		viewHolder.labelText.setText(items.get(position).title);
		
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
	public TextListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public boolean isEmpty() {
		return (items.size() == 0);
	}
}
