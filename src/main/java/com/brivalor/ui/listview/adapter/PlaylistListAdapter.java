/*
 * Backs a playlist ListView whose row layout and content depend on the mode value given to the
 * base adapter at construction. When a row must be inflated, getView picks one of four layouts,
 * caches the row's widgets in a ViewHolder, then fills the label and the checkbox or icon for that
 * mode. removeAtPosition and addAtPosition let the reorder interface move an entry by removing it
 * and inserting it again, and each call refreshes the list.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.object.Playlist;
import com.brivalor.toolkit.listview.adapter.ReorderListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class PlaylistListAdapter extends MultiEditModeAdapter implements ReorderListAdapter {
	/**
	 * Held by reference, not copied, so the caller's list and this adapter see the same additions
	 * and removals.
	 */
	private ArrayList<Playlist> playlists;
	private Context context;
	
	/**
	 * Adds rename and reorder modes next to the values inherited from the base Mode; getView
	 * compares the values 0 and 1 as literals.
	 */
	public static class Mode extends MultiEditModeAdapter.Mode {
		public static final int RENAME = 2;
		public static final int REORDER = 3;
	}
	
	class ViewHolder {
		CheckBox checkBoxSelect;
		ImageView viewIcon;
		TextView labelText;
	}
	
	public PlaylistListAdapter (Context context,ArrayList<Playlist> playlists,int mode) {
		super(mode, playlists.size());
		
		this.context = context;
		this.playlists = playlists;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		
		// The layout is chosen only when a row is first inflated; a recycled row keeps its layout,
		// and its ViewHolder comes back from the tag.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			viewHolder=new ViewHolder();
			
			if (mode==Mode.RENAME) {
				view = inflater.inflate(R.layout.listview_item_rename_playlist, parent, false);
			} else if (mode==Mode.REORDER) {
				view = inflater.inflate(R.layout.listview_item_reorder_playlist, parent, false);
			} else if(mode==1) {
				view = inflater.inflate(R.layout.listview_item_delete_playlist, parent, false);
			} else {
				view = inflater.inflate(R.layout.listview_item_no_arrow_icon, parent, false);
			}

			viewHolder.checkBoxSelect = (CheckBox)view.findViewById(R.id.checkbox_select);
			viewHolder.viewIcon = (ImageView)view.findViewById(R.id.view_icon);
			viewHolder.labelText = (TextView)view.findViewById(com.brivalor.library.R.id.label_text);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// In mode 1 the checkbox mirrors selectStatus for this row and carries the row position in
		// its tag, so a recycled checkbox reports the row it now shows.
		if(mode==1){
			viewHolder.checkBoxSelect.setChecked(selectStatus.get(position));
			viewHolder.checkBoxSelect.setTag(position);
		} else if(mode==0) {
			viewHolder.viewIcon.setImageResource(R.drawable.icon_library_tracklist);
		}
		viewHolder.labelText.setText(getItem(position).name);
		return view;
	}
	
	@Override
	public int getCount() {
		return playlists.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Playlist getItem(int position) {
		return playlists.get(position);
	}
	
	@Override
	public boolean isEmpty() {
		return (playlists.size() == 0);
	}

	/**
	 * Removal and insertion each call notifyDataSetChanged, so a move done as a remove followed by
	 * an add redraws the list twice; the removed object is returned so it can be reinserted.
	 */
	@Override
	public Object removeAtPosition(int position) {
		Object object = playlists.remove(position);
		notifyDataSetChanged();
		return object;
	}

	@Override
	public void addAtPosition(int position, Object object) {
		playlists.add(position, (Playlist)object);
		notifyDataSetChanged();
	}
}
