/*
 * Binds album list items to rows showing the album name, an explicit marker, a sub text and a
 * cover, and reuses rows through a ViewHolder kept in each view's tag. The inherited mode decides
 * whether rows use the delete layout with a selection checkbox, whose checked state comes from the
 * inherited selectStatus. The sub text type passed to the constructor decides what the second line
 * shows.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Album;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.listItem.AlbumListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class AlbumListAdapter extends MultiEditModeAdapter {

	private KKImageManager imageManager;
	private Context context;
	private ArrayList<AlbumListItem> items;
	private int labelSubTextType;

	public AlbumListAdapter(Context context, ArrayList<AlbumListItem> items,
			int mode, int labelSubTextType) {
		super(mode, items.size());
		this.context = context;
		this.items = items;
		this.labelSubTextType = labelSubTextType;
		imageManager = new KKImageManager(context,
				Crypto.getBitwiseComplementCipher());
	}

	public int getCount() {
		return items.size();
	}

	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	class ViewHolder {
		CheckBox checkBoxSelect;
		TextView labelAlbumName;
		TextView labelSubText;
		ImageView viewCover;
		ImageView viewExplicit;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		Album album = getItem(position).content;

		// The layout is picked only when a row is first inflated, so a recycled row keeps the
		// layout of the mode it was inflated under.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (mode == 1) {
				v = inflater.inflate(R.layout.listview_item_delete_album,
						parent, false);
			} else {
				v = inflater.inflate(R.layout.listview_item_album, parent,
						false);
			}
			holder = new ViewHolder();
			holder.checkBoxSelect = (CheckBox) v
					.findViewById(R.id.checkbox_select);
			holder.viewCover = (ImageView) v.findViewById(R.id.view_cover);
			holder.labelSubText = (TextView) v.findViewById(R.id.label_sub_text);
			holder.labelAlbumName = (TextView) v
					.findViewById(R.id.label_album_name);
			holder.viewExplicit = (ImageView) v
					.findViewById(R.id.view_explicit);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The checkbox is bound only in mode 1, and its tag carries the position so a click on it
		// can be matched to its row.
		if (mode == 1) {
			holder.checkBoxSelect.setChecked(selectStatus.get(position));
			holder.checkBoxSelect.setTag(position);
		}

		if (album.isExplicit) {
			holder.viewExplicit.setVisibility(View.VISIBLE);
		} else {
			holder.viewExplicit.setVisibility(View.GONE);
		}

		// For example, artist A with date D shows "A/D" for TYPE_ARTIST_DATE and for any
		// unrecognised type.
		switch (labelSubTextType) {
		case SubTextViewType.TYPE_ARTIST:
			holder.labelSubText.setText(album.artist.name);
			break;
		case SubTextViewType.TYPE_ARTIST_DATE:
			holder.labelSubText.setText(album.artist.name + "/" + album.date);
			break;
		case SubTextViewType.TYPE_DATE:
			holder.labelSubText.setText(album.date);
			break;
		default:
			holder.labelSubText.setText(album.artist.name + "/" + album.date);
			break;
		}

		holder.labelAlbumName.setText(album.name);
		// Uses the 80-pixel cover URL and the cache path chosen by the false flag, with the small
		// default album icon passed as the fallback drawable.
		imageManager.updateViewBackground(holder.viewCover,
				BrivaLorAPIBase.getAlbumCoverUrl(album.id,
						80), CacheUtils
						.getAlbumCoverPath(album.id, false),
				R.drawable.icon_default_album_small);
		return v;
	}

	@Override
	public AlbumListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public boolean isEmpty() {
		return items.size() == 0 ? true : false;
	}

	/**
	 * Values for labelSubTextType; any other value falls through to the artist/date text.
	 */
	public static class SubTextViewType {
		public final static int TYPE_ARTIST = 0;
		public final static int TYPE_ARTIST_DATE = 1;
		public final static int TYPE_DATE = 2;
	}
}
