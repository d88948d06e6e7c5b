/*
 * Binds artists to rows showing the artist name and a rounded-corner image, and reuses rows
 * through a ViewHolder. Each getView first shows a rounded default icon, then starts an image
 * request. The request's callback writes to the row only if the holder still belongs to the same
 * artist, because a recycled row may show another artist by then.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Artist;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ArtistListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Artist> artists;
	private KKImageManager imageManager;

	public ArtistListAdapter(Context context, ArrayList<Artist> artists) {
		this.context = context;
		this.artists = artists;
		imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
	}

	public int getCount() {
		return artists.size();
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView viewIcon;
		TextView labelName;
		Artist artist;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		Artist artist = getItem(position);

		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(
					R.layout.listview_item_artist,
					parent, false);
			holder = new ViewHolder();
			holder.viewIcon = (ImageView) v.findViewById(R.id.view_icon);
			holder.labelName = (TextView) v.findViewById(R.id.label_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.labelName.setText(artist.name);
		// Recording the bound artist in the holder lets the callback detect that the row was
		// rebound.
		holder.artist = artist;
		final Artist boundArtist = artist;
		// The default icon is decoded and rounded on every bind, and its source bitmap is recycled
		// right after the rounded copy is set.
		Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default_artist_small);
		holder.viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(b));
		b.recycle();
		final ViewHolder h = holder; 
		// A new request starts on every bind, with a null cache path, even when the row is rebound
		// to the same artist.
		imageManager.loadBitmap(new KKImageListener() {
			
			public void onReceiveBitmap(Bitmap b) {
				// This is a reference comparison, so a rebind to any other Artist object drops the
				// result.
				if (h.artist == boundArtist) {
					h.viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(b));
					KKImageManager.autoRecycleViewSourceBitmap(h.viewIcon);
				}
				// The received bitmap is recycled whether or not its rounded copy was set.
				b.recycle();
			}
		}, artist.imageUrl, null);
		return v;
	}

	public boolean isEmpty() {
		return artists.size() == 0 ? true : false;
	}

	public Artist getItem(int position) {
		return artists.get(position);
	}
}
