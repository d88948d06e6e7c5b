/*
 * Displays a title, an introduction text and a picture, all taken from fragment arguments
 * ("title", "intro", "image_url", "is_artist", "default_image"). For an artist it shows a rounded
 * default picture at once. It swaps in a rounded copy of the downloaded bitmap when the image
 * manager delivers one. Otherwise the image manager fills the icon from the URL, falling back to
 * the "default_image" resource.
 */
package com.brivalor.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

public class AlbumArtistIntroFragment extends BrivaLorFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_album_artist_intro, container, false);
		initView(view, true, true);
		
		getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		final ImageView viewIcon = (ImageView) view.findViewById(R.id.view_icon);
		TextView labelTitle = (TextView) view.findViewById(R.id.label_title);
		TextView labelIntroduction = (TextView) view.findViewById(R.id.label_introduction);
		KKImageManager imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());
		// "is_artist" defaults to false, so callers that omit it take the else branch.
		// AlbumInfoFragment's intro button is one such caller.
		if (getArguments().getBoolean("is_artist", false)) {
			// The decoded default is rounded, set on the view, then its source bitmap is recycled
			// straight away.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_artist_big);
			viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(bitmap));
			bitmap.recycle();
			
			imageManager.loadBitmap(new KKImageListener() {
				@Override
				public void onReceiveBitmap(Bitmap bitmap) {
					// Same rounding as the default picture, applied to the downloaded bitmap
					// before that bitmap is recycled.
					viewIcon.setImageBitmap(BitmapUtils.createRoundedCornerBitmap(bitmap));
					KKImageManager.autoRecycleViewSourceBitmap(viewIcon);
					bitmap.recycle();
				}
			}, getArguments().getString("image_url"), null);
		} else {
			imageManager.updateViewSource(viewIcon, getArguments().getString("image_url"), null, getArguments()
					.getInt("default_image"));
		}
		getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		labelTitle.setText(getArguments().getString("title"));
		labelIntroduction.setText(getArguments().getString("intro"));
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
