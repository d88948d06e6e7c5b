/*
 * Builds one flat list from three user lists in the order upcoming, celebrity DJ, hot DJ. Each
 * list is preceded by a title item and left out entirely when empty. getItemViewType tells titles
 * apart by class and separates upcoming rows from the rest by position, using the upcoming count
 * stored by the constructor. getView then inflates and binds the matching one of three layouts.
 * People rows show either an air time or the current track with a follower count, and are dimmed
 * when the user is not followable.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.ui.listItem.KKListItem;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

// ListView adapter for people lists grouped under section titles
public class HotPeopleListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KKListItem> items = new ArrayList<KKListItem>();
    private KKImageManager imageManager;
    /**
     * Size of the upcoming list. When it is above zero, that section's title sits at row 0 and its
     * users at rows 1 through this count.
     */
    private int upcomingPeopleCount;
    
    /**
     * Codes returned by getItemViewType; they stay within 0 to getViewTypeCount() - 1.
     */
    public static class ListItemType {
    	public static final int TITLE = 0;
    	public static final int UPCOMING = 1;
		public static final int PEOPLE = 2;
	}
    
    public HotPeopleListAdapter(Context context, ArrayList<MyBoxUserListItem> upcomingPeopleItems, 
    		ArrayList<MyBoxUserListItem> celebrityDJItems, ArrayList<MyBoxUserListItem> hotDJItems) {
        this.context = context;
        
    	TitleListItem upcomingPeopleTitleItem = new TitleListItem();
        upcomingPeopleTitleItem.title = context.getString(R.string.upcoming);
        
        // Stored before any section is added because the position test in getItemViewType depends
        // on it.
        upcomingPeopleCount = upcomingPeopleItems.size();
        
        // Sections are appended in this fixed order. The upcoming section has to come first for
        // the position test in getItemViewType to pick its rows.
        if(upcomingPeopleCount > 0) {
        	items.add(upcomingPeopleTitleItem);
        	items.addAll(upcomingPeopleItems);
        }
        if(celebrityDJItems.size() > 0) {
        	TitleListItem celebrityDJTitleItem = new TitleListItem();
            celebrityDJTitleItem.title = context.getString(R.string.celebrity_dj);
        	items.add(celebrityDJTitleItem);
        	items.addAll(celebrityDJItems);
        }
        if(hotDJItems.size() > 0) {
        	TitleListItem hotDJTitleItem = new TitleListItem();
            hotDJTitleItem.title = context.getString(R.string.hot_dj);
        	items.add(hotDJTitleItem);
        	items.addAll(hotDJItems);
        }
        
        // A single image manager per adapter serves every avatar.
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        KKListItem item = getItem(position);
        final int itemType = getItemViewType(position);
        
        ViewHolder holder = null;
        // A recycled row is reused only if its holder was built for the same type. Otherwise the
        // fields this type needs could be null, for example a title holder has no labelName.
        if(view != null && ((ViewHolder)view.getTag()).viewType == itemType) {
            holder = (ViewHolder)view.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            holder = new ViewHolder();
            if(itemType == ListItemType.TITLE) {
            	view = inflater.inflate(R.layout.listview_header_section_title, parent, false);
            	holder.labelTitle = (TextView)view.findViewById(R.id.label_title);
            }
            else if(itemType == ListItemType.UPCOMING) {
            	view = inflater.inflate(R.layout.listview_item_people_description, parent, false);
            	holder.labelDescription = (TextView)view.findViewById(com.brivalor.library.R.id.label_description);
                holder.viewIcon = (CircularImageView)view.findViewById(R.id.view_icon);
                holder.labelName = (TextView)view.findViewById(R.id.label_name);
            }
            else if(itemType == ListItemType.PEOPLE) {
            	view = inflater.inflate(R.layout.listview_item_people_with_follower, parent, false);
                holder.labelDescription = (TextView)view.findViewById(com.brivalor.library.R.id.label_description);
                holder.labelFollowCount = (TextView)view.findViewById(R.id.label_follow_count);
                holder.viewIcon = (CircularImageView)view.findViewById(R.id.view_icon);
                holder.labelName = (TextView)view.findViewById(R.id.label_name);
            } 
            
            holder.viewType = itemType;
            view.setTag(holder);
        }
        
        // Title rows hold a TitleListItem; every other row holds a MyBoxUserListItem whose content
        // is cast to MyBoxUserDetail.
        if(itemType == ListItemType.TITLE) {
        	TitleListItem titleItem = (TitleListItem)item;
        	holder.labelTitle.setText(titleItem.title);
        } else {
        	MyBoxUserListItem peopleItem = (MyBoxUserListItem)item;
        	MyBoxUserDetail userInfo = (MyBoxUserDetail)peopleItem.content;
        	
        	if (itemType == ListItemType.UPCOMING) {
        		// Upcoming rows show the on-air time in "MM/dd HH:mm" form, via
        		// CryptoUtils.formatDate.
        		holder.labelDescription.setText(CryptoUtils.formatDate(userInfo.onAirTime, "MM/dd HH:mm"));	
        	}
        	else if (itemType == ListItemType.PEOPLE) {
        		// An empty track name shows the idling string. Otherwise the text is track name, a
        		// dash and artist name, so a track "Song" by "Band" shows "Song-Band".
        		if (userInfo.nowPlayingTrack.name.equals("")) {
        			holder.labelDescription.setText(R.string.idling);
        		}
        		else {
        			holder.labelDescription.setText(userInfo.nowPlayingTrack.name + "-" + userInfo.nowPlayingTrack.album.artist.name);
        		}
        		
        		holder.labelFollowCount.setText(String.valueOf(userInfo.followerCount));
        	}
        	
        	holder.labelName.setText(userInfo.nickname);
			imageManager.updateViewBackground(holder.viewIcon, peopleItem.content.avatarUrl75, null, R.drawable.icon_default_people_small);
			
			// Non-followable people rows hide the description and the follower count, grey the
			// name and set the avatar background alpha to 100 out of 255. Upcoming rows never take
			// this branch, and their holder has no labelFollowCount.
			if (!userInfo.followable && itemType != ListItemType.UPCOMING) {
				holder.labelDescription.setVisibility(View.GONE);
				holder.labelFollowCount.setVisibility(View.GONE);
				holder.labelName.setTextColor(Color.parseColor("#9EA1A7"));
				holder.viewIcon.getBackground().setAlpha(100);
			} else {
				// This branch resets every property the dimmed branch changes, so a recycled row
				// that was dimmed displays normally again.
				holder.labelDescription.setVisibility(View.VISIBLE);
				if (itemType != ListItemType.UPCOMING) {
					// A follower count of zero hides the label. The "on" icon is used only for the
					// user whose msno equals the id returned by
					// followMeController.getFollowingId().
					holder.labelFollowCount.setVisibility(userInfo.followerCount == 0 ? View.GONE : View.VISIBLE);
					if (userInfo.msno == BrivaLorService.followMeController.getFollowingId()) {
						holder.labelFollowCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_listitem_follower_on), null, null, null);
					} else {
						holder.labelFollowCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_listitem_follower_off), null, null, null);
					}
				}
				
				holder.labelName.setTextColor(Color.parseColor("#4D4D4D"));
				holder.viewIcon.getBackground().setAlpha(255);
			}
        }
        
        return view;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public long getItemId(int position) {
    	// Title rows report id -1; every other row reports its position.
    	if(getItemViewType(position) == ListItemType.TITLE) {
    		return -1;
    	}
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
    	KKListItem item = items.get(position);
        // With 2 upcoming users and 3 celebrity DJs the rows are: 0 title, 1–2 upcoming, 3 title,
        // 4–6 people. Rows 1 and 2 pass position <= 2 and are UPCOMING, and row 4 fails it and is
        // PEOPLE. With no upcoming users the count is 0, so only row 0 passes the test, and it is
        // already a title; every user row is then PEOPLE.
        return item instanceof TitleListItem ? ListItemType.TITLE : position <= upcomingPeopleCount ? ListItemType.UPCOMING : ListItemType.PEOPLE; 
    }

    @Override
    public KKListItem getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public int getViewTypeCount() {
    	// Matches the three ListItemType codes, so each layout gets its own recycle pool.
    	return 3;
    }
    
    @Override
    public boolean isEmpty() {
        if (items.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * One holder class covers all three layouts. Only the fields found in the inflated layout are
     * set, and viewType records which layout that was.
     */
    class ViewHolder {
        TextView labelTitle;
        TextView labelDescription;
        CircularImageView viewIcon;
        TextView labelName;
        TextView labelFollowCount;
        int viewType;
    }
}
