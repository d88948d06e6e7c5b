/*
 * Binds a list of MV objects to rows that show name, artist, album and a thumbnail loaded through
 * KKImageManager. getView inflates listview_item_mv only when no recycled row is offered, caches
 * the row's child views in a ViewHolder stored as the row tag, and then rebinds every field for
 * the position. Because every field is rebound, a reused row never keeps the previous item's text
 * or image. The list is read directly, so changes to it take effect after notifyDataSetChanged.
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
import com.brivalor.library.object.MV;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MVListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. Count, items and ids all come straight from this list, and an item's id
     * is its position.
     */
    private ArrayList<MV> mvs;
    private KKImageManager imageManager;

    public MVListAdapter(Context context, ArrayList<MV> mvs) {
        this.context = context;
        this.mvs = mvs;

        // One image manager per adapter, shared by every row it binds.
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MV mv = mvs.get(position);
        View rowView = null;
        ViewHolder holder = null;

        // A null convertView means there is no row to reuse. The layout is inflated with
        // attachToRoot false because the ListView attaches the row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listview_item_mv, parent, false);

            holder = new ViewHolder();
            holder.viewIcon = (ImageView) rowView.findViewById(R.id.view_icon);
            holder.labelName = (TextView) rowView.findViewById(R.id.label_name);
            holder.labelArtist = (TextView) rowView.findViewById(R.id.label_artist);
            holder.labelAlbum = (TextView) rowView.findViewById(R.id.label_album);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.labelName.setText(mv.name);
        holder.labelArtist.setText(mv.artistName);
        holder.labelAlbum.setText(mv.albumName);
        // icon_default_mv is passed as the fallback image for the row's icon.
        imageManager.updateViewBackground(holder.viewIcon, mv.imageUrl, null, R.drawable.icon_default_mv);

        return rowView;
    } // getView

    @Override
    public int getCount() {
        return mvs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return (mvs.size() == 0);
    }

    @Override
    public MV getItem(int position) {
        return mvs.get(position);
    } // getItem

    class ViewHolder {
        ImageView viewIcon;
        TextView labelName;
        TextView labelArtist;
        TextView labelAlbum;
    }
}
