/*
 * Feeds chat messages into a ListView and picks one of two row layouts depending on whether the
 * sender's msno equals that of the signed-in user in BrivaLorService.user. It styles the message
 * bubble differently when the sender matches the msno given at construction. getView asks
 * getItemViewType for the row type and reuses a recycled row only when its holder records that
 * same type; otherwise it inflates the layout for that type. The backing list can be swapped
 * through setItems.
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
import com.brivalor.library.object.MyBoxMessage;
import com.brivalor.library.util.TimeUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

// ListView adapter for MyBoxMessage
public class ChatMessageListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MyBoxMessage> items;
    /**
     * Sender msno whose messages get the highlighted bubble and white text, in both the
     * own-message and the other-message layout.
     */
    private int djMsno;
    
    /**
     * View type codes returned by getItemViewType; they have to stay in the range 0 to
     * getViewTypeCount() - 1, here 0 and 1.
     */
    public static class ListType {
    	public static final int MY_MESSAGE = 0;
    	public static final int MESSAGE = 1;
    }
    
    public ChatMessageListAdapter(Context context, ArrayList<MyBoxMessage> items, int djMsno) {
        this.context = context;
        this.items = items;
        this.djMsno = djMsno; 
    }
    
    /**
     * Replaces only the list reference and does not notify, so the ListView shows the new messages
     * once notifyDataSetChanged is called.
     */
    public void setItems(ArrayList<MyBoxMessage> items) {
    	this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        MyBoxMessage messageItem = getItem(position);
        final int itemType = getItemViewType(position);
        ViewHolder holder = null;
        
        // A recycled row is kept only if it was built for the same type. For example, a row built
        // with the own-message layout (0) and offered for another sender's message (1) is dropped,
        // and a new one is inflated.
        if (view != null && ((ViewHolder)view.getTag()).viewType == itemType) {
            holder = (ViewHolder)view.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            
            if(itemType == ListType.MY_MESSAGE) {
            	// Inflated with a null parent, so the root layout parameters from the XML are not
            	// applied to the row.
            	view = inflater.inflate(R.layout.listview_item_my_chat_message, null);
            } else {
            	view = inflater.inflate(R.layout.listview_item_chat_message, null);
            }
            
            holder.labelName = (TextView)view.findViewById(R.id.label_name);
            holder.labelMessage = (TextView)view.findViewById(R.id.label_message);
            holder.labelTime = (TextView)view.findViewById(R.id.label_time);
            
            holder.viewType = itemType;
            view.setTag(holder);
        }
        
        // Background and text color are set on every bind in all four branches, so a recycled row
        // never keeps the bubble style of the message it showed before.
        if(itemType == ListType.MY_MESSAGE) {
        	if(messageItem.msno == djMsno) {
        		holder.labelMessage.setBackgroundResource(R.drawable.background_chat_room_dj_my_message);
        		holder.labelMessage.setTextColor(Color.WHITE);
    		} else {
    			holder.labelMessage.setBackgroundResource(R.drawable.background_chat_room_my_message);
        		holder.labelMessage.setTextColor(Color.parseColor("#4D4D4D"));
    		}
        } else {
        	if(messageItem.msno == djMsno) {
        		holder.labelMessage.setBackgroundResource(R.drawable.background_chat_room_dj_message);
        		holder.labelMessage.setTextColor(Color.WHITE);
    		} else {
    			holder.labelMessage.setBackgroundResource(R.drawable.background_chat_room_message);
        		holder.labelMessage.setTextColor(Color.parseColor("#4D4D4D"));
    		}
        }
        
        holder.labelName.setText(messageItem.userName);
        holder.labelMessage.setText(messageItem.content);
        // The timestamp text comes from TimeUtils.chatTimeMillisToString applied to the message's
        // millisecond time.
        holder.labelTime.setText(TimeUtils.chatTimeMillisToString(messageItem.timeMillis));
        
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyBoxMessage getItem(int position) {
        return items.get(position);
    }
        
    @Override
    public int getItemViewType(int position) {
    	MyBoxMessage item = getItem(position);
        // Reads the static BrivaLorService.user.msno on every call, so that user object has to be
        // set whenever rows are measured or drawn.
        return item.msno == BrivaLorService.user.msno ? ListType.MY_MESSAGE : ListType.MESSAGE;
    }
    
    @Override
    public int getViewTypeCount() {
    	// Matches the two ListType codes, which lets the ListView keep a separate recycle pool for
    	// each layout.
    	return 2;
    }
    
    @Override
    public boolean isEmpty() {
        if (items == null || items.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Caches the three label lookups and the type the row was inflated for; getView compares that
     * type before reusing the row.
     */
    class ViewHolder {
        TextView labelName;
        TextView labelMessage;
        TextView labelTime;
        int viewType;
    }
}
