/*
 * Groups a flat track list by album name into one list in which each album's title row comes right
 * before that album's tracks. Albums appear in the order of their first track, and tracks keep
 * their input order within an album. For example, tracks A1, B1, A2 become [A, A1, A2, B, B1].
 * getItemViewType, getItem and getItemId check whether an entry is a title: title rows get the
 * extra TITLE view type, and all other rows are drawn by TrackListAdapter.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.object.Track;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listItem.KKListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.brivalor.ui.listItem.TrackListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class TrackListOrderedByAlbumsAdapter extends TrackListAdapter
{
	/**
	 * Holder for title rows only; viewType lets getView tell whether a recycled row was built as a
	 * title row.
	 */
	class ViewHolder
	{
		TextView labelTitle;
		int viewType;
	}

	public static class ListType extends TrackListAdapter.ListType
	{
		/**
		 * Extra view type for album title rows, counted by the +1 in getViewTypeCount; -1 equals
		 * Android's ITEM_VIEW_TYPE_IGNORE value.
		 */
		public static final int TITLE = -1;
	}

	/**
	 * Title and track entries in display order; getCount and every index-based lookup here read
	 * this list, not the list passed to the super constructor.
	 */
	private ArrayList<KKListItem> listItems = new ArrayList<KKListItem>();
	private BrivaLorActivity activity;

	public TrackListOrderedByAlbumsAdapter(BrivaLorActivity activity, ArrayList<Track> items, int type)
	{
		super(activity, items, type);
		this.activity = activity;

		ArrayList<TitleListItem> albumNameItems = new ArrayList<TitleListItem>();
		ArrayList<ArrayList<TrackListItem>> trackLists = new ArrayList<ArrayList<TrackListItem>>();

		ArrayList<TrackListItem> trackListItems;
		TrackListItem trackListItem;

		for(Track track : items)
		{
			trackListItem = new TrackListItem();
			trackListItem.content = track;

			// Linear search over the albums seen so far, matched by exact album name, so each
			// track costs one pass over the album list.
			int index = -1;
			for(int i=0;i<albumNameItems.size();i++)
				if(albumNameItems.get(i).title.equals(trackListItem.content.album.name))
				{
					index = i;
					break;
				}

			if(index == -1)
			{
				TitleListItem albumNameItem = new TitleListItem();
				albumNameItem.title = trackListItem.content.album.name;
				albumNameItems.add(albumNameItem);
				trackListItems = new ArrayList<TrackListItem>();
				trackListItems.add(trackListItem);
				trackLists.add(trackListItems);
			}
			else
			{
				trackListItems = trackLists.get(index);
				trackListItems.add(trackListItem);
			}
		}

		// albumNameItems and trackLists are parallel lists: position i in each holds the same
		// album's title and its tracks.
		for(int i=0;i<albumNameItems.size();i++)
		{
			listItems.add(albumNameItems.get(i));
			listItems.addAll(trackLists.get(i));
		}
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent)
	{
		View view = convertView;
		int type = getItemViewType(index);
		if(type != ListType.TITLE)
			view = super.getView(index, view, parent);
		else
		{
			ViewHolder viewHolder;
			// Reuses the recycled row only if its holder was made for the same type; otherwise the
			// header layout is inflated fresh.
			if(view != null && ((ViewHolder)view.getTag()).viewType == type)
				viewHolder = (ViewHolder)view.getTag();
			else
			{
				LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new ViewHolder();

				view = inflater.inflate(R.layout.listview_header_section_title, parent, false);

				viewHolder.labelTitle = (TextView)view.findViewById(R.id.label_title);

				viewHolder.viewType = type;

				view.setTag(viewHolder);
			}

			TitleListItem item = (TitleListItem)getItem(index);

			viewHolder.labelTitle.setText(item.title);
		}
		return view;
	}

	@Override
	public int getCount()
	{
		return listItems.size();
	}

	@Override
	public long getItemId(int index)
	{
		// Title rows have no track id and report -1.
		if(listItems.get(index) instanceof TitleListItem)
			return -1;

		int realIndex = index;

		// Subtracts one for each title above the row, giving the row's position among tracks
		// alone; in [A, A1, A2, B, B1], index 4 gives 4 - 2 = 2.
		for(int i=0;i<index;i++)
			if(listItems.get(i) instanceof TitleListItem)
				realIndex--;

		return realIndex;
	}

	@Override
	public int getItemViewType(int index)
	{
		KKListItem listItem = listItems.get(index);

		if(listItem instanceof TitleListItem)
			return ListType.TITLE;

		return super.getItemViewType(index);
	}

	@Override
	public Object getItem(int index)
	{
		// Returns a TitleListItem for title rows but the Track itself for track rows, so callers
		// must check the type before casting.
		if(listItems.get(index) instanceof TitleListItem)
			return (TitleListItem)listItems.get(index);

		return ((TrackListItem)listItems.get(index)).content;
	}

	@Override
	public int getViewTypeCount()
	{
		return super.getViewTypeCount() + 1;
	}
}
